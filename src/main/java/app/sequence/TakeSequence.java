/*
 * Sequence that checks its count when constructed and leaves iteration to a TakeIterator built
 * from this instance.
 */
package app.sequence;

import java.util.Iterator;

public final class TakeSequence implements CoroutineIntrinsics {
    public final int count;
    public final CoroutineIntrinsics sequence;

    public TakeSequence(CoroutineIntrinsics sequence, int i) {
        this.sequence = sequence;
        this.count = i;
        // The check runs after both fields are assigned; a count of -1 throws "count must be
        // non-negative, but was -1." and zero is accepted.
        if (this.count < 0) {
            StringBuilder stringBuilder = new StringBuilder("count must be non-negative, but was ");
            stringBuilder.append(this.count);
            stringBuilder.append('.');
            throw new IllegalArgumentException(stringBuilder.toString().toString());
        }
    }

    @Override
    public final Iterator iterator() {
        return new TakeIterator(this);
    }
}
