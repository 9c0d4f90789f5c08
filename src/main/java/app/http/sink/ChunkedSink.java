package app.http.sink;

import stream.c0_2;
import stream.i_2;
import stream.p_2;
import stream.u_2;
import stream.y_2;

import io.bhex.app.trade.ui.QuickCloseDialogHolder;

import java.io.IOException;

/**
 * Writes a request body using HTTP chunked transfer encoding.
 */
public final class ChunkedSink implements y_2 {
    public final QuickCloseDialogHolder stream;
    public final p_2 timeout;
    public boolean closed;

    public ChunkedSink(QuickCloseDialogHolder holder) {
        this.stream = holder;
        this.timeout = new p_2(((u_2) holder.output).a.a());
    }

    @Override
    public final c0_2 a() {
        return this.timeout;
    }

    // Writes the terminating zero-length chunk and detaches the timeout.
    @Override
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        // The flag is set before the terminator is written, so a repeated close writes nothing
        // more.
        this.closed = true;
        ((u_2) this.stream.output).F("0\r\n\r\n");
        QuickCloseDialogHolder holder = this.stream;
        p_2 timeout = this.timeout;
        c0_2 delegate = timeout.e;
        // c0_2.d is swapped in before the old delegate is called, so this timeout no longer refers
        // to that delegate.
        timeout.e = c0_2.d;
        delegate.a();
        delegate.b();
        holder.state = 3;
    }

    @Override
    public final synchronized void flush() throws IOException {
        // A flush after close is ignored.
        if (this.closed) return;
        ((u_2) this.stream.output).flush();
    }

    // Frames the bytes as one chunk: hex length, CRLF, data, CRLF.
    @Override
    public final void p(i_2 source, long byteCount) {
        if (this.closed) throw new IllegalStateException("closed");
        // Writing zero bytes is skipped because a zero-length chunk would end the body early.
        if (byteCount == 0) return;
        QuickCloseDialogHolder holder = this.stream;
        u_2 sink = (u_2) holder.output;
        if (sink.c) throw new IllegalStateException("closed");
        // For example, 300 bytes are framed as "12c", CRLF, the 300 bytes, and CRLF.
        sink.b.K(byteCount);
        sink.b();
        u_2 chunkSink = (u_2) holder.output;
        chunkSink.F("\r\n");
        chunkSink.p(source, byteCount);
        chunkSink.F("\r\n");
    }
}
