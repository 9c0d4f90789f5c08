package form;

/**
 * The fields of a password login: the account (prefixed with the national code for a mobile
 * login), the national code of a numeric account, the password and the solved captcha.
 */
public final class LoginParams {

    public String account;

    public String nationalCode;

    public String pwd;

    public String captcha_response;

    public String captcha_id;

    public String challenge;
}
