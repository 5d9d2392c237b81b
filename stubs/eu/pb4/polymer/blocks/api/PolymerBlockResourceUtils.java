// Stand-in for Polymer's block resources: each request gets a client state of its own.
package eu.pb4.polymer.blocks.api;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public final class PolymerBlockResourceUtils {

    public static class_2680 requestBlock(BlockModelType type, PolymerBlockModel model) {
        // Never null here; Polymer gives null when it runs out of states.
        return new class_2248(class_4970.class_2251.method_9637()).method_9564();
    }
}
