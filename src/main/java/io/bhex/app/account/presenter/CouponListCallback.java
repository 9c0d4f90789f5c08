/*
 * Applies one page of trial vouchers to a coupon tab. When refresh is false the reply replaces the
 * presenter's item list, and when it is true the reply is appended. The fragment's adapter is then
 * either built on first use or given the new data, and the tab title shows the count. The
 * load-more footer is ended by comparing the list size with the reply's total. The presenter holds
 * the list, the page counter and the tab position; the fragment holds the adapter, the list view,
 * the empty view and the tab host.
 */
package io.bhex.app.account.presenter;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import request.JsonParseCallback;
import app.chars.AppHelper;
import util.StringUtils;
import io.bhex.app.account.ui.CouponCenterActivity;
import io.bhex.app.account.ui.TabFragment;
import io.bhex.app.account.ui.TabHostListener;
import io.bhex.app.trade.adapter.CouponAdapter;
import io.bhex.sdk.trade.bean.ContractTrialVoucherResponse;
import app.dispatch.ActionDispatcher2;
import base.mvp.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public final class CouponListCallback extends JsonParseCallback {
    public final TabListPresenter presenter;
    /**
     * True for a load-more request that appends to the current list; false for a first load that
     * replaces it.
     */
    public final boolean refresh;

    public CouponListCallback(TabListPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public final void onFinish() {
        // Only load-more requests end the footer here; onSuccess also ends it on each of its
        // paths.
        if (refresh){
            ((BaseListFragment) presenter.getUI()).finishLoadMore();
        }
    }

    @Override
    public final void onSuccess(Object arg1) {
        ContractTrialVoucherResponse contractTrialVoucherResponse = (ContractTrialVoucherResponse) arg1;
        if (AppHelper.checkResponse(contractTrialVoucherResponse, true)) {
            List<ContractTrialVoucherResponse.VoucherItem> voucherItems = contractTrialVoucherResponse.getList();
            if (voucherItems != null){
                if (refresh){
                    presenter.items.addAll(voucherItems);
                }else {
                    // The list is cleared and refilled in place rather than replaced, so
                    // presenter.items stays the same list object that is handed to the adapter.
                    presenter.items.clear();
                    presenter.items.addAll(voucherItems);
                }
                int tabPosition = presenter.tabPosition;
                ArrayList items = presenter.items;
                TabFragment fragment = (TabFragment) presenter.getUI();
                BaseQuickAdapter adapter = fragment.adapter;
                // The adapter is created once per fragment, and load-more, layout manager,
                // animator, empty view and child-click dispatch are wired only here; later pages
                // only call setNewData.
                if (adapter == null) {
                    FragmentActivity activity = fragment.getActivity();
                    CouponAdapter couponAdapter = new CouponAdapter(R.layout.item_coupon_layout, items);
                    couponAdapter.dialogStyle = false;
                    couponAdapter.activity = activity;
                    fragment.adapter = couponAdapter;
                    couponAdapter.isFirstOnly(false);
                    fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
                    fragment.adapter.setEnableLoadMore(true);
                    StringUtils.setLayoutManager(fragment.recyclerView, 1);
                    StringUtils.setItemAnimator(fragment.recyclerView);
                    fragment.adapter.setEmptyView(fragment.emptyView);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    // Item child clicks reach the fragment through ActionDispatcher2 with code
                    // 11.
                    fragment.adapter.setOnItemChildClickListener(new ActionDispatcher2(11, fragment));
                } else {
                    adapter.setNewData(items);
                }
                int size = items.size();
                TabHostListener tabListener = fragment.host;
                if (tabListener != null) {
                    // Only tab positions 0 to 2 get a title, and the count is the full list size;
                    // for example, 12 loaded vouchers give the pending-activation label followed
                    // by (12).
                    if (tabPosition == 0) {
                        String title = fragment.getString(R.string.string_pending_activation) + "(" + size + ")";
                        ((CouponCenterActivity) tabListener).setTabTitle(tabPosition, title);
                    } else if (tabPosition == 1) {
                        String title = fragment.getString(R.string.string_claimable) + "(" + size + ")";
                        ((CouponCenterActivity) tabListener).setTabTitle(tabPosition, title);
                    } else if (tabPosition == 2) {
                        String title = fragment.getString(R.string.string_available_use) + "(" + size + ")";
                        ((CouponCenterActivity) tabListener).setTabTitle(tabPosition, title);
                    }
                }
                // Paging stops once every voucher is loaded: with a total of 25 and 25 items the
                // footer shows no more data and page stays the same, while with 20 of 25 page goes
                // up by one for the next request.
                if (items.size() >= contractTrialVoucherResponse.getTotal()) {
                    ((BaseListFragment) presenter.getUI()).finishLoadMoreWithNoMoreData();
                    return;
                }
                presenter.page +=1;
                ((BaseListFragment) presenter.getUI()).finishLoadMore();
            }else {
                // A reply without a list still advances page and ends the footer normally.
                presenter.page +=1;
                ((BaseListFragment) presenter.getUI()).finishLoadMore();
            }
        }else {
            ((BaseListFragment) presenter.getUI()).finishLoadMoreWithFail();
        }
    }

    @Override
    public final void onError(Throwable retrofitError) {
        if (refresh){
            ((BaseListFragment) presenter.getUI()).finishLoadMoreWithFail();
        }
    }
}
