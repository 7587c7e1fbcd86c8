// Stand-in for the game's Block: a hardness, whether it is an opaque full cube, and its one state.
package net.minecraft;

public class class_2248 {
    final float hardness;
    final boolean opaque;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(float hardness, boolean opaque) {
        this.hardness = hardness;
        this.opaque = opaque;
    }

    public class_2680 method_9564() {
        return this.defaultState;
    }
}
