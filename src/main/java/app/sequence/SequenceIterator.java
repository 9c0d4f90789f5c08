/*
 * Adapts a sequence to a plain Iterator: the sequence's iterator is taken once at construction,
 * and every read goes to it.
 */
package app.sequence;

import java.util.Iterator;

/**
 * Walks a fresh iterator of the given sequence; read-only.
 */
public final class SequenceIterator implements Iterator {
    public final Iterator source;

    public SequenceIterator(CoroutineIntrinsics sequence) {
        this.source = sequence.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public final Object next() {
        return this.source.next();
    }

    @Override
    public final void remove() {
        // Removal is always refused, so the sequence cannot be changed through this iterator.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
