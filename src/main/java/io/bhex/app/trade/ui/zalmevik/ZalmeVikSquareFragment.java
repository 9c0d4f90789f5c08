/*
 * Shows the copy-trade square: a sortable, filterable list of leader projects, a banner carousel
 * and an apply-to-become-leader card. createPresenter seeds the list query (page 1, sort ROI, 30
 * days, no profit-share cap), onCreate asks for a reload, and initViews2 binds the views and gives
 * each control a ZalmeVikSquareClickListener with its own index. Sort and filter state live on the
 * presenter, while the period shown on the pill lives in this fragment's period field. The update
 * methods redraw the pills from that state and can be called again after a change.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.mvp.BaseMvpFragment;
import app.connectivity.AppHelper;
import app.base.fragment.FragmentCallbacks;
import app.base.fragment.ActiveCheckable;
import app.support.UserManager;
import app.tls.AppUtils;
import app.tls.TradeViewHelper;

import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import io.bhex.app.trade.adapter.ZalmeVikSquareAdapter;
import io.bhex.app.trade.presenter.ZalmeVikProjectListPresenter;
import io.bhex.app.trade.presenter.OptionPositionView;
import io.bhex.app.trade.view.ZalmeVikBannerImageLoader;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.trade.zalmevik.bean.BannerResponse;

import java.util.LinkedHashMap;

public class ZalmeVikSquareFragment extends BaseMvpFragment<ZalmeVikProjectListPresenter, OptionPositionView> implements OptionPositionView, app.refresh.LoadListener {

    // ── Views ──────────────────────────────────────────────────────
    public TextView periodPill, returnPill, followerPnlPill, winRatePill, followersPill, filterButton;
    /** Small circle dot overlaid on the filter button when a filter is active. */
    public View filterAppliedDot;
    public RecyclerView rvProjects;
    public ZalmeVikSquareAdapter squareAdapter;
    public View emptyView;

    // ── State ──────────────────────────────────────────────────────
    public int period = 30; // default 30-day

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_copy_trade_square, container, false);
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        final ZalmeVikProjectListPresenter projectPresenter = new ZalmeVikProjectListPresenter();
        projectPresenter.pageNo = 1;
        projectPresenter.firstLoad = false;
        projectPresenter.sortField = "ROI";
        projectPresenter.periodDays = 30;
        // An empty profitShareRateMax means no cap and shows the "all" filter label; periodDays 30
        // matches the starting value of the period field, but the two are separate fields.
        projectPresenter.profitShareRateMax = "";
        return projectPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void initViews2() {
        // Close
        viewFinder.findView(R.id.ivClose).setOnClickListener(new AnalyticsClickListener(2));

        periodPill = (TextView) viewFinder.findView(R.id.btnPeriodPicker);
        returnPill = (TextView) viewFinder.findView(R.id.pillReturn);
        followerPnlPill = (TextView) viewFinder.findView(R.id.pillFollowerPnl);
        winRatePill = (TextView) viewFinder.findView(R.id.pillWinRate);
        followersPill = (TextView) viewFinder.findView(R.id.pillFollowers);
        // Only the four sort pills get their line height here; the period pill gets it each time
        // updatePeriodLabel sets its text.
        for (TextView tab : new TextView[]{returnPill, followerPnlPill, winRatePill, followersPill}) {
            com.bumptech.glide.CommonHelper.setLineHeight(16.0F, tab);
        }

        // Labels the period pill from the period field before its click listener is attached.
        updatePeriodLabel();
        // Index 1 goes to the period pill, 2 to 5 to the four sort pills, 6 to the filter button
        // and 0 to the apply card, each in its own ZalmeVikSquareClickListener.
        periodPill.setOnClickListener(new ZalmeVikSquareClickListener(this, 1));

        returnPill.setOnClickListener(new ZalmeVikSquareClickListener(this, 2));

        followerPnlPill.setOnClickListener(new ZalmeVikSquareClickListener(this, 3));

        winRatePill.setOnClickListener(new ZalmeVikSquareClickListener(this, 4));

        followersPill.setOnClickListener(new ZalmeVikSquareClickListener(this, 5));

        // Default selection: return
        updateSortTabs();

        filterButton = (TextView) viewFinder.findView(R.id.btnFilter);
        filterAppliedDot = viewFinder.findView(R.id.dotFilterApplied);
        filterButton.setOnClickListener(new ZalmeVikSquareClickListener(this, 6));
        updateFilterLabel();

        // SmartRefreshLayout
        final SmartRefreshLayout refreshLayout = (SmartRefreshLayout) viewFinder.findView(R.id.swipeRefresh);
        // Pull-to-refresh is handled by onRefresh on this fragment; the layout's own load-more is
        // turned off, leaving paging to the adapter.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);

        // RecyclerView
        RecyclerView rvList = (RecyclerView) viewFinder.findView(R.id.recyclerView);
        rvProjects = rvList;
        rvProjects.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Inflated against rvProjects for layout params but not attached, since the adapter shows
        // it when there is no data.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_copy_trade_square_empty, rvProjects, false);
        // Starts with no data until the presenter delivers a page.
        squareAdapter = new ZalmeVikSquareAdapter(R.layout.item_copy_trade_square_project, null);
        squareAdapter.setEmptyView(emptyView);
        // Item taps, the adapter callback and load-more each get a separate ProjectListListener
        // bound to this fragment; load-more starts disabled.
        squareAdapter.setOnItemClickListener(new ProjectListListener(this));
        squareAdapter.zalmeVikCallback = new ProjectListListener(this);
        squareAdapter.setEnableLoadMore(false);
        squareAdapter.setOnLoadMoreListener(new ProjectListListener(this), rvProjects);
        rvProjects.setAdapter(squareAdapter);

        // Load banner cards
        loadBanner();

        // "Apply to become leader" entry card
        final View cardApplyLeader = viewFinder.findView(R.id.cardApplyLeader);
        // The card is optional in the layout; when present, its visibility follows the leader flag
        // and its title is filled from the default config through ZalmeVikBannerCallback.
        if (cardApplyLeader != null) {
            updateApplyLeaderCard(cardApplyLeader);
            cardApplyLeader.setOnClickListener(new ZalmeVikSquareClickListener(this, 0));

            final TextView tvApplyLeaderTitle = (TextView) viewFinder.findView(R.id.tvApplyLeaderTitle);
            if (tvApplyLeaderTitle != null) {
                AppUtils.fetchDefaultZalmeVikConfig(new ZalmeVikBannerCallback(this, tvApplyLeaderTitle));
            }
        }

        // The leader probe runs only for a logged-in user, and its reply goes to IsLeaderCallback.
        if (UserManager.getInstance().isLoggedIn()) {
            // Silently probe leader status.
            AppUtils.fetchIsLeader(new IsLeaderCallback(this));
        }
    }

    public final void updateApplyLeaderCard(final View card) {
        // Uses the given card or looks it up, and returns quietly when neither exists, so it can
        // be called without the card in the layout.
        final View target = card != null ? card
                : viewFinder.findView(R.id.cardApplyLeader);
        if (target == null) {
            return;
        }
        // Hidden for leaders and shown otherwise, based on TradeViewHelper.isLeader at the time of
        // the call.
        target.setVisibility(TradeViewHelper.isLeader ? View.GONE : View.VISIBLE);
    }

    public final void updateFilterLabel() {
        // Returns before initViews2 has bound the button.
        if (filterButton == null) {
            return;
        }
        final String rate = presenter.profitShareRateMax;
        final int labelRes;
        // Empty or null means no filter. The four known caps map to their labels, e.g. "3000"
        // shows the dd30 label, and any other non-empty value shows the "all" label.
        if (rate == null || rate.isEmpty()) {
            labelRes = R.string.copy_trade_square_filter_all;
        } else {
            switch (rate) {
                case "1000":
                    labelRes = R.string.copy_trade_square_filter_dd10;
                    break;
                case "3000":
                    labelRes = R.string.copy_trade_square_filter_dd30;
                    break;
                case "5000":
                    labelRes = R.string.copy_trade_square_filter_dd50;
                    break;
                case "7000":
                    labelRes = R.string.copy_trade_square_filter_dd70;
                    break;
                default:
                    labelRes = R.string.copy_trade_square_filter_all;
                    break;
            }
        }
        filterButton.setText(labelRes);
        com.bumptech.glide.CommonHelper.setLineHeight(16.0F, filterButton);

        // Show overlay dot only when a filter is active (any non-empty value).
        if (filterAppliedDot != null) {
            final boolean isApplied = (rate != null && !rate.isEmpty());
            filterAppliedDot.setVisibility(isApplied ? View.VISIBLE : View.GONE);
        }
    }

    public final void updatePeriodLabel() {
        // Returns before initViews2 has bound the pill.
        if (periodPill == null) {
            return;
        }
        final int labelRes;
        // 7, 90 and 180 have their own labels; 30 and every other value show the 30-day label, so
        // a period of 60 reads as 30 days.
        switch (period) {
            case 7:
                labelRes = R.string.copy_trade_square_period_7d;
                break;
            case 90:
                labelRes = R.string.copy_trade_square_period_90d;
                break;
            case 180:
                labelRes = R.string.copy_trade_square_period_180d;
                break;
            case 30:
            default:
                labelRes = R.string.copy_trade_square_period_30d;
                break;
        }
        periodPill.setText(labelRes);
        com.bumptech.glide.CommonHelper.setLineHeight(16.0F, periodPill);
    }

    public final void updateSortTabs() {
        // Exactly one pill is selected when the field is ROI, FOLLOWER_PNL, WIN_RATE or
        // FOLLOWER_COUNT, and none otherwise. The pills are used without null checks, so this
        // needs initViews2 to have run.
        final String field = presenter.sortField;
        returnPill.setSelected("ROI".equals(field));
        followerPnlPill.setSelected("FOLLOWER_PNL".equals(field));
        winRatePill.setSelected("WIN_RATE".equals(field));
        followersPill.setSelected("FOLLOWER_COUNT".equals(field));
    }


    /**
     * Load banner data from the backend for the Banner view.
     */
    public final void loadBanner() {
        final Banner banner = (Banner) viewFinder.findView(R.id.banner);
        // Nothing is requested when the layout has no banner view.
        if (banner == null) {
            return;
        }
        final View bannerCard = viewFinder.findView(R.id.banner_card);
        final TextView bannerIndicator = (TextView) viewFinder.findView(R.id.tvBannerIndicator);

        // Style 0, the image loader and a 3,000 ms delay are set on each call, including every
        // pull-to-refresh.
        banner.setBannerStyle(0);
        banner.setImageLoader(new ZalmeVikBannerImageLoader());
        banner.setDelayTime(3_000);

        final String locale = GeneralHelper.getInstance(getContext()).getLocaleUrlTag();

        // ZalmeVikBannerListCallback gets the card, banner and indicator so it can fill them once
        // the POST reply is parsed as BannerResponse.
        final ZalmeVikBannerListCallback bannerCallback = new ZalmeVikBannerListCallback(
                this, bannerCard, banner, bannerIndicator);
        final LinkedHashMap<String, Object> bannerParams = new LinkedHashMap<>();
        // Body fields are orgId from the stored user id, platform fixed at 2, and the locale tag;
        // LinkedHashMap keeps this insertion order.
        bannerParams.put("orgId", TradeViewHelper.getStoredUserId());
        bannerParams.put("platform", 2);
        bannerParams.put("locale", locale);
        AppUtils.postRequest(
                AppHelper.joinWithBase("rest/mapi/v1/copy-trade/banner"),
                bannerParams,
                BannerResponse.class,
                bannerCallback
        );
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The first reload is asked for here, after super.onCreate, apart from when the views are
        // bound.
        super.onCreate(savedInstanceState);
        // Initial load.
        presenter.reload();
    }

    @Override
    public final void onRefresh(final com.scwang.smartrefresh.layout.api.RefreshLayout content) {
        // User-initiated pull-to-refresh: disable load-more while reloading.
        if (squareAdapter != null) {
            // Load-more is switched off first so the adapter does not ask for another page during
            // the reload.
            squareAdapter.setEnableLoadMore(false);
        }
        presenter.reload();
        // The banner is fetched again too; the spinner is then ended after 500 ms, marked as a
        // success, without waiting for either request.
        loadBanner();
        ((SmartRefreshLayout) content).finishRefresh(500, true);
    }

    /** Set sort field and directly reload */
    public final void setSortField(final String field) {
        final ZalmeVikProjectListPresenter p = presenter;
        // Tapping the sort that is already active does not reload, but the tabs are still redrawn;
        // field must not be null, since equals is called on it.
        if (!field.equals(p.sortField)) {
            p.sortField = field;
            p.reload();
        }
        updateSortTabs();
    }
}
