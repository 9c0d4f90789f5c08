package request;

/**
 * The last step of password recovery: the request id of the checked account and the new password
 * typed twice.
 */
public final class ResetPasswdRequest {

    public String orderId;

    public String newPasswd;

    public String newPasswd2;
}
