// Stand-in for the game's World: blocks in a map over a flat default (stone below y 12, air above), y 0 to 16, air outside.
package net.minecraft;

import java.util.Map;

public class class_1937 implements class_1922 {
    private final boolean client;
    private final Map<Long, class_2248> blocks;

    public class_1937(boolean client, Map<Long, class_2248> blocks) {
        this.client = client;
        this.blocks = blocks;
    }

    public boolean method_8608() {
        return this.client;
    }

    public int method_31607() {
        return 0;
    }

    public int method_31600() {
        return 16;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        int y = pos.method_10264();
        if (y < this.method_31607() || y >= this.method_31600()) {
            return class_2246.field_10124.method_9564();
        }

        return this.blocks.getOrDefault(pos.method_10063(), y < 12 ? class_2246.field_10340 : class_2246.field_10124).method_9564();
    }

    public void setBlock(class_2338 pos, class_2248 block) {
        this.blocks.put(pos.method_10063(), block);
    }
}
