/*
 * Runs order-book display jobs on a BaseTradeFragment, chosen by a type code. Type 0 scrolls to
 * the row that fits the current filter mode. Type 1 works out which book rows are visible for that
 * mode and redraws the list. Other types only redraw. The list is laid out with ask rows before
 * row 12 and bid rows after it, so visibility depends on both a row's side and its index.
 */
package io.bhex.app.trade.ui;

import app.zalmevik.MarketQuote;

public final class FilterRefreshTask implements Runnable {

    public final int type;

    public final BaseTradeFragment fragment;

    public FilterRefreshTask(BaseTradeFragment baseTradeFragment, int i) {
        this.type = i;
        this.fragment = baseTradeFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // BID_ONLY starts the view at row 12, where the bids begin. ALL and every other
                // mode start at row 0.
                if (this.fragment.filterMode == BaseTradeFragment.FilterMode.ALL) {
                    BaseTradeFragment baseTradeFragment = this.fragment;
                    baseTradeFragment.moveToPosition(baseTradeFragment.bookList, 0);
                    return;
                } else if (this.fragment.filterMode == BaseTradeFragment.FilterMode.BID_ONLY) {
                    BaseTradeFragment baseTradeFragment2 = this.fragment;
                    baseTradeFragment2.moveToPosition(baseTradeFragment2.bookList, 12);
                    return;
                } else {
                    BaseTradeFragment baseTradeFragment3 = this.fragment;
                    baseTradeFragment3.moveToPosition(baseTradeFragment3.bookList, 0);
                    return;
                }
            case 1:
                // Row 12 splits the book: ask rows sit above it, bid rows below it.
                int i = 0;
                // i2 counts only bid rows past row 12. It caps how many of them are shown,
                // whatever rows lie between them.
                int i2 = 0;
                while (true) {
                    BaseTradeFragment baseTradeFragment4 = this.fragment;
                    if (i < baseTradeFragment4.bookRows.size()) {
                        MarketQuote marketQuote = (MarketQuote) this.fragment.bookRows.get(i);
                        // Rows of type 2 are always shown. Rows of any other type, and type-1 rows
                        // with no book, keep their current visibility.
                        if (marketQuote.mType != 1 || marketQuote.getBook() == null) {
                            if (marketQuote.mType == 2) {
                                marketQuote.setVisible(true);
                            }
                        } else {
                            boolean isBid = marketQuote.getBook().isBid();
                            if (this.fragment.filterMode == BaseTradeFragment.FilterMode.ALL) {
                                if (!isBid) {
                                    // In ALL mode with collapsedRows = 6, asks at rows 6 to 11 are
                                    // shown and the first six bids after row 12 are shown. Bid
                                    // rows at or before 12 are hidden.
                                    marketQuote.setVisible(i >= 12 - this.fragment.collapsedRows && i < 12);
                                } else if (i > 12) {
                                    i2++;
                                    marketQuote.setVisible(i2 <= this.fragment.collapsedRows);
                                } else {
                                    marketQuote.setVisible(false);
                                }
                            } else if (this.fragment.filterMode == BaseTradeFragment.FilterMode.BID_ONLY) {
                                // In BID_ONLY mode every ask is hidden, and only the first
                                // expandedRows bids after row 12 are shown.
                                if (isBid && i > 12) {
                                    i2++;
                                    marketQuote.setVisible(i2 <= this.fragment.expandedRows);
                                } else {
                                    marketQuote.setVisible(false);
                                }
                            } else {
                                // In ASK_ONLY mode only asks in rows 12 - expandedRows up to 11
                                // are shown, for example rows 4 to 11 when expandedRows = 8. Any
                                // mode not checked above shows every type-1 row.
                                marketQuote.setVisible(this.fragment.filterMode != BaseTradeFragment.FilterMode.ASK_ONLY
                                        || (!isBid && i >= 12 - baseTradeFragment4.expandedRows && i < 12));
                            }
                        }
                        i++;
                    } else {
                        // Visibility flags change only the row models, so the adapter must be told
                        // to redraw. A missing adapter is skipped.
                        androidx.recyclerview.widget.RecyclerView.Adapter adapter = baseTradeFragment4.bookAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                }
            default:
                this.fragment.bookAdapter.notifyDataSetChanged();
                return;
        }
    }
}
