// Stand-in for the game's MathHelper.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    public static int method_34954(int value) {
        return value * value;
    }

    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
}
