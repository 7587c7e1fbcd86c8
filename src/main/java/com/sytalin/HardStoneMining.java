/*
 * Decides whether a player may break HARDENED stone: allowed when method_7337 is true, otherwise
 * only when the stack from method_6047 matches one of two specific items.
 */
package com.sytalin;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

public final class HardStoneMining {
    private HardStoneMining() {
    }

    public static boolean canMineHardStone(class_1657 player) {
        if (player.method_7337()) {
            return true;
        }

        return isQualifiedTool(player.method_6047());
    }

    public static boolean isQualifiedTool(class_1799 stack) {
        return stack.method_31574(class_1802.field_8377) || stack.method_31574(class_1802.field_22024);
    }
}
