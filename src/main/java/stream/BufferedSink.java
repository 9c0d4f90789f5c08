/*
 * Sink that is also a WritableByteChannel, exposing its buffer and chainable writes for byte
 * strings, arrays, ranges, decimals, ints and UTF-8 text, plus writeAll to drain a Source.
 */
package stream;

import java.nio.channels.WritableByteChannel;

import okio.ByteString;

public interface BufferedSink extends Sink, WritableByteChannel {
    okio.Buffer buffer();

    BufferedSink write(ByteString byteString);

    BufferedSink write(byte[] bytes);

    BufferedSink writeRange(int idx, byte[] bytes);

    long writeAll(Source source);

    BufferedSink writeDecimalLong(long j);

    BufferedSink writeInt(int i);

    BufferedSink writeUtf8(String string);
}
