package request;

/**
 * A sign-up by email or by mobile: the account, both password fields, the code and the order id
 * it was sent under, and an optional invite code.
 */
public final class SignUpRequest {

    public boolean isEmail;

    public String account;

    /** Only set for a mobile sign-up. */
    public String mobileCode;

    public String password1;

    public String password2;

    public String order_id;

    public String verify_code;

    public String invite_code;
}
