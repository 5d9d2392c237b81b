package syledor.polyenergy.api;

import syledor.located.math.Vec3i;

import java.util.Collection;

/**
 * Block of an energy network: the points it fills and the dimension they are in.
 */
public interface EnergyBlock {

    /**
     * MatchMaker links two blocks when any of their points are one face apart.
     */
    Collection<Vec3i> points();

    String dimension();
}
