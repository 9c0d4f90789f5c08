package io.bhex.app.trade.ui;

import android.widget.TextView;

import com.ie.exchange.R;

import java.util.List;

import app.alertview.AlertCallback;
import app.alertview.AlertView;
import app.zalmevik.PriceOption;

/**
 * The perpetual page's order-type sheet: the picked option's price type becomes the page's, its
 * name is shown on the selector and the order buttons are re-checked. A pick outside the options
 * (-1 when nothing was picked) changes nothing.
 */
public final class PriceTypeSheetCallback implements AlertCallback {

    public final PerpetualContractTradeV2Fragment fragment;
    public final List<PriceOption> options;

    public PriceTypeSheetCallback(PerpetualContractTradeV2Fragment fragment, List<PriceOption> options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onSelect(int position, String title) {
        if (position < 0 || position >= options.size()) {
            return;
        }
        fragment.priceType = options.get(position).getPriceType();
        ((TextView) fragment.viewFinder.find(R.id.priceTypeSelect)).setText(fragment.getSelectedPriceTypeName());
        fragment.refreshAmountState();
    }

    @Override
    public void onShow2(AlertView alertView) {
    }

    @Override
    public void onDismiss2(AlertView alertView) {
    }
}
