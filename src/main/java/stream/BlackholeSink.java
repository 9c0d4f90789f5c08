/*
 * Sink that throws data away: write skips the given number of bytes from the buffer, close and
 * flush do nothing, and timeout is Timeout.NONE.
 */
package stream;

public final class BlackholeSink implements Sink {
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final okio.Timeout timeout() {
        return okio.Timeout.NONE;
    }

    @Override
    public final void write(okio.Buffer buffer2, long j) throws java.io.IOException {
        buffer2.skip(j);
    }
}
