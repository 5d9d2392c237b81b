/*
 * An energy provider that never runs out. It joins MatchMaker on load and leaves it on unload.
 * Linking is driven by receivers: their reload calls ready, which stores the receiver and calls it
 * back so it records this generator as a provider.
 */
package syledor.coretechs.energy;

import syledor.coretechs.BlockEntityTypes;
import syledor.located.math.Vec3i;
import syledor.polyenergy.api.EnergyProvider;
import syledor.polyenergy.api.EnergyReceiver;
import syledor.polyenergy.impl.MatchMaker;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerBlockEntityEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class CreativeGeneratorEntity extends class_2586 implements EnergyProvider,
        ServerBlockEntityEvents.Unload, ServerBlockEntityEvents.Load {

    public CreativeGeneratorEntity(class_2338 pos, class_2680 state) {
        super(BlockEntityTypes.CREATIVE_GENERATOR, pos, state);

        ServerBlockEntityEvents.BLOCK_ENTITY_UNLOAD.register(this);
        ServerBlockEntityEvents.BLOCK_ENTITY_LOAD.register(this);
    }

    /**
     * Filled only through ready and emptied only through unready.
     */
    public final Set<EnergyReceiver> receivers = ConcurrentHashMap.newKeySet();

    @Override
    public void ready(EnergyReceiver energyReceiver) {
        receivers.add(energyReceiver);
        energyReceiver.ready(this);
    }

    @Override
    public void unready(EnergyReceiver energyReceiver) {
        receivers.remove(energyReceiver);
    }

    @Override
    public void onLoad(class_2586 blockEntity, class_3218 serverWorld) {
        // Load events arrive for every block entity, and a removed generator does not rejoin.
        if (method_11015())
            return;
        MatchMaker.matchMaker.Add(this);
    }

    @Override
    public void onUnload(class_2586 blockEntity, class_3218 serverWorld) {
        // Only this generator's own unload proceeds.
        if (blockEntity != this)
            return;
        MatchMaker.matchMaker.Remove(this);
        // Receivers are told to drop this generator, but the set itself is left as it is.
        for (EnergyReceiver receiver : receivers)
            receiver.unready(this);
    }

    // unlimited supply
    @Override
    public long extract(long amount, EnergyReceiver energyReceiver) {
        // The requested amount and the receiver are both ignored.
        return Long.MAX_VALUE;
    }

    @Override
    public Collection<Vec3i> points() {
        return List.of(new Vec3i(field_11867.method_10263(), field_11867.method_10264(), field_11867.method_10260()));
    }

    @Override
    public String dimension() {
        // Throws if the entity has no world yet.
        return Objects.requireNonNull(method_10997()).method_27983().method_29177().toString();
    }
}
