/*
 * Holds the copy-trade follower dashboard state: cached assets, accumulated active and ended
 * follow lists, last pages and refresh flags. loadFollows posts a page request, and its
 * FollowListCallback writes back into these fields. reload clears them and refetches the assets
 * and the first active page. onUIReady replays cached data onto a new view and registers for
 * EventBus follow events, which trigger reload until onPause unregisters.
 */
package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.zalmevik.AssetBalance;
import app.zalmevik.FollowRecord;
import app.model.flags.ZalmeVikSubmitEvent;
import app.model.flags.FollowChangedEvent;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikFollowerListFragment;
import io.bhex.app.trade.ui.zalmevik.FollowerDashboardFragment;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.trade.zalmevik.bean.FollowListResponse;
import app.tls.AppUtils;
import app.tls.TradeViewHelper;
import app.chars.AppHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.ThreadMode;

public final class ZalmeVikPresenter extends FragmentCallbacks {

    // 分页累积列表（刷新时 clear，load-more 时追加）
    public final ArrayList<FollowRecord> activeList = new ArrayList<>();
    public final ArrayList<FollowRecord> endedList = new ArrayList<>();

    // 最近一次带来新数据的页码
    public int activePage = 1;
    /**
     * Both pages start at 1, and reload resets them to 1.
     */
    public int endedPage = 1;

    // 进行中跟单的原始数据
    public final ArrayList<FollowListResponse.FollowInfo> followList = new ArrayList<>();
    // 跟单账户资产
    public AssetBalance filter;
    // 初次数据加载完毕标记
    public boolean loaded = false;

    // 刷新请求在途标记：同一状态同时只有一次刷新
    public boolean activeLoading = false;
    /**
     * loadFollows sets the flag for refresh requests; FollowListCallback clears it on success or
     * error.
     */
    public boolean endedLoading = false;

    // 解析数值字符串，空串或格式错误返回 null
    public static BigDecimal parseDecimal(String s) {
        // Examples: "12.50" gives 12.50; "" or null gives null; " 12" or "abc" give null, because
        // BigDecimal rejects them.
        if (s == null || s.isEmpty()) return null;
        try { return new BigDecimal(s); } catch (NumberFormatException e) { return null; }
    }

    // 加载跟单列表。refresh=true 时先清空已有数据，false 为加载更多
    public final void loadFollows(final String status, final int page, final boolean refresh) {
        // Any status other than exactly "ACTIVE" is handled as the ended list.
        boolean isActive = "ACTIVE".equals(status);
        // 刷新时同一状态已有请求在途则忽略本次请求
        if (refresh) {
            if (isActive) {
                // Load-more requests skip this gate, so they can overlap a refresh.
                if (activeLoading) return;
                activeLoading = true;
            } else {
                if (endedLoading) return;
                endedLoading = true;
            }
        }
        final int pageInt = page;
        FollowListCallback callback = new FollowListCallback(this, refresh, isActive, pageInt);
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("orgId", TradeViewHelper.getStoredUserId());
        params.put("userId", TradeViewHelper.getLoginUserId());
        params.put("status", status);
        // A page of 0 or less is sent as 1, but the callback still receives the page as given.
        params.put("pageNo", page <= 0 ? 1 : page);
        // 20 matches the full-page threshold FollowListCallback uses to decide whether more pages
        // exist.
        params.put("pageSize", 20);
        String url = AppHelper.joinWithBase("rest/mapi/v1/copy-trade/follow/list");
        // LinkedHashMap keeps the parameters in insertion order; the reply is parsed as
        // FollowListResponse.
        AppUtils.postRequest(url, params, FollowListResponse.class, callback);
    }

    // 按 followId 去重后追加到累积列表
    public static void mergeUnique(ArrayList<FollowRecord> dst, ArrayList<FollowRecord> in) {
        // Keeps dst's order, appends new rows in input order, and keeps the first row for each
        // followId, also within in. For example, dst ids [1, 2] plus in [2, 3, 3] give [1, 2, 3].
        if (in.isEmpty()) return;
        HashSet<Long> have = new HashSet<>(dst.size());
        for (FollowRecord r : dst) have.add(r.getFollowId());
        for (FollowRecord r : in) {
            if (have.add(r.getFollowId())) dst.add(r);
        }
    }


    public final FollowListResponse.FollowInfo findFollow(long projectId) {
        // A linear scan of the raw active data: the first match wins, and null means no entry.
        for (FollowListResponse.FollowInfo f : followList) {
            if (f != null && f.getProjectId() == projectId) return f;
        }
        return null;
    }

    // 完整刷新：清空本地缓存，重新加载账户资产与进行中列表
    public final void reload() {
        // Only the active list is refetched; the ended list stays empty until it is loaded again.
        // If an active refresh is already in flight, loadFollows drops this call, and the earlier
        // response, which also clears the list, refills it.
        filter = null;
        activeList.clear();
        endedList.clear();
        activePage = 1;
        endedPage = 1;
        loaded = false;
        AppUtils.fetchFollowAccount(new FollowerAssetsCallback(this));
        loadFollows("ACTIVE", 1, true);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowCreated(ZalmeVikSubmitEvent event) {
        // Delivered on the main thread and only while registered, which is between onUIReady and
        // onPause.
        reload();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowerAccountChanged(FollowChangedEvent event) {
        reload();
    }

    @Override
    public final void onUIReady(BaseCoreActivity baseActivityView, ActiveCheckable view) {
        ZalmeVikView checkView = (ZalmeVikView) view;
        super.onUIReady(baseActivityView, checkView);
        // Replays cached data so a recreated view shows it without a new request; empty lists are
        // skipped.
        if (filter != null) {
            ((FollowerDashboardFragment) checkView).updateAssets(filter);
        }
        if (!activeList.isEmpty()) {
            ZalmeVikFollowerListFragment fragment = ((FollowerDashboardFragment) checkView).activeListFragment;
            if (fragment != null) {
                if (fragment.adapter == null) fragment.pendingList = activeList;
                else fragment.setFollowerList(activeList);
            }
        }
        if (!endedList.isEmpty()) {
            ZalmeVikFollowerListFragment fragment = ((FollowerDashboardFragment) checkView).endedListFragment;
            if (fragment != null) {
                if (fragment.adapter == null) fragment.pendingList = endedList;
                else fragment.setFollowerList(endedList);
            }
        }
        // The isRegistered(this) check keeps register(this) from running twice for one presenter. onPause reverses
        // it with unregister(this).
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onPause() {
        // Events posted while unregistered are not delivered, so follow events during a pause
        // trigger no reload.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    /** findFollow under the name the exit confirmation uses. */
    public final FollowListResponse.FollowInfo findFollowByProjectId(long projectId) {
        return findFollow(projectId);
    }
}
