package app.transform;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import app.slice.ArraySlice;
import app.util.io.StreamUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;


/**
 * {@link ResourceTranscoder} that returns its input unchanged in mode 0 and otherwise turns the
 * {@link ByteBuffer} of the supplied {@link GifDrawable} into a {@link BytesResource}.
 */
public final class BufferSnapshot
		implements ResourceTranscoder
{
	/**
	 * Mode 0, so this shared instance passes every supplier through unchanged.
	 */
	public static final BufferSnapshot INSTANCE = new BufferSnapshot(0);
	public final int mode;

	public BufferSnapshot(int mode) {
		this.mode = mode;
	}

	/**
	 * Executes the transcoding.
	 *
	 * @param src The source {@link Resource} holding the {@link GifDrawable}.
	 * @param opts Execution options.
	 * @return {@code src} in mode 0, otherwise a {@link BytesResource} holding the buffer's bytes.
	 */
	@Override
	public final Resource transcode(Resource src, Options opts) {
		switch(mode) {
			case 0:
				return src;
			default:
				// Assumes src holds a GifDrawable; any other type throws
				// ClassCastException.
				final ByteBuffer buffer = ((GifDrawable) src.get()).getBuffer().asReadOnlyBuffer();
				AtomicReference bufferRef = StreamUtils.bytePool;
				ArraySlice slice;
				if (!buffer.isReadOnly() && buffer.hasArray()) {
					slice = new ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
				} else {
					slice = null;
				}
				final byte[] snapshot;
				// The backing array is used directly only when it holds exactly the buffer's content
				if (slice != null && slice.offset == 0 && slice.limit == ((byte[]) slice.data).length) {
					snapshot = buffer.array();
				} else {
					// The copy is read from index 0 up to the limit, whatever the source position
					// was. For example, a limit of 10 yields a new 10-byte array that is
					// independent of the buffer.
					ByteBuffer copy = buffer.asReadOnlyBuffer();
					snapshot = new byte[copy.limit()];
					((Buffer) copy).position(0);
					copy.get(snapshot);
				}
				return new BytesResource(snapshot);
		}
	}
}
