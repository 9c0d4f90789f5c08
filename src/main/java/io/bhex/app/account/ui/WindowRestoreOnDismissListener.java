/*
 * When a dialog closes, fades out an anchor view, removes it from a root group, and animates the
 * host activity's window status bar using a stored value. One constructor serves AllOrdersActivity
 * (mode 0) and the other OtcSettingsActivity (mode 1). mode only picks which cast reaches the
 * window, since both branches run the same two steps.
 */
package io.bhex.app.account.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import app.ui.animation.WindowAnimations;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.ui.OtcSettingsActivity;

public final class WindowRestoreOnDismissListener implements DialogInterface.OnDismissListener {
    public final BaseActivity activity;
    public final View anchor;
    /**
     * Holds the statusBar value from the constructor; it is passed as the second argument to
     * animateStatusBarColor.
     */
    public final int flags;
    public final ViewGroup root;
    public final int mode;

    /**
     * Mode 0, always paired with an AllOrdersActivity.
     */
    public WindowRestoreOnDismissListener(AllOrdersActivity activity,
                                          ViewGroup root,
                                          View anchor,
                                          int statusBar) {
        this.mode = 0;
        this.activity = activity;
        this.root = root;
        this.anchor = anchor;
        this.flags = statusBar;
    }

    /**
     * Mode 1; the argument order differs from the first constructor, and the overloads are told
     * apart by parameter types.
     */
    public WindowRestoreOnDismissListener(ViewGroup root,
                                          View anchor,
                                          OtcSettingsActivity activity,
                                          int statusBar) {
        this.mode = 1;
        this.root = root;
        this.anchor = anchor;
        this.activity = activity;
        this.flags = statusBar;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {

        // mode is set only by the constructors, and each mode comes with its own activity type, so
        // the cast in each branch matches the stored activity.
        switch (mode) {

            case 0: {
                AllOrdersActivity allOrdersActivity = (AllOrdersActivity) activity;
                WindowAnimations.fadeOutAndRemove(root, anchor);
                WindowAnimations.animateStatusBarColor(allOrdersActivity.getWindow(), flags);
                break;
            }

            default: {
                WindowAnimations.fadeOutAndRemove(root, anchor);
                WindowAnimations.animateStatusBarColor(
                        ((OtcSettingsActivity) activity).getWindow(), flags);
                break;
            }

        }
    }
}
