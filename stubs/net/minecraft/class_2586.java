// Stand-in for Minecraft's BlockEntity.
package net.minecraft;

public class class_2586 {

    private final class_2591<?> type;
    protected final class_2338 field_11867;
    private class_1937 world;
    private boolean removed;

    /**
     * Drops state, which Minecraft keeps as the cached state.
     */
    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
    }

    public class_1937 method_10997() {
        return world;
    }

    public void method_31662(class_1937 world) {
        this.world = world;
    }

    public class_2591<?> method_11017() {
        return type;
    }

    public void method_11012() {
        removed = true;
    }

    public boolean method_11015() {
        return removed;
    }
}
