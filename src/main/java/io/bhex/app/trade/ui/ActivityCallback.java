/*
 * Handles an AlertView for picking the order mode on MarginTradeFragment. While the alert is
 * shown, MainActivity.backHandler holds an ActionCallbackAdapter around it. A chosen row sets the
 * mode label and trigger-price visibility. Dismissal clears backHandler again.
 */
package io.bhex.app.trade.ui;

import app.alertview.AlertCallback;
import app.alertview.AlertView;
import io.bhex.app.main.ui.MainActivity;

public final class ActivityCallback implements AlertCallback {
    public final MarginTradeFragment fragment;

    public ActivityCallback(MarginTradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow2(AlertView alertView) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        activity.backHandler = new ActionCallbackAdapter(alertView, 0);
    }

    @Override
    public void onSelect(int position, String title) {
        // A position of -1 is ignored, so the label and trigger-price field keep their current
        // state.
        if (position == -1) {
            return;
        }
        fragment.placeOrderModeTv.setText(title);
        fragment.setTriggerPriceVisible(position);
    }

    @Override
    public void onDismiss2(AlertView alertView) {
        ((MainActivity) fragment.getActivity()).backHandler = null;
    }
}
