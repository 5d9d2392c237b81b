package syledor.polyenergy.impl;

import syledor.located.math.Vec3i;
import syledor.polyenergy.api.EnergyBlock;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the loaded energy blocks and finds, for one of them, the blocks that touch it.
 */
public class MatchMaker {

    /**
     * One instance for the whole server; blocks of every world meet here and are kept apart only
     * by dimension.
     */
    public static final MatchMaker matchMaker = new MatchMaker();

    /**
     * A concurrent set, so adding or removing during a Search does not throw.
     */
    private final Set<EnergyBlock> blocks = ConcurrentHashMap.newKeySet();

    public void Add(EnergyBlock block) {
        blocks.add(block);
    }

    public void Remove(EnergyBlock block) {
        blocks.remove(block);
    }

    /**
     * The blocks in the same dimension with a point one face away from one of the block's points.
     */
    public Set<EnergyBlock> Search(EnergyBlock block) {
        Set<EnergyBlock> found = new HashSet<>();
        for (EnergyBlock other : blocks) {
            if (other != block && other.dimension().equals(block.dimension()) && touches(block, other)) {
                found.add(other);
            }
        }
        return found;
    }

    private static boolean touches(EnergyBlock block, EnergyBlock other) {
        for (Vec3i point : block.points()) {
            for (Vec3i otherPoint : other.points()) {
                // A distance of 1 summed over the three axes means sharing a face: (0,0,0) and
                // (0,1,0) touch, while (0,0,0) and (1,1,0) do not.
                if (Math.abs(point.x() - otherPoint.x()) + Math.abs(point.y() - otherPoint.y())
                        + Math.abs(point.z() - otherPoint.z()) == 1) {
                    return true;
                }
            }
        }
        return false;
    }
}
