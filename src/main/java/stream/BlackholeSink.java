package stream;

/**
 * Sink that accepts everything and keeps nothing.
 */
public final class BlackholeSink implements Sink {
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final CodeVerifier timeout() {
        return CodeVerifier.NONE;
    }

    @Override
    public final void write(Buffer2 buffer2, long j) {
        // Skipping consumes the bytes from the source buffer, discarding them.
        buffer2.skip(j);
    }
}
