package syledor.polyenergy.api;

/**
 * Energy block that draws energy from the providers linked to it.
 */
public interface EnergyReceiver extends EnergyBlock {

    void ready(EnergyProvider provider);

    void unready(EnergyProvider provider);
}
