/*
 * Builds leader cashflow requests for the list screen, defaulting to all flow types over the seven
 * days up to construction. It returns early when the user is logged out, when there is no network,
 * or when no leader id is set.
 */
package io.bhex.app.trade.presenter;

import com.ie.exchange.R;


import util.StringUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import base.mvp.BaseListFragment;
import base.mvp.ListPresenter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * MVP Presenter: fetches and paginates leader cashflow details.
 */
public final class LeaderCashflowPresenter extends ListPresenter {

    public final ArrayList flows = new ArrayList<>();
    /**
     * Zero means no leader is chosen; loadData then shows an empty list without sending any
     * request.
     */
    public long leaderId = 0;
    public String flowType = "ALL";
    public long startTime;
    public long endTime;
    public int pageNo = 1;

    public LeaderCashflowPresenter() {
        Calendar cal = Calendar.getInstance();
        endTime = cal.getTimeInMillis();
        // The window is computed once: endTime is construction time and startTime is exactly seven
        // days before it.
        cal.add(Calendar.DAY_OF_YEAR, -7);
        startTime = cal.getTimeInMillis();
    }

    @Override
    public final void loadData(boolean refresh) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            // On a next-page call the view's load-more state is closed; a page-1 call just
            // returns.
            if (refresh) {
                ((BaseListFragment) (LeaderCashflowView) getUI()).finishLoadMore();
            }
            return;
        }

        if (!AppUtils.isNetworkConnected((BaseCoreActivity) activity)) {
            StringUtils.showHint((BaseCoreActivity) activity, R.string.hint_network_not_connect, (BaseCoreActivity) activity);
            if (refresh) {
                ((BaseListFragment) (LeaderCashflowView) getUI()).finishLoadMore();
            }
            return;
        }

        if (leaderId <= 0) {
            if (!refresh) {
                flows.clear();
                ((LeaderCashflowView) getUI()).showCashflows(flows);
            }
            ((BaseListFragment) (LeaderCashflowView) getUI()).finishLoadMoreWithNoMoreData();
            return;
        }

        // True asks for the page after the last one that loaded, and false restarts at page 1; for
        // example, pageNo 3 gives page 4 for a refresh=true call.
        int targetPageNo = refresh ? pageNo + 1 : 1;
        app.tls.AppUtils.fetchLeaderCashflow(
                leaderId, flowType, startTime, endTime, targetPageNo,
                new LeaderCashflowCallback(this, refresh, targetPageNo));
    }

    @Override
    public final boolean isListPresenter() {
        return true;
    }
}
