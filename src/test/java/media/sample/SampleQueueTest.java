package media.sample;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;

import java.util.Arrays;

import holder.SampleHolder;
import memory.BufferAllocator;
import util.ByteSink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Media sample queue. */
@RunWith(RobolectricTestRunner.class)
public class SampleQueueTest {

    private final SampleQueue queue = new SampleQueue(new BufferAllocator(16));
    private final SampleHolder holder = new SampleHolder(SampleHolder.BUFFER_REPLACEMENT_MODE_NORMAL);

    private void append(long timeUs, int flags, byte[] bytes) {
        queue.readInto(bytes.length, new ByteSink(bytes.length, bytes));
        queue.appendSample(timeUs, flags, bytes.length, 0, null);
    }

    private byte[] read() {
        holder.data = null;
        assertTrue(queue.readSample(holder));
        holder.data.flip();
        byte[] bytes = new byte[holder.data.remaining()];
        holder.data.get(bytes);
        return bytes;
    }

    private static byte[] bytes(int count, int value) {
        byte[] bytes = new byte[count];
        Arrays.fill(bytes, (byte) value);
        return bytes;
    }

    @Test
    public void samplesAreReadInOrderFromAKeyFrameAndSkippingFindsTheLastKeyFrame() {
        append(0, 0, bytes(5, 9));
        append(10, MediaCodec.BUFFER_FLAG_KEY_FRAME, bytes(20, 1));
        append(20, 0, bytes(7, 2));
        append(30, MediaCodec.BUFFER_FLAG_KEY_FRAME, bytes(3, 3));
        append(40, 0, bytes(4, 4));
        assertArrayEquals(bytes(20, 1), read());
        assertEquals(10, holder.timeUs);
        assertArrayEquals(bytes(7, 2), read());

        assertFalse(queue.skipToTimeUs(100));
        assertTrue(queue.skipToTimeUs(35));
        assertArrayEquals(bytes(3, 3), read());
        assertEquals(30, holder.timeUs);
        assertArrayEquals(bytes(4, 4), read());
        assertFalse(queue.hasNextSample());

        append(50, MediaCodec.BUFFER_FLAG_KEY_FRAME, bytes(2, 5));
        queue.reset();
        assertFalse(queue.hasNextSample());
    }

    @Test
    public void anEncryptedSampleFillsTheCryptoInfo() {
        byte[] sample = new byte[1 + 8 + 2 + 6 + 10];
        sample[0] = (byte) 0x88;
        Arrays.fill(sample, 1, 9, (byte) 7);
        sample[10] = 1;
        sample[12] = 4;
        sample[16] = 6;
        Arrays.fill(sample, 17, 27, (byte) 8);
        queue.readInto(sample.length, new ByteSink(sample.length, sample));
        queue.appendSample(0, MediaCodec.BUFFER_FLAG_KEY_FRAME | 2, sample.length, 0, new byte[] {1, 2});
        assertArrayEquals(bytes(10, 8), read());
        assertArrayEquals(bytes(8, 7), Arrays.copyOf(holder.cryptoInfo.iv, 8));
        assertEquals(4, holder.cryptoInfo.numBytesOfClearData[0]);
        assertEquals(6, holder.cryptoInfo.numBytesOfEncryptedData[0]);
    }

    @Test
    public void theRingBuffersGrowPastTheirCapacity() {
        for (int i = 0; i < 1001; i++) {
            append(i, MediaCodec.BUFFER_FLAG_KEY_FRAME, new byte[] {(byte) i});
        }
        assertEquals(2000, queue.buffer.infoQueue.capacity);
        for (int i = 0; i < 1001; i++) {
            assertArrayEquals(new byte[] {(byte) i}, read());
            assertEquals(i, holder.timeUs);
        }
        assertFalse(queue.hasNextSample());
    }
}
