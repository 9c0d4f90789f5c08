/*
 * Click listener that asks the ActivityStack singleton to close the ZalmeVik activities; every
 * kind value, including ones not listed, makes the same call, so kind does not change what a click
 * does.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.view.View;

import app.util5.ActivityStack;

public final class AnalyticsClickListener implements View.OnClickListener {

    public AnalyticsClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ActivityStack.getInstance().closeZalmeVikActivities();
                return;
            case 1:
                ActivityStack.getInstance().closeZalmeVikActivities();
                return;
            case 2:
                ActivityStack.getInstance().closeZalmeVikActivities();
                return;
            default:
                ActivityStack.getInstance().closeZalmeVikActivities();
                return;
        }
    }

    /**
     * Chosen at construction and read only by the switch in onClick.
     */
    public final int kind;
}
