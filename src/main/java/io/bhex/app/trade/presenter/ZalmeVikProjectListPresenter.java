/*
 * Requests pages of copy-trade projects from the project list endpoint, rebuilding the query from
 * its filter fields on each call. It reloads from page 1 whenever a follow is created or exited.
 * It listens for those events on EventBus between onUIReady and onUIGone.
 */
package io.bhex.app.trade.presenter;

import app.tls.AppUtils;
import app.tls.TradeViewHelper;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.model.flags.ZalmeVikSubmitEvent;
import app.model.flags.FollowExitEvent;
import io.bhex.app.account.presenter.RequestObserver;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.trade.zalmevik.bean.ProjectListResponse;
import app.chars.AppHelper;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP Presenter: fetches the copy-trade project (leader) list page by page,
 * sorted by a server-side field, over a period, with an optional
 * profit-share rate cap.
 */
public final class ZalmeVikProjectListPresenter extends FragmentCallbacks {

    public int pageNo;
    public boolean firstLoad;
    public int periodDays;
    public String sortField;
    /**
     * Must not be null, since loadProjects calls isEmpty on it; an empty value omits the rate cap.
     */
    public String profitShareRateMax;

    public final void reload() {
        // Refresh the copy-trade config, then load the first page again.
        AppUtils.fetchDefaultZalmeVikConfig(new SwitchResultCallback(5, this));
        // The page is reset before loadProjects reads it, so the request asks for page 1.
        pageNo = 1;
        firstLoad = true;
        loadProjects(true);
    }

    public final void loadProjects(boolean refresh) {
        int n = periodDays;
        String sf = sortField;
        String max = profitShareRateMax.isEmpty() ? null : profitShareRateMax;
        int page = pageNo;
        LinkedHashMap params = new LinkedHashMap<>();
        params.put("orgId", TradeViewHelper.getStoredUserId());
        params.put("userId", TradeViewHelper.getLoginUserId());
        // A non-positive period is sent as 30 and a non-positive page as 1; the page size is fixed
        // at 20, with the highest sortField values first.
        params.put("periodDays", n <= 0 ? 30 : n);
        params.put("sortField", sf);
        params.put("sortOrder", "DESC");
        params.put("pageNo", page <= 0 ? 1 : page);
        params.put("pageSize", 20);
        if (max != null && !max.isEmpty()) {
            params.put("profitShareRateBpMax", max);
        }
        // The result is handed to RequestObserver with 14 and the refresh flag.
        AppUtils.postRequest(
                AppHelper.joinWithBase("rest/mapi/v1/copy-trade/project/list"),
                params,
                ProjectListResponse.class,
                new RequestObserver(ZalmeVikProjectListPresenter.this, refresh, 14));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowCreated(ZalmeVikSubmitEvent event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowExited(FollowExitEvent event) {
        reload();
    }

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        super.onUIReady(activity, (OptionPositionView) view);
        // The check keeps repeated onUIReady calls from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public final void onUIGone() {
        // Unregisters only when registered, so onUIGone can safely run more than once.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
