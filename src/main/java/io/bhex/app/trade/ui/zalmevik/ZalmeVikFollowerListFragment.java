/*
 * Inflates the follower list layout and, once the view exists, builds a vertical RecyclerView of
 * follower cards whose hooks all route back to this fragment through separate
 * ZalmeVikLoadMoreListener instances. isActive comes from the arguments and decides whether cards
 * get a detail hook and whether the empty state offers the go-to-square button. After setup, any
 * list held in pendingList is pushed through setFollowerList, which swaps the adapter data and
 * toggles between the list and the empty view.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tls.TradeViewHelper;

import com.ie.exchange.R;

import io.bhex.app.trade.adapter.ZalmeVikFollowerCardAdapter;

import java.util.ArrayList;

/**
 * 跟随者列表分页 —— 跟单（active）与已关闭（closed）Tab 共用的列表分页。
 *
 * <p>{@link #setFollowerList} 可安全接受在 {@link #onViewCreated} 运行前调用 —— 数据被暂存，
 * 并在 {@link #onViewCreated} 构建适配器后应用。
 */
public class ZalmeVikFollowerListFragment extends Fragment {

    /**
     * Bundle key for the active/closed flag read in onViewCreated.
     */
    private static final String ARG_LIST_ACTIVE = "arg_copy_trade_follower_list_active";

    public RecyclerView recyclerView;
    public View emptyView;
    public ZalmeVikFollowerCardAdapter adapter;

    public boolean isActive;

    /**
     * 在 {@link #onViewCreated} 构建适配器之前到达的待处理数据。
     * 在 {@link #onViewCreated} 中应用。
     */
    public ArrayList pendingList;
    public ProjectStatusToggleListener pendingRefresh;
    public ProjectStatusToggleListener toggleListener;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_copy_trade_follower_list, container, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        // Line heights are fixed for the three empty-state texts before anything else is bound.
        com.bumptech.glide.CommonHelper.setLineHeight(20.0F, (TextView) view.findViewById(R.id.tvFollowerEmptyTitle));
        com.bumptech.glide.CommonHelper.setLineHeight(16.0F, (TextView) view.findViewById(R.id.tvEmptyDesc));
        com.bumptech.glide.CommonHelper.setLineHeight(20.0F, (TextView) view.findViewById(R.id.btnGoSquare));
        final BaseBundle args = this.getArguments();
        // A bundle without the key counts as active, but no bundle at all counts as closed, since
        // the null check short-circuits to false.
        isActive = args != null && args.getBoolean(ARG_LIST_ACTIVE, true);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        adapter = new ZalmeVikFollowerCardAdapter(isActive);
        // Every card gets the summary hook; only active cards also get the detail hook.
        adapter.leaderSummary = new ZalmeVikLoadMoreListener(this);
        if (isActive) {
            adapter.leaderDetail = new ZalmeVikLoadMoreListener(this);
        }
        // Load-more is enabled with its own listener instance, registered against this
        // RecyclerView.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new ZalmeVikLoadMoreListener(this), recyclerView);
        recyclerView.setAdapter(adapter);

        final View btnGoSquare = view.findViewById(R.id.btnGoSquare);
        final View tvEmptyDesc = view.findViewById(R.id.tvEmptyDesc);
        // The go-to-square button needs both an active list and TradeViewHelper.globalEnabled;
        // otherwise the button and its description are both hidden, leaving only the empty title.
        if (isActive && TradeViewHelper.globalEnabled) {
            btnGoSquare.setOnClickListener(new ZalmeVikFollowClickListener(0, this));
        } else {
            btnGoSquare.setVisibility(View.GONE);
            tvEmptyDesc.setVisibility(View.GONE);
        }

        // Cleared after use so the held list is applied only once.
        if (pendingList != null) {
            setFollowerList(pendingList);
            pendingList = null;
        }
    }

    /**
     * Needs onViewCreated to have run, since adapter, emptyView and recyclerView are dereferenced unchecked.
     * The list is copied, so later changes to the caller's list do not reach the adapter. Null and
     * empty both show the empty view.
     */
    public final void setFollowerList(final ArrayList followers) {
        adapter.setNewData(followers == null ? new ArrayList<>() : new ArrayList<>(followers));
        emptyView.setVisibility(followers == null || followers.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(followers == null || followers.isEmpty() ? View.GONE : View.VISIBLE);
    }

}
