/*
 * A Polymer block item that asks Polymer's resource pack utilities, once at construction, for a
 * model bound to the given id on one fixed vanilla item, and then reports that model's value as
 * the custom model data of every stack for every player.
 */
package syledor.coretechs;

import eu.pb4.polymer.core.api.item.PolymerBlockItem;
import eu.pb4.polymer.resourcepack.api.PolymerModelData;
import eu.pb4.polymer.resourcepack.api.PolymerResourcePackUtils;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

public class TexturedBlockItem extends PolymerBlockItem {

    private final PolymerModelData model;

    public TexturedBlockItem(class_2248 block, class_1792.class_1793 settings, class_1792 virtualItem, class_2960 id) {
        super(block, settings, virtualItem);
        this.model = PolymerResourcePackUtils.requestModel(class_1802.field_47315, id);
    }

    @Override
    public int getPolymerCustomModelData(class_1799 itemStack, @Nullable class_3222 player) {
        return this.model.value();
    }
}
