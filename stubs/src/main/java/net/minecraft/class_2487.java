// Stand-in for the game's NbtCompound: typed puts and gets by key, zero or empty when missing.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new HashMap<>();

    public boolean method_10545(String key) {
        return this.values.containsKey(key);
    }

    public void method_10566(String key, class_2520 value) {
        this.values.put(key, value);
    }

    public void method_10544(String key, long value) {
        this.values.put(key, value);
    }

    public void method_10567(String key, byte value) {
        this.values.put(key, value);
    }

    public void method_10569(String key, int value) {
        this.values.put(key, value);
    }

    public void method_10564(String key, long[] value) {
        this.values.put(key, value);
    }

    public long method_10537(String key) {
        return this.get(key, Long.class, 0L);
    }

    public byte method_10571(String key) {
        return this.get(key, Byte.class, (byte) 0);
    }

    public int method_10550(String key) {
        return this.get(key, Integer.class, 0);
    }

    public long[] method_10565(String key) {
        return this.get(key, long[].class, new long[0]);
    }

    /** The element type asked for (10 for compounds) is not checked. */
    public class_2499 method_10554(String key, int type) {
        return this.get(key, class_2499.class, new class_2499());
    }

    private <T> T get(String key, Class<T> type, T missing) {
        // Only the exact boxed type is read, so an int stored under a key reads as 0 through the
        // long getter, where the game converts any stored number.
        return type.isInstance(this.values.get(key)) ? type.cast(this.values.get(key)) : missing;
    }
}
