/*
 * Each next lowers remaining and returns value; a zero or negative count yields nothing.
 */
package app.chars;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Hands out value count times.
 */
public final class CharRepeatIterator implements Iterator<Character> {
    public final char value;
    public int remaining;

    public CharRepeatIterator(char value, int count) {
        this.value = value;
        this.remaining = count;
    }

    @Override
    public boolean hasNext() {
        return remaining > 0;
    }

    @Override
    public Character next() {
        // Checked before decrementing, so next never lowers remaining once it is zero or below.
        if (remaining <= 0) {
            throw new NoSuchElementException();
        }
        remaining--;
        return value;
    }
}
