/*
 * Buffers media samples between a writer and a reader. Sample bytes go into the allocations of a
 * SampleDataQueue through readFromInput or readInto, then appendSample records that sample's time,
 * flags, size, absolute byte offset and key in the ring arrays of the shared InfoQueue. The reader
 * calls hasNextSample and readSample, which skip to a key frame when one is required, parse any
 * encryption header and copy the payload into a SampleHolder, discarding bytes up to the next
 * sample. skipToTimeUs and appendSample change the ring arrays while holding the InfoQueue's lock.
 */
package media.sample;

import android.media.MediaCodec;

import com.google.android.exoplayer.MediaFormat;

import java.io.EOFException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingDeque;

import holder.SampleCryptoInfo;
import holder.SampleHolder;
import memory.BufferAllocator;
import memory.DataAllocation;
import util.ByteSink;
import util.MediaUtil;

/**
 * A queue of media samples.
 */
public class SampleQueue implements SampleOutput {

    public final SampleDataQueue buffer;
    /**
     * Scratch holder that hasNextSample peeks into, so checking for a sample never changes the
     * caller's holder.
     */
    public final SampleHolder tempHolder;
    /**
     * Set at construction and by reset, cleared by each successful readSample; while set,
     * hasNextSample drops head samples that lack the key-frame flag.
     */
    public boolean needKeyframe;
    public long lastReadTimeUs;
    /**
     * Long.MIN_VALUE means no end limit; otherwise hasNextSample reports only samples whose time
     * is below it.
     */
    public long endTimeUs;
    /**
     * Highest time passed to appendSample, Long.MIN_VALUE until the first append; volatile, so
     * reads on another thread see the latest write.
     */
    public volatile long largestQueuedTimeUs;
    public volatile MediaFormat format;

    /**
     * @param allocator An {@link BufferAllocator} from which allocations for sample data can be made.
     */
    public SampleQueue(BufferAllocator allocator) {
        buffer = new SampleDataQueue(allocator);
        tempHolder = new SampleHolder(0);
        needKeyframe = true;
        lastReadTimeUs = Long.MIN_VALUE;
        endTimeUs = Long.MIN_VALUE;
        largestQueuedTimeUs = Long.MIN_VALUE;
    }

    /**
     * Skips to the last key frame at or before the specified time in micro-seconds, if the queue
     * spans that time.
     *
     * @param timeUs The time to skip to, in micro-seconds.
     * @return True if such a key frame was found. False otherwise.
     */
    public final boolean skipToTimeUs(long timeUs) {
        SampleDataQueue queue = buffer;
        SampleDataQueue.InfoQueue infoQueue = queue.infoQueue;
        long nextOffset = -1L;
        synchronized (infoQueue) {
            // An empty queue leaves nextOffset at -1, so false is returned.
            if (infoQueue.queueSize != 0) {
                long[] timesUs = infoQueue.timesUs;
                int index = infoQueue.relativeReadIndex;
                // Only a time between the oldest and newest queued sample times is handled; any
                // other time returns false and leaves the queue unchanged.
                if (timeUs >= timesUs[index]) {
                    int writeIndex = infoQueue.relativeWriteIndex;
                    // index of the most recently written sample
                    int lastIndex = (writeIndex == 0 ? infoQueue.capacity : writeIndex) - 1;
                    if (timeUs <= timesUs[lastIndex]) {
                        // Stays -1 if no key frame is found, otherwise holds how many samples
                        // precede the last key frame at or before timeUs. Example: times 0 (key),
                        // 33, 66 (key), 100 and timeUs 80 visit 0, 33 and 66, so it ends at 2 and
                        // two samples are dropped.
                        int sampleCountToKeyframe = -1;
                        int searchIndex = 0;
                        while (index != infoQueue.relativeWriteIndex && infoQueue.timesUs[index] <= timeUs) {
                            if ((infoQueue.flags[index] & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                                sampleCountToKeyframe = searchIndex;
                            }
                            index++;
                            index %= infoQueue.capacity;
                            searchIndex++;
                        }
                        if (sampleCountToKeyframe != -1) {
                            // Only the read side moves forward; a count of 0 (key frame already at
                            // the head) still sets nextOffset and returns true.
                            infoQueue.queueSize -= sampleCountToKeyframe;
                            int readIndex = infoQueue.relativeReadIndex =
                                    (infoQueue.relativeReadIndex + sampleCountToKeyframe) % infoQueue.capacity;
                            infoQueue.absoluteReadIndex += sampleCountToKeyframe;
                            nextOffset = infoQueue.offsets[readIndex];
                        }
                    }
                }
            }
        }
        if (nextOffset == -1) {
            return false;
        }
        // Byte data before the chosen key frame is discarded outside the lock.
        queue.discardUpTo(nextOffset);
        return true;
    }

    /**
     * Clears the queue.
     */
    public final void reset() {
        SampleDataQueue queue = buffer;
        SampleDataQueue.InfoQueue infoQueue = queue.infoQueue;
        infoQueue.absoluteReadIndex = 0;
        infoQueue.relativeReadIndex = 0;
        infoQueue.relativeWriteIndex = 0;
        infoQueue.queueSize = 0;
        LinkedBlockingDeque<DataAllocation> dataQueue = queue.dataQueue;
        // Every allocation is handed back to the allocator in one call before the deque is
        // cleared.
        DataAllocation[] allocations = dataQueue.toArray(new DataAllocation[dataQueue.size()]);
        queue.allocator.release(allocations);
        dataQueue.clear();
        queue.totalBytesDropped = 0L;
        queue.totalBytesWritten = 0L;
        queue.lastAllocation = null;
        queue.lastAllocationOffset = queue.allocationLength;
        needKeyframe = true;
        lastReadTimeUs = Long.MIN_VALUE;
        endTimeUs = Long.MIN_VALUE;
        largestQueuedTimeUs = Long.MIN_VALUE;
    }

    /**
     * True if the queue has sample and false if it's empty.
     *
     * @return True if a sample can be read from the queue.
     */
    public final boolean hasNextSample() {
        SampleDataQueue queue = buffer;
        boolean foundData = queue.peekSample(tempHolder);
        if (needKeyframe) {
            // Each non-key-frame head sample loses both its metadata and its bytes, until a key
            // frame is peeked or the queue runs empty.
            while (foundData && (tempHolder.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) == 0) {
                queue.discardUpTo(queue.infoQueue.moveToNextSample());
                foundData = queue.peekSample(tempHolder);
            }
        }
        if (!foundData) {
            return false;
        }
        return endTimeUs == Long.MIN_VALUE || tempHolder.timeUs < endTimeUs;
    }

    @Override
    public final int readFromInput(StreamInput input, int length,
                                   boolean allowEndOfInput) throws IOException, InterruptedException {
        SampleDataQueue queue = buffer;
        // bytesToAppend from prepareForAppend caps the read, which writes straight into the tail
        // allocation at lastAllocationOffset.
        int bytesToAppend = queue.prepareForAppend(length);
        DataAllocation allocation = queue.lastAllocation;
        int bytesRead = input.read(allocation.data, allocation.offset + queue.lastAllocationOffset, bytesToAppend);
        // -1 marks end of input: an EOFException unless allowEndOfInput is true, in which case -1
        // is returned and no counters change.
        if (bytesRead == -1) {
            if (!allowEndOfInput) {
                throw new EOFException();
            }
        } else {
            queue.lastAllocationOffset += bytesRead;
            queue.totalBytesWritten += (long) bytesRead;
        }
        return bytesRead;
    }

    @Override
    public final void readInto(int length, ByteSink target) {
        SampleDataQueue queue = buffer;
        // Copies in pieces of at most prepareForAppend's count until all length bytes are written,
        // so data can span several allocations.
        while (length > 0) {
            int bytesToAppend = queue.prepareForAppend(length);
            DataAllocation allocation = queue.lastAllocation;
            target.readBytes(allocation.data, allocation.offset + queue.lastAllocationOffset, bytesToAppend);
            queue.lastAllocationOffset += bytesToAppend;
            queue.totalBytesWritten += (long) bytesToAppend;
            length -= bytesToAppend;
        }
    }

    @Override
    public final void setFormat(MediaFormat format) {
        this.format = format;
    }

    @Override
    public void appendSample(long timeUs, int flags, int size, int offset, byte[] encryptionKey) {
        largestQueuedTimeUs = Math.max(largestQueuedTimeUs, timeUs);
        SampleDataQueue queue = buffer;
        // The sample's bytes must already be written: its start is totalBytesWritten minus its
        // size and minus offset, the bytes written after it. Example: 5000 written, size 1200,
        // offset 0 gives 3800.
        long absolutePosition = queue.totalBytesWritten - size - offset;
        SampleDataQueue.InfoQueue infoQueue = queue.infoQueue;
        synchronized (infoQueue) {
            long[] timesUs = infoQueue.timesUs;
            int writeIndex = infoQueue.relativeWriteIndex;
            timesUs[writeIndex] = timeUs;
            long[] offsets = infoQueue.offsets;
            offsets[writeIndex] = absolutePosition;
            infoQueue.sizes[writeIndex] = size;
            infoQueue.flags[writeIndex] = flags;
            infoQueue.encryptionKeys[writeIndex] = encryptionKey;
            int queueSize = ++infoQueue.queueSize;
            int capacity = infoQueue.capacity;
            // After the increment a full ring has its write index back at the read index, so the
            // arrays grow by 1000 entries.
            if (queueSize == capacity) {
                // queue is full: grow the ring buffers and unwrap them
                int newCapacity = capacity + 1000;
                long[] newOffsets = new long[newCapacity];
                long[] newTimesUs = new long[newCapacity];
                int[] newFlags = new int[newCapacity];
                int[] newSizes = new int[newCapacity];
                byte[][] newEncryptionKeys = new byte[newCapacity][];
                int readIndex = infoQueue.relativeReadIndex;
                // Entries from the read index to the array end are copied first, then those from 0
                // up to the read index, laying samples oldest-first from index 0. Example:
                // capacity 1000 and read index 300 copy 700 entries, then 300.
                int beforeWrap = capacity - readIndex;
                System.arraycopy(offsets, readIndex, newOffsets, 0, beforeWrap);
                System.arraycopy(infoQueue.timesUs, infoQueue.relativeReadIndex, newTimesUs, 0, beforeWrap);
                System.arraycopy(infoQueue.flags, infoQueue.relativeReadIndex, newFlags, 0, beforeWrap);
                System.arraycopy(infoQueue.sizes, infoQueue.relativeReadIndex, newSizes, 0, beforeWrap);
                System.arraycopy(infoQueue.encryptionKeys, infoQueue.relativeReadIndex, newEncryptionKeys, 0, beforeWrap);
                int afterWrap = infoQueue.relativeReadIndex;
                System.arraycopy(infoQueue.offsets, 0, newOffsets, beforeWrap, afterWrap);
                System.arraycopy(infoQueue.timesUs, 0, newTimesUs, beforeWrap, afterWrap);
                System.arraycopy(infoQueue.flags, 0, newFlags, beforeWrap, afterWrap);
                System.arraycopy(infoQueue.sizes, 0, newSizes, beforeWrap, afterWrap);
                System.arraycopy(infoQueue.encryptionKeys, 0, newEncryptionKeys, beforeWrap, afterWrap);
                infoQueue.offsets = newOffsets;
                infoQueue.timesUs = newTimesUs;
                infoQueue.flags = newFlags;
                infoQueue.sizes = newSizes;
                infoQueue.encryptionKeys = newEncryptionKeys;
                infoQueue.relativeReadIndex = 0;
                // Every old slot was in use, so both the size and the next write slot equal the
                // old capacity, just after the copied entries.
                infoQueue.queueSize = infoQueue.relativeWriteIndex = infoQueue.capacity;
                infoQueue.capacity = newCapacity;
            } else {
                writeIndex++;
                infoQueue.relativeWriteIndex = writeIndex;
                // Wraps the write slot to 0 when it passes the array end.
                if (writeIndex == capacity) {
                    infoQueue.relativeWriteIndex = 0;
                }
            }
        }
    }

    /**
     * Attempts to read the next sample, returning the result in the provided {@link SampleHolder}.
     *
     * @param holder The {@link SampleHolder} into which the next sample should be read.
     * @return True if a sample was read. This method returns false if there is no sample in the queue.
     */
    public final boolean readSample(SampleHolder holder) {
        // Also performs the key-frame skipping and end-time check, so a sample past endTimeUs is
        // not read.
        if (!hasNextSample()) {
            return false;
        }
        SampleDataQueue queue = buffer;
        SampleDataQueue.InfoQueue infoQueue = queue.infoQueue;
        SampleDataQueue.SampleExtras extras = queue.extrasHolder;
        // extras receives the head sample's byte offset and key id, which the code below uses.
        if (infoQueue.peekSample(holder, extras)) {
            // encrypted sample: read the signal byte, the IV and the subsample layout
            if ((holder.flags & 2) != 0) {
                long sampleOffset = extras.offset;
                ByteSink scratch = queue.scratch;
                queue.readData(sampleOffset, 1, scratch.data);
                long position = sampleOffset + 1L;
                byte signalByte = scratch.data[0];
                // The top bit of the signal byte says whether a subsample layout follows; the low
                // seven bits give the IV length. Example: 0x88 means a layout follows and an
                // 8-byte IV.
                boolean subsampleEncryption = (signalByte & 0x80) != 0;
                int ivSize = signalByte & 0x7f;
                SampleCryptoInfo cryptoInfo = holder.cryptoInfo;
                if (cryptoInfo.iv == null) {
                    cryptoInfo.iv = new byte[16];
                }
                queue.readData(position, ivSize, cryptoInfo.iv);
                position += ivSize;
                int subsampleCount;
                if (subsampleEncryption) {
                    queue.readData(position, 2, scratch.data);
                    position += 2L;
                    scratch.setPosition(0);
                    // The subsample count is the next two bytes, read as an unsigned 16-bit value.
                    subsampleCount = scratch.readUnsignedShort();
                } else {
                    subsampleCount = 1;
                }
                int[] clearDataSizes = cryptoInfo.numBytesOfClearData;
                // Arrays already in the holder are reused when long enough, otherwise replaced
                // with ones sized to subsampleCount.
                if (clearDataSizes == null || clearDataSizes.length < subsampleCount) {
                    clearDataSizes = new int[subsampleCount];
                }
                int[] encryptedDataSizes = cryptoInfo.numBytesOfEncryptedData;
                if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
                    encryptedDataSizes = new int[subsampleCount];
                }
                if (subsampleEncryption) {
                    // Each subsample entry is 6 bytes: a 2-byte clear size then a 4-byte encrypted
                    // size, as read in the loop below. Example: 3 subsamples take 18 bytes.
                    int subsampleDataLength = subsampleCount * 6;
                    if (scratch.limit < subsampleDataLength) {
                        scratch.reset(subsampleDataLength, new byte[subsampleDataLength]);
                    }
                    queue.readData(position, subsampleDataLength, scratch.data);
                    position += (long) subsampleDataLength;
                    scratch.setPosition(0);
                    for (int i = 0; i < subsampleCount; i++) {
                        clearDataSizes[i] = scratch.readUnsignedShort();
                        encryptedDataSizes[i] = scratch.readInt();
                    }
                } else {
                    clearDataSizes[0] = 0;
                    // Without a layout everything after the header is encrypted. Example: size
                    // 1000 with a 1-byte signal and 8-byte IV leaves 991 encrypted bytes.
                    encryptedDataSizes[0] = holder.size - (int) (position - extras.offset);
                }
                byte[] key = extras.encryptionKeyId;
                byte[] iv = cryptoInfo.iv;
                cryptoInfo.numBytesOfClearData = clearDataSizes;
                cryptoInfo.numBytesOfEncryptedData = encryptedDataSizes;
                // The platform crypto info is filled only on SDK 16 or later; the holder's own
                // fields are set on every level.
                if (MediaUtil.SDK_INT >= 16) {
                    cryptoInfo.frameworkCryptoInfo.set(subsampleCount, clearDataSizes, encryptedDataSizes, key, iv, 1);
                }
                // The header bytes are skipped: the offset moves past them and the size shrinks by
                // them, so only the payload is copied below.
                long start = extras.offset;
                int bytesRead = (int) (position - start);
                extras.offset = start + bytesRead;
                holder.size -= bytesRead;
            }
            // make sure the holder's buffer can take the sample data
            int size = holder.size;
            ByteBuffer data = holder.data;
            if (data == null) {
                holder.data = holder.createReplacementBuffer(size);
            } else {
                int capacity = data.capacity();
                int position = holder.data.position();
                int requiredCapacity = size + position;
                if (capacity < requiredCapacity) {
                    ByteBuffer replacement = holder.createReplacementBuffer(requiredCapacity);
                    // Bytes already in the old buffer, from 0 to its position, are copied into the
                    // replacement, whose position then follows them.
                    if (position > 0) {
                        ((Buffer) holder.data).position(0);
                        ((Buffer) holder.data).limit(position);
                        replacement.put(holder.data);
                    }
                    holder.data = replacement;
                }
            }
            long absolutePosition = extras.offset;
            ByteBuffer target = holder.data;
            int bytesToCopy;
            // Each pass relies on discardUpTo leaving the allocation holding absolutePosition at
            // the head of dataQueue, with totalBytesDropped as its start. Example:
            // allocationLength 65536, totalBytesDropped 65536 and position 130000 give offset
            // 64464, so at most 1072 bytes are copied this pass.
            for (int remaining = holder.size; remaining > 0; remaining -= bytesToCopy) {
                queue.discardUpTo(absolutePosition);
                int positionInAllocation = (int) (absolutePosition - queue.totalBytesDropped);
                bytesToCopy = Math.min(remaining, queue.allocationLength - positionInAllocation);
                DataAllocation allocation = queue.dataQueue.peek();
                target.put(allocation.data, allocation.offset + positionInAllocation, bytesToCopy);
                absolutePosition += (long) bytesToCopy;
            }
            // Removes the head sample's metadata and discards bytes up to the offset
            // moveToNextSample returns.
            queue.discardUpTo(infoQueue.moveToNextSample());
        }
        // The next reads no longer have to start on a key frame.
        needKeyframe = false;
        lastReadTimeUs = holder.timeUs;
        return true;
    }

}
