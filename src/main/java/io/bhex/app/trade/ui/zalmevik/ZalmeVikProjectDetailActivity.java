/*
 * Shows one copy-trading project's detail screen: a header, five metrics, a return chart, a tabbed
 * area that switches between an open-positions list and a history list, and follow controls.
 * onInitViews binds and styles the views and builds the two tabs. It then builds a provisional
 * LeaderSummary from intent extras, hands it and the viewer's following flag to the presenter, and
 * asks the presenter to refresh. Which recycler and empty view are visible is decided from the
 * selected tab index (0 positions, 1 history) and from whatever LeaderDetail is held in the detail
 * field. History paging state and a lazily created end-of-list footer are shared by
 * showFooterText, removeFooter and updateLoadMore.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.clicks.IndicatorDrawable;
import app.zalmevik.LeaderDetail;
import app.zalmevik.LeaderSummary;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.adapter.ZalmeVikHistoryAdapter;
import io.bhex.app.trade.adapter.ZalmeVikReadOnlyPositionAdapter;
import io.bhex.app.trade.presenter.ProjectDetailPresenter;
import io.bhex.app.trade.presenter.TradeDetailView;
import io.bhex.app.trade.view.ZalmeVikReturnChartView;
import io.bhex.app.utils.AppUtils;
import market.TabSelectListener;
import util.StringUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import androidx.core.content.ContextCompat;

public class ZalmeVikProjectDetailActivity extends BaseActivity<ProjectDetailPresenter, TradeDetailView> implements TradeDetailView {

    public ZalmeVikReadOnlyPositionAdapter positionAdapter;
    public ZalmeVikHistoryAdapter historyAdapter;

    public TabLayout tabLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView positionsRecycler;
    public RecyclerView historyRecycler;
    public TextView positionsEmptyView;
    public TextView historyEmptyView;
    public TextView footerView;

    public ImageView avatarView;
    public TextView nameView;
    public TextView statusPillView;
    public TextView symbolView;
    public TextView chartTitleView;
    public ZalmeVikReturnChartView returnChartView;
    public TextView returnView;
    public TextView drawdownView;
    public TextView winRateView;
    public TextView followerPnlView;
    public TextView followersView;
    public TextView stoppedWarningView;
    public TextView fullWarningView;
    public View followContainer;
    public TextView followButton;

    /**
     * Last loaded project detail, read by switchTab; while it is null, switching tabs only toggles
     * visibility and leaves the list contents alone.
     */
    public LeaderDetail detail;
    /**
     * Paging flags for the history list; updateLoadMore always clears loading and sets hasMore to
     * the inverse of its noMore argument.
     */
    public boolean hasMore = false;
    public boolean loading = false;
    public boolean following = false;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        // The presenter starts with both paging cursors at "0" and with its loading, in-flight and
        // has-more flags all false, so the first request starts from the beginning.
        final ProjectDetailPresenter detailPresenter = new ProjectDetailPresenter();
        detailPresenter.loading = false;
        detailPresenter.cursorEnd = "0";
        detailPresenter.cursorStart = "0";
        detailPresenter.requestInFlight = false;
        detailPresenter.hasMore = false;
        return detailPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        // The activity itself implements TradeDetailView, so it is returned as the presenter's
        // view.
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_copy_trade_project_detail;
    }

    @Override
    public final void onInitViews() {
        // The integer given to each ProjectDetailClickListener tells it which control was tapped:
        // 0 back, 1 share, 2 to 4 the return, drawdown and win-rate help icons.
        dataManager.findView(R.id.ivBack).setOnClickListener(new ProjectDetailClickListener(this, 0));
        dataManager.findView(R.id.btnShare).setOnClickListener(new ProjectDetailClickListener(this, 1));
        avatarView = (ImageView) dataManager.findView(R.id.ivAvatar);
        nameView = (TextView) dataManager.findView(R.id.tvName);
        statusPillView = (TextView) dataManager.findView(R.id.tvStatusPill);
        symbolView = (TextView) dataManager.findView(R.id.tvSymbol);
        chartTitleView = (TextView) dataManager.findView(R.id.tvChartTitle);
        returnChartView = (ZalmeVikReturnChartView) dataManager.findView(R.id.returnChart);
        returnView = (TextView) dataManager.findView(R.id.tvMetricReturn);
        drawdownView = (TextView) dataManager.findView(R.id.tvMetricDrawdown);
        winRateView = (TextView) dataManager.findView(R.id.tvMetricWinRate);
        followerPnlView = (TextView) dataManager.findView(R.id.tvMetricFollowerPnl);
        followersView = (TextView) dataManager.findView(R.id.tvMetricFollowers);
        dataManager.findView(R.id.ivHelpReturn).setOnClickListener(new ProjectDetailClickListener(this, 2));
        dataManager.findView(R.id.ivHelpDrawdown).setOnClickListener(new ProjectDetailClickListener(this, 3));
        dataManager.findView(R.id.ivHelpWinRate).setOnClickListener(new ProjectDetailClickListener(this, 4));

        positionsRecycler = (RecyclerView) dataManager.findView(R.id.recyclerPositions);
        positionsEmptyView = (TextView) dataManager.findView(R.id.tvPositionsEmpty);
        StringUtils.setupRecycler(positionsRecycler, 1);
        // Both adapters start with no data; rows arrive later through showPositions and
        // showHistories.
        positionAdapter = new ZalmeVikReadOnlyPositionAdapter(this, null);
        positionsRecycler.setAdapter(positionAdapter);

        historyRecycler = (RecyclerView) dataManager.findView(R.id.recyclerHistory);
        historyEmptyView = (TextView) dataManager.findView(R.id.tvHistoryEmpty);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyAdapter = new ZalmeVikHistoryAdapter(R.layout.item_copy_trade_history, null);
        historyRecycler.setAdapter(historyAdapter);

        tabLayout = (TabLayout) dataManager.findView(R.id.tabPositionsHistory);
        final com.google.android.material.tabs.TabLayout.Tab positionsTab = tabLayout.newTab();
        positionsTab.setText(R.string.copy_trade_project_detail_positions_title);
        // Adding the positions tab as selected makes getSelectedTabPosition return 0 before any
        // data loads; the history tab is added unselected at index 1.
        tabLayout.addTab(positionsTab, true);
        final com.google.android.material.tabs.TabLayout.Tab historyTab = tabLayout.newTab();
        historyTab.setText(R.string.copy_trade_project_detail_history_title);
        tabLayout.addTab(historyTab);

        com.bumptech.glide.CommonHelper.setLineHeight(26f, (TextView) dataManager.findView(R.id.tvTitle));
        for (final int labelId : new int[]{
                R.id.tvMetricReturnLabel,
                R.id.tvMetricDrawdownLabel,
                R.id.tvMetricWinRateLabel,
                R.id.tvMetricFollowerPnlLabel,
                R.id.tvMetricFollowersLabel
        }) {
            com.bumptech.glide.CommonHelper.setLineHeight(20f, (TextView) dataManager.findView(labelId));
        }
        com.bumptech.glide.CommonHelper.setLineHeight(20f, (TextView) dataManager.findView(R.id.tvPositionsEmpty));
        com.bumptech.glide.CommonHelper.setLineHeight(20f, (TextView) dataManager.findView(R.id.tvHistoryEmpty));

        // Indicator size is converted from dp to pixels, e.g. at density 3.0 the indicator is 48
        // px wide and 9 px tall; the same 16 dp width is reused below as each tab's end margin.
        final float density = getResources().getDisplayMetrics().density;
        final float indicatorWidthDp = 16f;
        tabLayout.setSelectedTabIndicator(new IndicatorDrawable(
                ContextCompat.getColor(this, R.color.xp_ds_bg_brand),
                Math.round(indicatorWidthDp * density),
                Math.round(3f * density)));
        // give each tab an end margin and drop the font padding of its label
        final View tabStrip = tabLayout.getChildAt(0);
        // Relies on the TabLayout's first child being the strip that holds one view per tab; if it
        // is not a ViewGroup, the restyling is skipped.
        if (tabStrip instanceof ViewGroup) {
            final ViewGroup strip = (ViewGroup) tabStrip;
            for (int tabIndex = 0; tabIndex < strip.getChildCount(); tabIndex++) {
                final View tabRow = strip.getChildAt(tabIndex);
                if (!(tabRow instanceof ViewGroup)) {
                    continue;
                }
                final ViewGroup.LayoutParams tabRowParams = tabRow.getLayoutParams();
                if (tabRowParams instanceof ViewGroup.MarginLayoutParams) {
                    final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabRowParams;
                    // The margin is set in pixels, so at density 2.0 each tab gets 32 px of end
                    // spacing.
                    params.setMarginEnd(Math.round(indicatorWidthDp * density));
                    tabRow.setLayoutParams(params);
                }
                final ViewGroup row = (ViewGroup) tabRow;
                for (int childIndex = 0; childIndex < row.getChildCount(); childIndex++) {
                    final View child = row.getChildAt(childIndex);
                    if (child instanceof TextView) {
                        final TextView textView = (TextView) child;
                        // Only direct TextView children of a tab row are restyled; icons and other
                        // views are left as they are.
                        textView.setIncludeFontPadding(false);
                        com.bumptech.glide.CommonHelper.setLineHeight(20f, textView);
                    }
                }
            }
        }
        // Registered after both tabs are added, so the initial selection does not reach the
        // listener; switchTab(0) then applies the positions-tab visibility directly.
        tabLayout.addOnTabSelectedListener(new TabSelectListener(12, this));
        switchTab(0);

        stoppedWarningView = (TextView) dataManager.findView(R.id.tvStoppedWarning);
        fullWarningView = (TextView) dataManager.findView(R.id.tvFullWarning);
        followContainer = dataManager.findView(R.id.btnFollowContainer);
        followButton = (TextView) dataManager.findView(R.id.btnFollow);

        refreshLayout = (SmartRefreshLayout) dataManager.findView(R.id.swipeRefresh);
        // Pull-to-load-more is turned off; further history pages are requested through the scroll
        // listener attached to historyRecycler.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new ProjectDetailRefreshListener(this));
        historyRecycler.addOnScrollListener(new androidx.recyclerview.widget.ListScrollListener(8, this));

        LeaderSummary summary;
        // A provisional summary is built only when a project id extra exists; otherwise the
        // presenter gets a null project. Missing id, follower count and other numeric extras
        // default to 0.
        if (getIntent() != null && getIntent().hasExtra("extra_copy_trade_project_id")) {
            summary = new LeaderSummary();
            summary.setProjectId(getIntent().getLongExtra("extra_copy_trade_project_id", 0L));
            summary.setNamePublic(getIntent().getStringExtra("extra_copy_trade_project_name"));
            summary.setSymbolLabel(getIntent().getStringExtra("extra_copy_trade_project_symbol"));
            summary.setLeaderAvatarUrl(getIntent().getStringExtra("extra_copy_trade_project_avatar"));
            summary.setFollowerCount(getIntent().getIntExtra("extra_copy_trade_project_followers", 0));
            final String returnRate = getIntent().getStringExtra("extra_copy_trade_project_return_rate");
            // Null or empty rate text is skipped; otherwise text such as "12.5" becomes BigDecimal
            // 12.5.
            if (!TextUtils.isEmpty(returnRate)) {
                try {
                    summary.setReturnRate(new BigDecimal(returnRate));
                } catch (NumberFormatException e) {
                    // a malformed rate leaves the return rate unset
                }
            }
            summary.setStatus(getIntent().getStringExtra("extra_copy_trade_project_status"));
        } else {
            summary = null;
        }
        presenter.project = summary;
        // The flag can only be switched on here; when the extra is absent or false, the presenter
        // keeps its own value.
        if (getIntent() != null && getIntent().getBooleanExtra("extra_copy_trade_project_viewer_following", false)) {
            presenter.following = true;
        }
        // Called only after project and following are set, so the refresh sees both.
        presenter.refreshDetail();
        // Passed null, so nothing here receives its result.
        app.tls.AppUtils.fetchDefaultZalmeVikConfig(null);
    }

    /**
     * Position 0 means positions and any other value means history. When a detail is loaded, the
     * chosen tab's list is refilled, which also sets that tab's empty view; the other tab's empty
     * view is always hidden.
     */
    public final void switchTab(int position) {
        boolean openPositions = position == 0;
        if (detail != null) {
            if (openPositions) {
                showPositions(detail.getContractPositions());
            } else {
                showHistories(detail.getHistories());
            }
        }
        positionsRecycler.setVisibility(openPositions ? View.VISIBLE : View.GONE);
        historyRecycler.setVisibility(openPositions ? View.GONE : View.VISIBLE);
        if (openPositions) {
            historyEmptyView.setVisibility(View.GONE);
        } else {
            positionsEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The list shows when no TabLayout exists yet or tab 0 is selected. The empty text appears
     * only for a non-null empty list, so a null list shows neither rows nor empty text. The
     * adapter is updated even while hidden.
     */
    public final void showPositions(final List positions) {
        final boolean positionsVisible = tabLayout == null || tabLayout.getSelectedTabPosition() == 0;
        positionsRecycler.setVisibility(positionsVisible ? View.VISIBLE : View.GONE);
        final boolean isEmpty = positions != null && positions.isEmpty();
        positionsEmptyView.setVisibility(positionsVisible && isEmpty ? View.VISIBLE : View.GONE);
        positionAdapter.setNewData(positions);
    }

    public final void showHistories(final List histories) {
        // Unlike positions, history needs an existing TabLayout with tab 1 selected, so it stays
        // hidden before tabLayout is set.
        final boolean historyVisible = tabLayout != null && tabLayout.getSelectedTabPosition() == 1;
        historyRecycler.setVisibility(historyVisible ? View.VISIBLE : View.GONE);
        final boolean isEmpty = histories != null && histories.isEmpty();
        historyEmptyView.setVisibility(historyVisible && isEmpty ? View.VISIBLE : View.GONE);
        historyAdapter.setNewData(histories);
    }

    /**
     * Null shows "--" in the primary color. Otherwise the value is cut to two decimals toward
     * zero, e.g. 12.349 shows "+12.34%" when signed, and -0.004 becomes 0.00 with signum 0, so it
     * shows without a plus sign and in the primary color. Positive and negative colors are used
     * only when signed is true.
     */
    public final void bindPercent(final TextView textView, final BigDecimal value, final boolean signed) {
        if (value == null) {
            textView.setText("--");
            textView.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_primary));
            return;
        }
        final BigDecimal normalizedValue = value.setScale(2, RoundingMode.DOWN);
        final String prefix = signed && normalizedValue.signum() > 0 ? "+" : "";
        final String formatted = prefix + AppUtils.formatDecimal(normalizedValue.toPlainString()) + "%";
        textView.setText(formatted);
        if (signed) {
            if (normalizedValue.signum() > 0) {
                textView.setTextColor(AppUtils.getPositiveColor(this));
            } else if (normalizedValue.signum() < 0) {
                textView.setTextColor(AppUtils.getNegativeColor(this));
            } else {
                textView.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_primary));
            }
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_primary));
        }
    }

    public final void showFooterText(final String message) {
        // Without a history adapter there is nothing to attach the footer to.
        if (historyAdapter == null) {
            return;
        }
        // The footer view is created once and reused; later calls only change its text.
        if (footerView == null) {
            footerView = new TextView(this);
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footerView.setGravity(Gravity.CENTER);
            final int padding = getResources().getDimensionPixelSize(R.dimen.dip_16);
            footerView.setPadding(0, padding, 0, padding);
            footerView.setTextColor(AppUtils.getSecondaryTextColor(this));
            footerView.setTextSize(12f);
        }
        footerView.setText(message);
        // Adding only when the adapter has no footer keeps repeated calls from stacking duplicate
        // footers.
        if (historyAdapter.getFooterLayoutCount() == 0) {
            historyAdapter.addFooterView(footerView);
        }
    }

    public final void removeFooter() {
        if (historyAdapter == null || footerView == null) {
            return;
        }
        // Removes the footer only when one is attached, so calling this when there is no footer
        // does nothing.
        if (historyAdapter.getFooterLayoutCount() > 0) {
            historyAdapter.removeFooterView(footerView);
        }
    }

    public final void updateLoadMore(final boolean noMore) {
        loading = false;
        hasMore = !noMore;
        // An empty or missing history list never shows the end-of-list footer, even when no more
        // pages exist.
        if (historyAdapter == null || historyAdapter.getData().isEmpty()) {
            removeFooter();
            return;
        }
        // The end-of-list text appears only once the last page is reached; while more pages
        // remain, any footer is removed.
        if (noMore) {
            showFooterText(getString(R.string.brvah_load_end));
        } else {
            removeFooter();
        }
    }

    public final void showHelpDialog(final int title, final int message) {
        // Title and message are string resource ids passed to the dialog under "arg_title" and
        // "arg_content"; every metric's help uses the same fragment tag.
        if (getSupportFragmentManager() == null) {
            return;
        }
        final MetricHelpDialog dialog = new MetricHelpDialog();
        final Bundle bundle = new Bundle();
        bundle.putInt("arg_title", title);
        bundle.putInt("arg_content", message);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "copy_trade_metric_help");
    }

    /** Empties the history tab (rows and end-of-list footer) before its first page loads again. */
    public final void resetTabList() {
        if (historyAdapter != null) {
            historyAdapter.setNewData(null);
        }
        removeFooter();
    }
}
