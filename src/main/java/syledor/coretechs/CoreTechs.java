/*
 * Builds the five blocks when the class loads. onInitialize then registers each block and an item
 * under one shared id, loads the block entity types, and adds the mod's assets to Polymer's
 * resource pack. sendVelocityDelta is a separate static helper that pushes a player.
 */
package syledor.coretechs;

import syledor.coretechs.energy.CopperWire;
import syledor.coretechs.energy.CreativeGenerator;
import syledor.coretechs.energy.Magnet;
import syledor.coretechs.energy.Summoner;
import syledor.coretechs.energy.Voltmeter;

import eu.pb4.polymer.resourcepack.api.PolymerResourcePackUtils;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * The mod's start: registers the blocks, their items and block entity types, and the mod's assets
 * for the resource pack.
 */
public class CoreTechs implements ModInitializer {

    public static final String MOD_ID = "coretechs";

    /**
     * Built with default settings when the class loads, before onInitialize runs; BlockEntityTypes
     * binds its types to these same instances.
     */
    public static final CopperWire COPPER_WIRE = new CopperWire(class_4970.class_2251.method_9637());
    public static final CreativeGenerator CREATIVE_GENERATOR = new CreativeGenerator(class_4970.class_2251.method_9637());
    public static final Magnet MAGNET = new Magnet(class_4970.class_2251.method_9637());
    public static final Summoner SUMMONER = new Summoner(class_4970.class_2251.method_9637());
    public static final Voltmeter VOLTMETER = new Voltmeter(class_4970.class_2251.method_9637());

    @Override
    public void onInitialize() {
        register("copper_wire", COPPER_WIRE);
        register("creative_generator", CREATIVE_GENERATOR);
        register("magnet", MAGNET);
        register("summoner", SUMMONER);
        register("voltmeter", VOLTMETER);
        // The body of register() is empty, so this call only makes the JVM initialise
        // BlockEntityTypes, whose static fields register the types; a second call would do nothing
        // more.
        BlockEntityTypes.register();
        PolymerResourcePackUtils.addModAssets(MOD_ID);
    }

    private static void register(String name, class_2248 block) {
        class_2960 id = class_2960.method_60655(MOD_ID, name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        // Each item gets the vanilla item class_1802.field_47315 and the model id
        // coretechs:block/<name>, e.g. coretechs:block/magnet for the magnet.
        class_2378.method_10230(class_7923.field_41178, id, new TexturedBlockItem(block, new class_1792.class_1793(),
                class_1802.field_47315, class_2960.method_60655(MOD_ID, "block/" + name)));
    }

    /**
     * Adds to the player's velocity and marks it changed, so the server sends it to the player's
     * own client.
     */
    public static void sendVelocityDelta(class_3222 player, class_243 delta) {
        // Adds to the current velocity instead of replacing it, so several pushes in one tick sum
        // up.
        player.method_60491(delta);
        player.field_6037 = true;
    }
}
