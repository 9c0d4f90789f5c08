/*
 * Holds the parameters of one order as public fields; prices and quantities are strings, and
 * nothing is validated here.
 */
package trade;

public class OrderRequest {
    public String symbolId;
    public String clientOrderId;
    public String exchangeId;
    public String price;
    public String quantity;
    public String side;
    public String type;
    public String timeInForce;
    public String stopLossPrice;
    public String stopProfitPrice;
    public long projectId;
    public int stopLossTriggerCondition;
    public int stopProfitTriggerCondition;
    public String triggerPrice;

    public String leverage;
    public String priceType;


}
