// Stand-in for Minecraft's Registry: keeps what is registered under its id.
package net.minecraft;

import java.util.HashMap;

public interface class_2378<T> {

    /**
     * A repeated id silently overwrites; Minecraft's registry throws.
     */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((Simple<V>) registry).entries.put(id, entry);
        return entry;
    }

    T method_10223(class_2960 id);

    final class Simple<T> implements class_2378<T> {

        private final HashMap<class_2960, T> entries = new HashMap<>();

        @Override
        public T method_10223(class_2960 id) {
            return entries.get(id);
        }
    }
}
