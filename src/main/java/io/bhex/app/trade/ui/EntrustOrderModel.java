package io.bhex.app.trade.ui;

/**
 * Ties the leverage dialog's request to the perpetual page: the page's loading hint while the new
 * leverage is sent, then the page reloads.
 */
public final class EntrustOrderModel implements TradeViewCallback {

    public final PerpetualContractTradeV2Fragment fragment;

    public EntrustOrderModel(PerpetualContractTradeV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.showLoading("");
    }

    @Override
    public final void onLoadMore() {
        fragment.dismissLoading();
        fragment.refreshData();
    }
}
