package androidx.emoji2.text;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.bhex.app.otc.ui.OtcSettingsActivity;
import io.bhex.app.account.ui.EntrustOrdersFragment;

/**
 * Runs one of several posted tasks on the objects it was given: d picks the task. Each object must
 * be of the type its case casts to. Kinds without a case do nothing.
 */
public final class l_2 implements Runnable {

    public final Object a;
    public final Object b;
    public final Object c;
    public final int d;

    public l_2(Object a, Object b, Object c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        switch (d) {
            case 2: {
                // The revoke toast is taken down after its two seconds
                EntrustOrdersFragment fragment = (EntrustOrdersFragment) a;
                View toast = (View) b;
                if (toast.getParent() == c) {
                    ((ViewGroup) c).removeView(toast);
                }
                if (fragment.toastView == toast) {
                    fragment.toastView = null;
                }
                return;
            }
            case 4: {
                // Once the crossfade ends the layout keeps the new background by itself
                View layout = (View) a;
                if (layout.getBackground() == b) {
                    layout.setBackground((Drawable) c);
                }
                return;
            }
            case 6: {
                OtcSettingsActivity activity = (OtcSettingsActivity) a;
                View toast = (View) b;
                if (toast.getParent() == c) {
                    ((ViewGroup) c).removeView(toast);
                }
                if (activity.placeholderView == toast) {
                    activity.placeholderView = null;
                }
                return;
            }
            case 10:
                // The share sheet keeps its full laid-out height when collapsed
                ((BottomSheetBehavior) c).setPeekHeight(((View) b).getHeight());
                return;
        }
    }
}
