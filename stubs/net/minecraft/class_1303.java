// Stand-in for Minecraft's ExperienceOrbEntity.
package net.minecraft;

public class class_1303 extends class_1297 {

    private final int amount;

    public class_1303(class_243 pos, int amount) {
        super(pos);
        this.amount = amount;
    }

    /**
     * One orb here; the game splits amounts.
     */
    public static void method_31493(class_3218 world, class_243 pos, int amount) {
        world.method_8649(new class_1303(pos, amount));
    }

    public int method_5919() {
        return amount;
    }
}
