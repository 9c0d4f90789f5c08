package io.bhex.app.trade.ui;

import android.text.Editable;

import app.clicks.InputCallback;
import app.clicks.StepTouchCallback;

/**
 * Forwards price input and step presses to BaseTradeFragment.
 */
public final class InputWatcher implements StepTouchCallback, InputCallback {

    public final BaseTradeFragment fragment;

    public InputWatcher(BaseTradeFragment baseTradeFragment) {
        this.fragment = baseTradeFragment;
    }

    @Override
    public void onTextReady(String str) {
        this.fragment.updatePriceAbout(str.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Calculation is refreshed before the balance text.
        this.fragment.refreshCalculation();
        this.fragment.refreshBalanceText();
    }

    @Override
    public void onStepDown() {
        // Steps only adjust the price, unlike FragmentTask, which also reschedules a handler.
        BaseTradeFragment.adjustPriceDown(this.fragment);
    }

    @Override
    public void onStepUp() {
        BaseTradeFragment.adjustPriceUp(this.fragment);
    }
}
