/*
 * Keeps mining states keyed by packed position longs, plus the chunk keys (from method_8324)
 * already classified; StoneStateManager creates one per non-server world and fills it chunk by
 * chunk.
 */
package com.sytalin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1923;

final class ClientStoneStateCache {
    private final Map<Long, MiningState> states = new HashMap<>();
    private final Set<Long> initializedChunks = new HashSet<>();

    MiningState getState(long posLong) {
        return this.states.getOrDefault(posLong, MiningState.UNSUPPORTED);
    }

    /**
     * Unsupported states are removed rather than stored, so an absent key and the UNSUPPORTED
     * default of getState always agree.
     */
    void setState(long posLong, MiningState state) {
        if (state.isSupported()) {
            this.states.put(posLong, state);
        } else {
            this.states.remove(posLong);
        }
    }

    void clearState(long posLong) {
        this.states.remove(posLong);
    }

    boolean isChunkInitialized(class_1923 chunkPos) {
        return this.initializedChunks.contains(chunkPos.method_8324());
    }

    void markChunkInitialized(class_1923 chunkPos) {
        this.initializedChunks.add(chunkPos.method_8324());
    }
}
