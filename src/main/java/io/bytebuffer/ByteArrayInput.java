package io.bytebuffer;

import java.io.InputStream;

public final class ByteArrayInput extends InputStream {

	public byte[] buffer;
	public int pos;
	public int limit;

	@Override
	public int available() {
		return limit - pos;
	}

	@Override
	public int read() {
		if(pos < limit) {
			return buffer[pos++] & 0xFF; // Java byte has no unsigned so need to cast the signed bit away
		}
		return -1; // EOF
	}

	@Override
	public long skip(long count) {
		// Clamps to the bytes left. A negative count moves nothing and returns 0.
		count = pos + count > limit ? limit - pos : count;
		if(count < 0) return 0;
		pos += (int) count;
		return count;
	}

	@Override
	public int read(byte[] bytes, int offset, int length) {
		// May copy fewer bytes than requested, so callers must use the returned count.
		if(pos >= limit) return -1; // EOF
		// clamp to the remaining bytes
		if (pos + length > limit) {
			length = limit - pos;
		}
		System.arraycopy(buffer, pos, bytes, offset, length);
		pos += length;
		return length;
	}
}
