// Stand-in for the game's ServerCommandSource: a world, a permission level, feedback printed to the console.
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
    private final class_3218 world;
    private final int level;

    public class_2168(class_3218 world, int level) {
        this.world = world;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3218 method_9225() {
        return this.world;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println(feedback.get().getString());
    }
}
