/*
 * Holds the fracture depth used by non-server worlds; volatile makes writes visible across
 * threads, and setFractureDepth clamps to 1..8.
 */
package com.sytalin;

public final class SytaLinRuntimeConfig {
    private static volatile int fractureDepth = SytaLinConfig.DEFAULT_FRACTURE_DEPTH;

    private SytaLinRuntimeConfig() {
    }

    public static int getFractureDepth() {
        return fractureDepth;
    }

    public static void setFractureDepth(int fractureDepth) {
        SytaLinRuntimeConfig.fractureDepth = StoneStateManager.clampFractureDepth(fractureDepth);
    }
}
