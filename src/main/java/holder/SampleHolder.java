/*
 * A reusable carrier that a queue reader fills with one sample's metadata, data buffer and crypto
 * info. Its replacement mode is fixed at construction.
 */
package holder;

import java.nio.ByteBuffer;

/** One sample read from a queue: its time, flags, size, data and encryption. */
public final class SampleHolder {
    /** The data buffer may not be replaced; a larger one is a plain or a direct buffer. */
    public static final int BUFFER_REPLACEMENT_MODE_DISABLED = 0;
    public static final int BUFFER_REPLACEMENT_MODE_NORMAL = 1;
    public static final int BUFFER_REPLACEMENT_MODE_DIRECT = 2;

    public final SampleCryptoInfo cryptoInfo = new SampleCryptoInfo();
    public final int bufferReplacementMode;
    public ByteBuffer data;
    public int size;
    public int flags;
    public long timeUs;

    public SampleHolder(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    /**
     * Returns a new heap or direct buffer but does not assign it to data. Any other mode throws
     * and reports the current capacity, or 0 when data is null, so 1024 against 2048 gives "Buffer
     * too small (1024 < 2048)".
     */
    public ByteBuffer createReplacementBuffer(int capacity) {
        if (bufferReplacementMode == BUFFER_REPLACEMENT_MODE_NORMAL) {
            return ByteBuffer.allocate(capacity);
        } else if (bufferReplacementMode == BUFFER_REPLACEMENT_MODE_DIRECT) {
            return ByteBuffer.allocateDirect(capacity);
        }
        throw new IllegalStateException("Buffer too small (" + (data == null ? 0 : data.capacity()) + " < " + capacity + ")");
    }
}
