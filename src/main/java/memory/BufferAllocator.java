/*
 * Hands out fixed-length allocations, each new one backed by its own array at offset 0, and keeps
 * released ones on a stack for reuse. Every method locks the allocator.
 */
package memory;

import java.util.ArrayDeque;

/** Hands out allocations of one size, and reuses those handed back. */
public class BufferAllocator {
    public final int individualAllocationLength;
    private final ArrayDeque<DataAllocation> free = new ArrayDeque<>();

    public BufferAllocator(int individualAllocationLength) {
        this.individualAllocationLength = individualAllocationLength;
    }

    public synchronized DataAllocation allocate() {
        // pop takes the allocation released most recently. A new array is made only when the stack
        // is empty, so the pool grows to its peak use and never shrinks.
        return free.isEmpty() ? new DataAllocation(new byte[individualAllocationLength], 0) : free.pop();
    }

    public synchronized void release(DataAllocation allocation) {
        free.push(allocation);
    }

    public synchronized void release(DataAllocation[] allocations) {
        for (DataAllocation allocation : allocations) {
            release(allocation);
        }
    }
}
