/*
 * Applies one page of invite reward records to the InviteRewardListFragment, either appending to
 * the list or replacing it, depending on the loadMore flag given at construction. The presenter's
 * rewardItems holds the shown list. The fragment's adapter is created when the first page arrives
 * and is given new data afterwards. A page of fewer than 20 records ends load-more, while a full
 * page only completes the current load.
 */
package io.bhex.app.account.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import request.JsonParseCallback;
import app.network.ToastUtils;
import io.bhex.app.account.adapter.InviteRewardListAdapter;
import io.bhex.app.account.ui.InviteRewardListFragment;
import io.bhex.sdk.invite.bean.InviteRewardListResponse;
import app.chars.AppHelper;
import java.util.List;

public final class InviteRewardListCallback extends JsonParseCallback {
    public final InviteRewardListPresenter presenter;
    /**
     * Set for each request: true for a load-more page and false for a refresh.
     */
    public final boolean loadMore;

    public InviteRewardListCallback(InviteRewardListPresenter inviteRewardListPresenter, boolean z) {
        this.presenter = inviteRewardListPresenter;
        this.loadMore = z;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        BaseQuickAdapter baseQuickAdapter = ((InviteRewardListFragment) (AccountContract) presenter.getUI()).adapter;
        // Completes a load-more that the adapter still reports as running, whatever the outcome of
        // the request was.
        if (baseQuickAdapter != null && baseQuickAdapter.isLoading()) {
            baseQuickAdapter.loadMoreComplete();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        InviteRewardListResponse inviteRewardListResponse = (InviteRewardListResponse) obj;
        boolean success = AppHelper.checkResponse(inviteRewardListResponse, true);
        InviteRewardListPresenter presenter = this.presenter;
        if (success) {
            List<InviteRewardListResponse.RewardRecord> recordList = inviteRewardListResponse.getRecordList();
            if (recordList != null) {
                if (this.loadMore) {
                    // Appending keeps the earlier pages, so the list grows by one page at a time,
                    // in order.
                    presenter.rewardItems.addAll(recordList);
                } else {
                    // A refresh drops the earlier pages, and rewardItems becomes the reply's own
                    // list object.
                    presenter.rewardItems.clear();
                    presenter.rewardItems = recordList;
                }
                List rewardItems = presenter.rewardItems;
                InviteRewardListFragment fragment = (InviteRewardListFragment) (AccountContract) presenter.getUI();
                if (rewardItems != null) {
                    BaseQuickAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        // First page: create the adapter and attach it to the list
                        fragment.adapter = new InviteRewardListAdapter(R.layout.item_invitation_reward_layout, rewardItems);
                        fragment.adapter.isFirstOnly(false);
                        fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
                        fragment.adapter.setEnableLoadMore(true);
                        ToastUtils.setupRecyclerView(fragment.recyclerView, 1);
                        ToastUtils.decorateRecyclerView(fragment.recyclerView);
                        fragment.adapter.setEmptyView(fragment.emptyView);
                        fragment.recyclerView.setAdapter(fragment.adapter);
                    } else {
                        // Later pages and refreshes hand the whole rewardItems list to the
                        // existing adapter.
                        adapter.setNewData(rewardItems);
                    }
                }
                // 20 is treated as a full page: for example, 15 records means there are no more
                // pages and calls loadMoreEnd, while exactly 20 keeps load-more open with
                // loadMoreComplete.
                if (recordList.size() < 20) {
                    BaseQuickAdapter baseQuickAdapter = ((InviteRewardListFragment) (AccountContract) presenter.getUI()).adapter;
                    if (baseQuickAdapter != null) {
                        baseQuickAdapter.loadMoreEnd();
                    }
                } else {
                    BaseQuickAdapter baseQuickAdapter = ((InviteRewardListFragment) (AccountContract) presenter.getUI()).adapter;
                    if (baseQuickAdapter != null) {
                        baseQuickAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A null record list still completes the pending load but leaves the shown items
                // untouched.
                BaseQuickAdapter baseQuickAdapter = ((InviteRewardListFragment) (AccountContract) presenter.getUI()).adapter;
                if (baseQuickAdapter != null) {
                    baseQuickAdapter.loadMoreComplete();
                }
            }
        } else {
            // A reply that fails checkResponse marks the load-more as failed instead of ended.
            BaseQuickAdapter baseQuickAdapter = ((InviteRewardListFragment) (AccountContract) presenter.getUI()).adapter;
            if (baseQuickAdapter != null) {
                baseQuickAdapter.loadMoreFail();
            }
        }
    }
}
