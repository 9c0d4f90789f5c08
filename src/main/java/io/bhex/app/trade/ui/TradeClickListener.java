/*
 * One click listener serving four trade-page controls, with the action chosen at construction. 0
 * checks login and opens the order input for the current side, and 1 opens the current pair's
 * page. 2 switches to buy, and any other value switches to sell.
 */
package io.bhex.app.trade.ui;

import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import io.bhex.app.utils.NavigationUtils;

public final class TradeClickListener implements View.OnClickListener {
    public final int action;
    public final BaseTradeFragment fragment;

    public TradeClickListener(final BaseTradeFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                // Vibrates for 100 ms. setInputVisible is called with the current buy mode only
                // when com.bumptech.glide.AppGlobals.checkLoginOrRedirect returns true.
                final BaseTradeFragment tradeFragment = fragment;
                ((Vibrator) tradeFragment.getActivity().getSystemService("vibrator")).vibrate(100L);
                if (com.bumptech.glide.AppGlobals.checkLoginOrRedirect(tradeFragment.getActivity(), null)) {
                    tradeFragment.setInputVisible(tradeFragment.buyMode);
                }
                return;
            }
            case 1: {
                final BaseTradeFragment tradeFragment = fragment;
                // If either id is empty, no pair is set and the tap does nothing.
                if (!TextUtils.isEmpty(tradeFragment.exchangeId) && !TextUtils.isEmpty(tradeFragment.symbolId)) {
                    NavigationUtils.navigateToPair(tradeFragment.getActivity(), tradeFragment.currentPair);
                }
                return;
            }
            case 2:
                fragment.setBuyMode(true);
                return;
            // Every action other than 0, 1 and 2 lands here and selects sell.
            default:
                fragment.setBuyMode(false);
                return;
        }
    }
}
