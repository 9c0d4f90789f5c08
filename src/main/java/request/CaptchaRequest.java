package request;

/**
 * A verification code request guarded by a solved captcha: the email or mobile account (with the
 * national code for a mobile), the captcha response token, the captcha id and its challenge.
 */
public final class CaptchaRequest {

    public boolean bEmail;

    public String account = "";

    public String mobileCode = "";

    public String token = "";

    public String captcha_id = "";

    public String challenge = "";
}
