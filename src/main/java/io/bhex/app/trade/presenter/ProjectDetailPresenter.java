/*
 * Drives the copy-trade project detail screen. refreshDetail builds a detail from the
 * LeaderSummary in project and renders it at once, then requests the full detail and the positions
 * for the same project id. renderDetail copies the current detail onto the attached
 * ZalmeVikProjectDetailActivity and fills in the header, chart, figures, tab lists and follow
 * button. History pages go through loadDetailIfNeeded and loadHistory, which share the cursor and
 * flag fields: loading limits the first page to one request per refresh, and requestInFlight
 * blocks overlapping requests.
 */
package io.bhex.app.trade.presenter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import app.api.FuturesApi;
import app.clicks.DispatchingClickListener;
import app.zalmevik.LeaderDetail;
import app.zalmevik.LeaderSummary;
import io.bhex.app.account.presenter.RequestObserver;
import io.bhex.app.account.ui.transfer.CenteredTextHeightSpan;
import io.bhex.app.account.ui.transfer.FontFeatureSpan;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectDetailActivity;
import io.bhex.app.trade.ui.zalmevik.ProjectDetailClickListener;
import io.bhex.baselib.mvp.BaseCoreActivity;
import app.base.fragment.BaseAppCompatActivity;
import app.tls.AppUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.core.content.ContextCompat;

public final class ProjectDetailPresenter extends BaseAppCompatActivity<TradeDetailView> {

    // ===================== detail loading =====================

    public LeaderSummary project;
    public boolean following;
    /**
     * The detail on screen. refreshDetail replaces it, and renderDetail and loadDetailIfNeeded
     * read it.
     */
    public LeaderDetail detail;

    /**
     * Set by loadHistory before it sends a delivery-order request. While it is true, further
     * loadHistory calls return without sending anything.
     */
    public boolean requestInFlight;
    public boolean hasMore;
    /**
     * Paging cursors sent with delivery-order requests. They are reset to "0" for a first page and
     * reused only when append is true.
     */
    public String cursorEnd;
    public String cursorStart;
    /**
     * Set when the first history page is requested and cleared by refreshDetail, so
     * loadDetailIfNeeded runs once per refresh.
     */
    public boolean loading;


    // ===================== contract =====================

    @Override
    public final void onUIReady(BaseCoreActivity view, TradeDetailView presenter) {
        // renderDetail returns early when no UI is attached. A detail built before the screen
        // attached is therefore drawn here, once the screen is ready.
        super.onUIReady(view, presenter);
        if (detail != null) {
            renderDetail();
        }
    }


    // ===================== public methods =====================

    public static ArrayList<Float> toFloatList(List<String> values) {
        // Returns null rather than an empty list for null or empty input. Null and unparsable
        // entries are skipped, so ["1.5", "x", null, "2"] gives [1.5, 2.0] and the result can be
        // shorter than the input.
        if (values == null || values.isEmpty()) return null;
        ArrayList<Float> result = new ArrayList<>(values.size());
        for (String value : values) {
            if (value == null) continue;
            try {
                result.add(Float.parseFloat(value));
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    public static BigDecimal parseDecimal(String value) {
        // A null, empty or unparsable string gives null, so callers test for null instead of
        // catching exceptions. "12.30" gives 12.30 with its scale kept.
        if (value == null || value.isEmpty()) return null;
        try {
            return new BigDecimal(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static BigDecimal toBasisPoints(String ratioValue) {
        BigDecimal ratio = parseDecimal(ratioValue);
        // Multiplies the parsed value by 100, so "0.125" gives 12.500; input that does not parse
        // gives null.
        return ratio == null ? null : ratio.multiply(new BigDecimal(100));
    }

    public static BigDecimal bpToRatio(int basisPoints) {
        // Divides by 100. Any int divided by 100 has a finite decimal form, so this exact division
        // cannot throw; 250 gives 2.5.
        return new BigDecimal(basisPoints).divide(new BigDecimal(100));
    }

    /**
     * 用摘要数据构建 Detail 并立即渲染，再异步拉取最新数据。
     */
    public final void refreshDetail() {
        // Fields not copied here, such as the introduction, the series and the positions, keep
        // LeaderDetail's defaults in this summary copy.
        LeaderDetail summaryDetail = new LeaderDetail();
        if (project != null) {
            summaryDetail.setProjectId(project.getProjectId());
            summaryDetail.setNamePublic(project.getNamePublic());
            summaryDetail.setLeaderAvatarUrl(project.getLeaderAvatarUrl());
            summaryDetail.setSymbolLabel(project.getSymbolLabel());
            summaryDetail.setFollowerCount(project.getFollowerCount());
            summaryDetail.setFollowerLimit(project.getFollowerLimit());
            summaryDetail.setReturnRate(project.getReturnRate());
            summaryDetail.setStatus(project.getStatus());
            summaryDetail.setWinRate(project.getWinRate());
            summaryDetail.setFollowerPnl(project.getFollowerPnl());
        }
        if (following) {
            summaryDetail.setFollowing(true);
        }
        detail = summaryDetail;

        // 先渲染摘要数据（即时）
        renderDetail();

        // Clearing loading lets the next loadDetailIfNeeded request the first history page again
        // for this refresh.
        loading = false;

        long projectId = detail.getProjectId();
        // With no project, or an id of zero or below, the screen shows only the summary and no
        // request is sent.
        if (projectId <= 0) return;

        // 异步拉取项目详情
        AppUtils.fetchProjectDetail(projectId, new LeaderDetailCallback(this,0));

        // Both requests report to a LeaderDetailCallback on this presenter. They differ only in
        // its second argument: 0 for the detail and 1 for the positions.
        FuturesApi.fetchPositionOrders("", 20, projectId, new LeaderDetailCallback(this,1));
    }

    public final void loadDetailIfNeeded() {
        // Returns while a first page is already pending for this refresh. Only refreshDetail
        // resets loading.
        if (loading) return;
        long projectId = detail == null ? 0L : detail.getProjectId();
        if (projectId <= 0) return;

        loading = true;
        // The cursors and hasMore start over, so history loads from its first page and is not
        // appended to.
        cursorStart = "0";
        cursorEnd = "0";
        hasMore = false;
        loadHistory(projectId, false);
    }

    public final void loadHistory(long projectId, boolean append) {
        // The flag is set before the request goes out, so a repeated call is dropped and the same
        // page is not fetched twice.
        if (requestInFlight) return;
        requestInFlight = true;

        // When append is false both cursors are sent as "0". When it is true the stored cursors
        // are sent, and a null cursor also falls back to "0".
        String start = append && cursorStart != null ? cursorStart : "0";
        String end = append && cursorEnd != null ? cursorEnd : "0";

        FuturesApi.fetchDeliveryOrders(start, end, projectId,
                new RequestObserver(this,append,13));
    }

    public final void renderDetail() {
        // Nothing is drawn without an attached screen or a detail. onUIReady calls back here once
        // a screen attaches.
        if (getUI() == null || detail == null) return;
        ZalmeVikProjectDetailActivity activity = (ZalmeVikProjectDetailActivity) getUI();
        // A finishing or destroyed activity is skipped, because Glide.with rejects a destroyed
        // activity and view updates would act on a closing screen.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        activity.detail = detail;

        // 头像
        if (!TextUtils.isEmpty(detail.getLeaderAvatarUrl())) {
            com.bumptech.glide.Glide.with(activity)
                    .load(detail.getLeaderAvatarUrl()).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                    .placeholder(R.drawable.xp_copy_trade_avatar_default)
                    .error(R.drawable.xp_copy_trade_avatar_default)
                    .into(activity.avatarView);
        } else {
            activity.avatarView.setImageResource(R.drawable.xp_copy_trade_avatar_default);
        }
        activity.nameView.setText(TextUtils.isEmpty(detail.getNamePublic()) ? "--" : detail.getNamePublic());

        // 副标题：交易天数 + 分润比例，数字部分高亮
        BigDecimal profitShareRatio = detail.getProfitShareRatio();
        // The ratio is truncated, not rounded, to two places: 15.567 shows as "15.56", and a
        // missing ratio shows as "0.00".
        String shareRatioText = profitShareRatio == null ? "0.00"
                : profitShareRatio.setScale(2, RoundingMode.DOWN).toPlainString();
        String subtitle = activity.getString(R.string.copy_trade_project_detail_subtitle,
                detail.getTradingDays(), shareRatioText);
        SpannableString subtitleSpan = new SpannableString(subtitle);
        // Each run of digits, with an optional decimal part and percent sign, gets the primary
        // color and tabular figures. In a subtitle such as "30 days, 15.56%", "30" and "15.56%"
        // are styled and the words are not.
        Matcher matcher = Pattern.compile("\\d+(?:\\.\\d+)?%?").matcher(subtitle);
        int primaryColor = ContextCompat.getColor(activity, R.color.xp_ds_text_primary);
        while (matcher.find()) {
            subtitleSpan.setSpan(new ForegroundColorSpan(primaryColor), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            subtitleSpan.setSpan(new FontFeatureSpan(activity.followersView.getTypeface(), -0.02F,
                    "tnum,lnum"), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // One CenteredTextHeightSpan covers the whole subtitle. Its height is 16 scaled pixels
        // converted to pixels, for example 48 at a scaledDensity of 3.
        subtitleSpan.setSpan(new CenteredTextHeightSpan(Math.round(activity.getResources()
                .getDisplayMetrics().scaledDensity * 16.0F), null, null), 0, subtitleSpan.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.symbolView.setText(subtitleSpan);

        // 简介：点击展开/收起
        String introduction = detail.getIntroduction();
        TextView tvIntroduction = (TextView) activity.viewFinder.find(R.id.tvIntroduction);
        if (tvIntroduction != null) {
            if (TextUtils.isEmpty(introduction)) {
                tvIntroduction.setVisibility(View.GONE);
            } else {
                tvIntroduction.setVisibility(View.VISIBLE);
                tvIntroduction.setText(introduction);
                // The activity's following flag picks the layout: the full text when it is true,
                // otherwise three lines that end in an ellipsis. The click listener with code 10
                // is attached on each render.
                tvIntroduction.setMaxLines(activity.following ? Integer.MAX_VALUE : 3);
                tvIntroduction.setEllipsize(activity.following ? null : TextUtils.TruncateAt.END);
                tvIntroduction.setOnClickListener(new DispatchingClickListener(10, activity, tvIntroduction));
            }
        }

        String status = detail.getStatus();
        // Only FULL and STOPPED show a pill. Any other status, including null, hides it.
        if ("FULL".equals(status)) {
            activity.statusPillView.setVisibility(View.VISIBLE);
            activity.statusPillView.setText(R.string.copy_trade_project_detail_status_full);
            activity.statusPillView.setBackgroundResource(R.drawable.bg_copy_trade_status_pill_neutral);
        } else if ("STOPPED".equals(status)) {
            activity.statusPillView.setVisibility(View.VISIBLE);
            activity.statusPillView.setText(R.string.copy_trade_project_detail_status_stopped);
            activity.statusPillView.setBackgroundResource(R.drawable.bg_copy_trade_status_pill_neutral);
        } else {
            activity.statusPillView.setVisibility(View.GONE);
        }
        View shareButton = activity.viewFinder.find(R.id.btnShare);
        if (shareButton != null) {
            // The share button is hidden only for STOPPED, so a FULL project can still be shared.
            shareButton.setVisibility("STOPPED".equals(detail.getStatus()) ? View.GONE : View.VISIBLE);
        }

        // 收益曲线：30 日数据为空时退回 7 日数据
        List<Float> returnSeries = detail.getReturnSeries30d();
        int chartDays = 30;
        // A null or empty 30-day series falls back to the 7-day one, and the title below states
        // the period actually shown.
        if (returnSeries == null || returnSeries.isEmpty()) {
            returnSeries = detail.getReturnSeries7d();
            chartDays = 7;
        }
        TextView tvChartTitle = activity.chartTitleView;
        if (tvChartTitle != null) {
            tvChartTitle.setText(activity.getString(R.string.copy_trade_project_detail_chart_title_format, chartDays));
            com.bumptech.glide.CommonHelper.setLineHeight(20.0F, activity.chartTitleView);
        }
        long seriesEndDateMillis = detail.getSeriesEndDateMillis();
        // An end date of zero or below makes the chart end at the current time.
        long endMillis = seriesEndDateMillis <= 0L ? System.currentTimeMillis() : seriesEndDateMillis;
        activity.returnChartView.setData(returnSeries, endMillis, detail.getReturnRate());
        activity.bindPercent(activity.returnView, detail.getReturnRate(), true);
        activity.bindPercent(activity.drawdownView, detail.getMaxDrawdown(), false);
        activity.bindPercent(activity.winRateView, detail.getWinRate(), false);

        TextView tvFollowerPnl = activity.followerPnlView;
        BigDecimal followerPnl = detail.getFollowerPnl();
        if (followerPnl == null) {
            tvFollowerPnl.setText("--");
            tvFollowerPnl.setTextColor(ContextCompat.getColor(activity, R.color.xp_ds_text_primary));
        } else {
            // PnL is truncated toward zero to two places: -3.456 becomes -3.45, and 0.001 becomes
            // 0.00, which gets no plus sign and the primary color.
            BigDecimal pnl = followerPnl.setScale(2, RoundingMode.DOWN);
            tvFollowerPnl.setText((pnl.signum() > 0 ? "+" : "") + io.bhex.app.utils.AppUtils.formatThousands(pnl.toPlainString()));
            if (pnl.signum() > 0) {
                tvFollowerPnl.setTextColor(io.bhex.app.utils.AppUtils.getUpColor(activity));
            } else if (pnl.signum() < 0) {
                tvFollowerPnl.setTextColor(io.bhex.app.utils.AppUtils.getDownColor(activity));
            } else {
                tvFollowerPnl.setTextColor(ContextCompat.getColor(activity, R.color.xp_ds_text_primary));
            }
        }

        // 跟单人数：有上限时 "/上限" 部分使用弱化颜色
        int followerCount = detail.getFollowerCount();
        int followerLimit = detail.getFollowerLimit();
        // With a limit of zero or below, only the follower count is shown.
        if (followerLimit > 0) {
            String followersText = activity.getString(R.string.copy_trade_project_detail_followers_with_limit,
                    followerCount, followerLimit);
            SpannableString followersSpan = new SpannableString(followersText);
            // The dimmed span runs from the first '/' to the end, so "12/100" dims "/100". A
            // string without '/' gets no dimming.
            int slashIndex = followersText.indexOf('/');
            if (slashIndex >= 0) {
                followersSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity,
                        R.color.xp_copy_trade_detail_followers_suffix)), slashIndex, followersText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            activity.followersView.setText(followersSpan);
        } else {
            activity.followersView.setText(activity.getString(R.string.copy_trade_project_detail_followers_only,
                    followerCount));
        }

        TabLayout tabLayout = activity.tabLayout;
        // A missing TabLayout counts as tab 0, so positions are shown by default; any other tab
        // shows histories.
        if ((tabLayout == null ? 0 : tabLayout.getSelectedTabPosition()) == 0) {
            activity.showPositions(detail.getContractPositions());
        } else {
            activity.showHistories(detail.getHistories());
        }

        // 底部跟单按钮状态
        String currentStatus = detail.getStatus();
        boolean stopped = "STOPPED".equals(currentStatus);
        boolean isFollowing = detail.isFollowing();
        // The project counts as full when any one source says so: the detail's own flag, a FULL
        // status, or a positive limit that has been reached, as with 100 of 100 followers.
        boolean full = detail.isFull() || "FULL".equals(currentStatus)
                || (detail.getFollowerLimit() > 0 && detail.getFollowerCount() >= detail.getFollowerLimit());
        activity.stoppedWarningView.setVisibility(stopped ? View.VISIBLE : View.GONE);
        // The full warning shows only when the user is not following and the project is not
        // stopped, the same order of checks as the button below.
        activity.fullWarningView.setVisibility(full && !isFollowing && !stopped ? View.VISIBLE : View.GONE);
        activity.followContainer.setVisibility(View.VISIBLE);
        // The checks run in the order following, stopped, full. A followed project that has
        // stopped therefore shows the following label, and each disabled state clears the click
        // listener.
        if (isFollowing) {
            activity.followButton.setText(R.string.copy_trade_status_following);
            activity.followButton.setBackgroundResource(R.drawable.bg_copy_trade_btn_disabled);
            activity.followButton.setEnabled(false);
            activity.followButton.setOnClickListener(null);
            return;
        }
        if (stopped) {
            activity.followButton.setText(R.string.copy_trade_project_detail_btn_stopped);
            activity.followButton.setBackgroundResource(R.drawable.bg_copy_trade_btn_disabled);
            activity.followButton.setEnabled(false);
            activity.followButton.setOnClickListener(null);
            return;
        }
        if (full) {
            activity.followButton.setText(R.string.copy_trade_project_detail_btn_full);
            activity.followButton.setBackgroundResource(R.drawable.bg_copy_trade_btn_disabled);
            activity.followButton.setEnabled(false);
            activity.followButton.setOnClickListener(null);
            return;
        }
        // Only this last case enables the button and attaches the click listener with code 5.
        activity.followButton.setText(R.string.copy_trade_project_detail_btn_follow);
        activity.followButton.setBackgroundResource(R.drawable.bg_xp_ds_brand_6);
        activity.followButton.setEnabled(true);
        activity.followButton.setOnClickListener(new ProjectDetailClickListener(activity, 5));
    }

    /** Pull-to-refresh of the detail screen: the summary is shown again and the detail refetched. */
    public final void loadProjectDetail() {
        refreshDetail();
    }

    /** The history tab came into view: its first page loads once per refresh. */
    public final void loadTabData() {
        loadDetailIfNeeded();
    }
}
