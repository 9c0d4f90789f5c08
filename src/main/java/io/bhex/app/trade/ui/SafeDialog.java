/*
 * Dialog that shows only when its Activity is not finishing and hides failures of show and
 * dismiss. message, context and the view fields are left for callers to set.
 */
package io.bhex.app.trade.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

public final class SafeDialog extends Dialog {
    public String message;
    public Context context;
    public TextView titleView;
    public TextView okButton;
    public TextView cancelButton;
    public CheckBox checkBox;

    public SafeDialog(Context context, int i) {
        super(context, i);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void show() {
        // A non-Activity context has no finishing state to check, so show runs in a try and
        // exceptions are dropped.
        if (getContext() instanceof Activity) {
            if (!((Activity) getContext()).isFinishing()) {
                super.show();
            }

        } else {
            try {
                super.show();
            }catch (Exception ignored){}

        }
    }
}
