package stream;

import java.io.Closeable;

/**
 * Closeable byte source that reads into a okio.Buffer under a timeout.
 */
public interface Source extends Closeable {
    okio.Timeout timeout();

    long read(okio.Buffer buffer, long offset);
}
