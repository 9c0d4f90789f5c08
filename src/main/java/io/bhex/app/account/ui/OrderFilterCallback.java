package io.bhex.app.account.ui;

import android.widget.TextView;

import com.ie.exchange.R;

import io.bhex.app.utils.OrderSideListener;

/**
 * Hears the side picked in an order list's side filter; kind selects the list.
 * 8: the history orders page (target HistoryEntrustOrderFragment) keeps the side, shows its label
 * and reloads.
 */
public final class OrderFilterCallback implements OrderSideListener {
    public final int kind;
    public final Object target;

    public OrderFilterCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSideSelected(String side, String label) {
        if (kind == 8) {
            HistoryEntrustOrderFragment fragment = (HistoryEntrustOrderFragment) target;
            fragment.filterDirection = side;
            TextView directionText = (TextView) fragment.viewFinder.findView(R.id.tvDirectionText);
            if (directionText != null) {
                directionText.setText(label);
            }
            HistoryEntrustOrderFragment.refreshOrders(fragment);
        }
    }
}
