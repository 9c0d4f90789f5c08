/*
 * Holds the arguments of a pending order from a confirmation dialog and, on confirm, passes them
 * in the same order to placeOrder. For kind 0 that is the presenter of a MarginTradeFragment, and
 * for any other kind the presenter of a CoinTradeFragment.
 */
package io.bhex.app.trade.ui;

import io.bhex.app.trade.presenter.TradeOrderPresenter;
import io.bhex.app.trade.presenter.MarginTradePresenter;
import io.bhex.app.utils.ActionCallback;

public final class OrderActionCallback implements ActionCallback {

    public final BaseTradeFragment fragment;
    public final boolean flagA;
    public final boolean flagB;
    public final String valueA;
    public final String valueB;
    public final String valueC;
    public final String valueD;
    /**
     * Selects which fragment type the fragment is cast to; a fragment of the other type causes a
     * ClassCastException when the order is confirmed.
     */
    public final int kind;

    public OrderActionCallback(BaseTradeFragment fragment,
                                               boolean flagA, boolean flagB,
                                               String valueA, String valueB,
                                               String valueC, String valueD, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
        this.flagA = flagA;
        this.flagB = flagB;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.valueD = valueD;
    }

    @Override
    public void onCancel2() {
        // Cancel does nothing for any kind. Only onConfirm places the order.
        switch (kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            // The flags and values are passed through unchanged and in order, so the constructor
            // arguments must follow placeOrder's parameter order.
            case 0:
                ((MarginTradeFragment) fragment).presenter.placeOrder(
                        flagA, flagB, valueA, valueB, valueC, valueD);
                return;
            default:
                ((CoinTradeFragment) fragment).presenter.placeOrder(
                        flagA, flagB, valueA, valueB, valueC, valueD);
                return;
        }
    }

    private void releaseResources() {
    }

    private void clearListeners() {
    }
}
