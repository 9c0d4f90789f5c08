/*
 * Handles two taps on CoinTradeFragment, chosen by a type code. Type 0 opens a bottom sheet for
 * picking a trading symbol, with its search preset to the current pair. It then cancels the
 * realtime market subscriptions. Other types open the current coin pair's page, but only when both
 * exchangeId and symbolId are set.
 */
package io.bhex.app.trade.ui;

import android.text.TextUtils;
import android.view.View;

import app.finance.callbacks.ActionDismissListener;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.quote.bean.CoinPairBean;
import market.SymbolPickerSheet;
import app.socket.MarketSubscriptions;

public final class PickerClickListener implements View.OnClickListener {

    public final int type;

    public final CoinTradeFragment fragment;

    public PickerClickListener(CoinTradeFragment coinTradeFragment, int i) {
        this.type = i;
        this.fragment = coinTradeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                androidx.fragment.app.FragmentManager manager = this.fragment.getParentFragmentManager();
                CoinPairBean coinPairBean = this.fragment.currentPair;
                // ActionDismissListener with code 4 gets this listener, so the sheet's dismissal
                // can call back into it.
                ActionDismissListener actionDismissListener = new ActionDismissListener(4, this);
                SymbolPickerSheet symbolPickerSheet = new SymbolPickerSheet();
                symbolPickerSheet.dismissListener = actionDismissListener;
                String str = null;
                if (coinPairBean != null) {
                    str = coinPairBean.getSymbolId();
                }
                // With no current pair, or a pair whose symbol id is null, the search starts empty
                // and not null.
                symbolPickerSheet.query = str == null ? "" : str;
                // The tag is the name FragmentManager uses to find the shown sheet.
                symbolPickerSheet.show(manager, "SymbolPickerBottomSheet");
                // Realtime subscriptions are cancelled after show is called.
                MarketSubscriptions.cancelRealtimes();
                return;
            default:
                // TextUtils.isEmpty treats null and "" alike, so either missing id makes the tap
                // do nothing.
                if (!TextUtils.isEmpty(this.fragment.exchangeId) && !TextUtils.isEmpty(this.fragment.symbolId)) {
                    NavigationUtils.openCoinPair(this.fragment.getActivity(), this.fragment.currentPair);
                    return;
                }
                return;
        }
    }
}
