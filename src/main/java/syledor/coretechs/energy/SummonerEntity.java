/*
 * Block entity that pulls energy from nearby providers and, on each tick while active, spends one
 * unit to spawn experience above itself. MatchMaker's search finds the providers, and each one not
 * yet known is asked to ready this receiver. The shared providers set is filled and emptied only
 * by the ready and unready callbacks. Load events add it to MatchMaker and search again. Its own
 * unload removes it, turns spawning off and unreadies each provider.
 */
package syledor.coretechs.energy;

import syledor.coretechs.BlockEntityTypes;
import syledor.located.math.Vec3i;
import syledor.polyenergy.api.EnergyBlock;
import syledor.polyenergy.api.EnergyProvider;
import syledor.polyenergy.api.EnergyReceiver;
import syledor.polyenergy.impl.MatchMaker;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerBlockEntityEvents;
import net.minecraft.class_1303;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class SummonerEntity extends class_2586 implements EnergyReceiver, ServerBlockEntityEvents.Unload, ServerBlockEntityEvents.Load {

    /**
     * A concurrent key set, so removals that happen while onUnload iterates over it do not throw.
     */
    private final Set<EnergyProvider> providers;
    private long energy = 0;
    private boolean active;

    public SummonerEntity(class_2338 pos, class_2680 state) {
        super(BlockEntityTypes.SUMMONER, pos, state);
        this.active = true;
        this.providers = ConcurrentHashMap.newKeySet();

        // Each instance registers itself for every server block entity load and unload event, not
        // only its own; a load of any entity makes it search again unless it was removed, an
        // unload acts only on its own.
        ServerBlockEntityEvents.BLOCK_ENTITY_UNLOAD.register(this);
        ServerBlockEntityEvents.BLOCK_ENTITY_LOAD.register(this);
    }

    @Override
    public void ready(EnergyProvider energyProvider) {
        providers.add(energyProvider);
    }

    @Override
    public void unready(EnergyProvider energyProvider) {
        providers.remove(energyProvider);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, SummonerEntity summoner) {
        // Common.extract gets the current store, the providers and this receiver, and its result
        // replaces the store; this runs even while the summoner is inactive.
        summoner.energy = Common.extract(1L, 16L, summoner.energy, summoner.providers, summoner);
        // Example: if energy is 3 after extraction, this tick leaves 2 and spawns once; at 0,
        // nothing spawns.
        if (summoner.energy >= 1 && summoner.active) {
            summoner.energy -= 1;
            // Turns one unit of energy into experience worth 5 points, one block above the summoner
            class_1303.method_31493((class_3218) world, class_243.method_24954(pos).method_1031(0, 1, 0), 5);
        }
    }

    public void onLoad(class_2586 blockEntity, class_3218 serverWorld) {
        // A removed entity ignores load events, so it is never added to MatchMaker again.
        if (method_11015()) {
            return;
        }
        MatchMaker.matchMaker.Add(this);
        // Spawning stays on while the summoner is in its world; the constructor also starts
        // active.
        this.active = true;

        reload();
    }

    @Override
    public void onUnload(class_2586 blockEntity, class_3218 serverWorld) {
        if (blockEntity != this) {
            return;
        }
        // It leaves MatchMaker before its providers are released, and spawning stops until the
        // next load.
        MatchMaker.matchMaker.Remove(this);
        this.active = false;

        for (EnergyProvider energyProvider : providers) {
            energyProvider.unready(this);
        }
    }

    public Collection<Vec3i> points() {
        return List.of(new Vec3i(field_11867.method_10263(), field_11867.method_10264(), field_11867.method_10260()));
    }

    public String dimension() {
        // Throws NullPointerException while the entity has no world; otherwise it gives the world
        // key's identifier as a string.
        return Objects.requireNonNull(this.method_10997()).method_27983().method_29177().toString();
    }

    public void reload() {
        Set<EnergyBlock> found = MatchMaker.matchMaker.Search(this);
        if (found != null) {
            for (EnergyBlock foundBlock : found) {
                // Providers already in the set are skipped, and the set grows only through ready,
                // so a provider is not readied twice.
                if (foundBlock instanceof EnergyProvider && !providers.contains(foundBlock)) {
                    ((EnergyProvider)foundBlock).ready(this);
                }
            }
        }
    }

}
