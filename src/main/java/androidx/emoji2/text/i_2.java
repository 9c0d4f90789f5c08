package androidx.emoji2.text;

import android.view.View;
import android.view.ViewGroup;

import io.bhex.app.account.ui.AllFuturesOrdersActivity;
import io.bhex.app.account.ui.SignUpActivity;

/**
 * Applies a pixel value to a screen's views once they are laid out: b picks the case and c is the
 * screen. Kinds without a case do nothing.
 */
public final class i_2 implements Runnable {

    public final int a;
    public final int b;
    public final Object c;

    public i_2(int a, int b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (b) {
            case 6: {
                // The tab strip starts a pixels in from the layout's start edge
                ViewGroup tabLayout = ((AllFuturesOrdersActivity) c).tabLayout;
                View tabStrip = tabLayout.getChildAt(0);
                if (tabStrip != null) {
                    tabStrip.setPaddingRelative(a, tabStrip.getPaddingTop(), tabStrip.getPaddingEnd(),
                            tabStrip.getPaddingBottom());
                }
                return;
            }
            case 7: {
                // The account text starts after the area code shown over its left edge
                SignUpActivity activity = (SignUpActivity) c;
                activity.accountInput.setPaddingLeft(activity.mobileCodeLayout.getWidth() + a);
                return;
            }
        }
    }
}
