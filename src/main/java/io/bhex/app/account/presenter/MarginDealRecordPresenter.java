/*
 * Loads the user's margin trade history page by page for MarginHistoryDealRecordFragment.
 * onUIReady triggers the first load. An OrderFilterEvent delivered on the main thread while the
 * screen is visible clears the cursor and the shown list, then reloads. loadRecords checks the
 * network and login state, then posts a request for up to 20 trades to the margin trades endpoint
 * and hands the reply to a DealRecordCallback along with the loadMore flag. Events arrive only
 * between onStart, which registers with EventBus, and onStop, which unregisters.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;

import com.ie.exchange.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import util.StringUtils;
import app.network.ToastUtils;
import event.OrderFilterEvent;
import io.bhex.app.account.ui.MarginHistoryDealRecordFragment;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.network.NetworkClient;
import bean.OrderQueryParams;
import app.support.UserManager;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public final class MarginDealRecordPresenter extends FragmentCallbacks
{
    /**
     * Set by onVisibilityChanged; filter events are ignored while it is false.
     */
    public boolean active;

    public OrderFilterEvent filter;

    /**
     * Paging cursor sent as from_trade_id; reset to empty on each new filter so the next load
     * starts from the newest trades.
     */
    public String lastTradeId;

    public List records;

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onStart() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onMessageEvent(OrderFilterEvent orderFilterEvent)
    {

        if (active) {

            filter = orderFilterEvent;

            lastTradeId = "";

            // Clearing and re-sending the list empties the fragment at once, so trades from the
            // old filter are not shown until the reply arrives.
            if (!records.isEmpty())
            {

                records.clear();

                ((MarginHistoryDealRecordFragment)getUI()).setDealRecords(records);

            }

            loadRecords(false);

        }

    }

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable)
    {

        // The view must be a MarginDealRecordView, or the cast throws before the first load is
        // made.
        super.onUIReady(baseCoreActivity, (MarginDealRecordView)activeCheckable);

        loadRecords(false);

    }

    @Override
    public final void onVisibilityChanged(boolean active) {
        this.active = active;
    }

    public final void loadRecords(boolean loadMore)
    {

        // On each early exit, a load more calls finishLoadMore so the fragment's load-more state
        // is closed; a first load simply stops.
        if (AppUtils.isNetworkConnected((BaseCoreActivity) activity))
        {

            if (com.bumptech.glide.AppGlobals.isLoggedIn())
            {

                if ((UserManager.getInstance().getUserInfo() != null) && (ToastUtils.isLoggedIn()))
                {

                    // The cursor is refreshed only for load more with records present; otherwise
                    // the previous value, which may be empty, is kept.
                    if ((loadMore) && (records != null) && (!records.isEmpty())) {

                        lastTradeId = ((OrderDealDetailResponse.DealDetail) StringUtils.getItem(1, records)).getOrderId();

                    }

                    OrderQueryParams orderQueryRequest = new OrderQueryParams();

                    orderQueryRequest.baseToken = filter.baseToken;

                    orderQueryRequest.quoteToken = filter.quoteToken;

                    orderQueryRequest.orderStatus = filter.orderStatus;

                    orderQueryRequest.priceMode = filter.priceMode;

                    if (loadMore)
                    {

                        // With an empty cursor orderPageId stays unset, so a load more without a
                        // cursor asks for the newest page again.
                        if (!TextUtils.isEmpty(lastTradeId)) {

                            orderQueryRequest.orderPageId = lastTradeId;

                        }

                    }

                    DealRecordCallback callback;

                    callback = new DealRecordCallback(this, loadMore);

                    PostParams postParams;

                    PostParamsBuilder postParamsBuilder = com.bumptech.glide.CommonHelper.newPostParams();

                    postParamsBuilder.url = app.common.AppUtils.marginMyTrades;

                    postParamsBuilder.addParam(UserManager.getInstance().getAccountId(), "account_id");

                    postParamsBuilder.addParam("", "symbol_id");

                    postParamsBuilder.addParam(Integer.valueOf(20), "limit");

                    // from_trade_id is sent only on load-more with a cursor, so a fresh load or
                    // a pull to refresh starts at the newest records.
                    if (!TextUtils.isEmpty(orderQueryRequest.orderPageId)) {

                        postParamsBuilder.addParam(orderQueryRequest.orderPageId, "from_trade_id");

                    }

                    postParams = postParamsBuilder.build();

                    NetworkClient.getInstance().enqueue(postParams, OrderDealDetailResponse.class, callback);

                    return;

                }

                // Reached when the global login check passes but there is no user info or
                // ToastUtils.isLoggedIn fails.
                if (loadMore) {

                    ((MarginHistoryDealRecordFragment)getUI()).finishLoadMore();

                }

            }
            else if (loadMore) {

                ((MarginHistoryDealRecordFragment)getUI()).finishLoadMore();

                return;

            }

        }
        else {

            BaseCoreActivity baseCoreActivity = (BaseCoreActivity) activity;

            // The no-network toast shows for both first loads and load more; only load more also
            // closes the load-more state.
            ToastUtils.showToast(baseCoreActivity,R.string.hint_network_not_connect,baseCoreActivity);

            if (loadMore) {

                ((MarginHistoryDealRecordFragment) getUI()).finishLoadMore();

                return;

            }

        }

    }
}
