package syledor.coretechs.energy;

import syledor.polyenergy.api.EnergyProvider;
import syledor.polyenergy.api.EnergyReceiver;

import java.util.Set;

/**
 * Energy rules shared by the blocks.
 */
final class Common {

    private Common() {
    }

    /**
     * Asks each provider for the amount on the receiver's behalf until the buffer is full, and
     * returns the new store; what a provider gives past the capacity is not kept.
     */
    static long extract(long amount, long capacity, long energy, Set<EnergyProvider> providers, EnergyReceiver receiver) {
        // Each provider is asked once, in the set's order; if they all give too little, the store
        // stays below capacity.
        for (EnergyProvider provider : providers) {
            if (energy >= capacity) {
                break;
            }
            // With capacity 16 and a store of 10, a gift of 10 adds only 6.
            energy += Math.min(provider.extract(amount, receiver), capacity - energy);
        }
        return energy;
    }
}
