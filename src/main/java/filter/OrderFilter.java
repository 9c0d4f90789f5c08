package filter;

/**
 * The pair and side picked for the order history, posted to its lists; "" means no filter.
 */
public final class OrderFilter {

    public String symbolId = "";

    public String symbolName = "";

    /** "BUY", "SELL" or "". */
    public String side = "";

    public String extraFilter = "";
}
