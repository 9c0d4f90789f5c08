package io.bhex.app.trade.ui;

/**
 * Shows the perpetual page's loading hint while a risk-limit request runs (onCancel at the start,
 * onConfirm2 at the end).
 */
public final class PerpetualTradeActionListener implements TradeActionCallback {

    public final PerpetualContractTradeV2Fragment fragment;

    public PerpetualTradeActionListener(PerpetualContractTradeV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        fragment.showLoading("");
    }

    @Override
    public final void onConfirm2() {
        fragment.dismissLoading();
    }
}
