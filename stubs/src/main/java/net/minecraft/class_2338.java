// Stand-in for the game's BlockPos and its mutable form, with the game's 26/26/12-bit long packing.
package net.minecraft;

public class class_2338 {
    public static final class_9139<class_9129, class_2338> field_48404 = class_9139.of(
            (buf, pos) -> buf.writeLong(pos.method_10063()),
            buf -> method_10092(buf.readLong()));

    private int x;
    private int y;
    private int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return this.x;
    }

    public int method_10264() {
        return this.y;
    }

    public int method_10260() {
        return this.z;
    }

    public long method_10063() {
        return ((long) this.x & 0x3FFFFFFL) << 38 | ((long) this.z & 0x3FFFFFFL) << 12 | (long) this.y & 0xFFFL;
    }

    public static class_2338 method_10092(long packed) {
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public static long method_10060(long packed, class_2350 direction) {
        return method_10092(packed).method_10093(direction).method_10063();
    }

    public class_2338 method_10093(class_2350 direction) {
        return new class_2338(this.x + direction.dx, this.y + direction.dy, this.z + direction.dz);
    }

    /**
     * Always a new object; the game's BlockPos returns itself here, and only its mutable form
     * copies.
     */
    public class_2338 method_10062() {
        return new class_2338(this.x, this.y, this.z);
    }

    public static class class_2339 extends class_2338 {
        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339 method_10103(int x, int y, int z) {
            ((class_2338) this).x = x;
            ((class_2338) this).y = y;
            ((class_2338) this).z = z;
            return this;
        }
    }
}
