/*
 * Receives the Boolean outcome that WebView reports after each asynchronous setCookie call made
 * during cookie sync.
 */
package app.cookie2;

import android.webkit.ValueCallback;

/**
 *  cookie同步回调
 */
public final class CookieResultCallback implements ValueCallback {

    @Override
    public final void onReceiveValue(Object obj) {
        Boolean result = (Boolean) obj;
    }
}
