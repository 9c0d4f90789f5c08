package app.listener;

import com.chad.library.adapter.base.BaseViewHolder;

import app.adapter.BookItemProvider;
import app.clicks.SelectionListener;
import book.BookEntry;

/**
 * A tap on an order-book row hands the row's price, amount and cumulative amount to the
 * provider's price listener.
 */
public final class BookClickListener implements SelectionListener {
    public final BookItemProvider provider;
    public final BaseViewHolder holder;

    public BookClickListener(BookItemProvider provider, BaseViewHolder holder) {
        this.provider = provider;
        this.holder = holder;
    }

    @Override
    public void onSelectionChanged(BookEntry entry, boolean isLeft) {
        if (provider.presenter != null && entry != null) {
            provider.presenter.onPriceSelected(entry, entry.getPrice(), entry.getVolume(), entry.getCumulativeVolume());
        }
    }
}
