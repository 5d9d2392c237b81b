// Stand-in for the game's codec library (DataFixerUpper): only the type is used.
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
