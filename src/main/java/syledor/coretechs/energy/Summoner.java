/*
 * A server-side summoner block that clients see as a textured transparent block, backed by a
 * SummonerEntity that is ticked through SummonerEntity.tick. When the block is replaced on the
 * server by a different block, it calls the entity's unload handler first and only then runs the
 * base replacement logic.
 */
package syledor.coretechs.energy;

import syledor.coretechs.BlockEntityTypes;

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
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class Summoner extends class_2237 implements class_2343, PolymerTexturedBlock {

    /**
     * Requested from Polymer once per block instance, and this one client state is returned for
     * every state of the block.
     */
    private final class_2680 state = PolymerBlockResourceUtils.requestBlock(BlockModelType.TRANSPARENT_BLOCK,
            PolymerBlockModel.of(class_2960.method_60655("coretechs", "block/summoner")));

    public Summoner(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2680 getPolymerBlockState(class_2680 blockState) {
        return this.state;
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SummonerEntity(pos, state);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Server side only, which the server-world cast below needs. It is skipped when the new
        // state is still this block, so the entity is not unloaded by its own state changes.
        if (!world.method_8608() && !state.method_27852(newState.method_26204())) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity != null) {
                ((ServerBlockEntityEvents.Unload) blockEntity).onUnload(blockEntity, (class_3218) world);
            }
        }
        // Runs after the unload call, while the entity can still be fetched at pos.
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        // The codec builds the block from its settings through the constructor.
        return method_54094(Summoner::new);
    }

    @Override
    public @Nullable <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {

        // The helper hands back the ticker only when the requested type matches SUMMONER, so any
        // other type gets none.
        return method_31618(type, BlockEntityTypes.SUMMONER, (blockWorld, pos, blockState, summoner) ->
                SummonerEntity.tick(blockWorld, pos, blockState, summoner));
    }
}
