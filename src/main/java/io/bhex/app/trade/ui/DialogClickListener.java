/*
 * Handles taps on the buttons of the margin risk dialog that MarginRiskView owns. Both type codes
 * close the dialog first. Type 0 then starts a login request, and other types stop after closing.
 */
package io.bhex.app.trade.ui;

import android.view.View;

import app.finance.callbacks.ActionTask;

public final class DialogClickListener implements View.OnClickListener {

    public final int type;

    public final MarginRiskView holder;

    public DialogClickListener(MarginRiskView marginRiskView, int i) {
        this.type = i;
        this.holder = marginRiskView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The null and isShowing checks let a tap work even when the dialog was never
                // built or is already closed.
                if (this.holder.dialog != null && this.holder.dialog.isShowing()) {
                    this.holder.dialog.dismiss();
                }
                // The dialog is closed before the login flow opens over the activity. ActionTask
                // code 6 wraps the holder's listener so that listener can run once login
                // completes.
                com.bumptech.glide.AppGlobals.requestLogin(this.holder.listener.fragment.getActivity(), new ActionTask(6, this.holder.listener));
                return;
            default:
                if (this.holder.dialog != null && this.holder.dialog.isShowing()) {
                    this.holder.dialog.dismiss();
                }
                return;
        }
    }
}
