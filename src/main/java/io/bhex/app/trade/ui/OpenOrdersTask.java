/*
 * Opens the full order list that fits the fragment's current pair. A pair with a base option token
 * goes to the option orders page, and margin coin types go to the margin orders page. Any other
 * pair goes to the general orders page. currentPair is read without a null check, so it must be
 * set first.
 */
package io.bhex.app.trade.ui;

import app.support.Listener;
import io.bhex.app.account.ui.AllMarginOrdersActivity;
import io.bhex.app.account.ui.AllOptionOrdersActivity;
import io.bhex.app.account.ui.AllOrdersActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.quote.bean.CoinPairBean;
import util.StringUtils;

public final class OpenOrdersTask extends Listener {

    public final BaseTradeFragment fragment;

    public OpenOrdersTask(BaseTradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CoinPairBean coinPair = fragment.currentPair;
        if (coinPair.baseTokenOption != null) {
            StringUtils.startActivity(fragment.getActivity(), AllOptionOrdersActivity.class);
        } else if (AppUtils.isMarginCoinType(coinPair.getCoinType())) {
            StringUtils.startActivity(fragment.getActivity(), AllMarginOrdersActivity.class);
        } else {
            StringUtils.startActivity(fragment.getActivity(), AllOrdersActivity.class);
        }
    }
}
