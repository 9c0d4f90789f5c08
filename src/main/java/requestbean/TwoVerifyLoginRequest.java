package requestbean;

/**
 * The second step of a login that asked for two-factor checks: the request id it returned and the
 * code the user entered for it.
 */
public final class TwoVerifyLoginRequest {

    public String requestId;

    public int authType;

    public String orderId;

    public String verifyCode;
}
