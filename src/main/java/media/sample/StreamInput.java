package media.sample;

import java.io.IOException;

/** A source of media bytes. */
public interface StreamInput {
    /** Reads up to length bytes into target at offset; -1 at the end of the input. */
    int read(byte[] target, int offset, int length) throws IOException, InterruptedException;
}
