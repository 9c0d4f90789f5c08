/*
 * Public-field filter set for an order query, with a page id and an int limit.
 */
package bean;

public class OrderQueryParams {
    public String orderPageId;
    public String orderStatus;
    public String baseToken;
    public String quoteToken;
    public String priceMode;
    public int limit;
}
