/*
 * Builds one block entity type for each mod block and registers it under coretechs:<name>, the
 * same id CoreTechs gives that block. Every field is filled by register(name, ...) during static
 * initialisation, so the types exist as soon as the class is first touched. The empty register()
 * lets CoreTechs.onInitialize trigger that after its blocks are registered.
 */
package syledor.coretechs;

import syledor.coretechs.energy.CopperWireEntity;
import syledor.coretechs.energy.CreativeGeneratorEntity;
import syledor.coretechs.energy.MagnetEntity;
import syledor.coretechs.energy.SummonerEntity;
import syledor.coretechs.energy.VoltmeterEntity;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The block entity type of each block, registered under the block's name when this class loads.
 */
public final class BlockEntityTypes {

    /**
     * Each type pairs an entity constructor with one block read from CoreTechs, so touching this
     * class also initialises CoreTechs' block fields if they are not yet set.
     */
    public static final class_2591<CopperWireEntity> COPPER_WIRE =
            register("copper_wire", CopperWireEntity::new, CoreTechs.COPPER_WIRE);
    public static final class_2591<CreativeGeneratorEntity> CREATIVE_GENERATOR =
            register("creative_generator", CreativeGeneratorEntity::new, CoreTechs.CREATIVE_GENERATOR);
    public static final class_2591<MagnetEntity> MAGNET =
            register("magnet", MagnetEntity::new, CoreTechs.MAGNET);
    public static final class_2591<SummonerEntity> SUMMONER =
            register("summoner", SummonerEntity::new, CoreTechs.SUMMONER);
    public static final class_2591<VoltmeterEntity> VOLTMETER =
            register("voltmeter", VoltmeterEntity::new, CoreTechs.VOLTMETER);

    private BlockEntityTypes() {
    }

    /**
     * Loads this class, which registers the types.
     */
    static void register() {
    }

    private static <T extends class_2586> class_2591<T> register(String name, class_2591.class_5559<T> factory, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41181, class_2960.method_60655(CoreTechs.MOD_ID, name),
                class_2591.class_2592.method_20528(factory, block).method_11034(null));
    }
}
