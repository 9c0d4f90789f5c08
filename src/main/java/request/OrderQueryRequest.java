package request;

/**
 * One page of an order list query: the pair, the side and type filters, and the id of the last
 * order already shown (empty for the first page).
 */
public final class OrderQueryRequest {

    public String baseToken = "";

    public String quoteToken = "";

    public String orderStatus = "";

    public String priceMode = "";

    public String orderPageId = "";
}
