// Stand-in for the game's Items: the few this mod and its console use; the pickaxes make up the tag minecraft:pickaxes.
package net.minecraft;

import java.util.Set;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", 1.0F);
    public static final class_1792 field_8600 = register("stick", 1.0F);
    public static final class_1792 field_8403 = register("iron_pickaxe", 6.0F);
    public static final class_1792 field_8377 = register("diamond_pickaxe", 8.0F);
    public static final class_1792 field_22024 = register("netherite_pickaxe", 9.0F);

    static {
        class_7923.field_41178.getTag(class_3489.field_42614).addAll(Set.of(field_8403, field_8377, field_22024));
    }

    private class_1802() {
    }

    private static class_1792 register(String path, float speed) {
        return class_7923.field_41178.register(path, new class_1792(speed));
    }
}
