/*
 * Public-field state for a verification step: code and request ids, the entered code, an id card
 * and two flags.
 */
package bean;

public class VerifyParams {
    public String currentCodeId;
    public String tokenId;
    public String requestId;
    public String code;
    public String idcard;
    public boolean isSkip;
    public boolean isShowIdCardCheck;
}
