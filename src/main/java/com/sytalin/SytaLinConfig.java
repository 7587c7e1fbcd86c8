/*
 * Fixed tuning values: exposure search depth, default and allowed fracture depth range, and a
 * hard-stone speed multiplier.
 */
package com.sytalin;

public final class SytaLinConfig {
    public static final int EXPOSED_DEPTH = 3;
    public static final int DEFAULT_FRACTURE_DEPTH = 6;
    public static final int MIN_FRACTURE_DEPTH = 1;
    public static final int MAX_FRACTURE_DEPTH = 8;
    public static final float HARD_STONE_SPEED_MULTIPLIER = 0.02F;

    private SytaLinConfig() {
    }
}
