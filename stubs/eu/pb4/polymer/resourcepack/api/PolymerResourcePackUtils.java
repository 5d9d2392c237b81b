// Stand-in for Polymer's resource pack: numbers the requested item models and records the mods
// whose assets go into the pack.
package eu.pb4.polymer.resourcepack.api;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PolymerResourcePackUtils {

    public static final Map<class_2960, PolymerModelData> MODELS = new HashMap<>();
    public static final Set<String> MOD_ASSETS = new HashSet<>();
    private static int lastValue;

    public static PolymerModelData requestModel(class_1792 vanillaItem, class_2960 modelPath) {
        int value = ++lastValue;
        PolymerModelData model = () -> value;
        MODELS.put(modelPath, model);
        return model;
    }

    public static boolean addModAssets(String modId) {
        return MOD_ASSETS.add(modId);
    }
}
