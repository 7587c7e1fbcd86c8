/*
 * After the block state's break-speed calculation returns, adjusts the result when
 * MiningStateEvaluator reports the position as HARDENED. If HardStoneMining rejects the player,
 * progress becomes zero. Otherwise the normal result is scaled by HARD_STONE_SPEED_MULTIPLIER.
 */
package com.sytalin.mixin;

import com.sytalin.HardStoneMining;
import com.sytalin.MiningState;
import com.sytalin.MiningStateEvaluator;
import com.sytalin.SytaLinConfig;

import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4970.class_4971.class)
public abstract class AbstractBlockStateMixin {
	@Inject(
		method = "calcBlockBreakingDelta",
		at = @At("RETURN"),
		cancellable = true
	)
	private void sytalin$adjustHardStoneBreakSpeed(
		class_1657 player,
		class_1922 world,
		class_2338 pos,
		CallbackInfoReturnable<Float> cir
	) {
		// Evaluation needs a class_1937, so any other class_1922 view keeps the unchanged result.
		if (!(world instanceof class_1937 actualWorld)) {
			return;
		}

		// Casting through Object lets the mixin refer to the block state it is applied to.
		class_2680 state = (class_2680) (Object) this;
		if (MiningStateEvaluator.getState(actualWorld, pos, state) != MiningState.HARDENED) {
			return;
		}

		if (!HardStoneMining.canMineHardStone(player)) {
			// A zero delta means breaking never progresses.
			cir.setReturnValue(0.0F);
			return;
		}

		// The multiplier scales the delta already computed, so a delta of 0.1 with a multiplier of
		// 0.5 becomes 0.05.
		cir.setReturnValue(cir.getReturnValueF() * SytaLinConfig.HARD_STONE_SPEED_MULTIPLIER);
	}
}
