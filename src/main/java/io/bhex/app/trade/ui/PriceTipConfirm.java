/*
 * Keeps a plan order's inputs from construction until the price warning is answered, then turns
 * them into a single presenter call; the warning's cancel path sends nothing, so the captured
 * order is simply dropped.
 */
package io.bhex.app.trade.ui;

import io.bhex.app.trade.presenter.TradeOrderPresenter;
import io.bhex.app.trade.presenter.MarginTradePresenter;
import io.bhex.app.utils.ActionCallback;

/**
 * Holds a trigger (plan) order until the user answers the price warning. Like OrderActionCallback,
 * the order is placed in onConfirm with the captured values unchanged: kind 0 on a
 * MarginTradeFragment, any other kind on a CoinTradeFragment.
 */
public final class PriceTipConfirm implements ActionCallback {

    public final BaseTradeFragment fragment;
    public final boolean isBuyMode;
    public final boolean marketMode;
    public final String exchangeId;
    public final String symbolId;
    public final String price;
    public final String amount;
    public final String triggerPrice;
    /**
     * Must match the fragment's runtime class: 0 needs a MarginTradeFragment and anything else a
     * CoinTradeFragment, or the cast in onConfirm throws ClassCastException.
     */
    public final int kind;

    public PriceTipConfirm(BaseTradeFragment fragment, boolean isBuyMode, boolean marketMode,
                           String exchangeId, String symbolId, String price, String amount,
                           String triggerPrice, int kind) {
        this.fragment = fragment;
        this.isBuyMode = isBuyMode;
        this.marketMode = marketMode;
        this.exchangeId = exchangeId;
        this.symbolId = symbolId;
        this.price = price;
        this.amount = amount;
        this.triggerPrice = triggerPrice;
        this.kind = kind;
    }

    /**
     * Declining the warning places nothing, and there is no state to undo.
     */
    @Override
    public void onCancel2() {
    }

    @Override
    public void onConfirm() {
        // Both branches pass the same seven values in the same order; only the presenter and its
        // method differ.
        switch (kind) {
            case 0:
                ((MarginTradeFragment) fragment).presenter.placeMarginPlanOrder(
                        exchangeId, symbolId, price, amount, triggerPrice, isBuyMode, marketMode);
                return;
            default:
                ((CoinTradeFragment) fragment).presenter.placePlanOrder(
                        exchangeId, symbolId, price, amount, triggerPrice, isBuyMode, marketMode);
                return;
        }
    }
}
