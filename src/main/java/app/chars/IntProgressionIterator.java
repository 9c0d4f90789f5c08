/*
 * Walks ints from first toward last by step, boxing each value through next(); removal is
 * unsupported. Stopping relies on the running value equaling last exactly, so last must lie a
 * whole number of steps from first, since the constructor does not adjust it.
 */
package app.chars;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator {

    public final int end;

    public final int step;

    public boolean hasNext;

    public int next;

    /**
     * Returns the current value and advances by step; at end it returns end once and clears
     * hasNext, after which a call throws. (1, 5, 2) yields 1, 3, 5.
     */
    public final int nextInt() {
        int value = this.next;
        if (value == this.end) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }

            this.hasNext = false;
            return value;
        } else {
            this.next = value + this.step;
            return value;
        }
    }

    @Override
    public final Object next() {
        return nextInt();
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public IntProgressionIterator(int first, int last, int step) {

        this.step = step;
        this.end = last;
        boolean hasElements = true;

        if (step > 0) {
            if (first > last) {
                hasElements = false;
            }
        } else if (first < last) {
            hasElements = false;
        }

        this.hasNext = hasElements;
        // An empty progression parks next at last so the first nextInt takes the end branch and
        // throws instead of returning a value; (5, 1, 1) is empty.
        this.next = hasElements ? first : last;
    }
}
