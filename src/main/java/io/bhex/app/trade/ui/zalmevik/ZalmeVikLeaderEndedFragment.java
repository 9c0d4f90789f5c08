/*
 * Shows a leader's ended projects in a vertical RecyclerView, switching between the list and an
 * empty view. A list can arrive before the view exists: one stored in pendingList is shown and
 * then cleared in onViewCreated. showEndedList uses adapter, listContainer and emptyView without
 * checks, so it must run only after onViewCreated.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import io.bhex.app.trade.adapter.ZalmeVikLeaderEndedAdapter;

import java.util.List;

public class ZalmeVikLeaderEndedFragment extends Fragment {
    public ZalmeVikLeaderEndedAdapter adapter;
    public View emptyView;
    public View listContainer;
    /**
     * A list held here before the view exists is applied once in onViewCreated and then set to
     * null.
     */
    public List pendingList;
    public RecyclerView recyclerView;

    /**
     * A null list and an empty list both hide the list container and show the empty view. For
     * example, 0 items shows emptyView, while 3 items shows listContainer. The adapter receives
     * the list as is, null included.
     */
    public final void showEndedList(List historySettlementList) {
        this.adapter.setNewData(historySettlementList);
        boolean empty = historySettlementList == null || historySettlementList.isEmpty();
        this.listContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
        this.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_copy_trade_leader_ended, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        com.bumptech.glide.CommonHelper.setLineHeight(20.0f, (TextView) view.findViewById(R.id.tvLeaderHistoryEmptyTitle));
        this.listContainer = view.findViewById(R.id.listContainer);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        this.emptyView = view.findViewById(R.id.emptyView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with null data and gets its rows only through showEndedList.
        ZalmeVikLeaderEndedAdapter zalmeVikLeaderEndedAdapterI = new ZalmeVikLeaderEndedAdapter(R.layout.item_copy_trade_leader_ended, null);
        this.adapter = zalmeVikLeaderEndedAdapterI;
        zalmeVikLeaderEndedAdapterI.setOnItemClickListener(new ClickRouter(2, this));
        this.recyclerView.setAdapter(this.adapter);
        List list = this.pendingList;
        if (list != null) {
            // pendingList is cleared after use, so it is applied only once; a later view
            // recreation starts empty until showEndedList is called again.
            showEndedList(list);
            this.pendingList = null;
        }
    }
}
