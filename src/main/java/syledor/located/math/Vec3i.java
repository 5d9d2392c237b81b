package syledor.located.math;

/**
 * Integer point in a world, equal to any other point with the same coordinates.
 */
public record Vec3i(int x, int y, int z) {
}
