/*
 * Dialog dismiss listener that fades out and removes a view from its container, then animates the
 * activity window's status bar using the stored flags value. Modes 0, 1 and every other value run
 * the same two steps in the same order.
 */
package io.bhex.app.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import app.ui.animation.WindowAnimations;

public final class RestoreWindowOnDismiss implements DialogInterface.OnDismissListener {
    public final int mode;
    public final ViewGroup container;
    public final View view;
    public final Activity activity;
    public final int windowFlags;

    public RestoreWindowOnDismiss(ViewGroup container, View view, Activity activity, int windowFlags, int mode) {
        this.mode = mode;
        this.container = container;
        this.view = view;
        this.activity = activity;
        this.windowFlags = windowFlags;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The activity is used without a null check, so it must be non-null when the dialog
        // closes.
        switch(mode) {
            case 0:
                WindowAnimations.fadeOutAndRemove(container, view);
                WindowAnimations.animateStatusBarColor(activity.getWindow(), windowFlags);
                break;
            case 1:
                WindowAnimations.fadeOutAndRemove(container, view);
                WindowAnimations.animateStatusBarColor(activity.getWindow(), windowFlags);
                break;
            default:
                WindowAnimations.fadeOutAndRemove(container, view);
                WindowAnimations.animateStatusBarColor(activity.getWindow(), windowFlags);
                break;
        }
    }
}
