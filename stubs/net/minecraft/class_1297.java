// Stand-in for Minecraft's Entity: a position, a velocity and gravity; nothing moves it.
package net.minecraft;

public class class_1297 {

    private final class_243 pos;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean noGravity;
    public boolean field_6037;

    /**
     * Built from a position; the game's constructor takes an entity type and world.
     */
    public class_1297(class_243 pos) {
        this.pos = pos;
    }

    public class_243 method_19538() {
        return pos;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_60491(class_243 velocity) {
        this.velocity = this.velocity.method_1019(velocity);
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_5740() {
        return noGravity;
    }
}
