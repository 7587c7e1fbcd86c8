// Stand-in for the game's Text: a translation key and its arguments, resolved against assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String key;
    private final Object[] args;

    private class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    /** A key's namespace is its second segment, as in message.sytalin.state; an unknown key reads as itself. */
    public String getString() {
        String[] segments = this.key.split("\\.");
        String namespace = segments.length > 1 ? segments[1] : "minecraft";
        String format = LANGUAGES.computeIfAbsent(namespace, class_2561::load).getOrDefault(this.key, this.key);
        Object[] resolved = new Object[this.args.length];
        for (int i = 0; i < resolved.length; i++) {
            resolved[i] = this.args[i] instanceof class_2561 text ? text.getString() : this.args[i];
        }

        // String.format takes every Java specifier and throws on a missing argument, where the
        // game's translations accept only %s, %n$s and %%, and show the raw format when one is
        // malformed.
        return String.format(format, resolved);
    }

    private static Map<String, String> load(String namespace) {
        Map<String, String> translations = new HashMap<>();
        InputStream in = class_2561.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
        if (in != null) {
            for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                translations.put(entry.getKey(), entry.getValue().getAsString());
            }
        }

        return translations;
    }
}
