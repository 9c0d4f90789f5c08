package app.sequence;

import java.util.Iterator;

import app.function.Callback;

/**
 * A sequence whose elements are those of another sequence, each mapped through a callback as it is read.
 */
public final class MappingSequence implements CoroutineIntrinsics {
    public final CoroutineIntrinsics b;
    public final Callback c;

    public MappingSequence(CoroutineIntrinsics source, Callback transform) {
        this.b = source;
        this.c = transform;
    }

    @Override
    public final Iterator iterator() {
        return new MappingIterator(this);
    }
}
