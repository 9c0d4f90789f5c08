/*
 * Writes a body in HTTP chunked transfer encoding onto the buffered sink held by the holder. Each
 * write emits one framed chunk. close emits the terminating zero-length chunk, detaches the
 * forwarding timeout from the underlying sink and sets the holder's state to 3. Writing after
 * close throws, while flush and a repeated close do nothing.
 */
package app.http.sink;

import okio.Timeout;
import okio.Buffer;
import okio.ForwardingTimeout;
import okio.RealBufferedSink;
import okio.Sink;

import io.bhex.app.trade.ui.QuickCloseDialogHolder;

import java.io.IOException;

public final class ChunkedSink implements Sink {
    public final QuickCloseDialogHolder stream;
    public final ForwardingTimeout timeout;
    public boolean closed;

    public ChunkedSink(QuickCloseDialogHolder holder) {
        this.stream = holder;
        // Wraps the underlying sink's timeout so close can later swap it out without changing that
        // sink's own timeout object.
        this.timeout = new ForwardingTimeout(((RealBufferedSink) holder.output).sink.timeout());
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    // Writes the terminating zero-length chunk and detaches the timeout.
    @Override
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        ((RealBufferedSink) this.stream.output).writeUtf8("0\r\n\r\n");
        QuickCloseDialogHolder holder = this.stream;
        ForwardingTimeout timeout = this.timeout;
        Timeout delegate = timeout.delegate();
        // Timeout.NONE is swapped in before the old delegate is called, so this timeout no longer refers
        // to that delegate.
        timeout.setDelegate(Timeout.NONE);
        delegate.clearDeadline();
        delegate.clearTimeout();
        holder.state = 3;
    }

    @Override
    public final synchronized void flush() throws IOException {
        if (this.closed) return;
        ((RealBufferedSink) this.stream.output).flush();
    }

    // Frames the bytes as one chunk: hex length, CRLF, data, CRLF.
    @Override
    public final void write(Buffer source, long byteCount) {
        if (this.closed) throw new IllegalStateException("closed");
        // An empty write is skipped because a zero-length chunk would signal the end of the body.
        if (byteCount == 0) return;
        QuickCloseDialogHolder holder = this.stream;
        RealBufferedSink sink = (RealBufferedSink) holder.output;
        if (sink.closed) throw new IllegalStateException("closed");
        // The length goes into the sink's buffer as hex; for example, 26 bytes gives "1a".
        sink.bufferField.writeHexadecimalUnsignedLong(byteCount);
        // Pushes complete buffered segments downstream before the rest of the chunk is appended.
        sink.emitCompleteSegments();
        RealBufferedSink chunkSink = (RealBufferedSink) holder.output;
        chunkSink.writeUtf8("\r\n");
        chunkSink.write(source, byteCount);
        chunkSink.writeUtf8("\r\n");
    }
}
