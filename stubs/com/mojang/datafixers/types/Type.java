// Stand-in for the game's DataFixerUpper: only the type is used.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
