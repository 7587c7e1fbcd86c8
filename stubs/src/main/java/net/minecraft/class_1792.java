// Stand-in for the game's Item: only its mining speed.
package net.minecraft;

public class class_1792 {
    final float speed;

    public class_1792(float speed) {
        this.speed = speed;
    }
}
