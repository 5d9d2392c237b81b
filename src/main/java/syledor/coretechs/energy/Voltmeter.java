/*
 * Server-side block for the voltmeter, drawn with a requested full-block model and backed by a
 * VoltmeterEntity that it creates and ticks. When it is replaced by a different block, it fires
 * the entity's unload handler itself, so the entity leaves MatchMaker and releases its providers.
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

public class Voltmeter extends class_2237 implements class_2343, PolymerTexturedBlock {

    /**
     * The model state is requested once in the constructor, and getPolymerBlockState returns it
     * whatever state it is given.
     */
    private final class_2680 state;

    public Voltmeter(class_4970.class_2251 settings) {
        super(settings);

        this.state = PolymerBlockResourceUtils.requestBlock(BlockModelType.FULL_BLOCK, PolymerBlockModel.of(class_2960.method_60655("coretechs", "block/voltmeter")));
    }

    public class_2680 getPolymerBlockState(class_2680 blockState) {
        return state;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new VoltmeterEntity(pos, state);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Runs only on the server, and only when the block itself is replaced, not when the same
        // block just changes state.
        if (!world.method_8608() && !state.method_27852(newState.method_26204())) {
            class_2586 entity = world.method_8321(pos);
            // The entity is passed as its own argument, so the blockEntity check in its onUnload
            // passes.
            if (entity != null) ((ServerBlockEntityEvents.Unload)entity).onUnload(entity, (class_3218) world);
        }

        // Super is called only after the unload, so the entity is read from pos first.
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        // The codec builds a Voltmeter from its settings through the constructor reference.
        return method_54094(Voltmeter::new);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker is only returned when the requested type is the voltmeter type.
        return method_31618(type, BlockEntityTypes.VOLTMETER, (blockWorld, blockPos, blockState, blockEntity) -> VoltmeterEntity.tick(blockWorld, blockPos, blockState, blockEntity));
    }

}
