package io.bhex.app.trade.ui;

import android.content.DialogInterface;

/**
 * Hears the risk-limit sheet of the perpetual page: after a new limit is set, the order config
 * (which carries the risk limits) is loaded again.
 */
public final class PerpetualTradeDialogListener implements DialogListener {

    public final PerpetualContractTradeV2Fragment fragment;

    public PerpetualTradeDialogListener(PerpetualContractTradeV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }

    @Override
    public final void onSubmitSuccess() {
        if (fragment.presenter != null) {
            fragment.presenter.loadCoinPairDetail(fragment.coinPairBean);
        }
    }
}
