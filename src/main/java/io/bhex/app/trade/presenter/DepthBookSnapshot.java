/*
 * Holds one symbol's ask and bid book lists as final references; equality, hashing and the text
 * form are all derived from the symbol id and both lists.
 */
package io.bhex.app.trade.presenter;

import java.util.ArrayList;

/**
 * Order book snapshot of a symbol: its ask and bid books.
 */
public final class DepthBookSnapshot {
    public final String symbolId;
    public final ArrayList askBooks;
    public final ArrayList bidBooks;

    public DepthBookSnapshot(String symbolId, ArrayList askBooks, ArrayList bidBooks) {
        this.symbolId = symbolId;
        this.askBooks = askBooks;
        this.bidBooks = bidBooks;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DepthBookSnapshot)) {
            return false;
        }
        DepthBookSnapshot other = (DepthBookSnapshot) o;
        // Lists compare element by element in order, so the same levels in another order are
        // unequal; a null field throws here.
        return symbolId.equals(other.symbolId) && askBooks.equals(other.askBooks) && bidBooks.equals(other.bidBooks);
    }

    @Override
    public final int hashCode() {
        // Folds as (symbolHash*31 + askHash)*31 + bidHash, over the same three fields that equals
        // checks.
        int result = symbolId.hashCode() * 31;
        result = (askBooks.hashCode() + result) * 31;
        return bidBooks.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "DepthBookSnapshot(symbolId=" + symbolId + ", askBooks=" + askBooks + ", bidBooks=" + bidBooks + ")";
    }
}
