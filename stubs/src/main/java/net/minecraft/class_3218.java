// Stand-in for the game's ServerWorld: a world with its players and its persistent-state manager.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class class_3218 extends class_1937 {
    public final List<class_3222> players = new ArrayList<>();
    private final class_26 persistentStateManager;

    public class_3218(Map<Long, class_2248> blocks, Map<String, class_2487> savedData) {
        super(false, blocks);
        this.persistentStateManager = new class_26(savedData);
    }

    public class_26 method_17983() {
        return this.persistentStateManager;
    }
}
