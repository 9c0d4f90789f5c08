/*
 * Public-field order draft: buy or sell side, a limit-price flag, symbol, price, amount, trigger
 * price and exchange id.
 */
package bean;

public class OrderRequest {
    public boolean isBuyMode;
    public boolean isLimitedPrice;
    public String symbol;
    public String price;
    public String amount;
    public String triggerPrice;
    public String exchangeId;
}
