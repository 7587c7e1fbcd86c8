// Stand-in for the game's TntEntity; its explosion does no block damage here, it is the target of a mixin.
package net.minecraft;

public class class_1541 extends class_1297 {
    public class_1541(class_1937 world, class_2338 pos) {
        super(world, pos);
    }

    public void method_6971() {
    }
}
