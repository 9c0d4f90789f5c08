/*
 * Wraps a RecordingInputStream. Once mark is called, single-byte reads, array reads and skips are
 * capped to the mark's remaining byte budget. Each of these paths asks clampToLimit for an allowed
 * count, delegates, then charges the bytes actually moved through consume. Integer.MIN_VALUE marks
 * "no cap", and reset restores it.
 */
package app.util.io;

import java.io.FilterInputStream;
import java.io.IOException;

/**
 * After mark() reads are limited to the mark's read limit until reset() is called.
 */
public final class LimitInputStream extends FilterInputStream {
    public LimitInputStream(RecordingInputStream in) {
        super(in);
    }

    public int limit = Integer.MIN_VALUE;

    /**
     * Returns -1 when the budget is spent, otherwise the smaller of the request and the remaining
     * limit; with limit 10, a request for 64 becomes 10.
     */
    public final long clampToLimit(long byteCount) {
        if (limit == 0) {
            return -1;
        }

        if (limit != Integer.MIN_VALUE && byteCount > limit) {
            byteCount = limit;
        }
        return byteCount;
    }

    /**
     * A count of -1 means end of stream and is not charged. With limit 10, reading 10 bytes leaves
     * 0, so the next read returns -1.
     */
    public final void consume(long byteCount) {
        if (limit != Integer.MIN_VALUE && byteCount != -1) {
            limit = (int) (limit - byteCount);
        }
    }

    @Override
    public int available() throws IOException {
        if (limit == Integer.MIN_VALUE) {
            return super.available();
        }
        // Reports no more than the remaining budget, even if the wrapped stream has more buffered.
        return Math.min(limit, super.available());
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        limit = readLimit;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }

        int result = super.read();
        consume(1);
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long clamped = clampToLimit(byteCount);
        if (clamped == -1) {
            // skip returns 0, not -1, when the budget is spent, because skip reports a count of
            // skipped bytes.
            return 0;
        }

        long skipped = super.skip(clamped);
        consume(skipped);
        return skipped;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // The int cast is lossless because the clamped value never exceeds the int argument.
        byteCount = (int) clampToLimit(byteCount);
        if (byteCount == -1) {
            return -1;
        }

        int read = super.read(buffer, byteOffset, byteCount);
        consume(read);
        return read;
    }
}
