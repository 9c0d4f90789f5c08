package book;

/**
 * One row of an order book: price and volumes as shown (and as received), its side, the width of
 * its depth bar and the colours it is drawn in.
 */
public class BookEntry {

    private String price;

    private String volume;

    private String cumulativeVolume;

    private String originalVolume;

    private String originalCumulativeVolume;

    /** True for a bid (buy) row, false for an ask. */
    private boolean bid;

    private boolean showCumulativeVolume;

    /** The depth bar's share of the row, 0 to 1. */
    private float progress;

    private int progressMode;

    private int progressColor;

    private int priceColor;

    /** Set when the user has an open order at this price. */
    public boolean hasOrderMarked;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getCumulativeVolume() {
        return cumulativeVolume;
    }

    public void setCumulativeVolume(String cumulativeVolume) {
        this.cumulativeVolume = cumulativeVolume;
    }

    public String getOriginalVolume() {
        return originalVolume;
    }

    public void setOriginalVolume(String originalVolume) {
        this.originalVolume = originalVolume;
    }

    public String getOriginalCumulativeVolume() {
        return originalCumulativeVolume;
    }

    public void setOriginalCumulativeVolume(String originalCumulativeVolume) {
        this.originalCumulativeVolume = originalCumulativeVolume;
    }

    public boolean isBid() {
        return bid;
    }

    public void setBid(boolean bid) {
        this.bid = bid;
    }

    public boolean isShowCumulativeVolume() {
        return showCumulativeVolume;
    }

    public void setShowCumulativeVolume(boolean showCumulativeVolume) {
        this.showCumulativeVolume = showCumulativeVolume;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getProgressMode() {
        return progressMode;
    }

    public void setProgressMode(int progressMode) {
        this.progressMode = progressMode;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public int getPriceColor() {
        return priceColor;
    }

    public void setPriceColor(int priceColor) {
        this.priceColor = priceColor;
    }

    public boolean isHasOrderMarked() {
        return hasOrderMarked;
    }
}
