/*
 * Read-only iterator that walks a SequenceIterator built from source.b and passes each element
 * through source.c.invoke, so the mapping happens lazily, once per next call.
 */
package app.sequence;

import app.function.Callback;

import java.util.Iterator;

public final class MappingIterator implements Iterator {
    public final MappingSequence sequence;
    public final Iterator iterator;

    public MappingIterator(MappingSequence source) {
        this.sequence = source;
        this.iterator = new SequenceIterator(source.b);
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.sequence.c.invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
