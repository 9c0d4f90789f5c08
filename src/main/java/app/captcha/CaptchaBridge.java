/*
 * Exposes two @JavascriptInterface methods to WebView JavaScript. Each passes its string argument
 * unchanged to the matching CaptchaCallback method, so the callback is invoked from the JavaScript
 * bridge thread.
 */
package app.captcha;

import android.webkit.JavascriptInterface;

public final class CaptchaBridge {
    public final CaptchaCallback callback;

    public CaptchaBridge(CaptchaCallback captchaCallback) {
        this.callback = captchaCallback;
    }

    @JavascriptInterface
    public void recaptchaFail(String str) {
        this.callback.onCaptchaFail(str);
    }

    @JavascriptInterface
    public void recaptchaSuccess(String str) {
        this.callback.onCaptchaSuccess(str);
    }
}
