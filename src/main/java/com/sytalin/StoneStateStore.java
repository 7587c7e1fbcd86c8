/*
 * Keeps one saved record per server world: a map from packed block positions to byte mining-state
 * ids, a set of packed chunk positions already initialized, and a fracture depth. fromNbt rebuilds
 * a store from the keys that method_75 writes, and get fetches or creates the world's store
 * through TYPE. Unsupported states are never kept, so a missing entry reads back as UNSUPPORTED.
 * Each setter calls method_80 only when the stored data actually changes.
 */
package com.sytalin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public final class StoneStateStore extends class_18 {
	private static final String STORAGE_ID = "sytalin_stone_states";
	private static final String STATES_KEY = "states";
	private static final String POS_KEY = "pos";
	private static final String STATE_KEY = "state";
	private static final String INITIALIZED_CHUNKS_KEY = "initialized_chunks";
	private static final String FRACTURE_DEPTH_KEY = "fracture_depth";
	private static final String EXPOSED_DEPTH_VERSION_KEY = "exposed_depth_version";

	/**
	 * Holds only supported states, because setState turns an unsupported state into a removal.
	 */
	private final Map<Long, Byte> states = new HashMap<>();
	/**
	 * Chunk keys are the longs from class_1923.method_8324, the same form isChunkInitialized looks
	 * up.
	 */
	private final Set<Long> initializedChunks = new HashSet<>();
	private int fractureDepth = SytaLinConfig.DEFAULT_FRACTURE_DEPTH;

	/**
	 * StoneStateStore::new supplies an empty store when nothing is saved, and fromNbt supplies one
	 * when data exists.
	 */
	public static final class_18.class_8645<StoneStateStore> TYPE = new class_18.class_8645<>(
		StoneStateStore::new,
		StoneStateStore::fromNbt,
		null
	);

	private static StoneStateStore fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
		StoneStateStore store = new StoneStateStore();
		// Type 10 is the NBT compound tag id, which matches the per-entry compounds method_75
		// writes.
		class_2499 list = nbt.method_10554(STATES_KEY, 10);

		for (int i = 0; i < list.size(); i++) {
			class_2487 entry = list.method_10602(i);
			// If a position appears twice, the later entry wins.
			store.states.put(entry.method_10537(POS_KEY), entry.method_10571(STATE_KEY));
		}

		// Chunk positions are read from the single long array that method_75 writes.
		for (long packedChunk : nbt.method_10565(INITIALIZED_CHUNKS_KEY)) {
			store.initializedChunks.add(packedChunk);
		}

		// A missing depth falls back to DEFAULT_FRACTURE_DEPTH, the same as the field default, and is
		// then clamped like any set value.
		store.fractureDepth = StoneStateManager.clampFractureDepth(
			nbt.method_10545(FRACTURE_DEPTH_KEY) ? nbt.method_10550(FRACTURE_DEPTH_KEY) : SytaLinConfig.DEFAULT_FRACTURE_DEPTH
		);

		// Data saved under a different exposed-depth version is discarded and rebuilt
		int exposedDepthVersion = nbt.method_10545(EXPOSED_DEPTH_VERSION_KEY) ? nbt.method_10550(EXPOSED_DEPTH_VERSION_KEY) : 1;
		// Any version but EXPOSED_DEPTH (a missing key counts as 1) drops states and initialized
		// chunks so they are rebuilt. Fracture depth is kept. method_75 always writes EXPOSED_DEPTH.
		if (exposedDepthVersion != SytaLinConfig.EXPOSED_DEPTH) {
			store.states.clear();
			store.initializedChunks.clear();
		}

		return store;
	}

	/**
	 * Each call copies the stored depth into SytaLinRuntimeConfig, so the runtime value follows
	 * whichever world store was fetched last.
	 */
	public static StoneStateStore get(class_3218 world) {
		StoneStateStore store = world.method_17983().method_17924(TYPE, STORAGE_ID);
		SytaLinRuntimeConfig.setFractureDepth(store.getFractureDepth());
		return store;
	}

	@Override
	public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
		class_2499 list = new class_2499();

		// Each map entry becomes its own compound holding a long pos and a byte state.
		for (Map.Entry<Long, Byte> entry : this.states.entrySet()) {
			class_2487 stateNbt = new class_2487();
			stateNbt.method_10544(POS_KEY, entry.getKey());
			stateNbt.method_10567(STATE_KEY, entry.getValue());
			list.add(stateNbt);
		}

		nbt.method_10566(STATES_KEY, list);
		// The chunk set is flattened into one long array rather than a list of tags.
		nbt.method_10564(
			INITIALIZED_CHUNKS_KEY,
			this.initializedChunks.stream().mapToLong(Long::longValue).toArray()
		);
		nbt.method_10569(FRACTURE_DEPTH_KEY, this.fractureDepth);
		nbt.method_10569(EXPOSED_DEPTH_VERSION_KEY, SytaLinConfig.EXPOSED_DEPTH);
		return nbt;
	}

	public MiningState getState(long packedPos) {
		Byte serializedState = this.states.get(packedPos);
		// A null lookup means the position was never stored or was cleared, and it maps to
		// UNSUPPORTED.
		return serializedState == null ? MiningState.UNSUPPORTED : MiningState.fromSerializedId(serializedState);
	}

	public void setState(long packedPos, MiningState state) {
		// Storing an unsupported state would be the same as storing nothing, so it is removed
		// instead, and a removal that finds no entry causes no save.
		if (!state.isSupported()) {
			if (this.states.remove(packedPos) != null) {
				this.method_80();
			}

			return;
		}

		Byte previous = this.states.put(packedPos, state.serializedId());
		// Rewriting the same id leaves the store unchanged, so no save is triggered.
		if (previous == null || previous != state.serializedId()) {
			this.method_80();
		}
	}

	public void clearState(long packedPos) {
		if (this.states.remove(packedPos) != null) {
			this.method_80();
		}
	}

	public boolean isChunkInitialized(class_1923 chunkPos) {
		return this.initializedChunks.contains(chunkPos.method_8324());
	}

	public void markChunkInitialized(class_1923 chunkPos) {
		// Set.add returns false for a chunk that is already present, so repeated calls do not
		// trigger a save.
		if (this.initializedChunks.add(chunkPos.method_8324())) {
			this.method_80();
		}
	}

	public int getFractureDepth() {
		return this.fractureDepth;
	}

	public void setFractureDepth(int fractureDepth) {
		// The value is clamped before it is compared, so an out-of-range request that clamps to
		// the current depth does nothing. A changed depth is also pushed to SytaLinRuntimeConfig.
		int clamped = StoneStateManager.clampFractureDepth(fractureDepth);
		if (this.fractureDepth != clamped) {
			this.fractureDepth = clamped;
			SytaLinRuntimeConfig.setFractureDepth(clamped);
			this.method_80();
		}
	}
}
