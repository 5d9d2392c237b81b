// Stand-in for Minecraft's Block: a block with one state.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/**
 * Holds one state without properties, unlike Minecraft's state-manager states.
 */
public class class_2248 extends class_4970 {

    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_2251 settings) {
        super(settings);
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return method_54094(class_2248::new);
    }
}
