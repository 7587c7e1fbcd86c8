// Stand-in for the game's MinecraftClient: runs a task on the one console thread at once.
package net.minecraft;

public class class_310 {
    public void execute(Runnable task) {
        task.run();
    }
}
