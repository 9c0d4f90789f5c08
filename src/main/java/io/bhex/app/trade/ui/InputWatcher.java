/*
 * Sends the price field's events to BaseTradeFragment. Finished text updates the price hint. Each
 * edit recomputes the order values and the balance text. Step keys and the plus and minus keys
 * each move the price by one step.
 */
package io.bhex.app.trade.ui;

import android.text.Editable;

import app.clicks.InputCallback;
import app.clicks.StepTouchCallback;

public final class InputWatcher implements StepTouchCallback, InputCallback {

    public final BaseTradeFragment fragment;

    public InputWatcher(BaseTradeFragment baseTradeFragment) {
        this.fragment = baseTradeFragment;
    }

    @Override
    public void onTextReady(String str) {
        // The entered price string is passed as it is to updatePriceAbout.
        this.fragment.updatePriceAbout(str.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each edit recomputes the order figures first and then refreshes the balance line.
        this.fragment.refreshCalculation();
        this.fragment.refreshBalanceText();
    }

    @Override
    public void onStepDown() {
        // The step-down and step-up callbacks call the same static helpers as the minus and plus
        // keys.
        BaseTradeFragment.decreasePrice(this.fragment);
    }

    @Override
    public void onStepUp() {
        BaseTradeFragment.increasePrice(this.fragment);
    }

    // The price view's plus key.
    @Override
    public void onValidated() {
        BaseTradeFragment.increasePrice(this.fragment);
    }

    // The price view's minus key.
    @Override
    public void onCleared() {
        BaseTradeFragment.decreasePrice(this.fragment);
    }
}
