// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

public class class_3222 extends class_1297 {

    public class_3222(class_243 pos) {
        super(pos);
    }
}
