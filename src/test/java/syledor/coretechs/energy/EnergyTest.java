/*
 * Starts the mod once through ModLoader. Each scene places blocks by registry id in a row along x
 * in a fresh world, ticks it, and checks orbs, entity velocities or the generator's receivers. The
 * orbs helper counts every orb the world has gained so far. The last two tests call Common.extract
 * and a wire's extract directly to pin down the numbers the blocks work with.
 */
package syledor.coretechs.energy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import syledor.coretechs.TexturedBlockItem;
import syledor.polyenergy.api.EnergyProvider;
import syledor.polyenergy.api.EnergyReceiver;

import eu.pb4.polymer.resourcepack.api.PolymerResourcePackUtils;

import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.ModLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The blocks' jobs, run through the mod's start in stand-in worlds, and the energy rules they rest on.
 * The match maker and the events are shared, so each test has a world of its own dimension.
 */
class EnergyTest {

    @BeforeAll
    static void start() throws Exception {
        // start returns at once after its first run, so other test classes that call it cannot
        // register the blocks a second time.
        ModLoader.start();
    }

    private static class_3218 world(String name) {
        return new class_3218(class_2960.method_60655("test", name));
    }

    /** Places a block by its registry id at (x, 0, 0) and returns its entity. */
    private static class_2586 place(class_3218 world, int x, String name) {
        class_2338 pos = new class_2338(x, 0, 0);
        // The world creates the block's entity inside method_8501, so it can be read back right
        // after.
        world.method_8501(pos, class_7923.field_41175.method_10223(class_2960.method_60655("coretechs", name)).method_9564());
        return world.method_8321(pos);
    }

    private static List<class_1297> orbs(class_3218 world, int times) {
        for (int tick = 0; tick < times; tick++) {
            world.tick();
        }
        // Counts every orb in the world so far, not only new ones, so a second call returns the
        // earlier orbs plus any added since.
        return world.entities.stream().filter(class_1303.class::isInstance).toList();
    }

    @Test
    void generatorFeedsSummonerNextToIt() {
        class_3218 world = world("generator");
        place(world, 0, "creative_generator");
        place(world, 1, "summoner");
        place(world, 10, "summoner");
        // Three ticks give three orbs of 5 experience, all at (1, 1, 0), one block above the fed
        // summoner. The summoner at x=10 touches nothing and spawns none.
        List<class_1297> orbs = orbs(world, 3);
        assertEquals(3, orbs.size());
        for (class_1297 orb : orbs) {
            assertEquals(5, ((class_1303) orb).method_5919());
            assertEquals("(1.0, 1.0, 0.0)", orb.method_19538().toString());
        }
    }

    @Test
    void copperWireCarriesEnergy() {
        class_3218 world = world("wire");
        place(world, 0, "creative_generator");
        place(world, 1, "copper_wire");
        place(world, 2, "copper_wire");
        place(world, 3, "summoner");
        // Only asks for some orb within five ticks: it checks that energy crosses two wires, not
        // how fast.
        assertFalse(orbs(world, 5).isEmpty());
    }

    @Test
    void poweredMagnetPullsWhatIsInRange() {
        class_3218 world = world("magnet");
        place(world, 0, "creative_generator");
        place(world, 1, "magnet");
        place(world, 50, "magnet");
        class_3222 player = new class_3222(new class_243(1, 0, 4));
        class_1542 item = new class_1542(new class_243(4, 0, 0));
        class_1297 other = new class_1297(new class_243(1, 3, 0));
        class_1297 far = new class_1297(new class_243(1, 0, 20));
        class_1297 nearUnpowered = new class_1297(new class_243(50, 0, 3));
        for (class_1297 entity : List.of(player, item, other, far, nearUnpowered)) {
            world.method_8649(entity);
        }
        world.tick();

        // After one tick each pull points back toward the magnet at (1, 0, 0). The player 4 blocks
        // along +z gets -0.05 on z and is marked changed. The item 3 along +x gets -0.25 and loses
        // gravity. The plain entity 3 above gets -0.05 on y and keeps gravity.
        assertEquals("(0.0, 0.0, -0.05)", player.method_18798().toString());
        assertTrue(player.field_6037);
        assertEquals("(-0.25, 0.0, 0.0)", item.method_18798().toString());
        assertTrue(item.method_5740());
        assertEquals("(0.0, -0.05, 0.0)", other.method_18798().toString());
        assertFalse(other.method_5740());
        // Nothing moves at 20 blocks away. Nothing moves 3 blocks from the magnet at x=50 either,
        // since no generator stands beside it.
        assertEquals("(0.0, 0.0, 0.0)", far.method_18798().toString());
        assertEquals("(0.0, 0.0, 0.0)", nearUnpowered.method_18798().toString());
    }

    @Test
    void voltmeterLinksToProviderNextToIt() {
        class_3218 world = world("voltmeter");
        CreativeGeneratorEntity generator = (CreativeGeneratorEntity) place(world, 0, "creative_generator");
        // Asserted with no tick, so the link already exists once the voltmeter is placed.
        assertTrue(generator.receivers.contains(place(world, 1, "voltmeter")));
    }

    @Test
    void brokenWireUnlinksSummonerOnceItsBufferIsSpent() {
        class_3218 world = world("broken");
        CreativeGeneratorEntity generator = (CreativeGeneratorEntity) place(world, 0, "creative_generator");
        class_2586 wire = place(world, 1, "copper_wire");
        place(world, 2, "summoner");
        assertFalse(orbs(world, 5).isEmpty());

        world.method_8650(new class_2338(1, 0, 0), false);
        // The wire at x=1 has been broken and a voltmeter loaded elsewhere; the generator must no
        // longer list the wire.
        place(world, 10, "voltmeter");
        assertFalse(generator.receivers.contains(wire));
        // Counts are cumulative, so equal sizes after 17 ticks and after 3 more mean the cut-off
        // summoner stopped spawning once its stored energy was spent.
        int spawned = orbs(world, 17).size();
        assertEquals(spawned, orbs(world, 3).size());
    }

    @Test
    void unloadOfAnotherBlockEntityLeavesTheNetworkLinked() {
        class_3218 world = world("other unload");
        CreativeGeneratorEntity generator = (CreativeGeneratorEntity) place(world, 0, "creative_generator");
        class_2586 wire = place(world, 1, "copper_wire");
        place(world, 2, "summoner");
        class_2586 voltmeter = place(world, -1, "voltmeter");
        place(world, 10, "magnet");
        // Breaking the magnet, which touches nothing, must leave the generator linked to the wire
        // at 1 and the voltmeter at -1. The summoner must still make 5 orbs in 5 ticks.
        world.method_8650(new class_2338(10, 0, 0), false);

        assertTrue(generator.receivers.containsAll(List.of(wire, voltmeter)));
        assertEquals(5, orbs(world, 5).size());
    }

    @Test
    void eachBlockItemReportsItsModelsCustomModelData() {
        assertTrue(PolymerResourcePackUtils.MOD_ASSETS.contains("coretechs"));
        for (String name : List.of("copper_wire", "creative_generator", "magnet", "summoner", "voltmeter")) {
            TexturedBlockItem item = (TexturedBlockItem) class_7923.field_41178.method_10223(class_2960.method_60655("coretechs", name));
            // PolymerResourcePackUtils numbers requested models 1, 2, 3 in request order, so a
            // match shows each item reports the number of its own block model.
            int given = PolymerResourcePackUtils.MODELS.get(class_2960.method_60655("coretechs", "block/" + name)).value();
            assertEquals(given, item.getPolymerCustomModelData(new class_1799(), null));
        }
    }

    @Test
    void extractFillsTheBufferWithoutOverflow() {
        class_3218 world = world("common");
        Set<EnergyProvider> generator = Set.of((CreativeGeneratorEntity) place(world, 0, "creative_generator"));
        // One provider, asked once: the store becomes 0 + min(given, 16 - 0), and the test expects
        // the full 16.
        assertEquals(16, Common.extract(1, 16, 0, generator, null));
        // From a store of 10 the gain is clipped to 16 - 10 = 6, so the result is the capacity and
        // no more.
        assertEquals(16, Common.extract(1, 16, 10, generator, null));
    }

    @Test
    void wireGivesOneUnitToEachReceiverOncePerWorldTick() {
        class_3218 world = world("wire extract");
        place(world, 0, "creative_generator");
        CopperWireEntity wire = (CopperWireEntity) place(world, 1, "copper_wire");
        EnergyReceiver first = (EnergyReceiver) place(world, 10, "summoner");
        EnergyReceiver second = (EnergyReceiver) place(world, 20, "magnet");
        // The summoner at 10 and the magnet at 20 touch nothing; they serve only as receiver keys
        // for the direct calls.
        orbs(world, 3);

        assertEquals(1, wire.extract(5, first));
        assertEquals(0, wire.extract(5, first));
        assertEquals(1, wire.extract(5, second));
        // Asking for 5 gives 1, the same receiver asking again in that tick gets 0, and another
        // receiver still gets 1. Firing the end-of-world-tick event by hand, with no world tick,
        // lets the first receiver draw 1 again.
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        assertEquals(1, wire.extract(5, first));
    }
}
