// Stand-in for the game's Registry: ids both ways and a tag table filled from data/<ns>/tags/<registry>/<path>.json.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final Map<class_6862<T>, Set<T>> tags = new HashMap<>();

    public <V extends T> V register(String path, V value) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        this.byId.put(id, value);
        this.ids.put(value, id);
        return value;
    }

    public class_2960 method_10221(T value) {
        return this.ids.get(value);
    }

    public T get(class_2960 id) {
        return this.byId.get(id);
    }

    public Set<T> getTag(class_6862<T> tag) {
        return this.tags.computeIfAbsent(tag, this::load);
    }

    private Set<T> load(class_6862<T> tag) {
        Set<T> values = new HashSet<>();
        String path = "data/" + tag.id().namespace() + "/tags/" + tag.registry().value().path() + "/" + tag.id().path() + ".json";
        InputStream in = class_2378.class.getClassLoader().getResourceAsStream(path);
        if (in != null) {
            // Entries are taken as plain ids, so a #tag reference or an unknown id adds null,
            // where the game resolves references and rejects unknown required ids.
            for (JsonElement value : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
                values.add(this.get(class_2960.method_60654(value.getAsString())));
            }
        }

        return values;
    }
}
