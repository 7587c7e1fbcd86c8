// Stand-in for the game's AbstractBlock, holding AbstractBlockState, the break-delta target of a mixin.
package net.minecraft;

public abstract class class_4970 {
    public abstract static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) {
            this.block = block;
        }

        public class_2248 method_26204() {
            return this.block;
        }

        public boolean method_26215() {
            return this.block == class_2246.field_10124;
        }

        public boolean method_26216(class_1922 world, class_2338 pos) {
            return this.block.opaque;
        }

        public boolean method_26164(class_6862<class_2248> tag) {
            return class_7923.field_41175.getTag(tag).contains(this.block);
        }

        public boolean method_27852(class_2248 block) {
            return this.block == block;
        }

        /** The plain delta: a pickaxe's speed (1 for any other item) over hardness, over 30. */
        public float method_26165(class_1657 player, class_1922 world, class_2338 pos) {
            class_1799 stack = player.method_6047();
            float speed = stack.method_31573(class_3489.field_42614) ? stack.method_7909().speed : 1.0F;
            return speed / this.block.hardness / 30.0F;
        }
    }
}
