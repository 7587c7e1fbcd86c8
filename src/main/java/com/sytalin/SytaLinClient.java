package com.sytalin;

import com.sytalin.network.FractureSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class SytaLinClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Handled on the client thread via execute. It uses the depth sent in the payload, not the
		// local SytaLinRuntimeConfig.
		ClientPlayNetworking.registerGlobalReceiver(FractureSyncPayload.ID, (payload, context) -> context.client().execute(() -> {
			if (context.player() == null) {
				return;
			}

			StoneStateManager.fractureAround(context.player().method_37908(), payload.center(), payload.depth());
		}));
	}
}
