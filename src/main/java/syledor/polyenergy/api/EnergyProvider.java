package syledor.polyenergy.api;

/**
 * Energy block that hands energy to the receivers linked to it.
 */
public interface EnergyProvider extends EnergyBlock {

    /**
     * Gives up to the asked amount to the receiver and returns what it gave.
     */
    long extract(long amount, EnergyReceiver receiver);

    void ready(EnergyReceiver receiver);

    void unready(EnergyReceiver receiver);
}
