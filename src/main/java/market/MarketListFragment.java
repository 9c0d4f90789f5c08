/*
 * Shows one tab's list of trading pairs, with sort buttons for volume, price and change.
 * initViews2 reads the "tradeType" and "tabToken" arguments, builds the adapter and empty view,
 * and creates three SortState entries. onDataInit then wires the sort buttons, so it needs the
 * views that initViews2 found. Each time the fragment becomes visible, loadQuotes fetches quotes
 * on the io scheduler, and QuoteListObserver copies them into allItems and calls showList on the
 * main thread. The sortMode chosen in sortBy decides whether showList and sortBy display the
 * fetched order or an order from CoinPairComparator.
 */
package market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import base.mvp.BaseMvpFragment;
import callback.BooleanListener;
import app.dispatch.ActionDispatcher;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.XpGlobalRefreshLayout;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.callback.NoOpPresenter;
import util.StringUtils;
import refresh.RefreshListener;
import quote.sort.CoinPairComparator;
import app.di.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MarketListFragment extends BaseMvpFragment<NoOpPresenter, Object> implements ActiveCheckable, RefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, BooleanListener {
    public XpGlobalRefreshLayout refreshLayout;
    /**
     * Latest list given to showList. sortBy sorts this list in place, so its order can drift from
     * the fetch order.
     */
    public List quotes;
    public RecyclerView recyclerView;
    public PairListAdapter adapter;

    public View sortBar, sortLayoutView;
    public View emptyView;

    public QuoteTokensBean.TokenItem tokenItem;


    /**
     * Maps each sort button's view id to its SortState. initViews2 adds three entries, and sortBy
     * and onResume walk every entry.
     */
    public final HashMap sortStates = new HashMap();
    /**
     * onChanged posts delayed messages 1 and 2 to this handler.
     */
    public final androidx.media.MessageDispatcher handler = new androidx.media.MessageDispatcher(5, this);
    /**
     * Copy of the last fetched list in fetch order, filled by QuoteListObserver with clear then
     * addAll. Because it is a separate list, sorting quotes in place leaves it untouched, and
     * sortBy shows it when sorting is turned off.
     */
    public final ArrayList allItems = new ArrayList();
    /**
     * -1 means the fetch order is shown; any other value picked in sortBy (0 to 5) is passed to
     * CoinPairComparator.
     */
    public int sortMode = -1;
    /**
     * While true, showList still stores new data in quotes but does not push it to the adapter;
     * onChanged(true) sets it.
     */
    public boolean isLoadingMore = false;
    /**
     * Like isLoadingMore, blocks adapter updates in showList while true.
     */
    public boolean isPaused;


    /**
     * Order 0 gets the neutral arrow, 1 the ascending arrow and any other value the descending
     * arrow.
     */
    public static void updateSortIcon(SortState state) {
        if (state.sortOrder == 0) {
            state.icon.setImageResource(R.drawable.up_and_down_default);
        } else if (state.sortOrder == 1) {
            state.icon.setImageResource(R.drawable.up_and_down_asc);
        } else {
            state.icon.setImageResource(R.drawable.up_and_down_desc);
        }
    }

    /**
     * Only posts a RefreshTask of type 1, which stops the spinner; no quotes are reloaded here,
     * and pull-to-refresh starts disabled in initViews2.
     */
    @Override
    public final void onRefresh() {
        int type = 1;
        this.refreshLayout.post(new RefreshTask(this, type));
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_list_layout, null, false);
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        return new NoOpPresenter();
    }



    @Override
    public final ActiveCheckable createView() {
        return this;
    }


    @Override
    public final void notifyVisibilityChanged(boolean isVisible) {
        super.notifyVisibilityChanged(isVisible);
        String str = toString();
        // Reloads on every show. If tokenItem is null, loadQuotes returns without a request.
        if (isVisible) {
            loadQuotes(this.tokenItem);
        }
    }



    /**
     * Read from the "tradeType" argument. 0 enables the larger recycled-view pool and clears it in
     * onDestroyView, 1 hides the sort bar, and 2 makes PairListAdapter widen the pair column.
     */
    public int tradeType = 0;

    @Override
    public final void onDataInit() {
        // Clicks on the three sort buttons go through onClick to sortBy.
        sortLayoutView.findViewById(R.id.radio_sort_vol).setOnClickListener(this);
        sortLayoutView.findViewById(R.id.radio_sort_price).setOnClickListener(this);
        sortLayoutView.findViewById(R.id.radio_sort_change).setOnClickListener(this);

        this.recyclerView.addOnScrollListener(new androidx.recyclerview.widget.ListScrollListener(1, this));
    }

    @Override
    public final void initViews2() {
        this.refreshLayout = (XpGlobalRefreshLayout) viewFinder.findView(R.id.swipeRefresh);
        this.recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);

        Bundle bundle = this.getArguments();
        // Without arguments, tradeType stays 0 and tokenItem stays null, so loadQuotes never
        // fetches.
        if (bundle != null) {
            this.tradeType = bundle.getInt("tradeType");
            this.tokenItem = (QuoteTokensBean.TokenItem) bundle.getSerializable("tabToken");
            QuoteTokensBean.TokenItem tokenItem = this.tokenItem;
            if (tokenItem != null) {
                tokenItem.getTokenName();
            }
            this.presenter.getClass();
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        this.sortLayoutView = viewFinder.findView(R.id.sortLayoutView);

        // Passing refreshLayout as the parent, with attachToRoot false, gives the view layout
        // params, which the next lines need in order to set the 300dp height.
        View emptyView = inflater.inflate(R.layout.empty_layout, this.refreshLayout, false);

        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(300.0F);
        emptyView.setLayoutParams(layoutParams);
        emptyView.findViewById(R.id.empty_txt).setOnClickListener(this);
        emptyView.findViewById(R.id.empty_img).setOnClickListener(this);
        this.emptyView = emptyView;

        // The adapter starts on this empty list; setNewData later swaps in the shown list.
        this.quotes = new ArrayList<>();
        PairListAdapter adapter2 = new PairListAdapter(this, (ArrayList) this.quotes, this);
        adapter2.isFirstOnly(false);
        adapter = adapter2;

        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setEnabled(false);
        StringUtils.applyLayoutManager(this.recyclerView, 1);
        StringUtils.disableItemAnimations(this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);

        // Keeps up to 12 recycled holders of view type 0 for tradeType 0; onDestroyView clears
        // this pool for the same type.
        if (this.tradeType == 0) {
            this.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 12);
        }


        // Each row attached to the window gets its item_price_gap view set to 12dp wide.
        this.recyclerView.addOnChildAttachStateChangeListener(new PriceGapDecorator(0));

        this.adapter.setEmptyView(this.emptyView);

        // 107dp of bottom padding with clipToPadding false lets the last rows scroll clear of the
        // bottom area while still drawing inside the padding.
        int paddingBottom = DensityUtils.dpToPx(107.0F);
        RecyclerView recyclerView2 = this.recyclerView;
        recyclerView2.setPadding(recyclerView2.getPaddingLeft(), this.recyclerView.getPaddingTop(), this.recyclerView.getPaddingRight(), paddingBottom);
        this.recyclerView.setClipToPadding(false);

        this.sortBar = this.sortLayoutView.findViewById(R.id.sortLayoutView);
        this.sortLayoutView.findViewById(R.id.radio_sort_vol);
        this.sortLayoutView.findViewById(R.id.radio_sort_price);
        this.sortLayoutView.findViewById(R.id.radio_sort_change);

        // All three states start at order 0, so the loop below shows neutral arrows until a button
        // is tapped.
        SortState volState = new SortState();
        volState.viewId = R.id.radio_sort_vol;
        volState.sortOrder = 0;
        volState.icon = (ImageView) this.sortLayoutView.findViewById(R.id.sort_vol_icon);
        TextView sortVolText = (TextView) this.sortLayoutView.findViewById(R.id.sort_vol);
        SortState priceState = new SortState();
        priceState.viewId = R.id.radio_sort_price;
        priceState.sortOrder = 0;
        priceState.icon = (ImageView) this.sortLayoutView.findViewById(R.id.sort_price_icon);
        TextView sortPriceText = (TextView) this.sortLayoutView.findViewById(R.id.sort_price);
        SortState changeState = new SortState();
        changeState.viewId = R.id.radio_sort_change;
        changeState.sortOrder = 0;
        changeState.icon = (ImageView) this.sortLayoutView.findViewById(R.id.sort_change_icon);
        TextView sortChangeText = (TextView) this.sortLayoutView.findViewById(R.id.sort_change);
        this.sortStates.put(R.id.radio_sort_vol, volState);
        this.sortStates.put(R.id.radio_sort_price, priceState);
        this.sortStates.put(R.id.radio_sort_change, changeState);
        HashMap localMap = this.sortStates;
        for (Integer key : (Set<Integer>) localMap.keySet()) {
            SortState state = (SortState) localMap.get(key);
            updateSortIcon(state);
        }

        View sortBarView = this.sortBar;
        if (sortBarView != null) {
            // tradeType 1 hides the sort bar; every other type shows it.
            sortBarView.setVisibility(this.tradeType == 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds an Observable from an ActionDispatcher for the token. It runs on the io scheduler,
     * and results come back on the main thread, so QuoteListObserver can touch the adapter
     * directly.
     */
    public final void loadQuotes(QuoteTokensBean.TokenItem tokenItem) {
        long unit = 200L;
        if (System.currentTimeMillis() >= unit) {
            if (tokenItem == null) {
                return;
            }
            ActionDispatcher dispatcher = new ActionDispatcher(1, this, tokenItem);
            io.reactivex.Observable.create(dispatcher)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new QuoteListObserver(this));
        }
    }

    public final void showList(List data) {
        // The data is stored even when the adapter update below is skipped, so a later sortBy
        // works on the newest list.
        this.quotes = data;
        PairListAdapter listAdapter = this.adapter;
        if (listAdapter != null && !this.isLoadingMore && !this.isPaused) {
            if (this.sortMode == -1) {
                listAdapter.setNewData(data);
                return;
            }
            if (this.sortMode == -1) {
                listAdapter.setNewData(this.allItems);
                return;
            }
            // Sorts the received list itself. allItems holds its own copy, so the fetch order
            // survives for the unsorted view.
            Collections.sort(data, new CoinPairComparator(this.sortMode));
            this.adapter.setNewData(data);
        }
    }

    /**
     * Example: the first tap on price moves its order from 0 to 1, which gives sortMode 3. A
     * second tap moves it to 2, which gives sortMode 2. A third tap wraps it to 0, which gives -1
     * and shows allItems. Tapping another column resets price to 0.
     */
    public final void sortBy(int sortViewId) {
        HashMap localMap = this.sortStates;
        Iterator keys = localMap.keySet().iterator();
        // the clicked column cycles default -> ascending -> descending, the others reset
        while (keys.hasNext()) {
            SortState state = (SortState) localMap.get((Integer) keys.next());
            int currentOrder = state.sortOrder;
            if (state.viewId == sortViewId) {
                byte newOrder = 2;
                currentOrder = currentOrder == newOrder ? 0 : currentOrder + 1;
                state.sortOrder = currentOrder;
            } else {
                state.sortOrder = 0;
            }

            updateSortIcon(state);
        }

        // When quotes is null, only the icons change; sortMode and the shown list stay as they
        // were.
        if (this.quotes != null) {
            SortState selected = (SortState) localMap.get(sortViewId);
            int sortOrder;
            if (sortViewId == R.id.radio_sort_vol) {
                // For volume, order 1 maps to mode 5 and order 2 maps to mode 4. Price uses modes
                // 3 and 2, and change uses modes 1 and 0.
                sortOrder = selected.sortOrder;
                if (sortOrder == 0) {
                    this.sortMode = -1;
                } else if (sortOrder == 1) {
                    this.sortMode = 5;
                } else {
                    this.sortMode = 4;
                }
            } else if (sortViewId == R.id.radio_sort_price) {
                sortOrder = selected.sortOrder;
                if (sortOrder == 0) {
                    this.sortMode = -1;
                } else if (sortOrder == 1) {
                    this.sortMode = 3;
                } else {
                    this.sortMode = 2;
                }
            } else if (sortViewId == R.id.radio_sort_change) {
                sortOrder = selected.sortOrder;
                if (sortOrder == 0) {
                    this.sortMode = -1;
                } else if (sortOrder == 1) {
                    this.sortMode = 1;
                } else {
                    this.sortMode = 0;
                }
            }

            List sorted = this.quotes;
            if (this.sortMode == -1) {
                // allItems is used here because quotes may already be reordered by an earlier
                // sort.
                this.adapter.setNewData(this.allItems);
            } else {
                Collections.sort(sorted, new CoinPairComparator(this.sortMode));
                this.adapter.setNewData(sorted);
            }

        }
    }

    @Override
    public final void onDestroyView() {
        // Undoes the tradeType 0 pool setup from initViews2 before the view is torn down.
        if (this.tradeType == 0) {
            RecyclerView recycler = this.recyclerView;
            if (recycler != null) {
                recycler.getRecycledViewPool().clear();
            }
        }

        super.onDestroyView();
    }

    @Override
    public final void onClick(View view) {
        switch(view.getId()) {
            // Opens the favorites screen. The three sort buttons each pass their own id to sortBy.
            case R.id.btnAddFavorite:
                NavigationUtils.openFavorite(getActivity());

                break;
            case R.id.radio_sort_change:
                this.sortBy(R.id.radio_sort_change);
                break;
            case R.id.radio_sort_price:
                this.sortBy(R.id.radio_sort_price);
                break;
            case R.id.radio_sort_vol:
                this.sortBy(R.id.radio_sort_vol);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        // Ends the adapter's load-more state after 500ms; no data is fetched here.
        this.refreshLayout.postDelayed(new RefreshTask(this, 0), 500L);
    }

    @Override
    public final void onResume() {
        // Redraws each arrow from its stored sortOrder, so the icons match the current sort after
        // the fragment resumes.
        super.onResume();
        HashMap sortStates = this.sortStates;
        for (Integer key : (Set<Integer>) sortStates.keySet()) {
            updateSortIcon((SortState) sortStates.get(key));
        }

    }

    @Override
    public final void onChanged(boolean status) {
        // true blocks showList updates and posts message 1 after 1000ms. false posts message 2
        // after 200ms and leaves isLoadingMore unchanged.
        if (status) {
            this.isLoadingMore = true;
            this.handler.sendEmptyMessageDelayed(1, 1000L);
        } else {
            this.handler.sendEmptyMessageDelayed(2, 200L);
        }

    }


}
