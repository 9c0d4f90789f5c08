/*
 * Handles the margin safety panel's buttons by type: 2 closes the dialog, 0 transfers, 1 borrows,
 * and 3 or any other value repays. Every action first dismisses the dialog if it is showing. Each
 * non-close action then calls AppGlobals.requestLogin with the fragment's activity and a
 * MarginRepayTask of matching type. The fragment is reached through the panel's callback, whose
 * target is cast to MarginTaskRunnable.
 */
package io.bhex.app.trade.ui;

import android.view.View;

public final class MarginSafetyDialogClickListener implements View.OnClickListener {

    public final int type;
    public final MarginSafetyPanel holder;

    public MarginSafetyDialogClickListener(MarginSafetyPanel holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 2:
                // 关闭
                if (holder.dialog != null && holder.dialog.isShowing()) {
                    holder.dialog.dismiss();
                }
                break;

            case 0:
                // 点击转账按钮
                if (holder.dialog != null && holder.dialog.isShowing()) {
                    holder.dialog.dismiss();
                }
                com.bumptech.glide.AppGlobals.requestLogin(((MarginTaskRunnable) holder.callback.target).fragment.getActivity(), new MarginRepayTask(holder.callback, 0));
                break;

            case 1:
                // 点击借币按钮
                if (holder.dialog != null && holder.dialog.isShowing()) {
                    holder.dialog.dismiss();
                }
                com.bumptech.glide.AppGlobals.requestLogin(((MarginTaskRunnable) holder.callback.target).fragment.getActivity(), new MarginRepayTask(holder.callback, 1));
                break;
            default:
                // 点击还款按钮
                if (holder.dialog != null && holder.dialog.isShowing()) {
                    holder.dialog.dismiss();
                }
                // Button type 3 maps to MarginRepayTask type 2, whose default branch opens the
                // repay activity.
                com.bumptech.glide.AppGlobals.requestLogin(((MarginTaskRunnable) holder.callback.target).fragment.getActivity(), new MarginRepayTask(holder.callback, 2));
        }
    }
}
