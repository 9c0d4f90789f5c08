/*
 * Adapts an AlertView to the MainTabCallback interface, so firing the callback closes that alert
 * with its animation.
 */
package io.bhex.app.trade.ui;

import app.alertview.AlertView;
import io.bhex.app.main.ui.MainTabCallback;

/**
 * action回调适配器
 */
public final class ActionCallbackAdapter implements MainTabCallback {

    public final int index;
    public final AlertView target;

    public ActionCallbackAdapter(AlertView alertView, int index) {
        this.index = index;
        this.target = alertView;
    }

    @Override
    public final void onCallback() {
        // Index 0 and every other index lead to the same animated dismiss of the target view.
        switch (index){
            case 0:
                target.dismissWithAnimation();
                break;
            default:
                target.dismissWithAnimation();
                break;
        }
    }
}
