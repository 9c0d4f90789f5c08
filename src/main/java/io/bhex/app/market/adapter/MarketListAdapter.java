/*
 * Binds trading pairs to market list rows. Each row gets a display name, a divider, a coin icon
 * and a click handler. The adapter also owns one CoinIconAttachListener tied to the RecyclerView
 * it is attached to. Attaching replaces any earlier watcher after fully releasing it, and
 * detaching releases it and drops the reference.
 */
package io.bhex.app.market.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.coinicon.CoinIconAttachListener;
import app.coinicon.CoinIconLoader;
import app.ui.clicks.ClickHandler;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;

public class MarketListAdapter extends GlobalBaseQuickAdapter<CoinPairBean, BaseViewHolder> {

    /**
     * There is at most one live watcher. It is replaced on attach and cleared on detach, and both
     * paths use the same release steps.
     */
    public CoinIconAttachListener quoteWatcher;

    @Override
    public final void convert(BaseViewHolder helper, final CoinPairBean item) {
        item.getTicker();
        item.getQuoteTokenId();
        // Uses the name from AppUtils, but a pair whose baseTokenOption is null shows "BASE /
        // QUOTE" instead, for example "BTC / USDT".
        String itemName = AppUtils.getCoinPairName(item);
        if (item.baseTokenOption == null) {
            itemName = item.getBaseTokenName() + " / " + item.getQuoteTokenName();
        }
        AppUtils.parsePrecision(item.getBasePrecision());
        AppUtils.parsePrecision(item.getMinPricePrecision());
        helper.getConvertView().setOnClickListener(new ClickHandler(11, this, item));
        helper.setVisible(R.id.item_divider, helper.getAdapterPosition() != mData.size());
        helper.setText(R.id.item_coinpair, itemName);
        CoinIconLoader.loadCoinIcon(null, helper.getView(R.id.item_coin_icon), item);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Before a new watcher is created, the old one is marked released and removed as an
        // attach-state listener from its RecyclerView. If it was registered, it is also removed
        // from DataManager's change listeners, so two watchers never stay subscribed together.
        if (quoteWatcher != null) {
            quoteWatcher.released = true;
            quoteWatcher.recyclerView.removeOnAttachStateChangeListener(quoteWatcher);
            if (quoteWatcher.attached) {
                quoteWatcher.attached = false;
                DataManager.getInstance().changeListeners.remove(quoteWatcher);
            }
        }
        quoteWatcher = new CoinIconAttachListener(recyclerView, this);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Uses the same release steps as attach, then clears the field before the base class
        // detaches.
        if (quoteWatcher != null) {
            quoteWatcher.released = true;
            quoteWatcher.recyclerView.removeOnAttachStateChangeListener(quoteWatcher);
            if (quoteWatcher.attached) {
                quoteWatcher.attached = false;
                DataManager.getInstance().changeListeners.remove(quoteWatcher);
            }
            quoteWatcher = null;
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    protected MarketListAdapter() {
        super(0);
    }
}
