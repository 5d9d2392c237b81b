// Example that plays the server's part: starts the mod as Fabric Loader does, places its blocks in a
// stand-in world, ticks it, and prints what the mod's code did.
package example;

import syledor.coretechs.energy.CreativeGeneratorEntity;
import syledor.polyenergy.api.EnergyBlock;

import net.fabricmc.loader.ModLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ExampleServer {

    public static void main(String[] args) throws Exception {
        ModLoader.start();
        class_3218 world = new class_3218(class_2960.method_60655("minecraft", "overworld"));
        // In a row: generator, wire, wire, summoner; the magnet and the voltmeter stand on the wires.
        place(world, 0, 64, 0, "creative_generator");
        place(world, 1, 64, 0, "copper_wire");
        place(world, 2, 64, 0, "copper_wire");
        place(world, 3, 64, 0, "summoner");
        place(world, 1, 65, 0, "magnet");
        place(world, 2, 65, 0, "voltmeter");
        Map<String, class_1297> entities = new LinkedHashMap<>();
        entities.put("player", new class_3222(new class_243(1, 65, 4)));
        entities.put("item", new class_1542(new class_243(5, 65, 0)));
        entities.put("other entity", new class_1297(new class_243(1, 68, 0)));
        entities.put("entity 20 blocks away", new class_1297(new class_243(1, 65, 20)));
        entities.values().forEach(world::method_8649);

        for (int tick = 0; tick < 5; tick++) {
            world.tick();
        }
        List<class_1303> orbs = orbs(world);
        System.out.println("After 5 ticks: " + orbs.size() + " orbs above the summoner, "
                + orbs.stream().mapToInt(class_1303::method_5919).sum() + " experience in all");
        entities.forEach((name, entity) -> System.out.println(name + " at " + entity.method_19538() + ": velocity "
                + entity.method_18798() + (entity.method_5740() ? ", no gravity" : ", gravity")));
        CreativeGeneratorEntity generator = (CreativeGeneratorEntity) world.method_8321(new class_2338(0, 64, 0));
        for (EnergyBlock receiver : generator.receivers) {
            System.out.println("The generator feeds " + receiver.getClass().getSimpleName() + " at " + receiver.points());
        }

        world.method_8650(new class_2338(2, 64, 0), false);
        StringBuilder spawned = new StringBuilder();
        for (int tick = 0; tick < 20; tick++) {
            int before = orbs(world).size();
            world.tick();
            spawned.append(' ').append(orbs(world).size() - before);
        }
        System.out.println("Orbs spawned each tick after the wire next to the summoner broke:" + spawned);
    }

    private static void place(class_3218 world, int x, int y, int z, String name) {
        world.method_8501(new class_2338(x, y, z), class_7923.field_41175.method_10223(class_2960.method_60655("coretechs", name)).method_9564());
    }

    private static List<class_1303> orbs(class_3218 world) {
        return world.entities.stream().filter(class_1303.class::isInstance).map(class_1303.class::cast).toList();
    }
}
