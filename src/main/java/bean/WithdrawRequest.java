/*
 * Public-field withdrawal bundle: address or address id and tag, amount, fee and rate as text, an
 * int auth type, trade password and verification code.
 */
package bean;

public class WithdrawRequest {
    public String addressId;
    public int authType;
    public String token;
    public String chainType;
    public String orderId;
    public String address;
    public String tag;
    public boolean isNeedTag;
    public String amount;
    public String minerFee;
    public String convertRate;
    public String withDrawRemark;
    public String tradePasswd;
    public String verifyCode;
}
