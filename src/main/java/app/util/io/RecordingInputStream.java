/*
 * Forwards every InputStream call to a Glide RecyclableBufferedInputStream held in a public field.
 * The read and skip paths save any IOException in exception before rethrowing it. A caller can
 * therefore learn of the failure even when the code it handed the stream to swallows the error.
 */
package app.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * Delegates to a wrapped stream and remembers the last IOException it threw.
 */
public final class RecordingInputStream extends InputStream {
    public static final ArrayDeque<RecordingInputStream> pool = new ArrayDeque<>(0);

    /**
     * Must be assigned before any method is called; every override dereferences it directly.
     */
    public com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream stream;
    /**
     * Holds the most recent failure; no method shown here clears it.
     */
    public IOException exception;

    @Override
    public void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        // Always reports true and leaves mark and reset to the wrapped buffered stream.
        return true;
    }

    @Override
    public int read() throws IOException {
        try {
            return stream.read();
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return stream.read(buffer);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return stream.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int available() throws IOException {
        // available, close and reset pass exceptions through without recording them.
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public long skip(long n) throws IOException {
        try {
            return stream.skip(n);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }
}
