// Stand-in for the game's ServerPlayerEntity, joined to the player of its client.
package net.minecraft;

public class class_3222 extends class_1657 {
    public final class_746 client;

    public class_3222(class_746 client) {
        this.client = client;
    }
}
