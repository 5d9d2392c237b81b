// Stand-in for Minecraft's Item.
package net.minecraft;

public class class_1792 {

    public class_1792(class_1793 settings) {
    }

    /** Settings, the item's properties; the stand-in keeps none. */
    public static class class_1793 {
    }
}
