// Stand-in for the game's Blocks: the few blocks this mod and its console use.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", 0.0F, false);
    public static final class_2248 field_10340 = register("stone", 1.5F, true);
    public static final class_2248 field_28888 = register("deepslate", 3.0F, true);
    public static final class_2248 field_29224 = register("infested_deepslate", 1.5F, true);
    public static final class_2248 field_10566 = register("dirt", 0.5F, true);
    public static final class_2248 field_10033 = register("glass", 0.3F, false);

    private class_2246() {
    }

    private static class_2248 register(String path, float hardness, boolean opaque) {
        return class_7923.field_41175.register(path, new class_2248(hardness, opaque));
    }
}
