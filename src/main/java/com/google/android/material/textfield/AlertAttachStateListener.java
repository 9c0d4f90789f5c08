package com.google.android.material.textfield;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.ie.exchange.R;

import app.alertview.AlertView;
import app.alertview.StatusBarColorManager;
import app.alertview.WindowStatusBarTint;

/**
 * Attach-state listener for several views: kind picks the behaviour, owner is what it acts for.
 * Kinds without a case do nothing.
 */
public final class AlertAttachStateListener implements View.OnAttachStateChangeListener {

    public final int kind;
    public final Object owner;

    public AlertAttachStateListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        switch (kind) {
            case 3: {
                // While the alert is shown the status bar takes the same dim as the page
                AlertView alertView = (AlertView) owner;
                Object context = alertView.ctxRef.get();
                if (!(context instanceof Activity)) {
                    return;
                }
                Window window = ((Activity) context).getWindow();
                StatusBarColorManager manager = (StatusBarColorManager) WindowStatusBarTint.managers.get(window);
                if (manager == null) {
                    manager = new StatusBarColorManager(window.getStatusBarColor());
                    WindowStatusBarTint.managers.put(window, manager);
                }
                WindowStatusBarTint tint = new WindowStatusBarTint(window,
                        ContextCompat.getColor(v.getContext(), R.color.xp_ds_mask_60));
                manager.tints.add(tint);
                manager.apply(window, true);
                alertView.stateListener = tint;
                return;
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        switch (kind) {
            case 3: {
                // A dismiss that skipped the exit animation still gives the status bar back
                AlertView alertView = (AlertView) owner;
                if (alertView.stateListener != null) {
                    alertView.stateListener.detach(false);
                    alertView.stateListener = null;
                }
                return;
            }
        }
    }
}
