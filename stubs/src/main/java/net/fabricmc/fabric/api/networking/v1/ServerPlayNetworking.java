// Stand-in for Fabric API's ServerPlayNetworking: encodes the payload with its registered codec and hands the bytes to the player's client.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_9129 buf = new class_9129(new byte[0]);
        PayloadTypeRegistry.playS2C().<class_8710>get(payload.method_56479()).encode(buf, payload);
        ClientPlayNetworking.receive(player.client, payload.method_56479(), buf.toByteArray());
    }
}
