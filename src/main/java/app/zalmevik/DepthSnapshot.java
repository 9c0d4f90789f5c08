/*
 * Holds one order-book snapshot for a symbol: ask and bid entry lists plus a numeric id. Setters
 * store the given references and getters return them without copying, so lists stay null until
 * set.
 */
package app.zalmevik;

import book.BookEntry;
import java.util.List;

public class DepthSnapshot {
    private List<BookEntry> askBooks;
    private List<BookEntry> bidBooks;
    /**
     * Primitive long, so an unset id reads as 0.
     */
    private long id;
    private java.lang.String symbol;

    public List<BookEntry> getAskBooks() {
        return this.askBooks;
    }

    public List<BookEntry> getBidBooks() {
        return this.bidBooks;
    }

    public long getId() {
        return this.id;
    }

    public java.lang.String getSymbol() {
        return this.symbol;
    }

    public void setAskBooks(List<BookEntry> askBooks) {
        this.askBooks = askBooks;
    }

    public void setBidBooks(List<BookEntry> bidBooks) {
        this.bidBooks = bidBooks;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSymbol(java.lang.String symbol) {
        this.symbol = symbol;
    }
}
