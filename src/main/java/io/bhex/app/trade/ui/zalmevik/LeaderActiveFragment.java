/*
 * Shows the leader's copy-trade project, with a header card, a stats card and a read-only list of
 * open positions, or a create-project placeholder. onCreateView inflates the layout, and
 * onViewCreated binds the views, sets line heights and wires five buttons to
 * LeaderOverviewClickListener. It then renders overview data that arrived early, or hides every
 * section. showProject renders the first project and keeps one position subscription per project
 * id, tracked by positionCacheKey and positionTask. It also starts a fetch of position orders
 * whose callback can feed showPositionOrders. onActivityResult submits edits made on the edit
 * screen, and onDestroyView releases the subscription.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import io.bhex.app.account.ui.transfer.FontFeatureSpan;
import io.bhex.app.trade.adapter.ZalmeVikReadOnlyPositionAdapter;
import io.bhex.sdk.trade.zalmevik.bean.LeaderOverviewResponse;
import io.bhex.sdk.trade.zalmevik.bean.ProjectEditSubmitResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.List;
import androidx.core.content.ContextCompat;

/**
 * Copy Trade Leader 带单项目页（有项目 / 空态）。
 */
public class LeaderActiveFragment extends Fragment {

    /**
     * Zero means no project is bound. The empty-list path in showProject and onDestroyView both reset it to
     * zero.
     */
    public long projectId;
    public View projectHeaderCard;
    /**
     * First entry of the last non-empty list passed to showProject, and null after an empty one.
     * onActivityResult does nothing while it is null.
     */
    public LeaderOverviewResponse.LeaderProjectEntry leaderOverview;
    public View statsCard;
    public View stopButton;
    public View positionLabel;
    public View positionEmptyView;
    public View projectEmptyView;
    public View createProjectButton;
    public ImageView avatarView;
    public TextView nameView;
    public TextView introView;
    public TextView statusView;
    public TextView aumView;
    public TextView estProfitView;
    public TextView profitShareView;
    public TextView followersView;
    public TextView followerPnlView;
    public TextView tradingDaysView;

    public View editButton;
    public View shareButton;
    public RecyclerView positionList;
    public ZalmeVikReadOnlyPositionAdapter positionAdapter;
    /**
     * Non-null only while positionTask holds a subscription. Every release path runs the task
     * first and then clears this key.
     */
    public String positionCacheKey;
    /** What subscribePositions returned for that key; running it removes the listener with the key. */
    public io.bhex.sdk.data_manager.FuturesPositionSaveTask positionTask;
    /**
     * Raised by one on each position request, and the new value travels with that request's
     * callback as its marker.
     */
    public long positionSession;
    /**
     * Passed unchanged to every position request's callback, since nothing in this class writes to
     * it.
     */
    public long positionVersion;
    /**
     * Holds overview data that arrived before the views were bound. onViewCreated uses it once and then
     * clears it.
     */
    public List pendingOverviewList;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        projectHeaderCard = view.findViewById(R.id.cardProjectHeader);
        statsCard = view.findViewById(R.id.cardProjectStats);
        positionLabel = view.findViewById(R.id.tvCurrentPositionLabel);
        positionEmptyView = view.findViewById(R.id.positionEmpty);
        positionList = view.findViewById(R.id.recyclerPositions);
        positionList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data, and showPositionOrders fills it later.
        positionAdapter = new ZalmeVikReadOnlyPositionAdapter(getActivity(), null);
        positionList.setAdapter(positionAdapter);
        projectEmptyView = view.findViewById(R.id.projectEmpty);

        com.bumptech.glide.CommonHelper.setLineHeight(20f, view.findViewById(R.id.tvLeaderEmptyTitle));
        com.bumptech.glide.CommonHelper.setLineHeight(20f, view.findViewById(R.id.btnCreateProject));

        avatarView = view.findViewById(R.id.ivProjectAvatar);
        nameView = view.findViewById(R.id.tvProjectName);
        introView = view.findViewById(R.id.tvProjectIntro);
        statusView = view.findViewById(R.id.tvProjectStatusPill);
        aumView = view.findViewById(R.id.tvTotalAum);
        estProfitView = view.findViewById(R.id.tvPeriodEstProfit);
        profitShareView = view.findViewById(R.id.tvTotalProfitShare);
        followersView = view.findViewById(R.id.tvFollowers);
        followerPnlView = view.findViewById(R.id.tvPeriodFollowerPnl);
        tradingDaysView = view.findViewById(R.id.tvTradingDays);

        // These labels and buttons share a 20 line height, so they are grouped into one array to
        // apply it in a single loop. The next array does the same for 16.
        TextView[] textIds = {
            view.findViewById(R.id.tvLeaderAumLabel),
            view.findViewById(R.id.tvLeaderEstProfitLabel),
            view.findViewById(R.id.btnLeadTrade),
            view.findViewById(R.id.btnShareProject),
            view.findViewById(R.id.tvCurrentPositionLabel),
            view.findViewById(R.id.tvLeaderPositionEmptyTitle)
        };
        for (TextView textView : textIds) {
            com.bumptech.glide.CommonHelper.setLineHeight(20f, textView);
        }
        TextView[] textIds2 = {
            view.findViewById(R.id.tvLeaderProfitShareLabel),
            view.findViewById(R.id.tvLeaderFollowersLabel),
            view.findViewById(R.id.tvLeaderFollowerPnlLabel),
            view.findViewById(R.id.tvLeaderDaysLabel),
            view.findViewById(R.id.btnStopProject)
        };
        for (TextView textView : textIds2) {
            com.bumptech.glide.CommonHelper.setLineHeight(16f, textView);
        }
        com.bumptech.glide.CommonHelper.setLineHeight(24f, view.findViewById(R.id.tvLeaderOverviewTitle));
        com.bumptech.glide.CommonHelper.setLineHeight(14f, statusView);
        editButton = view.findViewById(R.id.ivProjectEdit);
        stopButton = view.findViewById(R.id.btnStopProject);
        shareButton = view.findViewById(R.id.btnShareProject);
        // The lead-trade button may be missing from the layout, so it is null-checked. The edit,
        // stop, share and create buttons are used without a check.
        View leadTradeButton = view.findViewById(R.id.btnLeadTrade);
        // Each button gets its own code from 0 to 4, and LeaderOverviewClickListener tells the
        // buttons apart by that code.
        editButton.setOnClickListener(new LeaderOverviewClickListener(this, 0));
        stopButton.setOnClickListener(new LeaderOverviewClickListener(this, 1));
        shareButton.setOnClickListener(new LeaderOverviewClickListener(this, 2));
        if (leadTradeButton != null) {
            leadTradeButton.setOnClickListener(new LeaderOverviewClickListener(this, 3));
        }

        createProjectButton = view.findViewById(R.id.btnCreateProject);
        createProjectButton.setOnClickListener(new LeaderOverviewClickListener(this, 4));

        // Data delivered before the views existed is rendered now and then dropped, so it is never
        // replayed on a later view creation.
        if (pendingOverviewList != null) {
            showProject(pendingOverviewList);
            pendingOverviewList = null;
        } else {
            showEmptyState();
        }
    }

    /**
     * Renders the first project of the list, or, when the list is null or empty, releases the
     * subscription, resets the id and shows the create-project placeholder.
     */
    public final void showProject(List projects) {
        List projectList = (projects != null && !projects.isEmpty()) ? projects : null;
        if (projectList == null) {
            leaderOverview = null;
            // Releases the previous project's position subscription before the id is reset to
            // zero.
            if (positionCacheKey != null) {
                positionTask.run();
                positionCacheKey = null;
            }
            projectId = 0L;
            projectHeaderCard.setVisibility(View.GONE);
            statsCard.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);
            positionLabel.setVisibility(View.GONE);
            positionEmptyView.setVisibility(View.GONE);
            if (positionList != null) {
                positionList.setVisibility(View.GONE);
            }
            projectEmptyView.setVisibility(View.VISIBLE);
            if (createProjectButton != null) {
                // The create button is visible only while TradeViewHelper.globalEnabled is true.
                createProjectButton.setVisibility(
                        app.tls.TradeViewHelper.globalEnabled ? View.VISIBLE : View.GONE);
            }
            return;
        }

        // Only the first entry is used, and any further entries are ignored.
        leaderOverview = (LeaderOverviewResponse.LeaderProjectEntry) projectList.get(0);
        projectHeaderCard.setVisibility(View.VISIBLE);
        statsCard.setVisibility(View.VISIBLE);
        positionLabel.setVisibility(View.VISIBLE);
        projectEmptyView.setVisibility(View.GONE);

        long currentProjectId = leaderOverview.getProjectId();
        // Subscribes again when the id changed or no subscription exists, for example after
        // onDestroyView. A non-positive id never subscribes. Example: showing project 42 twice
        // keeps the first subscription, and switching to 43 runs 42's task, then subscribes for
        // 43.
        if (currentProjectId > 0L && (projectId != currentProjectId || positionCacheKey == null)) {
            if (positionCacheKey != null) {
                positionTask.run();
                positionCacheKey = null;
            }
            projectId = currentProjectId;
            // The cache key is built from the project id, so each project gets its own key.
            positionCacheKey = util.StringUtils.concat(projectId, "futures_position_");
            positionTask = app.api.FuturesApi.subscribePositions(projectId,
                    new PositionOrderRefreshCallback(this, currentProjectId));
        }

        // Runs on every showProject call, even when the subscription is kept. An id of 0 or less
        // clears the position list instead of fetching.
        requestPositionOrders(currentProjectId);

        // Only the exact status STOPPED hides edit, stop and share. A null or any other status
        // shows them.
        boolean stopped = "STOPPED".equals(leaderOverview.getStatus());
        editButton.setVisibility(stopped ? View.GONE : View.VISIBLE);
        stopButton.setVisibility(stopped ? View.GONE : View.VISIBLE);
        shareButton.setVisibility(stopped ? View.GONE : View.VISIBLE);

        LeaderOverviewResponse.LeaderProjectEntry entry = leaderOverview;
        String projectName = entry.getDisplayName();
        String projectIntro = entry.getDisplayIntro();
        String projectAvatarUrl = entry.getDisplayAvatarUrl();
        if (TextUtils.isEmpty(projectAvatarUrl)) {
            avatarView.setImageResource(R.drawable.xp_copy_trade_avatar_default);
        } else {
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide
                    .with(this)
                    .load(projectAvatarUrl)
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                    .placeholder(R.drawable.xp_copy_trade_avatar_default))
                    .error(R.drawable.xp_copy_trade_avatar_default))
                    .into(avatarView);
        }
        nameView.setText(TextUtils.isEmpty(projectName) ? "--" : projectName);
        introView.setText(TextUtils.isEmpty(projectIntro) ? "" : projectIntro);
        com.bumptech.glide.CommonHelper.setLineHeight(24f, nameView);
        com.bumptech.glide.CommonHelper.setLineHeight(16f, introView);

        LeaderOverviewResponse.LeaderProjectEntry data = leaderOverview;
        // The pill is always set to the active text, whatever the status.
        statusView.setText(R.string.copy_trade_project_status_active);
        TextView aumTextView = aumView;
        // An empty AUM shows --. If formatDecimal throws NumberFormatException, the raw string is
        // shown with the USDT suffix instead.
        String aum = data.getTotalFollowAumUsdt();
        String aumFormatted;
        if (TextUtils.isEmpty(aum)) {
            aumFormatted = "--";
        } else {
            try {
                aumFormatted = io.bhex.app.utils.AppUtils.formatDecimal(2, aum) + " USDT";
            } catch (NumberFormatException e) {
                aumFormatted = util.StringUtils.concat(aum, " USDT");
            }
        }
        aumTextView.setText(aumFormatted);
        bindUsdText(estProfitView, data.getCurrentPeriodEstProfitShareUsdt());
        bindUsdText(profitShareView, data.getTotalProfitShareEarnedUsdt());
        bindUsdText(followerPnlView, data.getCurrentPeriodFollowerPnlUsdt());
        int followers = data.getFollowerCount();
        int maxFollowers = data.getMaxFollowersSnapshot();
        // Example: 12 followers with a cap of 50 gives 12/50. A cap of 0 or less shows just 12.
        followersView.setText(maxFollowers > 0 ? followers + "/" + maxFollowers : String.valueOf(followers));
        tradingDaysView.setText(getString(
                R.string.copy_trade_leader_dashboard_trading_days_value,
                Integer.valueOf(Math.max(data.getTradingDays(), 0))));

        // Everything from the slash onward, for example /50, is drawn in the secondary text color.
        // Without a slash, no span is added.
        SpannableString followersStr = new SpannableString(followersView.getText());
        int slash = followersStr.toString().indexOf('/');
        if (slash >= 0) {
            followersStr.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.xp_ds_text_secondary)),
                    slash, followersStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        followersView.setText(followersStr);

        for (TextView value : new TextView[]{aumView, estProfitView, profitShareView, followersView, followerPnlView}) {
            com.bumptech.glide.CommonHelper.setLineHeight(18f, value);
        }
        com.bumptech.glide.CommonHelper.setLineHeight(14f, statusView);
        // 天数中的数字使用等宽数字字形
        SpannableString daysStr = new SpannableString(tradingDaysView.getText());
        // Each run of consecutive digits gets its own span, using aumView's typeface with tnum and
        // lnum features. Example: in a text starting with 15, the span covers indices 0 to 2.
        int digitStart = 0;
        while (digitStart < daysStr.length()) {
            if (!Character.isDigit(daysStr.charAt(digitStart))) {
                digitStart++;
                continue;
            }
            int digitEnd = digitStart + 1;
            while (digitEnd < daysStr.length() && Character.isDigit(daysStr.charAt(digitEnd))) {
                digitEnd++;
            }
            daysStr.setSpan(new FontFeatureSpan(aumView.getTypeface(), -0.02f, "tnum,lnum"),
                    digitStart, digitEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Scanning resumes right after the run, so each digit is covered by exactly one span.
            digitStart = digitEnd;
        }
        tradingDaysView.setText(daysStr);
        com.bumptech.glide.CommonHelper.setLineHeight(20f, tradingDaysView);
    }

    /**
     * Fetches up to 20 position orders for the project. The callback gets the project id, a fresh
     * session marker and the current positionVersion.
     */
    private void requestPositionOrders(long projectId) {
        if (projectId <= 0L) {
            showPositionOrders(null);
            return;
        }
        // Pre-increment, so the first request after creation carries marker 1.
        long marker = ++positionSession;
        app.api.FuturesApi.fetchPositionOrders("", 20, projectId,
                new LeaderPositionOrderCallback(this, projectId, marker, positionVersion));
    }

    /**
     * Shows a USDT amount truncated toward zero at two decimals and colored by its sign. Example:
     * 12.345 becomes +12.34 USDT in the positive color. -0.001 truncates to 0.00, whose signum is
     * 0, so it gets no plus sign and the primary color.
     */
    public final void bindUsdText(TextView view, String usdtAmount) {
        if (TextUtils.isEmpty(usdtAmount)) {
            view.setText("--");
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.xp_ds_text_primary));
            return;
        }

        BigDecimal value;
        try {
            value = new BigDecimal(usdtAmount);
        } catch (NumberFormatException ignored) {
            view.setText(usdtAmount);
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.xp_ds_text_primary));
            return;
        }

        value = value.setScale(2, RoundingMode.DOWN);

        String formatted = io.bhex.app.utils.AppUtils.formatAmount(value.toPlainString());
        // The plus sign is added only for positive values when formatAmount did not already supply
        // one.
        if (value.signum() > 0 && !formatted.startsWith("+")) {
            formatted = "+" + formatted;
        }
        view.setText(formatted + " USDT");

        if (value.signum() > 0) {
            view.setTextColor(io.bhex.app.utils.AppUtils.getPositiveColor(getContext()));
        } else if (value.signum() < 0) {
            view.setTextColor(io.bhex.app.utils.AppUtils.getNegativeColor(getContext()));
        } else {
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.xp_ds_text_primary));
        }
    }

    /**
     * A null list and an empty list both hide the list and show the empty view. The adapter still
     * receives the argument as given, null included.
     */
    public final void showPositionOrders(List positions) {
        boolean empty = positions == null || positions.isEmpty();
        if (positionList != null) {
            positionList.setVisibility(empty ? View.GONE : View.VISIBLE);
            if (positionAdapter != null) {
                positionAdapter.setNewData(positions);
            }
        }
        if (positionEmptyView != null) {
            positionEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * This hides every section, including the create-project placeholder. onViewCreated shows this state when
     * no data is pending.
     */
    public final void showEmptyState() {
        // The header and stats cards are used without a null check, while the other views are
        // guarded.
        projectHeaderCard.setVisibility(View.GONE);
        statsCard.setVisibility(View.GONE);
        if (stopButton != null) {
            stopButton.setVisibility(View.GONE);
        }
        if (positionLabel != null) {
            positionLabel.setVisibility(View.GONE);
        }
        if (positionEmptyView != null) {
            positionEmptyView.setVisibility(View.GONE);
        }
        if (positionList != null) {
            positionList.setVisibility(View.GONE);
        }
        if (projectEmptyView != null) {
            projectEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only on request code 1801 with RESULT_OK, a non-null Intent and a project on screen. It
     * posts the edited fields to the edit-submit endpoint for the displayed project's id.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1801 || resultCode != Activity.RESULT_OK || data == null || leaderOverview == null) {
            return;
        }
        String projectName = data.getStringExtra("result_copy_trade_edit_name");
        String projectAvatarUrl = data.getStringExtra("result_copy_trade_edit_avatar");
        String projectIntro = data.getStringExtra("result_copy_trade_edit_intro");
        long resolvedProjectId = leaderOverview.getProjectId();
        ProjectSubmitCallback callback = new ProjectSubmitCallback(this, 0);
        // The LinkedHashMap keeps insertion order for the body fields. name is always put, even
        // when the extra is null, while avatarUrl and intro are sent only when non-empty.
        LinkedHashMap body = new LinkedHashMap<>();
        body.put("orgId", app.tls.TradeViewHelper.getStoredUserId());
        body.put("userId", app.tls.TradeViewHelper.getLoginUserId());
        body.put("projectId", resolvedProjectId);
        body.put("name", projectName);
        if (projectAvatarUrl != null && !projectAvatarUrl.isEmpty()) {
            body.put("avatarUrl", projectAvatarUrl);
        }
        if (projectIntro != null && !projectIntro.isEmpty()) {
            body.put("intro", projectIntro);
        }
        app.tls.AppUtils.postRequest(app.connectivity.AppHelper.joinWithBase("rest/mapi/v1/copy-trade/project/edit/submit"), body,
                ProjectEditSubmitResponse.class, callback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_copy_trade_leader_active, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Dropping the key (and its listener) and id makes the next showProject call subscribe again.
        if (positionCacheKey != null) {
            positionTask.run();
            positionCacheKey = null;
        }
        projectId = 0L;
        // 标记生命周期回调已执行
        super.onDestroyView();
    }

}
