/*
 * Decides whether a stone block counts as exposed, either because a neighbour passes a direct
 * state check or because such a block can be reached through a short chain of supported stone.
 * isWithinExposedDepth runs a breadth-first search outward from the origin, calling isExposed on
 * each block it dequeues and walking only into neighbours that
 * MiningStateEvaluator.isSupportedStone accepts. The search reuses a per-thread SearchContext
 * whose arrays reset grows when needed, so repeated searches of the same size allocate nothing.
 */
package com.sytalin;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

public final class ExposureHelper {
    private static final class_2350[] DIRECTIONS = class_2350.values();
    private static final ThreadLocal<SearchContext> SEARCH_CONTEXT = ThreadLocal.withInitial(SearchContext::new);

    private ExposureHelper() {
    }

    /**
     * Returns true at the first direction whose neighbour passes either state check, and false
     * only when every neighbour fails both.
     */
    public static boolean isExposed(class_1937 world, class_2338 pos) {
        for (class_2350 direction : DIRECTIONS) {
            class_2338 neighborPos = pos.method_10093(direction);
            class_2680 neighborState = world.method_8320(neighborPos);
            if (neighborState.method_26215() || !neighborState.method_26216(world, neighborPos)) {
                return true;
            }
        }

        return false;
    }

    /**
     * For exposedDepth 3, maxDistance is 2: the origin (depth 0), its stone neighbours (depth 1)
     * and theirs (depth 2) are each tested with isExposed, but depth-2 blocks are not expanded.
     * Any exposedDepth of 1 or below, including zero or negatives, tests only the origin.
     */
    public static boolean isWithinExposedDepth(class_1937 world, class_2338 origin, int exposedDepth) {
        if (exposedDepth <= 1) {
            return isExposed(world, origin);
        }

        int maxDistance = exposedDepth - 1;
        SearchContext context = SEARCH_CONTEXT.get();
        // Every queued position is within maxDistance steps of the origin, so it fits in the cube
        // sized by requiredCapacity; for maxDistance 2 that is 5*5*5 = 125 slots.
        context.reset(requiredCapacity(maxDistance));
        context.push(origin.method_10063(), 0);

        while (context.hasNext()) {
            // peekPosition must come before popDepth, because only popDepth advances head.
            long current = context.peekPosition();
            int depth = context.popDepth();
            class_2338 currentPos = class_2338.method_10092(current);

            if (isExposed(world, currentPos)) {
                return true;
            }

            if (depth >= maxDistance) {
                continue;
            }

            for (class_2350 direction : DIRECTIONS) {
                long next = class_2338.method_10060(current, direction);
                // push marks a position visited when it is queued, so checking here keeps any
                // position from being queued twice and skips re-reading its block state.
                if (context.hasVisited(next)) {
                    continue;
                }

                class_2338 nextPos = class_2338.method_10092(next);
                class_2680 nextState = world.method_8320(nextPos);
                if (!MiningStateEvaluator.isSupportedStone(nextState)) {
                    continue;
                }

                context.push(next, depth + 1);
            }
        }

        return false;
    }

    private static int requiredCapacity(int maxDistance) {
        int diameter = maxDistance * 2 + 1;
        return diameter * diameter * diameter;
    }

    /**
     * positions and depths form a queue read from head to tail; visited holds every pushed
     * position and is scanned linearly, and reset only rewinds the counters without clearing old
     * contents.
     */
    private static final class SearchContext {
        private long[] positions = new long[32];
        private byte[] depths = new byte[32];
        private long[] visited = new long[32];
        private int head;
        private int tail;
        private int visitedCount;

        void reset(int capacity) {
            ensureCapacity(capacity);
            this.head = 0;
            this.tail = 0;
            this.visitedCount = 0;
        }

        void push(long position, int depth) {
            this.positions[this.tail] = position;
            this.depths[this.tail] = (byte) depth;
            this.visited[this.visitedCount++] = position;
            this.tail++;
        }

        boolean hasNext() {
            return this.head < this.tail;
        }

        long peekPosition() {
            return this.positions[this.head];
        }

        int popDepth() {
            return this.depths[this.head++];
        }

        boolean hasVisited(long position) {
            for (int i = 0; i < this.visitedCount; i++) {
                if (this.visited[i] == position) {
                    return true;
                }
            }

            return false;
        }

        private void ensureCapacity(int capacity) {
            if (this.positions.length >= capacity) {
                return;
            }

            this.positions = new long[capacity];
            this.depths = new byte[capacity];
            this.visited = new long[capacity];
        }
    }
}
