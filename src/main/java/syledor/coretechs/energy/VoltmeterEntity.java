/*
 * Block entity that registers as an energy receiver and keeps the set of providers that have
 * readied it, in the same way as the summoner but without storing or spending energy. Load events
 * add it to MatchMaker and search for providers. Its own unload, which the block also fires when
 * it is replaced, removes it and unreadies each provider.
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
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class VoltmeterEntity extends class_2586 implements EnergyReceiver, ServerBlockEntityEvents.Unload, ServerBlockEntityEvents.Load {

    /**
     * Changed only by ready and unready; a concurrent set, so removals during the loop in onUnload
     * do not throw.
     */
    private final Set<EnergyProvider> providers;

    public VoltmeterEntity(class_2338 pos, class_2680 state) {
        super(BlockEntityTypes.VOLTMETER, pos, state);
        this.providers = ConcurrentHashMap.newKeySet();

        // Registers for every server block entity load and unload event; a load of any entity makes
        // this one search again unless it was removed, an unload acts only on its own.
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

    public static void tick(class_1937 world, class_2338 blockPos, class_2680 state, VoltmeterEntity voltmeter) {
        for (EnergyProvider provider : voltmeter.providers) {

        }
    }

    public void onLoad(class_2586 blockEntity, class_3218 serverWorld) {
        // A removed entity ignores load events, so it is not added again.
        if (method_11015()) {
            return;
        }
        MatchMaker.matchMaker.Add(this);
        // The search runs after Add, once this receiver is registered with MatchMaker.
        reload();
    }

    @Override
    public void onUnload(class_2586 blockEntity, class_3218 serverWorld) {
        if (blockEntity != this) {
            return;
        }
        // It leaves MatchMaker before each known provider is told to unready it.
        MatchMaker.matchMaker.Remove(this);

        for (EnergyProvider energyProvider : providers) {
            energyProvider.unready(this);
        }
    }

    public Collection<Vec3i> points() {
        // Returns one point: the x, y and z of the block position.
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
                // Providers already in the set are skipped, since the set grows only through
                // ready.
                if (foundBlock instanceof EnergyProvider && !providers.contains(foundBlock)) {
                    ((EnergyProvider)foundBlock).ready(this);
                }
            }
        }
    }

}
