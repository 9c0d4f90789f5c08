/*
 * Handles taps on rows of the chain picker list. It looks up the tapped ChainType and, depending
 * on mode, passes it to the callback. When deposit (mode 1) or withdrawal (mode 2) is disabled for
 * that chain, it shows a lock tip instead. Any other mode forwards the chain without checks, and
 * the picker dialog is dismissed after each tap, whichever branch ran.
 */
package app.account.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.base.BaseActivity;
import io.bhex.sdk.quote.bean.ChainType;

public final class ChainSelectClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final AlertDialog alertDialog;
    public final BaseActivity activity;
    public final ChainSelectCallback callback;
    public final ChainSelectDialog owner;
    public final int mode;

    /**
     * Holds the picker dialog, the filter mode given to showChainSelector, the activity used for
     * strings and tip dialogs, and the AlertDialog to close after a tap.
     */
    public ChainSelectClickListener(ChainSelectDialog dialog, int filterType, BaseActivity activity, ChainSelectCallback chainSelectCallback, AlertDialog alertDialog) {
        owner = dialog;
        mode = filterType;
        this.activity = activity;
        callback = chainSelectCallback;
        this.alertDialog = alertDialog;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The adapter's data list must hold ChainType objects, since position indexes it and the
        // element is cast.
        ChainType chainType = (ChainType) baseQuickAdapter.getData().get(position);
        BaseActivity baseActivity = activity;
        int selectMode = mode;
        ChainSelectCallback chainSelectCallback = callback;
        ChainSelectDialog chainSelectDialog = owner;
        if (selectMode == 1) {
            if (!chainType.isAllowDeposit()) {
                // Example: a chain with deposit off gets a tip titled with its chain type, a
                // space, then the suspended-deposit string, and the callback is not called.
                ChainSelectDialog.showLockCoinTips(chainSelectDialog, baseActivity, chainType.getChainType() + " " + baseActivity.getString(R.string.string_suspeng_deposit));
            } else {
                chainSelectCallback.onChainSelected(chainType);
            }
        } else if (selectMode == 2) {
            if (!chainType.isAllowWithdraw()) {
                ChainSelectDialog.showLockCoinTips(chainSelectDialog, baseActivity, chainType.getChainType() + " " + baseActivity.getString(R.string.string_suspeng_withdraw));
            } else {
                chainSelectCallback.onChainSelected(chainType);
            }
        } else {
            chainSelectCallback.onChainSelected(chainType);
        }
        // Runs on every branch, so the picker closes even when only the tip was shown.
        alertDialog.dismiss();
    }
}
