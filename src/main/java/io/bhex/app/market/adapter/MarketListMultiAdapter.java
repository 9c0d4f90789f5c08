/*
 * Multi-type market list adapter. It maps each CoinPairBean's show type, together with the compact
 * flag, to a view type, and registers seven item providers that render those types. The providers
 * share the host fragment and the search keyword, which some providers use as the selected symbol.
 * The compact flag both picks alternate view types and disables clicks or switches select mode in
 * the selection providers. The CoinIconAttachListener is managed as in the single-type adapter:
 * the old one is released on attach and the current one on detach.
 */
package io.bhex.app.market.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.coinicon.CoinIconAttachListener;

import callback.BooleanListener;

import app.market.list.ContractSymbolSwitchProvider;
import app.market.list.FuturesListProvider;
import app.market.list.MarketCategoryProvider;
import app.market.list.MarketListProvider;
import app.market.list.OptionMarketListProvider;
import app.market.list.MarketListSelectProvider;
import app.market.list.MarketSelectListProvider;

import io.bhex.app.view.GlobalMultipleQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;

import java.util.List;

public class MarketListMultiAdapter extends GlobalMultipleQuickAdapter {

    /**
     * When true, show types 0, 1 and 4 map to alternate view types 6, 3 and 5. The flag is also
     * passed to the providers as disableClick or selectMode.
     */
    public final boolean compact;
    public CoinIconAttachListener quoteWatcher;

    public final Fragment host;

    /**
     * Passed to the selection providers as selectedSymbolId. Only MarketListSelectProvider turns a
     * null value into "".
     */
    public final String searchKeyword;
    public final boolean showChange;
    public final boolean showVolume;


    /**
     * Convenience form with showChange set to true and showVolume set to false.
     */
    public MarketListMultiAdapter(List data, boolean compact,
                                  String searchKeyword, BooleanListener host) {
        this(data, compact, searchKeyword, host, true, false);
    }

    public MarketListMultiAdapter(List data,
                                  boolean compact,
                                  String searchKeyword,
                                  BooleanListener host, boolean showChange, boolean showVolume) {
        super(data);
        this.compact = compact;
        this.showChange = showChange;
        this.showVolume = showVolume;
        this.searchKeyword = searchKeyword;
        // host must also be a Fragment, or this cast throws. The same object is passed to the providers
        // as a BooleanListener.
        this.host = (Fragment) host;
        finishInitialize();
    }

    @Override
    public final int getViewType(Object t) {
        // Every item must be a CoinPairBean, or this cast throws. Show type 0 becomes view type 0,
        // or 6 when compact; 1 becomes 1 or 3; 4 becomes 4 or 5. Any other show type, such as 2,
        // is returned unchanged as the view type.
        int itemShowType = ((CoinPairBean) t).getItemShowType();
        if (itemShowType == 0) {
            return compact ? 6 : 0;
        } else if (itemShowType == 1) {
            return compact ? 3 : 1;
        } else if (itemShowType == 4) {
            return compact ? 5 : 4;
        }
        return itemShowType;

    }

    @Override
    public final void registerItemProvider() {
        // Each cast back to BooleanListener succeeds because the constructor only accepts a host
        // that is both a Fragment and a BooleanListener.
        mProviderDelegate.registerProvider(new MarketListProvider(compact, (BooleanListener) host, showChange, showVolume));
        MarketSelectListProvider selectListProvider = new MarketSelectListProvider();
        selectListProvider.disableClick = compact;
        selectListProvider.selectedSymbolId = searchKeyword;
        selectListProvider.host = host;
        mProviderDelegate.registerProvider(selectListProvider);
        mProviderDelegate.registerProvider(new OptionMarketListProvider(compact, (BooleanListener) host));
        MarketListSelectProvider listSelectProvider = new MarketListSelectProvider();
        listSelectProvider.selectMode = compact;
        // Normalises a null or empty keyword to "" for this provider only. The other providers
        // receive the raw value, which may be null.
        listSelectProvider.selectedSymbolId = TextUtils.isEmpty(searchKeyword) ? "" : searchKeyword;
        listSelectProvider.fragment = host;
        mProviderDelegate.registerProvider(listSelectProvider);
        mProviderDelegate.registerProvider(new MarketCategoryProvider());
        mProviderDelegate.registerProvider(new FuturesListProvider((BooleanListener) host));
        ContractSymbolSwitchProvider switchProvider = new ContractSymbolSwitchProvider();
        switchProvider.selectedSymbolId = searchKeyword;
        switchProvider.fragment = host;
        mProviderDelegate.registerProvider(switchProvider);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Releases the previous watcher before replacing it: it is marked released, removed from
        // its RecyclerView's attach-state listeners, and removed from DataManager's change
        // listeners if it was registered.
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


}
