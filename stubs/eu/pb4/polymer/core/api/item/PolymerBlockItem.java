// Stand-in for Polymer's block item, shown to clients as a vanilla item.
package eu.pb4.polymer.core.api.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

public class PolymerBlockItem extends class_1792 {

    /**
     * The block and the virtual item are ignored here, unlike in Polymer.
     */
    public PolymerBlockItem(class_2248 block, class_1793 settings, class_1792 virtualItem) {
        super(settings);
    }

    public int getPolymerCustomModelData(class_1799 itemStack, @Nullable class_3222 player) {
        return -1;
    }
}
