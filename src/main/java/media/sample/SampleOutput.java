/*
 * Receives one track: a format, bytes pulled from a StreamInput or copied from a ByteSink, and one
 * entry per sample giving its time, flags, size, offset and key.
 */
package media.sample;

import com.google.android.exoplayer.MediaFormat;

import java.io.IOException;

import util.ByteSink;

/** Receives a track: its format, its bytes, and where each sample ends. */
public interface SampleOutput {
    int readFromInput(StreamInput input, int length, boolean allowEndOfInput) throws IOException, InterruptedException;

    void readInto(int length, ByteSink data);

    void setFormat(MediaFormat format);

    void appendSample(long timeUs, int flags, int size, int offset, byte[] encryptionKey);
}
