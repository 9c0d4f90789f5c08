/*
 * Source that is also a ReadableByteChannel, with access to its buffer, an InputStream view,
 * charset string reads and selection against a ByteStringList.
 */
package stream;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    okio.Buffer buffer();

    InputStream inputStream();

    boolean request(long j);

    String readString(Charset charset);

    int select(ByteStringList byteStringList);
}
