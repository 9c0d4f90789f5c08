package stream;

import java.io.Closeable;

/**
 * Closeable byte source that reads into a Buffer2 under a timeout.
 */
public interface Source extends Closeable {
    CodeVerifier timeout();

    long read(Buffer2 buffer, long offset);
}
