/*
 * Sample bytes live in a chain of equal-size allocations taken from the BufferAllocator and queued
 * in order. totalBytesDropped is the absolute position where the head allocation starts, so any
 * absolute position maps to an allocation and an offset inside it. Sample metadata sits in the
 * parallel ring arrays of InfoQueue. A reader peeks the head sample into a SampleHolder and
 * extrasHolder, copies its bytes with readData, then moves on, and readData releases allocations
 * as it passes them.
 */
package media.sample;

import java.util.concurrent.LinkedBlockingDeque;

import holder.SampleHolder;
import memory.BufferAllocator;
import memory.DataAllocation;
import util.ByteSink;

/**
 * The bytes of queued samples, in fixed-size allocations addressed by absolute position, and each
 * sample's place, time and flags in ring buffers that grow when full.
 */
public final class SampleDataQueue {
    public final BufferAllocator allocator;
    public final int allocationLength;
    public final InfoQueue infoQueue = new InfoQueue();
    public final LinkedBlockingDeque<DataAllocation> dataQueue = new LinkedBlockingDeque<>();
    public final SampleExtras extrasHolder = new SampleExtras();
    public final ByteSink scratch = new ByteSink(32);
    public long totalBytesDropped;
    public long totalBytesWritten;
    public DataAllocation lastAllocation;
    public int lastAllocationOffset;

    public SampleDataQueue(BufferAllocator allocator) {
        this.allocator = allocator;
        allocationLength = allocator.individualAllocationLength;
        // Starting in the full state makes the first prepareForAppend take an allocation, so none
        // is held before any data arrives.
        lastAllocationOffset = allocationLength;
    }

    public boolean peekSample(SampleHolder holder) {
        return infoQueue.peekSample(holder, extrasHolder);
    }

    /** Hands back every allocation that lies wholly before the position. */
    public void discardUpTo(long absolutePosition) {
        // Counts whole allocations only. With length 4096, nothing dropped and position 9000, two
        // allocations are released and dropped becomes 8192, which leaves position 9000 at offset
        // 808 in the head. The position must not pass the queued data, or remove finds an empty
        // queue.
        int allocations = (int) ((absolutePosition - totalBytesDropped) / allocationLength);
        for (int i = 0; i < allocations; i++) {
            allocator.release(dataQueue.remove());
            totalBytesDropped += allocationLength;
        }
    }

    /** Room in the last allocation for up to length bytes, starting a new one when it is full. */
    public int prepareForAppend(int length) {
        if (lastAllocationOffset == allocationLength) {
            lastAllocationOffset = 0;
            lastAllocation = allocator.allocate();
            dataQueue.add(lastAllocation);
        }
        // Returns how many of the length bytes fit: an offset of 4000 in 4096 with a length of 200
        // gives 96.
        return Math.min(length, allocationLength - lastAllocationOffset);
    }

    /** Copies length bytes from the absolute position into target, across allocations. */
    public void readData(long absolutePosition, int length, byte[] target) {
        int copied = 0;
        while (copied < length) {
            // Discarding first makes the head allocation the one that holds absolutePosition, so
            // the copy always reads from the head. Bytes before the position are handed back and
            // cannot be read again.
            discardUpTo(absolutePosition);
            int position = (int) (absolutePosition - totalBytesDropped);
            // Reading 200 bytes at 4000 with length 4096 copies 96 bytes from the first
            // allocation. The next pass releases that allocation and copies 104 bytes from offset
            // 0 of the next one.
            int count = Math.min(length - copied, allocationLength - position);
            DataAllocation allocation = dataQueue.peek();
            // allocation.offset is added because an allocation may start partway into its array.
            System.arraycopy(allocation.data, allocation.offset + position, target, copied, count);
            absolutePosition += count;
            copied += count;
        }
    }

    /** Where the sample at the head starts, and the key it is encrypted with. */
    public static final class SampleExtras {
        public long offset;
        public byte[] encryptionKeyId;
    }

    /** The queued samples' metadata, in ring buffers. */
    public static final class InfoQueue {
        public int capacity = 1000;
        public long[] offsets = new long[capacity];
        public long[] timesUs = new long[capacity];
        public int[] sizes = new int[capacity];
        public int[] flags = new int[capacity];
        public byte[][] encryptionKeys = new byte[capacity][];
        public int queueSize;
        public int absoluteReadIndex;
        public int relativeReadIndex;
        public int relativeWriteIndex;

        /**
         * Locks the same monitor as moveToNextSample, so a peek never sees the indexes halfway
         * through an update. When the queue is empty it returns false and leaves holder unchanged.
         * Peeking again returns the same sample until moveToNextSample runs.
         */
        public synchronized boolean peekSample(SampleHolder holder, SampleExtras extras) {
            if (queueSize == 0) {
                return false;
            }
            holder.timeUs = timesUs[relativeReadIndex];
            holder.size = sizes[relativeReadIndex];
            holder.flags = flags[relativeReadIndex];
            extras.offset = offsets[relativeReadIndex];
            extras.encryptionKeyId = encryptionKeys[relativeReadIndex];
            return true;
        }

        /** Drops the head sample; returns where the next one starts, or where this one ended. */
        public synchronized long moveToNextSample() {
            // Requires a sample at the head, as shown by peekSample returning true.
            int head = relativeReadIndex;
            queueSize--;
            absoluteReadIndex++;
            relativeReadIndex = (relativeReadIndex + 1) % capacity;
            // When this was the last sample, the result is where it ends: offset 1000 and size 500
            // give 1500.
            return queueSize > 0 ? offsets[relativeReadIndex] : offsets[head] + sizes[head];
        }
    }
}
