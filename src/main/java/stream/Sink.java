/*
 * Closeable, flushable byte destination: write takes bytes from an okio Buffer, and timeout
 * exposes the sink's Timeout.
 */
package stream;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush() throws IOException;

    void write(okio.Buffer source, long base) throws IOException;

    okio.Timeout timeout();
}
