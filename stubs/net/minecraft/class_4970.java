// Stand-in for Minecraft's AbstractBlock (only what the mod and the example call).
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public abstract class class_4970 {

    public class_4970(class_2251 settings) {
    }

    /** Settings, the block's properties; the stand-in keeps none. */
    public static class class_2251 {
        public static class_2251 method_9637() {
            return new class_2251();
        }
    }

    /** Removes the block entity when the block itself changes. */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Skips Minecraft's has-block-entity check before removing.
        if (!state.method_27852(newState.method_26204())) {
            world.removeBlockEntity(pos);
        }
    }

    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return new MapCodec<>() {
        };
    }

    protected abstract MapCodec<? extends class_2248> method_53969();
}
