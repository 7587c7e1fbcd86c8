package com.sytalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

/** The rules under the jobs, on a flat stand-in world: stone below y 12, air above. */
class RulesTest {
    private final class_3218 world = new class_3218(new HashMap<>(), new HashMap<>());

    @Test
    void publicCallsAnswerForHardenedStone() {
        class_3222 player = new class_3222(new class_746());
        class_2338 pos = new class_2338(0, 5, 0);
        assertFalse(StoneStateManager.canMine(this.world, pos, this.world.method_8320(pos), player));
        player.mainHand = new class_1799(class_1802.field_8377);
        assertTrue(StoneStateManager.canMine(this.world, pos, this.world.method_8320(pos), player));
        assertEquals("Stone state: hardened", MiningState.HARDENED.asText().getString());
    }

    @Test
    void exposureSearchWalksOnlyThroughSupportedStone() {
        class_2338 origin = new class_2338(0, 5, 0);
        this.world.setBlock(new class_2338(0, 5, 2), class_2246.field_10124);
        assertTrue(ExposureHelper.isWithinExposedDepth(this.world, origin, 3));
        assertFalse(ExposureHelper.isWithinExposedDepth(this.world, origin, 1));
        this.world.setBlock(new class_2338(0, 5, 1), class_2246.field_10566);
        assertFalse(ExposureHelper.isWithinExposedDepth(this.world, origin, 3));
        this.world.setBlock(new class_2338(0, 4, 0), class_2246.field_10033);
        assertTrue(ExposureHelper.isExposed(this.world, origin));
    }

    @Test
    void storeRoundTripsThroughNbtAndDropsAnotherExposedDepthVersion() {
        StoneStateStore store = new StoneStateStore();
        store.setState(42L, MiningState.FRACTURED);
        store.markChunkInitialized(new class_1923(1, 2));
        store.setFractureDepth(20);
        class_2487 nbt = store.method_75(new class_2487(), null);
        StoneStateStore read = StoneStateStore.TYPE.deserializer().apply(nbt, null);
        assertEquals(MiningState.FRACTURED, read.getState(42L));
        assertTrue(read.isChunkInitialized(new class_1923(1, 2)));
        assertEquals(8, read.getFractureDepth());

        nbt.method_10569("exposed_depth_version", 2);
        nbt.method_10569("fracture_depth", 0);
        read = StoneStateStore.TYPE.deserializer().apply(nbt, null);
        assertEquals(MiningState.UNSUPPORTED, read.getState(42L));
        assertFalse(read.isChunkInitialized(new class_1923(1, 2)));
        assertEquals(1, read.getFractureDepth());
        assertEquals(6, StoneStateStore.TYPE.deserializer().apply(new class_2487(), null).getFractureDepth());
        assertEquals(MiningState.UNSUPPORTED, MiningState.fromSerializedId((byte) 9));
    }
}
