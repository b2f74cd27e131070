/*
 * A byte array paired with the offset where this allocation's bytes begin; readers add offset to
 * every index.
 */
package memory;

/** A piece of a byte array that holds queued media data. */
public final class DataAllocation {
    public final byte[] data;
    public final int offset;

    public DataAllocation(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }
}
