/*
 * Reads big-endian values from data, starting at position and moving past each value read. reset
 * swaps in a new array and limit and rewinds the position to 0.
 */
package util;

/** Bytes read in order from a position: big-endian numbers, or copies into an array. */
public final class ByteSink {
    public byte[] data;
    public int limit;
    private int position;

    public ByteSink(int limit) {
        this(limit, new byte[limit]);
    }

    public ByteSink(int limit, byte[] data) {
        reset(limit, data);
    }

    public void reset(int limit, byte[] data) {
        this.limit = limit;
        this.data = data;
        position = 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int readUnsignedShort() {
        // Masking with 0xFF stops sign extension: bytes 0x12 and 0x34 give 0x1234 (4660), and a
        // byte of 0xFF counts as 255 rather than -1.
        return (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    public int readInt() {
        // The result is a signed int, so four 0xFF bytes read as -1.
        return (data[position++] & 0xFF) << 24 | (data[position++] & 0xFF) << 16
                | (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }
}
