/*
 * Runs small jobs on a BaseTradeFragment, chosen by a type code: scroll the order book to its top,
 * refresh the tabs, or step the price down or up. The two price cases each change the price once
 * and then queue a further task on the price input 50 ms later.
 */
package io.bhex.app.trade.ui;

import android.view.View;

public final class FragmentTask implements Runnable {

    public final int type;

    public final BaseTradeFragment fragment;

    public FragmentTask(BaseTradeFragment baseTradeFragment, int i) {
        this.type = i;
        this.fragment = baseTradeFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Type 0 brings row 0 of the book list into view.
                BaseTradeFragment baseTradeFragment = this.fragment;
                baseTradeFragment.moveToPosition(baseTradeFragment.bookList, 0);
                return;
            case 1:
                // Type 1 refreshes the tabs with false passed to updateTabs.
                this.fragment.updateTabs(false);
                View view = this.fragment.tabView;
                if (view != null) {
                    view.getWidth();
                    return;
                }
                return;
            case 2:
                // The price goes down first. removeCallbacks comes before postDelayed, so at most
                // one copy of the fragment's scheduled task waits in the price view's queue.
                BaseTradeFragment.decreasePrice(this.fragment);
                this.fragment.priceEditView.removeCallbacks(this.fragment.getScheduledTask());
                this.fragment.priceEditView.postDelayed(this.fragment.getScheduledTask(), 50L);
                return;
            default:
                // This mirrors type 2, but raises the price and queues the fragment's follow-up
                // task.
                BaseTradeFragment.increasePrice(this.fragment);
                this.fragment.priceEditView.removeCallbacks(this.fragment.getFollowUpTask());
                this.fragment.priceEditView.postDelayed(this.fragment.getFollowUpTask(), 50L);
                return;
        }
    }
}
