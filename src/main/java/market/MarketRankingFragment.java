/*
 * Fragment that shows a market ticker list in a RecyclerView with a fixed-height empty view.
 * Insets are applied through HomeMarketInsetFrame and HomeMarketLayoutManager, and the host is
 * told of height changes through a HeightChangedEvent. Items wait in pendingItems and reach the
 * adapter only through updateData, which refuses while refreshing, after a load failure or once
 * data is loaded. onChanged sets refreshing and schedules delayed messages 1 or 2 on the
 * dispatcher, and onDestroyView drops those messages and the inset references.
 */
package market;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import callback.BooleanListener;
import callback.HeightChangedEvent;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import util.StringUtils;
import base.mvp.BaseMvpFragment;
import app.callback.MarketTickerPresenter;
import app.di.DensityUtils;

import com.ie.exchange.R;

import io.bhex.app.main.ui.HomeMarketInsetFrame;
import io.bhex.app.main.ui.HomeMarketLayoutManager;
import io.bhex.app.market.adapter.MarketListMultiAdapter;

import java.util.ArrayList;

public class MarketRankingFragment extends BaseMvpFragment<MarketTickerPresenter, MarketRankingFragment> implements BooleanListener, ActiveCheckable {
    /**
     * Dispatcher built with this fragment; onChanged queues its delayed messages here and
     * onDestroyView clears them.
     */
    public final androidx.media.MessageDispatcher handler = new androidx.media.MessageDispatcher(6, this);

    public RecyclerView recyclerView;
    public MarketListMultiAdapter adapter;

    public HomeMarketInsetFrame insetFrame;
    public HomeMarketLayoutManager layoutManager;

    public LinearLayout contentView;
    public View emptyView;

    /**
     * Items waiting to be shown; updateData hands this exact list to the adapter.
     */
    public ArrayList pendingItems;
    /**
     * Each of these three flags blocks updateData while true; within this class only onChanged
     * sets one of them, refreshing.
     */
    public boolean refreshing = false;
    public boolean loadFailed = false;
    public boolean dataLoaded = false;

    /**
     * Offset passed to both insetFrame and layoutManager; updateInsets reapplies it to whichever
     * of them still exists.
     */
    public int contentInset;
    /**
     * Last height computed for the list; a HeightChangedEvent is posted only when a new height
     * differs from it.
     */
    public int listHeight;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_ranking_layout, null, false);
    }

    @Override
    public final void initViews2() {
        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);
        contentView = (LinearLayout) viewFinder.findView(R.id.contentView);
        insetFrame = (HomeMarketInsetFrame) viewFinder.findView(R.id.home_market_columns);

        // A home_market_card argument gives a 16dp resting inset to both the frame and the layout
        // manager; without it both get 0.
        int restInset = 0;
        BaseBundle bundle = this.getArguments();
        if (bundle != null && bundle.getBoolean("home_market_card")) {
            restInset = DensityUtils.dpToPx(16.0F);
        }

        insetFrame.setRestingInset(restInset);
        insetFrame.setContentInset(contentInset);

        // The empty view is inflated against contentView to get layout params, then fixed at 300dp
        // tall so an empty list still takes up space.
        emptyView = LayoutInflater.from(this.getActivity()).inflate(R.layout.empty_layout, this.contentView, false);
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        params.height = DensityUtils.dpToPx(300.0F);
        emptyView.setLayoutParams(params);

        adapter = new MarketListMultiAdapter(null, false, "", this, false, true);
        adapter.isFirstOnly(false);

        layoutManager = new HomeMarketLayoutManager(this.getActivity(), restInset);
        layoutManager.setOffset(contentInset);

        recyclerView.setLayoutManager(layoutManager);

        StringUtils.setup(this.recyclerView);

        recyclerView.setAdapter(adapter);

        // Caps the recycled view pool at 16 views each for view types 0 and 4.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0x10);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(4, 0x10);

        recyclerView.addOnScrollListener(new androidx.recyclerview.widget.ListScrollListener(2, this));

        // Lets the header and the empty view show together when the list has no data.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(emptyView);

        // 107dp of bottom padding with clipping turned off lets rows draw into the padding while
        // the last row can still scroll clear of it.
        int dimension = DensityUtils.dpToPx(107.0F);
        View recycleView = this.recyclerView;
        recycleView.setPadding(recycleView.getPaddingLeft(), this.recyclerView.getPaddingTop(), this.recyclerView.getPaddingRight(), dimension);

        this.recyclerView.setClipToPadding(false);
    }

    public final void updateData() {
        // If any dependency is null or any flag is set, the method returns and leaves both the
        // adapter and listHeight untouched.
        if (pendingItems == null || adapter == null || refreshing || loadFailed || dataLoaded) {
            return;
        }

        adapter.setNewData(pendingItems);

        // the list reserves room for at least five rows
        int size = pendingItems.size();
        if (size <= 5) {
            size = 5;
        }
        // Example: with an item height of 50px, 3 items are raised to 5 rows and give 250px, while
        // 8 items give 400px.
        int height = (int) ((float) size * getResources().getDimension(R.dimen.market_item_height));

        // Posting only on a change avoids repeat events while the clamped row count stays the
        // same.
        if (listHeight != height) {
            listHeight = height;

            HeightChangedEvent event = new HeightChangedEvent();
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }
    }

    public final void updateInsets() {
        // The null checks let this run before initViews2 or after onDestroyView has cleared both
        // references.
        if (insetFrame != null) {
            insetFrame.setContentInset(contentInset);
        }

        if (layoutManager != null) {
            layoutManager.setOffset(contentInset);
        }
    }

    @Override
    public final void onDestroyView() {
        // Removing every message first keeps delayed messages 1 and 2 from firing once the view is
        // gone.
        handler.removeCallbacksAndMessages(null);

        if (recyclerView != null) {
            recyclerView.getRecycledViewPool().clear();
        }

        // With these cleared, updateInsets does nothing until the views are built again.
        insetFrame = null;
        layoutManager = null;

        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reapplies contentInset on each resume, so a value set while the fragment was paused
        // takes effect.
        updateInsets();
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        MarketTickerPresenter presenter = new MarketTickerPresenter();

        // The presenter starts with marketType -1 and an empty item list.
        presenter.marketType = -1;
        presenter.items = new ArrayList<>();

        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onChanged(boolean z) {
        Handler handler = this.handler;

        // Clearing both messages first leaves only the latest call's message pending, so quick
        // toggles collapse into one.
        handler.removeMessages(1);
        handler.removeMessages(2);

        // true sets refreshing, which blocks updateData, and queues message 1 after 1s; false
        // leaves the flag as it is and queues message 2 after 200ms.
        if (z) {
            refreshing = true;
            handler.sendEmptyMessageDelayed(1, 1000L);
        } else {
            handler.sendEmptyMessageDelayed(2, 200L);
        }
    }
}
