/*
 * Sets up the mod: registers the fracture sync payload, a permission-gated command to read or
 * change the fracture depth, a block-break check that refuses HARDENED stone to unqualified
 * players, and an inspect action that reports HARDENED stone. Both event handlers step aside when
 * method_8608 is true, so the stone rules are applied only to server worlds.
 */
package com.sytalin;

import com.sytalin.network.FractureSyncPayload;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3489;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SytaLin implements ModInitializer {
	public static final String MOD_ID = "sytalin";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Registered here, on both sides, so the receiver in SytaLinClient can decode the
		// payload.
		PayloadTypeRegistry.playS2C().register(FractureSyncPayload.ID, FractureSyncPayload.CODEC);

		// Requires method_9259(2) on the source; fractureDepth alone reports the current depth,
		// and with a value sets it, the argument type already rejecting anything outside 1..8.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("sytalin")
				.requires(source -> source.method_9259(2))
				.then(class_2170.method_9247("fractureDepth")
						.executes(context -> showFractureDepth(context.getSource()))
						.then(class_2170.method_9244("value", IntegerArgumentType.integer(
								SytaLinConfig.MIN_FRACTURE_DEPTH,
								SytaLinConfig.MAX_FRACTURE_DEPTH))
								.executes(context -> setFractureDepth(
										context.getSource(),
										IntegerArgumentType.getInteger(context, "value")))))));

		PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
			if (world.method_8608()) {
				return true;
			}

			// The lookup may classify the chunk first. A refused break returns false, cancelling
			// it, and messages the player; an allowed break clears the position's entry so no
			// stale state outlives the block.
			MiningState miningState = MiningStateEvaluator.getState(world, pos, state);
			if (miningState != MiningState.UNSUPPORTED && !miningState.isMineable() && !HardStoneMining.canMineHardStone(player)) {
				player.method_7353(class_2561.method_43471("message.sytalin.requires_diamond_or_fracture"), true);
				return false;
			}

			StoneStateManager.clearState(world, pos);
			return true;
		});

		UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
			if (world.method_8608()) {
				return class_1269.field_5811;
			}

			// Only the field_5808 hand holding an inspecting item reaches the state lookup, so
			// other right-clicks never classify chunks.
			if (!isInspectingTool(player.method_5998(hand), hand)) {
				return class_1269.field_5811;
			}

			class_2338 pos = hitResult.method_17777();
			class_2680 state = world.method_8320(pos);
			MiningState miningState = MiningStateEvaluator.getState(world, pos, state);
			// Only HARDENED stone yields the message and field_5812; every other case returns
			// field_5811.
			if (miningState != MiningState.HARDENED) {
				return class_1269.field_5811;
			}

			player.method_7353(class_2561.method_43471("message.sytalin.inspect_hard"), true);
			return class_1269.field_5812;
		});

		LOGGER.info("Hard Rocks proof of concept initialized");
	}

	private static boolean isInspectingTool(class_1799 stack, class_1268 hand) {
		return hand == class_1268.field_5808
				&& (stack.method_31573(class_3489.field_42614) || stack.method_31574(class_1802.field_8600));
	}

	/**
	 * Builds an identifier with MOD_ID as the namespace, as used for the restricted_stone tag.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}

	/**
	 * Returns the depth as the command's result as well as sending it as feedback.
	 */
	private static int showFractureDepth(class_2168 source) {
		int fractureDepth = StoneStateManager.getFractureDepth(source.method_9225());
		source.method_9226(() -> class_2561.method_43469("command.sytalin.fracture_depth.current", fractureDepth), false);
		return fractureDepth;
	}

	/**
	 * Stores the depth in the server world's StoneStateStore, which later fractureAround calls on
	 * that world read; SytaLinRuntimeConfig is not changed.
	 */
	private static int setFractureDepth(class_2168 source, int fractureDepth) {
		StoneStateManager.setFractureDepth(source.method_9225(), fractureDepth);
		source.method_9226(() -> class_2561.method_43469("command.sytalin.fracture_depth.updated", fractureDepth), true);
		return fractureDepth;
	}
}
