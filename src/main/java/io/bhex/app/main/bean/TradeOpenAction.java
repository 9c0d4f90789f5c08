/*
 * Listener whose run opens the trade-opening screen through NavigationUtils, using the activity
 * given at construction.
 */
package io.bhex.app.main.bean;

import androidx.fragment.app.FragmentActivity;

import io.bhex.app.utils.NavigationUtils;

import app.support.Listener;

class TradeOpenAction extends Listener {
    final FragmentActivity activity;
    public TradeOpenAction(FragmentActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        NavigationUtils.openTradeOpen(activity);
    }
}
