/*
 * Decides which block states count as supported stone and builds a debug description of a block's
 * mining state. Support comes from membership in ModTags.RESTRICTED_STONE or from a built-in
 * RockFamily match, and state lookups are delegated to StoneStateManager.
 */
package com.sytalin;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

public final class MiningStateEvaluator {
    private MiningStateEvaluator() {
    }

    public static MiningState getState(class_1937 world, class_2338 pos, class_2680 state) {
        return StoneStateManager.getState(world, pos, state);
    }

    public static boolean isSupportedStone(class_2680 state) {
        return state.method_26164(ModTags.RESTRICTED_STONE) || getFamily(state).isSupported();
    }

    /**
     * Computing the report can classify the block's chunk through getState. fracture_depth shows
     * the server world's stored depth, or the literal client for any other world, and live_exposed
     * is recomputed by ExposureHelper instead of read from stored state.
     */
    public static String describe(class_1937 world, class_2338 pos, class_2680 state) {
        boolean tagMatch = state.method_26164(ModTags.RESTRICTED_STONE);
        RockFamily family = getFamily(state);
        MiningState miningState = getState(world, pos, state);
        String fractureDepth = world instanceof class_3218 serverWorld
                ? Integer.toString(StoneStateManager.getFractureDepth(serverWorld))
                : "client";

        return String.format(
                "%s | family=%s | state=%s | tagged=%s | direct=%s | live_exposed=%s | chunk_initialized=%s | fracture_depth=%s",
                class_7923.field_41175.method_10221(state.method_26204()),
                family.id(),
                miningState.name().toLowerCase(),
                tagMatch,
                family.isSupported(),
                ExposureHelper.isExposed(world, pos),
                StoneStateManager.isChunkInitialized(world, pos),
                fractureDepth
        );
    }

    /**
     * Maps one block to STONE and two blocks to DEEPSLATE; anything else is OTHER, which counts as
     * supported only through the tag.
     */
    private static RockFamily getFamily(class_2680 state) {
        if (state.method_27852(class_2246.field_10340)) {
            return RockFamily.STONE;
        }

        if (state.method_27852(class_2246.field_28888) || state.method_27852(class_2246.field_29224)) {
            return RockFamily.DEEPSLATE;
        }

        return RockFamily.OTHER;
    }

    /**
     * id is printed as the family in describe, and supported feeds isSupportedStone.
     */
    private enum RockFamily {
        STONE("stone", true),
        DEEPSLATE("deepslate", true),
        OTHER("other", false);

        private final String id;
        private final boolean supported;

        RockFamily(String id, boolean supported) {
            this.id = id;
            this.supported = supported;
        }

        public String id() {
            return this.id;
        }

        public boolean isSupported() {
            return this.supported;
        }
    }
}
