// Stand-in for Minecraft's World: holds block states, block entities with their tickers, and
// entities, in one dimension.
package net.minecraft;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerBlockEntityEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {

    public static final class_2680 AIR = new class_2248(class_4970.class_2251.method_9637()).method_9564();

    private final class_5321<class_1937> key;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    protected final Map<class_2338, Runnable> tickers = new LinkedHashMap<>();
    public final List<class_1297> entities = new ArrayList<>();

    public class_1937(class_2960 dimension) {
        this.key = new class_5321<>(dimension);
    }

    /**
     * Fixed at false; the game returns whether the world is client-side.
     */
    public boolean method_8608() {
        return false;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, AIR);
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** Places a state: the old block is told first; a new block entity is created, ticked and loaded. */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2680 old = method_8320(pos);
        old.method_26204().method_9536(old, this, pos, state, false);
        states.put(pos, state);
        if (state.method_26204() instanceof class_2343 provider && !blockEntities.containsKey(pos)) {
            class_2586 blockEntity = provider.method_10123(pos, state);
            blockEntity.method_31662(this);
            blockEntities.put(pos, blockEntity);
            addTicker(provider, pos, blockEntity, blockEntity.method_11017());
            ServerBlockEntityEvents.BLOCK_ENTITY_LOAD.invoker().onLoad(blockEntity, (class_3218) this);
        }
        // Always true; the game gives false when the state is unchanged.
        return true;
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void addTicker(class_2343 provider, class_2338 pos, class_2586 blockEntity, class_2591<T> type) {
        class_5558<T> ticker = provider.method_31645(this, method_8320(pos), type);
        if (ticker != null) {
            tickers.put(pos, () -> ticker.tick(this, pos, method_8320(pos), (T) blockEntity));
        }
    }

    /**
     * Ignores the move flag and sets air; the game sets the fluid's block state.
     */
    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8501(pos, AIR);
    }

    /** Removes the block entity as the game does: it is marked removed and the unload event fires. */
    public void removeBlockEntity(class_2338 pos) {
        class_2586 blockEntity = blockEntities.remove(pos);
        tickers.remove(pos);
        if (blockEntity != null) {
            blockEntity.method_11012();
            ServerBlockEntityEvents.BLOCK_ENTITY_UNLOAD.invoker().onUnload(blockEntity, (class_3218) this);
        }
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    /**
     * Tests positions, where the game tests each entity's bounding box against the box.
     */
    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return entities.stream().filter(entity -> entity != except && box.method_1006(entity.method_19538())).toList();
    }
}
