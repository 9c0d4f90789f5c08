/*
 * Two-method callback for a captcha outcome, each method receiving one string.
 */
package app.captcha;

public interface CaptchaCallback {
    void onCaptchaFail(String validateId);

    void onCaptchaSuccess(String recaptchaToken);
}
