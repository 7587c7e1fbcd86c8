// Stand-in for the game's PersistentStateManager: states by id, read from saved NBT when there is some, dirty ones saved back as NBT.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> savedData;

    public class_26(Map<String, class_2487> savedData) {
        this.savedData = savedData;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) this.loaded.computeIfAbsent(id, key -> this.savedData.containsKey(key)
                ? type.deserializer().apply(this.savedData.get(key), null)
                : type.constructor().get());
    }

    public void save() {
        this.loaded.forEach((id, state) -> {
            if (state.isDirty()) {
                this.savedData.put(id, state.method_75(new class_2487(), null));
            }
        });
    }
}
