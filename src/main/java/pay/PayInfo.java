/*
 * Holds a payment method's name, id and drawable resource, all as public fields.
 */
package pay;

public class PayInfo {
    /** 支付方式名 */
    public String payName;
    /** 支付方式id */
    public String payWayId;
    public int payWayDrawableRes;
}
