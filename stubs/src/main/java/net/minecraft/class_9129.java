// Stand-in for the game's RegistryByteBuf: bytes written in order, then read back in the same order.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class class_9129 {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final byte[] in;
    private int readIndex;

    public class_9129(byte[] in) {
        this.in = in;
    }

    public byte[] toByteArray() {
        return this.out.toByteArray();
    }

    public void writeLong(long value) {
        this.out.writeBytes(ByteBuffer.allocate(8).putLong(value).array());
    }

    public long readLong() {
        this.readIndex += 8;
        return ByteBuffer.wrap(this.in, this.readIndex - 8, 8).getLong();
    }

    /** Seven bits a byte, low bits first, the high bit set while more follow. */
    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            this.out.write(value & 0x7F | 0x80);
            value >>>= 7;
        }

        this.out.write(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = this.in[this.readIndex++];
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }
}
