/*
 * Handles a tap on a row of the margin coin-selection list. It closes the dialog if it is showing,
 * reads the tapped row's token id from the dialog's coinList, upper-cases it and passes it to the
 * activity's selectToken.
 */
package app.margin.listeners;

import android.app.Dialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.margin.ui.MarginActivity;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;

public final class CoinItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CoinSelectDialog selectDialog;

    public CoinItemClickListener(CoinSelectDialog coinSelectDialog) {
        this.selectDialog = coinSelectDialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        CoinSelectDialog coinSelectDialog = this.selectDialog;
        Dialog dialog = coinSelectDialog.dialog;
        if (dialog != null && dialog.isShowing()) {
            coinSelectDialog.dialog.dismiss();
        }
        MarginActivityHolder holder = coinSelectDialog.view;
        // Position i indexes coinList directly, which is the same list handed to the adapter, so
        // the tapped row and the item match.
        String tokenId = ((MarginTokenConfigResponse.MarginTokenItem) coinSelectDialog.coinList.get(i)).getTokenId().toUpperCase();
        int defaultType = MarginActivity.DEFAULT_TYPE;
        holder.activity.selectToken(tokenId);
    }
}
