/*
 * Tracks a MiningState for each supported stone block, keeping it in StoneStateStore for server
 * worlds (class_3218) and in a per-world ClientStoneStateCache otherwise. States are filled
 * lazily: the first getState in a chunk classifies every supported block there as EXPOSED or
 * HARDENED, and the chunk is then marked so this happens once. fractureAround later turns HARDENED
 * blocks near a point into FRACTURED, and canMine combines the stored state with the player check.
 * Every read or write first picks its backing store by the world's type, so server and client data
 * stay separate.
 */
package com.sytalin;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3532;

public final class StoneStateManager {
    /**
     * EXPOSED_DEPTH 3 marks stone as EXPOSED when an exposed block is at most two stone steps
     * away.
     */
    public static final int EXPOSED_DEPTH = SytaLinConfig.EXPOSED_DEPTH;
    public static final int DEFAULT_FRACTURE_DEPTH = SytaLinConfig.DEFAULT_FRACTURE_DEPTH;
    public static final int MIN_FRACTURE_DEPTH = SytaLinConfig.MIN_FRACTURE_DEPTH;
    public static final int MAX_FRACTURE_DEPTH = SytaLinConfig.MAX_FRACTURE_DEPTH;

    private static final Map<class_1937, ClientStoneStateCache> CLIENT_CACHES = new WeakHashMap<>();

    private StoneStateManager() {
    }

    /**
     * Non-stone positions have any leftover entry removed and report UNSUPPORTED; for stone the
     * chunk is classified first, because an unclassified chunk has no entries to read.
     */
    public static MiningState getState(class_1937 world, class_2338 pos, class_2680 state) {
        if (!MiningStateEvaluator.isSupportedStone(state)) {
            clearState(world, pos);
            return MiningState.UNSUPPORTED;
        }

        initializeChunk(world, new class_1923(pos));
        return getStoredState(world, pos.method_10063());
    }

    /**
     * Classification runs before the chunk is marked, so a chunk is recorded as done only once all
     * its states are written; later calls return at the initialized check.
     */
    public static void initializeChunk(class_1937 world, class_1923 chunkPos) {
        if (world instanceof class_3218 serverWorld) {
            StoneStateStore store = StoneStateStore.get(serverWorld);
            if (store.isChunkInitialized(chunkPos)) {
                return;
            }

            classifyChunk(world, chunkPos, store::setState);
            store.markChunkInitialized(chunkPos);
            return;
        }

        ClientStoneStateCache cache = getClientCache(world);
        if (cache.isChunkInitialized(chunkPos)) {
            return;
        }

        classifyChunk(world, chunkPos, cache::setState);
        cache.markChunkInitialized(chunkPos);
    }

    /**
     * Visits every column of the chunk from method_31607 up to but not including method_31600 and
     * runs the exposure search on each supported block, so cost grows with the amount of stone.
     * The mutable position is reused; method_10063 takes its packed value at write time, so stored
     * keys are unaffected.
     */
    private static void classifyChunk(class_1937 world, class_1923 chunkPos, StateSetter setter) {
        int minX = chunkPos.method_8326();
        int maxX = chunkPos.method_8327();
        int minZ = chunkPos.method_8328();
        int maxZ = chunkPos.method_8329();

        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int y = world.method_31607(); y < world.method_31600(); y++) {
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    mutable.method_10103(x, y, z);
                    class_2680 state = world.method_8320(mutable);
                    if (!MiningStateEvaluator.isSupportedStone(state)) {
                        continue;
                    }

                    MiningState miningState = ExposureHelper.isWithinExposedDepth(world, mutable, EXPOSED_DEPTH)
                            ? MiningState.EXPOSED
                            : MiningState.HARDENED;
                    setter.setState(mutable.method_10063(), miningState);
                }
            }
        }
    }

    public static void clearState(class_1937 world, class_2338 pos) {
        if (world instanceof class_3218 serverWorld) {
            StoneStateStore.get(serverWorld).clearState(pos.method_10063());
            return;
        }

        getClientCache(world).clearState(pos.method_10063());
    }

    public static void fractureAround(class_3218 world, class_2338 center) {
        // The cast selects the class_1937 overload; without it this call would resolve to this
        // same method and recurse forever.
        fractureAround((class_1937) world, center);
    }

    public static void fractureAround(class_1937 world, class_2338 center) {
        // Server worlds use the depth saved in their StoneStateStore, which the fractureDepth
        // command sets; other worlds use SytaLinRuntimeConfig.
        int fractureDepth = world instanceof class_3218 serverWorld
                ? StoneStateStore.get(serverWorld).getFractureDepth()
                : SytaLinRuntimeConfig.getFractureDepth();

        fractureAround(world, center, fractureDepth);
    }

    public static void fractureAround(class_1937 world, class_2338 center, int fractureDepth) {
        // Chunks under the blast are classified first so stone there already has an EXPOSED or
        // HARDENED entry before the loop looks for HARDENED.
        initializeChunksForBlast(world, center, fractureDepth);

        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int x = -fractureDepth; x <= fractureDepth; x++) {
            for (int y = -fractureDepth; y <= fractureDepth; y++) {
                for (int z = -fractureDepth; z <= fractureDepth; z++) {
                    // Offsets span a cube of side 2*fractureDepth+1 (13 for depth 6) and are kept
                    // only when the method_34954 values of x, y and z sum to at most that of
                    // fractureDepth.
                    if (class_3532.method_34954(x) + class_3532.method_34954(y) + class_3532.method_34954(z)
                            > class_3532.method_34954(fractureDepth)) {
                        continue;
                    }

                    mutable.method_10103(center.method_10263() + x, center.method_10264() + y, center.method_10260() + z);
                    class_2680 state = world.method_8320(mutable);
                    if (!MiningStateEvaluator.isSupportedStone(state)) {
                        continue;
                    }

                    // Only HARDENED becomes FRACTURED; EXPOSED and already FRACTURED blocks keep
                    // their state, so repeated blasts over the same area change nothing further.
                    if (getStoredState(world, mutable.method_10063()) == MiningState.HARDENED) {
                        setStoredState(world, mutable.method_10063(), MiningState.FRACTURED);
                    }
                }
            }
        }
    }

    public static boolean isChunkInitialized(class_1937 world, class_2338 pos) {
        if (world instanceof class_3218 serverWorld) {
            return StoneStateStore.get(serverWorld).isChunkInitialized(new class_1923(pos));
        }

        return getClientCache(world).isChunkInitialized(new class_1923(pos));
    }

    /**
     * Unsupported blocks are always allowed, and HARDENED ones need
     * HardStoneMining.canMineHardStone; the lookup may classify the chunk as a side effect.
     */
    public static boolean canMine(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        MiningState miningState = getState(world, pos, state);
        return miningState == MiningState.UNSUPPORTED || miningState.isMineable() || HardStoneMining.canMineHardStone(player);
    }

    public static int getFractureDepth(class_3218 world) {
        return StoneStateStore.get(world).getFractureDepth();
    }

    public static void setFractureDepth(class_3218 world, int fractureDepth) {
        StoneStateStore.get(world).setFractureDepth(fractureDepth);
    }

    /**
     * Bounds the value by MIN_FRACTURE_DEPTH and MAX_FRACTURE_DEPTH, which are 1 and 8 in
     * SytaLinConfig.
     */
    public static int clampFractureDepth(int fractureDepth) {
        return class_3532.method_15340(fractureDepth, MIN_FRACTURE_DEPTH, MAX_FRACTURE_DEPTH);
    }

    private static void initializeChunksForBlast(class_1937 world, class_2338 center, int fractureDepth) {
        // Only x and z decide the chunk, so the centre's y is passed unchanged; the two corners
        // bound every chunk the blast's horizontal span reaches.
        class_1923 minChunk = new class_1923(new class_2338(center.method_10263() - fractureDepth, center.method_10264(), center.method_10260() - fractureDepth));
        class_1923 maxChunk = new class_1923(new class_2338(center.method_10263() + fractureDepth, center.method_10264(), center.method_10260() + fractureDepth));

        for (int chunkX = minChunk.field_9181; chunkX <= maxChunk.field_9181; chunkX++) {
            for (int chunkZ = minChunk.field_9180; chunkZ <= maxChunk.field_9180; chunkZ++) {
                initializeChunk(world, new class_1923(chunkX, chunkZ));
            }
        }
    }

    private static ClientStoneStateCache getClientCache(class_1937 world) {
        // WeakHashMap is not thread-safe, so access is synchronized; weak keys let a cache be
        // dropped once its world is no longer referenced elsewhere.
        synchronized (CLIENT_CACHES) {
            return CLIENT_CACHES.computeIfAbsent(world, ignored -> new ClientStoneStateCache());
        }
    }

    private static MiningState getStoredState(class_1937 world, long posLong) {
        if (world instanceof class_3218 serverWorld) {
            return StoneStateStore.get(serverWorld).getState(posLong);
        }

        return getClientCache(world).getState(posLong);
    }

    private static void setStoredState(class_1937 world, long posLong, MiningState miningState) {
        if (world instanceof class_3218 serverWorld) {
            StoneStateStore.get(serverWorld).setState(posLong, miningState);
            return;
        }

        getClientCache(world).setState(posLong, miningState);
    }

    @FunctionalInterface
    private interface StateSetter {
        void setState(long posLong, MiningState state);
    }
}
