/*
 * Shows a paged, pull-to-refresh list of agent brokers when the "type" argument is 0, or of agent
 * users for any other value. onCreateView builds the matching adapter, requests agent info once
 * and loads the first page. Pull-to-refresh resets the paging state and reloads, while the
 * adapter's load-more hook requests the next page using lastEndId. Each list response goes to
 * AgentBrokerListCallback or AgentUserListCallback, which receive this fragment and the load-more
 * flag.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.AppUtils;
import app.network.NetworkClient;
import app.refresh.LoadListener;
import io.bhex.app.account.adapter.BrokerListAdapter;
import io.bhex.app.account.adapter.UnupgradedListAdapter;
import io.bhex.app.account.bean.AgentBrokerListResponse;
import io.bhex.app.account.bean.AgentInfoResponse;
import io.bhex.app.account.bean.AgentUserListResponse;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class BrokerManageFragment extends androidx.fragment.app.Fragment implements LoadListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 0 selects the broker list and any other value the user list; read from the "type" argument,
     * defaulting to 0 when there are no arguments.
     */
    public int brokerType;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public BrokerListAdapter brokerAdapter;
    public UnupgradedListAdapter unupgradedAdapter;

    public String summaryFirst = "--";
    public String summarySecond = "--";
    public String keyword = "";
    public InviteTabCounter presenter;

    public String contact = "";

    /**
     * Search text sent with each list request; null is sent as an empty string.
     */
    public String queryValue = "";


    /**
     * Cursor for the next page: sent as end_id only on load-more, and reset to 0 on refresh so the
     * first page is fetched.
     */
    public long lastEndId = 0;
    public boolean hasMoreData = true;

    @Override
    public void onLoadMoreRequested() {
        //加载更多
        requestList(true);
    }

    /**
     * Builds a GET request with the search text, from_id fixed at 0, end_id and a page size of 20.
     * For example, a first load sends end_id 0, while a load-more when lastEndId is 500 sends
     * end_id 500. The user-list request searches by user_contact instead of query_value and also
     * sends is_agent 0.
     */
    public void requestList(final boolean isLoadMore) {
        long endId = 0;
        Long fromId = 0L;
        if (isLoadMore) {
            endId = lastEndId;
        }
        if (brokerType == 0) {

            String keyword = queryValue == null ? "" : queryValue;
            AgentBrokerListCallback callback = new AgentBrokerListCallback(this, isLoadMore);
            GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
            builder.url = AppUtils.agentBrokerEx;
            builder.addParam(keyword, "query_value");
            builder.addParam(fromId, "from_id");
            builder.addParam(endId, "end_id");
            builder.addParam(20, "limit");
            GetParams params = new GetParams(builder);

            NetworkClient.getInstance().enqueue(params, AgentBrokerListResponse.class, callback);
        } else {
            String keyword = queryValue == null ? "" : queryValue;
            AgentUserListCallback callback = new AgentUserListCallback(this, isLoadMore);
            GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
            builder.url = AppUtils.agentUserEx;
            builder.addParam(keyword, "user_contact");
            builder.addParam(fromId, "from_id");
            builder.addParam(endId, "end_id");
            builder.addParam(20, "limit");
            builder.addParam(0, "is_agent");
            GetParams params = new GetParams(builder);

            NetworkClient.getInstance().enqueue(params, AgentUserListResponse.class, callback);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshContent) {
        // Reset before requesting, so the new request starts from the first page instead of
        // continuing from the old cursor.
        lastEndId = 0;
        hasMoreData = true;
        // The spinner is closed after a fixed 1000 ms delay and marked successful, whether or not
        // this request has returned by then.
        requestList(false);
        ((SmartRefreshLayout) refreshContent).finishRefresh(1000, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        brokerType = getArguments() != null ? getArguments().getInt("type", 0) : 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list's kind is needed here already, before onActivityCreated.
        brokerType = getArguments() != null ? getArguments().getInt("type", 0) : 0;
        View view = inflater.inflate(R.layout.fragment_broker_manage_list_layout, container, false);
        refreshLayout = view.findViewById(R.id.swipeRefresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Throws IllegalStateException if the fragment is not attached, before getContext() is
        // used for the layout manager.
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (brokerType == 0) {

            // The adapter starts with an empty list, so the empty view shows until the first page
            // arrives.
            ArrayList items = new ArrayList<>();
            brokerAdapter = new BrokerListAdapter(R.layout.item_broker_list_layout, items);
            ArrayList showItems = new ArrayList<>();
            showItems.addAll(items);
            // Inflated against the RecyclerView with attachToRoot false, so it gets list layout
            // params but is not added to the list directly.
            brokerAdapter.setEmptyView(inflater.inflate(R.layout.coinplus_empty_layout, recyclerView, false));
            // Load-more events come back to onLoadMoreRequested on this fragment, which requests
            // the next page.
            brokerAdapter.setOnLoadMoreListener(this, recyclerView);
            brokerAdapter.setEnableLoadMore(true);
            brokerAdapter.setOnItemClickListener(new BrokerItemClickListener(this));
            recyclerView.setAdapter(brokerAdapter);
        } else {
            ArrayList items = new ArrayList<>();
            unupgradedAdapter = new UnupgradedListAdapter(R.layout.item_unupgraded_layout, items);
            ArrayList showItems = new ArrayList<>();
            showItems.addAll(items);
            unupgradedAdapter.setEmptyView(inflater.inflate(R.layout.coinplus_empty_layout, recyclerView, false));
            unupgradedAdapter.setOnLoadMoreListener(this, recyclerView);
            unupgradedAdapter.setEnableLoadMore(true);
            // On the user list, clicks reach the listener through the adapter's listener rather than
            // through item clicks.
            unupgradedAdapter.listener = new BrokerItemClickListener(this);
            recyclerView.setAdapter(unupgradedAdapter);
        }
        refreshLayout.setOnRefreshListener(this);


        // Agent info is fetched once per view creation, independently of the list;
        // AgentRateResponseCallback receives this fragment and the value 0.
        AgentRateResponseCallback callback = new AgentRateResponseCallback(this, 0);
        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = AppUtils.agentInfo;
        GetParams params = new GetParams(builder);
        NetworkClient.getInstance().enqueue(params, AgentInfoResponse.class, callback);

        // First page load; passing false keeps end_id at 0.
        requestList(false);

        return view;
    }
}
