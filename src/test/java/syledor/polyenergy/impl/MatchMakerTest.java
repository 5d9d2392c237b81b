/*
 * Checks MatchMaker.Search on an instance of its own, not the shared one, with records that each
 * hold a single point.
 */
package syledor.polyenergy.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import syledor.located.math.Vec3i;
import syledor.polyenergy.api.EnergyBlock;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class MatchMakerTest {

    private record Block(String dimension, Collection<Vec3i> points) implements EnergyBlock {
        Block(String dimension, int x, int y, int z) {
            this(dimension, List.of(new Vec3i(x, y, z)));
        }
    }

    @Test
    void searchFindsFaceNeighboursInTheSameDimensionUntilRemoved() {
        MatchMaker matchMaker = new MatchMaker();
        Block block = new Block("a", 0, 0, 0);
        Block neighbour = new Block("a", 0, 1, 0);
        // Around (0, 0, 0) in dimension a: (0, 1, 0) is one face away, (1, 1, 0) is a diagonal at
        // distance 2, (2, 0, 0) is two away, and (1, 0, 0) is in dimension b. Only the neighbour
        // is found.
        for (Block added : List.of(block, neighbour, new Block("a", 1, 1, 0), new Block("a", 2, 0, 0), new Block("b", 1, 0, 0))) {
            matchMaker.Add(added);
        }
        assertEquals(Set.of(neighbour), matchMaker.Search(block));

        matchMaker.Remove(neighbour);
        assertEquals(Set.of(), matchMaker.Search(block));
    }
}
