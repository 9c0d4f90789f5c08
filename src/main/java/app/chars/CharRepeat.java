/*
 * Iterable whose iterator() hands the stored char and a count fixed at 1 to a new
 * CharRepeatIterator on each call.
 */
package app.chars;

import java.util.Iterator;

import app.tls.TradeViewHelper;

public abstract class CharRepeat implements Iterable {

    public final char value = (char) TradeViewHelper.alignToStep(1, 0, 1);
    public final int count;

    public CharRepeat() {
        this.count = 1;
    }

    @Override
    public final Iterator iterator() {
        int intCount = this.count;
        char charValue = this.value;
        return new CharRepeatIterator(charValue, intCount);
    }
}
