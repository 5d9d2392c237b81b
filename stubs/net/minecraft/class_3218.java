// Stand-in for Minecraft's ServerWorld: a tick runs every block entity ticker, then the end of tick event.
package net.minecraft;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import java.util.List;

public class class_3218 extends class_1937 {

    public class_3218(class_2960 dimension) {
        super(dimension);
    }

    public void tick() {
        for (Runnable ticker : List.copyOf(tickers.values())) {
            ticker.run();
        }
        // START_WORLD_TICK never fires here, unlike Fabric.
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }
}
