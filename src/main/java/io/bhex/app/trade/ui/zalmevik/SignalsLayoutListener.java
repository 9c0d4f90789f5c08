/*
 * One-shot global layout listener for the signals fragment. On the first layout it detaches itself
 * and clears the fragment's layoutListener reference, then refreshes the signals if the signals
 * view still exists.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public final class SignalsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LinearLayout layout;
    public final FollowTradeSignalsFragment fragment;

    public SignalsLayoutListener(LinearLayout layout, FollowTradeSignalsFragment fragment) {
        this.layout = layout;
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver viewTreeObserver = this.layout.getViewTreeObserver();
        // Removing a listener from an observer that is no longer alive throws
        // IllegalStateException, so removal happens only on a live observer.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
        this.fragment.layoutListener = null;
        // signalsView can be null by the time layout fires, and then no refresh is done.
        if (this.fragment.signalsView != null) {
            this.fragment.refreshSignals();
        }
    }
}
