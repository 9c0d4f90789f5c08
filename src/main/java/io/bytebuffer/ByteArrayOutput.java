/*
 * Collects written bytes in a growable array, where count marks how many leading bytes are valid;
 * buffer must hold an array before the first write.
 */
package io.bytebuffer;

import java.io.OutputStream;

public final class ByteArrayOutput extends OutputStream {

	public byte[] buffer;
	public int count;

	public void ensureCapacity(int capacity) {
		if(capacity > buffer.length) {
			// Grows to the larger of the needed size and double the old length: a length of 8 that
			// must hold 12 becomes 16.
			final byte[] expand = new byte[Math.max(capacity, buffer.length * 2)];
			System.arraycopy(buffer, 0, expand, 0, buffer.length);
			buffer = expand;
		}
	}

	@Override
	public void write(byte[] b) {
		ensureCapacity(count + b.length);
		System.arraycopy(b, 0, buffer, count, b.length);
		count += b.length;
	}

	@Override
	public void write(byte[] b, int off, int len) {
		ensureCapacity(count + len);
		System.arraycopy(b, off, buffer, count, len);
		count += len;
	}

	@Override
	public void write(int b) {
		ensureCapacity(count + 1);
		buffer[count++] = (byte) b;
	}
}
