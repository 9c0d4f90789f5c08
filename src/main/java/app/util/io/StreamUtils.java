/*
 * Static helpers that move bytes between files, streams and ByteBuffers. mapFile maps a file
 * read-only into memory. toByteBuffer drains a stream into a direct buffer, reusing one shared 16
 * KB scratch array. writeToFile writes a buffer's content into a file starting from position 0.
 * rewind resets a buffer's position so the next reader starts at its first byte.
 */
package app.util.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class StreamUtils {
    // Reusable read buffer shared between calls
    public static final AtomicReference<byte[]> bytePool = new AtomicReference<>();

    public static MappedByteBuffer mapFile(File file) throws IOException {
        RandomAccessFile raf = null;
        FileChannel channel = null;
        try {
            long fileSize = file.length();
            // A mapping's size must fit in an int-indexed buffer.
            if (fileSize > Integer.MAX_VALUE) {
                throw new IOException("File too large to map into memory");
            }
            // A zero-length file is rejected with an IOException instead of being mapped.
            if (fileSize != 0) {
                raf = new RandomAccessFile(file, "r");
                channel = raf.getChannel();

                // load() asks for the contents to be brought into physical memory. The mapping
                // stays valid after the channel and file are closed in finally.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, fileSize).load();
            } else {
                throw new IOException("File unsuitable for memory mapping");
            }
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static ByteBuffer toByteBuffer(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(16 * 1024);
        // getAndSet(null) takes sole ownership of the pooled array, so a concurrent call finds
        // null and allocates its own.
        byte[] buffer = bytePool.getAndSet(null);
        if (buffer == null) {
            buffer = new byte[16 * 1024];
        }
        int count;
        while ((count = is.read(buffer)) >= 0) {
            bos.write(buffer, 0, count);
        }
        // The array goes back to the pool only after a full drain; if read throws, the next call
        // allocates a fresh one.
        bytePool.set(buffer);
        byte[] bytes = bos.toByteArray();

        // put leaves the position at the end of the data, so the result is rewound before it is
        // returned.
        ByteBuffer result = ByteBuffer.allocateDirect(bytes.length)
                .put(bytes);
        return rewind(result);
    }

    public static ByteBuffer rewind(ByteBuffer buffer) {
        // Going through Buffer binds the call to Buffer.position(int), which is present on all
        // runtimes. Only the position changes; the limit stays as it was.
        return (ByteBuffer) ((Buffer) buffer).position(0);
    }

    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        // Rewinding first writes everything from index 0 up to the limit, whatever the caller has
        // already read.
        rewind(buffer);
        RandomAccessFile raf = null;
        FileChannel channel = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            channel = raf.getChannel();
            channel.write(buffer);
            // force(false) flushes the file content to storage without forcing metadata.
            channel.force(false);
            channel.close();
            raf.close();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
