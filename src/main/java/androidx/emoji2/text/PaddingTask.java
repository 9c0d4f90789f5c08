package androidx.emoji2.text;

import android.view.View;
import android.view.ViewGroup;

import io.bhex.app.account.ui.AllFuturesOrdersActivity;
import io.bhex.app.account.ui.SignUpActivity;

/**
 * Applies a pixel value to a screen's views once they are laid out: kind picks the case and target
 * is the screen. Kinds without a case do nothing.
 */
public final class PaddingTask implements Runnable {

    public final int pixels;
    public final int kind;
    public final Object target;

    public PaddingTask(int pixels, int kind, Object target) {
        this.pixels = pixels;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                // The tab strip starts the given pixels in from the layout's start edge
                ViewGroup tabLayout = ((AllFuturesOrdersActivity) target).tabLayout;
                View tabStrip = tabLayout.getChildAt(0);
                if (tabStrip != null) {
                    tabStrip.setPaddingRelative(pixels, tabStrip.getPaddingTop(), tabStrip.getPaddingEnd(),
                            tabStrip.getPaddingBottom());
                }
                return;
            }
            case 7: {
                // The account text starts after the area code shown over its left edge
                SignUpActivity activity = (SignUpActivity) target;
                activity.accountInput.setPaddingLeft(activity.mobileCodeLayout.getWidth() + pixels);
                return;
            }
        }
    }
}
