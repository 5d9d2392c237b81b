// Stand-in for Polymer's server-side block.
package eu.pb4.polymer.core.api.block;

import net.minecraft.class_2680;

public interface PolymerBlock {
    class_2680 getPolymerBlockState(class_2680 state);
}
