package androidx.emoji2.text;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.bhex.app.otc.ui.OtcSettingsActivity;
import io.bhex.app.account.ui.EntrustOrdersFragment;

/**
 * Runs one of several posted tasks on the objects it was given: kind picks the task. Each object must
 * be of the type its case casts to. Kinds without a case do nothing.
 */
public final class ViewTask implements Runnable {

    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ViewTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // The revoke toast is taken down after its two seconds
                EntrustOrdersFragment fragment = (EntrustOrdersFragment) first;
                View toast = (View) second;
                if (toast.getParent() == third) {
                    ((ViewGroup) third).removeView(toast);
                }
                if (fragment.toastView == toast) {
                    fragment.toastView = null;
                }
                return;
            }
            case 4: {
                // Once the crossfade ends the layout keeps the new background by itself
                View layout = (View) first;
                if (layout.getBackground() == second) {
                    layout.setBackground((Drawable) third);
                }
                return;
            }
            case 6: {
                OtcSettingsActivity activity = (OtcSettingsActivity) first;
                View toast = (View) second;
                if (toast.getParent() == third) {
                    ((ViewGroup) third).removeView(toast);
                }
                if (activity.placeholderView == toast) {
                    activity.placeholderView = null;
                }
                return;
            }
            case 10:
                // The share sheet keeps its full laid-out height when collapsed
                ((BottomSheetBehavior) third).setPeekHeight(((View) second).getHeight());
                return;
        }
    }
}
