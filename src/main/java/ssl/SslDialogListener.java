package ssl;

import android.webkit.SslErrorHandler;

import app.captcha2.CaptchaWebViewClient;
import io.bhex.app.utils.ActionCallback;

/**
 * The answer to the untrusted-certificate prompt of the captcha page: continue loads the page
 * anyway, close refuses it and closes the captcha dialog.
 */
public final class SslDialogListener implements ActionCallback {
    public final CaptchaWebViewClient client;
    public final SslErrorHandler handler;

    public SslDialogListener(CaptchaWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onConfirm() {
        handler.proceed();
    }

    @Override
    public void onCancel2() {
        handler.cancel();
        client.fragment.dismissAllowingStateLoss();
    }
}
