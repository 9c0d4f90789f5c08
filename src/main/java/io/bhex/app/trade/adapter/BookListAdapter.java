/*
 * Feeds a mixed list of MarketQuote rows to two registered providers, a book row and a last-price
 * row, choosing each row's view type from its mType.
 */
package io.bhex.app.trade.adapter;

import app.zalmevik.MarketQuote;

import price.PriceListener;

import io.bhex.app.view.GlobalMultipleQuickAdapter;

import java.util.ArrayList;

import app.adapter.BookItemProvider;
import app.adapter.LastPriceProvider;

public class BookListAdapter extends GlobalMultipleQuickAdapter {
    public final PriceListener bookConfig;
    public final int depthLevels;
    public BookListAdapter(ArrayList list, PriceListener bookConfig, int depthLevels) {
        super(list);
        this.bookConfig = bookConfig;
        this.depthLevels = depthLevels;
        // Called last, after both fields hold their constructor values, which registerItemProvider
        // passes on to the providers.
        finishInitialize();
    }

    @Override
    public final void registerItemProvider() {
        mProviderDelegate.registerProvider(new BookItemProvider(bookConfig, depthLevels));
        mProviderDelegate.registerProvider(new LastPriceProvider(bookConfig));
    }

    @Override
    public final int getViewType(Object o) {
        MarketQuote adapterItem = (MarketQuote) o;
        // mType 1 maps to 1, 2 maps to 2, and every other value, including unexpected codes, maps
        // to 0.
        if (adapterItem.mType == 1) {
            return 1;
        } else if (adapterItem.mType == 2) {
            return 2;
        }
        return 0;
    }
}
