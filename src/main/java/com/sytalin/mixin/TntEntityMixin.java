/*
 * After a TNT entity explodes, marks the stone around its block position as fractured through
 * StoneStateManager. On a class_3218 it then sends a FractureSyncPayload with the center and the
 * world's fracture depth to every player in that world. Any other world runs only the local
 * fracture and sends nothing.
 */
package com.sytalin.mixin;

import com.sytalin.StoneStateManager;
import com.sytalin.network.FractureSyncPayload;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1541;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1541.class)
public abstract class TntEntityMixin {
	@Inject(method = "explode", at = @At("TAIL"))
	private void sytalin$markFracturedStone(CallbackInfo ci) {
		class_1541 tntEntity = (class_1541) (Object) this;
		class_1937 world = tntEntity.method_37908();
		class_2338 center = tntEntity.method_24515();
		if (world instanceof class_3218 serverWorld) {
			StoneStateManager.fractureAround(serverWorld, center);

			// The depth is read from the same world so that clients apply the depth the server
			// used.
			int fractureDepth = StoneStateManager.getFractureDepth(serverWorld);
			FractureSyncPayload payload = new FractureSyncPayload(center.method_10062(), fractureDepth);
			for (class_3222 player : PlayerLookup.world(serverWorld)) {
				ServerPlayNetworking.send(player, payload);
			}
			// The return keeps the server path from running fractureAround a second time below.
			return;
		}

		StoneStateManager.fractureAround(world, center);
	}
}
