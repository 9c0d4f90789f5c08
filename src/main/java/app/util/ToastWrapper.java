/*
 * Pairs a system Toast or a custom ToastConfig with a showing flag; wrapping a Toast marks it as
 * showing and centres it.
 */
package app.util;

import android.view.Gravity;
import android.widget.Toast;

public final class ToastWrapper {
    public ToastConfig config;
    public boolean showing;
    public Toast toast;

    public ToastWrapper(Toast toast) {
        this.showing = true;
        this.toast = toast;
        this.toast.setGravity(Gravity.CENTER,0,0);
    }

    public ToastWrapper() {
    }
}
