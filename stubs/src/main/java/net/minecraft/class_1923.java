// Stand-in for the game's ChunkPos: a 16x16 column, packed x low and z high.
package net.minecraft;

public class class_1923 {
    public final int field_9181;
    public final int field_9180;

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    public class_1923(class_2338 pos) {
        this(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    public long method_8324() {
        return (long) this.field_9181 & 0xFFFFFFFFL | ((long) this.field_9180 & 0xFFFFFFFFL) << 32;
    }

    public int method_8326() {
        return this.field_9181 << 4;
    }

    public int method_8327() {
        return (this.field_9181 << 4) + 15;
    }

    public int method_8328() {
        return this.field_9180 << 4;
    }

    public int method_8329() {
        return (this.field_9180 << 4) + 15;
    }
}
