/*
 * Read-only list over an array of ByteString segments paired with an int directory array. get and
 * getSize read only the segments array, so the list's size equals segments.length, and both arrays
 * are stored as passed.
 */
package stream;

import java.util.RandomAccess;

import okio.ByteString;

public final class ByteStringList extends kotlin.collections.AbstractList implements RandomAccess {
    public final int[] directory;
    public final ByteString[] segments;

    public ByteStringList(ByteString[] segments, int[] directory) {
        super();
        this.segments = segments;
        this.directory = directory;
    }

    /**
     * A non-ByteString argument returns false, or -1 in indexOf and lastIndexOf, before the
     * inherited search runs, so mixed-type lookups never reach an equality check.
     */
    @Override
    public final boolean contains(Object obj) {
        return obj instanceof ByteString && super.contains((ByteString) obj);
    }

    @Override
    public final Object get(int i) {
        return this.segments[i];
    }

    @Override
    public final int getSize() {
        return this.segments.length;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return !(obj instanceof ByteString) ? -1 : super.lastIndexOf((ByteString) obj);
    }
}
