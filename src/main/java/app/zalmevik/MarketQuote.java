/*
 * Holds display data for one quote: last and legal price, change and change rate, indices and net
 * value, a BookEntry and a visibility flag. Quote figures are kept as strings, so formatting is
 * done by whoever fills them. mType is public final and set only by the constructor, so it is read
 * directly and never changes, while every other field has a setter.
 */
package app.zalmevik;

import book.BookEntry;
public class MarketQuote {
    private BookEntry book;
    private String change;
    private String changeRate;
    private String indices;
    private String lastPrice;
    private String legalPrice;
    private String netValue;
    public final int mType;
    /**
     * Starts true, so a new quote counts as visible until setVisible(false) is called.
     */
    private boolean visible = true;

    public MarketQuote(int mType) {
        this.mType = mType;
    }

    public BookEntry getBook() {
        return this.book;
    }

    public String getChange() {
        return this.change;
    }

    public String getChangeRate() {
        return this.changeRate;
    }

    public String getIndices() {
        return this.indices;
    }

    public String getLastPrice() {
        return this.lastPrice;
    }

    public String getLegalPrice() {
        return this.legalPrice;
    }

    public String getNetValue() {
        return this.netValue;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setBook(BookEntry book) {
        this.book = book;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    public void setIndices(String indices) {
        this.indices = indices;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setLegalPrice(String legalPrice) {
        this.legalPrice = legalPrice;
    }

    public void setNetValue(String netValue) {
        this.netValue = netValue;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
