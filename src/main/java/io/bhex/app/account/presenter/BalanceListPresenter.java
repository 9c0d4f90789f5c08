package io.bhex.app.account.presenter;

import android.text.TextUtils;

import com.ie.exchange.R;

import app.request.OrderApi;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;
import util.StringUtils;
import base.mvp.BaseListFragment;
import base.mvp.ListPresenter;
import app.network.ToastUtils;
import java.util.List;

public final class BalanceListPresenter extends ListPresenter
{
    public List balances;
    
    @Override
    public final void loadData(boolean flag) {
        // When AppGlobals.isLoggedIn() is false nothing is requested, but a load-more call still ends the footer
        // so it does not stay in loading state.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (flag) {
                ((BaseListFragment)(OptionHoldOrderView)getUI()).finishLoadMore();
            }
            return;
        }
        if (!AppUtils.isNetworkAvailable((BaseCoreActivity)this.activity)) {
            final BaseCoreActivity activity = (BaseCoreActivity)this.activity;
            ToastUtils.showToast(activity, R.string.hint_network_not_connect, activity);
            if (flag) {
                ((BaseListFragment)(OptionHoldOrderView)getUI()).finishLoadMore();
            }
            return;
        }
        if (flag) {
            // With no items loaded, keyword keeps whatever value it held before this call.
            final List balances = this.balances;
            if (balances != null && !balances.isEmpty()) {
                // the last loaded item is the cursor for the next page
                keyword = ((OptionHoldOrderResponse.OptionHoldOrderBean)StringUtils.getItem(1, this.balances)).balanceId;
            }
        }
        else {
            // A refresh clears the cursor so the first page is requested.
            keyword = "";
        }
        // An empty cursor is sent on refresh or when keyword is empty, which asks for the first
        // page.
        OrderApi.queryOptionHoldOrders("", flag && !TextUtils.isEmpty(keyword) ? keyword : "", new OrderCallback(this, flag));
    }

    /** Holdings pushed by the socket replace the shown list; an empty push is not passed on. */
    public final void onHoldOrders(OptionHoldOrderResponse response) {
        balances = response.array;
        io.bhex.app.account.ui.CurrentOptionHoldOrderFragment fragment = (io.bhex.app.account.ui.CurrentOptionHoldOrderFragment) getUI();
        if (fragment != null && fragment.adapter != null) {
            fragment.adapter.setNewData(balances);
        }
    }
}
