// Stand-in for the game's Entity: a world and a block position.
package net.minecraft;

public class class_1297 {
    private final class_2338 pos;
    private class_1937 world;

    public class_1297(class_1937 world, class_2338 pos) {
        this.world = world;
        this.pos = pos;
    }

    public class_1937 method_37908() {
        return this.world;
    }

    public void setWorld(class_1937 world) {
        this.world = world;
    }

    public class_2338 method_24515() {
        return this.pos;
    }
}
