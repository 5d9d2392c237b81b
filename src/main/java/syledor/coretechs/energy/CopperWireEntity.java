/*
 * A copper wire block entity that sits in the energy network as both provider and receiver. On
 * load it joins MatchMaker, and reload links the neighbours found there through a ready handshake.
 * Each tick it refills from its providers through Common.extract and lets each receiver draw at
 * most one unit per world tick. On unload it leaves MatchMaker, tells every linked block to drop
 * it and empties its sets.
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
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class CopperWireEntity extends class_2586 implements EnergyProvider, EnergyReceiver,
        ServerBlockEntityEvents.Unload, ServerBlockEntityEvents.Load, ServerTickEvents.EndWorldTick {

    public CopperWireEntity(class_2338 pos, class_2680 state) {
        super(BlockEntityTypes.COPPER_WIRE, pos, state);

        // Each instance registers on the global events, so its handlers hear every block entity
        // and every world and must filter for themselves.
        ServerBlockEntityEvents.BLOCK_ENTITY_UNLOAD.register(this);
        ServerBlockEntityEvents.BLOCK_ENTITY_LOAD.register(this);
        ServerTickEvents.END_WORLD_TICK.register(this);
    }

    private final Set<EnergyProvider> providers = ConcurrentHashMap.newKeySet();
    private final Set<EnergyReceiver> receivers = ConcurrentHashMap.newKeySet();
    /**
     * Receivers that have already drawn from this wire since the blacklist was last cleared.
     */
    private final Set<EnergyReceiver> blackListed = ConcurrentHashMap.newKeySet();
    private boolean active = true;
    private long energy = 0L;

    public static void tick(class_1937 ignoredWorld, class_2338 ignoredPos, class_2680 ignoredState, CopperWireEntity wire) {
        // The first pull always runs. A second one follows only while there are receivers, stored
        // energy is positive and the wire has not been unloaded.
        wire.energy = Common.extract(1, 16, wire.energy, wire.providers, wire);

        if (!wire.receivers.isEmpty() && wire.energy > 0 && wire.active)
            wire.energy = Common.extract(1, 16, wire.energy, wire.providers, wire);
    }

    @Override
    public long extract(long amount, EnergyReceiver receiver) {
        // each receiver may draw from this wire only once per world tick
        if (!blackListed.contains(receiver)) {
            // Caps each draw at one unit: asking for 5 with 3 stored gives 1, and asking for 5
            // with 0 stored gives 0.
            long extracted = Math.min(amount, Math.min(1, energy));
            energy -= extracted;
            // Blacklisted even when it got 0, so the receiver cannot retry until the end-tick
            // clear.
            blackListed.add(receiver);
            return extracted;
        }
        return 0;
    }

    @Override
    public void ready(EnergyReceiver receiver) {
        receivers.add(receiver);
        // The callback makes the receiver record this wire as one of its providers.
        receiver.ready(this);
    }

    @Override
    public void ready(EnergyProvider provider) {
        providers.add(provider);
    }

    @Override
    public void unready(EnergyReceiver receiver) {
        receivers.remove(receiver);
    }

    @Override
    public void unready(EnergyProvider provider) {
        providers.remove(provider);
    }

    @Override
    public void onLoad(class_2586 blockEntity, class_3218 serverWorld) {
        // Any load may bring a new neighbour, so every wire still in its world searches again.
        if (method_11015())
            return;
        MatchMaker.matchMaker.Add(this);
        active = true;
        reload();
    }

    @Override
    public void onUnload(class_2586 blockEntity, class_3218 serverWorld) {
        // Unload events arrive for every block entity, so only this wire's own unload proceeds.
        if (blockEntity != this)
            return;
        MatchMaker.matchMaker.Remove(this);
        active = false;
        for (EnergyReceiver receiver : receivers)
            receiver.unready(this);
        for (EnergyProvider provider : providers)
            provider.unready(this);
        providers.clear();
        receivers.clear();
    }

    @Override
    public void onEndTick(class_3218 world) {
        // Fires when any world ends its tick, so the blacklist is reset every tick.
        blackListed.clear();
    }


    @Override
    public Collection<Vec3i> points() {
        return List.of(new Vec3i(field_11867.method_10263(), field_11867.method_10264(), field_11867.method_10260()));
    }

    @Override
    public String dimension() {
        // Throws if the entity has no world yet. Otherwise it gives the string form of the world's
        // registry key id.
        return Objects.requireNonNull(method_10997()).method_27983().method_29177().toString();
    }

    public void reload() {
        Set<EnergyBlock> found = MatchMaker.matchMaker.Search(this);

        if (found != null) {
            for (EnergyBlock foundBlock : found) {

                // Providers are only asked to link, and their ready callback is what adds them to
                // providers. Receivers are added here first and then told.
                if (foundBlock instanceof EnergyProvider && !providers.contains(foundBlock))
                    ((EnergyProvider) foundBlock).ready(this);

                if (foundBlock instanceof EnergyReceiver && !receivers.contains(foundBlock)) {
                    receivers.add((EnergyReceiver) foundBlock);
                    ((EnergyReceiver) foundBlock).ready(this);
                }
            }
        }
    }
}
