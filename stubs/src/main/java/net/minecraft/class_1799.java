// Stand-in for the game's ItemStack: one item.
package net.minecraft;

public class class_1799 {
    /**
     * Holds no count, unlike the game's ItemStack.
     */
    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return this.item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return class_7923.field_41178.getTag(tag).contains(this.item);
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }
}
