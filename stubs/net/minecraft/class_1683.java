// Stand-in for Minecraft's ExperienceBottleEntity.
package net.minecraft;

public class class_1683 extends class_1297 {

    public class_1683(class_243 pos) {
        super(pos);
    }
}
