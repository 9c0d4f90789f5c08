/*
 * Resets a moved layout to translationY 0, chosen by mode: mode 0 resets only fromLayout. Any
 * other mode resets toLayout, swaps the activity's from and to accounts, and redraws both sides.
 * If an account is selected, it then sets the arrow views and pendingFlag by which side now holds
 * that account.
 */
package io.bhex.app.account.ui;

import android.view.View;

import io.bhex.sdk.account.bean.SubAccountBean;

public final class AssetTransferUpdater implements Runnable {
    public final int mode;

    public final AssetTransferClickListener owner;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                this.owner.activity.fromLayout.setTranslationY(0f);
                return;
            default:
                final AssetTransferClickListener listener = this.owner;
                this.owner.activity.toLayout.setTranslationY(0f);

                // Both old values are read before either field is written; otherwise the second
                // assignment would copy the same account back and both sides would match.
                final SubAccountBean oldFromAccount = listener.activity.fromAccount;
                final SubAccountBean oldToAccount = listener.activity.toAccount;
                listener.activity.fromAccount = oldToAccount;
                listener.activity.toAccount = oldFromAccount;

                listener.activity.setAccount(true, listener.activity.fromAccount);
                listener.activity.setAccount(false, listener.activity.toAccount);

                // With no selected account, the arrows and pendingFlag keep their earlier state.
                if (listener.activity.selectedAccount != null) {
                    final SubAccountBean fromAcc = listener.activity.fromAccount;
                    final AssetTransferActivity assetTransferActivity = listener.activity;
                    final SubAccountBean selectedForFrom = assetTransferActivity.selectedAccount;
                    if (fromAcc.getAccountId().equals(selectedForFrom.getAccountId())) {
                        assetTransferActivity.fromArrowView.setVisibility(View.GONE);
                        assetTransferActivity.toArrowView.setVisibility(View.VISIBLE);
                        assetTransferActivity.pendingFlag = false;
                    }
                    final SubAccountBean toAcc = listener.activity.toAccount;
                    final AssetTransferActivity assetTransferActivity2 = listener.activity;
                    final SubAccountBean selectedForTo = assetTransferActivity2.selectedAccount;
                    // This check runs after the from check. If both sides carry the selected
                    // account id, this branch's values win: from arrow shown, to arrow hidden and
                    // pendingFlag true.
                    if (toAcc.getAccountId().equals(selectedForTo.getAccountId())) {
                        assetTransferActivity2.fromArrowView.setVisibility(View.VISIBLE);
                        assetTransferActivity2.toArrowView.setVisibility(View.GONE);
                        assetTransferActivity2.pendingFlag = true;
                        return;
                    }
                }
                return;
        }
    }

    public AssetTransferUpdater(AssetTransferClickListener onClickListener, int mode) {
        this.mode = mode;
        this.owner = onClickListener;
    }
}
