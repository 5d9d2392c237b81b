// Stand-in for Minecraft's EyeOfEnderEntity.
package net.minecraft;

public class class_1672 extends class_1297 {

    public class_1672(class_243 pos) {
        super(pos);
    }
}
