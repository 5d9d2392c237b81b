/*
 * An energy receiver that spends one unit per tick to pull nearby entities towards its block. When
 * loaded it links to the providers MatchMaker finds. Each tick it refills through Common.extract,
 * and while at least one unit is stored and it is active, it replaces the velocity of each entity
 * near the block with a push towards the block's corner. Players are sent a velocity change
 * through CoreTechs instead.
 */
package syledor.coretechs.energy;

import syledor.coretechs.BlockEntityTypes;
import syledor.coretechs.CoreTechs;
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
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_1672;
import net.minecraft.class_1683;
import net.minecraft.class_1684;
import net.minecraft.class_1686;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MagnetEntity extends class_2586 implements EnergyReceiver,
        ServerBlockEntityEvents.Unload, ServerBlockEntityEvents.Load {
    public MagnetEntity(class_2338 pos, class_2680 state) {
        super(BlockEntityTypes.MAGNET, pos, state);

        ServerBlockEntityEvents.BLOCK_ENTITY_UNLOAD.register(this);
        ServerBlockEntityEvents.BLOCK_ENTITY_LOAD.register(this);
    }

    /**
     * Providers linked through the ready handshake. Unload tells them to drop this magnet but does
     * not clear the set.
     */
    private final Set<EnergyProvider> providers = ConcurrentHashMap.newKeySet();
    private long energy = 0L;
    private boolean active = true;

    @Override
    public void ready(EnergyProvider energyProvider) {
        providers.add(energyProvider);
    }

    @Override
    public void unready(EnergyProvider energyProvider) {
        providers.remove(energyProvider);
    }

    /**
     * The scale for the unit direction when the entity is a player or of a type not listed below.
     */
    private static final double multiplier = 0.05;

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, MagnetEntity magnet) {

        magnet.energy = Common.extract(1, 16, magnet.energy, magnet.providers, magnet);

        // One unit pays for one pull of every entity in range. With nothing stored, or after
        // unload, nothing moves.
        if (magnet.energy >= 1 && magnet.active) {
            magnet.energy -= 1;

            // Passing null excludes no entity. The box is the block's cube grown by 10 in every
            // direction.
            List<class_1297> entities = world.method_8335(null, new class_238(pos).method_1014(10.0));
            for (class_1297 entity : entities) {
                // Unit vector from the entity to the block corner. An entity at +3 on x and +4 on
                // y gives (-0.6, -0.8, 0), so other entities get (-0.03, -0.04, 0) and the listed
                // types get (-0.15, -0.2, 0).
                class_243 direction = class_243.method_24954(pos).method_1020(entity.method_19538()).method_1029();
                if (entity instanceof class_3222)
                    CoreTechs.sendVelocityDelta((class_3222) entity, direction.method_1021(multiplier));
                // these lose gravity and are pulled harder
                else if (entity instanceof class_1684 || entity instanceof class_1672
                        || entity instanceof class_1542 || entity instanceof class_1303
                        || entity instanceof class_1683 || entity instanceof class_1686) {
                    // Nothing in this class turns their gravity back on.
                    entity.method_5875(true);
                    entity.method_18799(direction.method_1021(0.25));
                } else
                    entity.method_18799(direction.method_1021(multiplier));
            }
        }
    }

    @Override
    public void onLoad(class_2586 blockEntity, class_3218 serverWorld) {
        // Load events arrive for every block entity, and a removed magnet does not rejoin.
        if (method_11015())
            return;
        MatchMaker.matchMaker.Add(this);
        active = true;
        reload();
    }

    @Override
    public void onUnload(class_2586 blockEntity, class_3218 serverWorld) {
        // Only this magnet's own unload proceeds.
        if (blockEntity != this)
            return;
        MatchMaker.matchMaker.Remove(this);
        active = false;
        for (EnergyProvider provider : providers)
            provider.unready(this);
    }


    @Override
    public Collection<Vec3i> points() {
        return List.of(new Vec3i(field_11867.method_10263(), field_11867.method_10264(), field_11867.method_10260()));
    }

    @Override
    public String dimension() {
        return Objects.requireNonNull(method_10997()).method_27983().method_29177().toString();
    }

    public void reload() {
        Set<EnergyBlock> found = MatchMaker.matchMaker.Search(this);

        if (found != null) {
            for (EnergyBlock foundBlock : found) {

                // Only providers matter here, and the provider's callback to ready is what adds it
                // to providers.
                if (foundBlock instanceof EnergyProvider && !providers.contains(foundBlock))
                    ((EnergyProvider) foundBlock).ready(this);

            }
        }
    }
}
