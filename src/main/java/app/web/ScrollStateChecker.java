/*
 * Tells SmartRefreshLayout whether pull-to-refresh and load-more may start. It reads flags on a
 * WebFragment for type 0 and on a CaptchaDialogFragment for any other type. The host must match
 * the type, or the casts throw ClassCastException.
 */
package app.web;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.captcha2.CaptchaDialogFragment;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

public final class ScrollStateChecker implements ScrollBoundaryDecider {
    public final int type;
    public final Fragment host;

    public ScrollStateChecker(int type, Fragment host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final boolean canLoadMore(View view) {
        switch (type) {
            case 0:
                // The host's flag is returned directly as the load-more answer.
                return ((WebFragment) host).isLoading;
            default:
                return ((CaptchaDialogFragment) host).visible;
        }
    }

    // Pull-down is only allowed when the page is scrolled to the top
    @Override
    public final boolean canRefresh(View view) {
        switch (type) {
            case 0: {
                WebFragment dialog = (WebFragment) host;
                // Refresh needs scrollY of 0 or less and isFirstLoad false. For example, scrollY 0
                // with isFirstLoad true blocks it.
                return dialog.webView.getScrollY() <= 0 && !dialog.isFirstLoad;
            }
            default: {
                CaptchaDialogFragment dialog = (CaptchaDialogFragment) host;
                return dialog.webView.getScrollY() <= 0 && !dialog.initialized;
            }
        }
    }
}
