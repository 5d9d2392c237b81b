/*
 * A server-side creative generator block, shown to clients as a textured transparent block and
 * backed by a CreativeGeneratorEntity. It provides no ticker, so the entity acts only on load,
 * unload and extract calls. Before the block is replaced by a different one on the server, its
 * entity gets an unload call.
 */
package syledor.coretechs.energy;

import com.mojang.serialization.MapCodec;

import eu.pb4.polymer.blocks.api.BlockModelType;
import eu.pb4.polymer.blocks.api.PolymerBlockModel;
import eu.pb4.polymer.blocks.api.PolymerBlockResourceUtils;
import eu.pb4.polymer.blocks.api.PolymerTexturedBlock;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerBlockEntityEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class CreativeGenerator extends class_2237 implements class_2343, PolymerTexturedBlock {

    /**
     * One Polymer-requested client state, shared by every state of this block.
     */
    private final class_2680 state = PolymerBlockResourceUtils.requestBlock(BlockModelType.TRANSPARENT_BLOCK,
            PolymerBlockModel.of(class_2960.method_60655("coretechs", "block/creative_generator")));

    public CreativeGenerator(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2680 getPolymerBlockState(class_2680 blockState) {
        return this.state;
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CreativeGeneratorEntity(pos, state);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Server side only, and skipped when the replacement is the same block, so the generator
        // stays in the network across its own state changes.
        if (!world.method_8608() && !state.method_27852(newState.method_26204())) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity != null) {
                ((ServerBlockEntityEvents.Unload) blockEntity).onUnload(blockEntity, (class_3218) world);
            }
        }
        // Called after the unload, while the entity at pos can still be fetched.
        super.method_9536(state, world, pos, newState, moved);
    }
    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        // The codec builds the block from its settings through the constructor.
        return method_54094(CreativeGenerator::new);
    }
}
