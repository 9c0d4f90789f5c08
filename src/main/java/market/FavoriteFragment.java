package market;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.callback.CoinPairTabState;
import app.support.Dispatcher;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.data_manager.DataManager;

/**
 * 自选: the favourite pairs in one list, kept live by realtime quotes while its tab is selected.
 */
public class FavoriteFragment extends MarketListFragment {

    /** Whether the favorites tab is the Market screen's current page; null counts as selected. */
    public SelectableSource tabListener;
    public final ArrayList favoriteList = new ArrayList();
    /** Pair map and update count of the current realtime subscription; its view is this list. */
    public final CoinPairTabState tabState = new CoinPairTabState();
    public boolean isRefreshing;
    public final androidx.media.MessageDispatcher favoriteHandler = new androidx.media.MessageDispatcher(9, this);

    public FavoriteFragment() {
        tabState.coinPairMap = new HashMap();
        tabState.onUIReady(null, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (tabListener == null || tabListener.isSelected()) {
            loadFavorites();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            loadFavorites();
        }
    }

    /**
     * Replaces the list with the current favourites and subscribes their quotes; the list is shown
     * once the handler gets message 1.
     */
    public final void loadFavorites() {
        isRefreshing = true;
        new Dispatcher(9, this).onNext(DataManager.getInstance().getOptionalPairs());
        // The tab's token carries the favourites too, so the list's own quote load shows them.
        if (tokenItem != null) {
            tokenItem.getCoinPairMap().clear();
            for (Object pair : favoriteList) {
                tokenItem.getCoinPairMap().put(((CoinPairBean) pair).getSymbolId(), (CoinPairBean) pair);
            }
        }
        favoriteHandler.sendEmptyMessage(1);
    }

    /** Quote updates arrive on the pairs already held in favoriteList. */
    public final void showCoinPairList(List list) {
        showList(list);
    }

    /** Called with null when there are no favourites left: the list shows empty. */
    public final void updateTabs(LinkedHashMap tokenMap) {
        showList(favoriteList);
    }
}
