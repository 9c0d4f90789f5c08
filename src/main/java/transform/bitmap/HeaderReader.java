package transform.bitmap;

import java.io.IOException;

/**
 * Reads an image header a byte at a time; the end of the input is an EOFException.
 */
public interface HeaderReader {

    /** The next two bytes, big-endian. */
    int readUInt16() throws IOException;

    /** The next byte, 0 to 255. */
    short readByte() throws IOException;

    /** Skips up to byteCount bytes; returns how many were skipped. */
    long skipBytes(long byteCount) throws IOException;

    /** Reads up to bytesToRead bytes into dest; returns how many were read. */
    int readFully(int bytesToRead, byte[] dest) throws IOException;
}
