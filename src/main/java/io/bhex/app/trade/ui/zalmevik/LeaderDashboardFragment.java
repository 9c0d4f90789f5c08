/*
 * Leader copy-trade dashboard. It shows NAV, unrealized PnL, project-occupied and available
 * amounts behind an eye toggle, above a pager that holds a leader-active fragment and an ended
 * fragment. updateOverview fills the amounts, while updateFollowerList and updateLeaderList hand
 * lists to the child fragments. A list is shown at once if the child's views exist; otherwise it
 * is parked in a pending field. refresh re-syncs the eye flag and reloads through the presenter.
 * Resuming or unhiding calls refresh and then scheduleRefresh, which posts refreshTask on the main
 * handler after 2 s. Pausing, hiding or destroying the view removes that task.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ie.exchange.R;

import base.mvp.BaseMvpFragment;
import app.model.flags.FlagHolder;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.clicks.IndicatorDrawable;
import io.bhex.app.account.ui.TabPagerAdapter;
import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.app.trade.presenter.LeaderOverviewPresenter;
import io.bhex.app.trade.presenter.LeaderOverviewView;
import io.bhex.app.trade.ui.DelayedTask;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.zalmevik.bean.LeaderOverviewResponse;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaderDashboardFragment extends BaseMvpFragment<LeaderOverviewPresenter, LeaderOverviewView>
        implements LeaderOverviewView {

    public TextView navText;
    public TextView unrealizedPnlText;
    public TextView pendingProfitText;
    public TextView availableText;
    public ImageView eyeImage;
    public SwipeRefreshLayout swipeRefresh;

    public SkinTabLayout tabLayout;
    public ViewPager viewPager;
    public boolean balanceVisible = true;
    
    /**
     * Bound to the main looper so the delayed task runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reused instance, so removeCallbacks can cancel whatever scheduleRefresh posted.
     */
    public final DelayedTask refreshTask = new DelayedTask(1, this);
    
    /**
     * The assets that refresh and onAssetEyeChanged redraw when the eye flag flips. Null makes
     * updateOverview show zeros.
     */
    public LeaderOverviewResponse.AccountAssets overview;
    public LeaderActiveFragment leaderListFragment;
    public ZalmeVikLeaderEndedFragment followerListFragment;

    @Override
    public final FragmentCallbacks createPresenter() {
        return new LeaderOverviewPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_copy_trade_leader_dashboard, container, false);
    }

    @Override
    public final void initViews2() {
        statusLayout.findView(R.id.ivClose).setOnClickListener(new AnalyticsClickListener(1));
        navText = statusLayout.findView(R.id.tvNav);
        unrealizedPnlText = statusLayout.findView(R.id.tvUnrealizedPnl);
        pendingProfitText = statusLayout.findView(R.id.tvPendingProfit);
        availableText = statusLayout.findView(R.id.tvAvailable);
        eyeImage = statusLayout.findView(R.id.btnEye);
        // The isRegistered check avoids EventBus's exception for registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        balanceVisible = com.bumptech.glide.AppGlobals.getBooleanPref("asset_eye_switcher", true);
        eyeImage.setImageResource(balanceVisible ? R.drawable.xp_copy_trade_account_eye : R.drawable.xp_common_icon_eye_off);

        eyeImage.setOnClickListener(new ZalmeVikLeaderClickListener(this, 0));
        statusLayout.findView(R.id.btnLedger).setOnClickListener(new ZalmeVikLeaderClickListener(this, 1));
        statusLayout.findView(R.id.btnTransfer).setOnClickListener(new ZalmeVikLeaderClickListener(this, 2));

        tabLayout = statusLayout.findView(R.id.tabLayout);
        viewPager = statusLayout.findView(R.id.viewPager);
        leaderListFragment = new LeaderActiveFragment();
        followerListFragment = new ZalmeVikLeaderEndedFragment();
        viewPager.setAdapter(new TabPagerAdapter(this, getChildFragmentManager()));
        // Keeps the neighbouring page alive; with two pages, both stay created.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        com.bumptech.glide.CommonHelper.setLineHeight(26, statusLayout.findView(R.id.tvLeaderTitle));
        int[] boldTextSize20 = {R.id.tvLeaderAccountLabel, R.id.tvLeaderPnlLabel, R.id.btnTransfer};
        for (int id : boldTextSize20) {
            com.bumptech.glide.CommonHelper.setLineHeight(20, statusLayout.findView(id));
        }
        int[] boldTextSize16 = {R.id.tvLeaderUnit, R.id.tvLeaderAvailableLabel, R.id.tvLeaderOccupiedLabel};
        for (int id : boldTextSize16) {
            com.bumptech.glide.CommonHelper.setLineHeight(16, statusLayout.findView(id));
        }
        float density = getResources().getDisplayMetrics().density;
        int tabSpacing = Math.round(16 * density);
        tabLayout.setSelectedTabIndicator(new IndicatorDrawable(
                ContextCompat.getColor(requireContext(), R.color.xp_ds_bg_brand),
                Math.round(16 * density),
                Math.round(3 * density)));
        // Add spacing between the tabs and restyle their titles
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup strip = (ViewGroup) tabStrip;
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tabView = strip.getChildAt(i);
                if (tabView instanceof ViewGroup) {
                    ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) layoutParams;
                        margins.setMarginEnd(tabSpacing);
                        tabView.setLayoutParams(margins);
                    }
                    ViewGroup tabGroup = (ViewGroup) tabView;
                    for (int j = 0; j < tabGroup.getChildCount(); j++) {
                        View child = tabGroup.getChildAt(j);
                        if (child instanceof TextView) {
                            TextView textView = (TextView) child;
                            textView.setIncludeFontPadding(false);
                            com.bumptech.glide.CommonHelper.setLineHeight(20, textView);
                        }
                    }
                }
            }
        }
        swipeRefresh = statusLayout.findView(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new ClickRouter(1, this));
        viewPager.addOnPageChangeListener(new ZalmeVikPageChangeListener(1, this));
    }
    
    /**
     * True only when the fragment is attached with a context, a view and a status layout. The
     * update methods use it to drop results that arrive after the view is gone.
     */
    public final boolean isViewReady() {
        return isAdded() && getContext() != null && getView() != null && statusLayout != null;
    }
    
    /**
     * Applies a changed eye flag first. If the active child has built its header card but holds no
     * leader overview, that child shows its empty state before the reload is requested.
     */
    public final void refresh() {
        boolean nextEye = com.bumptech.glide.AppGlobals.getBooleanPref("asset_eye_switcher", true);
        if (nextEye != balanceVisible) {
            balanceVisible = nextEye;
            if (eyeImage != null) {
                eyeImage.setImageResource(balanceVisible ? R.drawable.xp_copy_trade_account_eye : R.drawable.xp_common_icon_eye_off);
            }
            updateOverview(overview);
        }
        if (leaderListFragment != null &&
                leaderListFragment.projectHeaderCard != null && leaderListFragment.leaderOverview == null) {
            leaderListFragment.showEmptyState();
        }

        presenter.reload();
    }
    
    /**
     * Draws the four amounts. Hidden mode wins over data; a null response shows zeros in the
     * primary colour. PnL colour follows the truncated value: -12.349 shows -12.34 in the fall
     * colour, 3.1 shows +3.10 in the rise colour, and 0.004 truncates to 0.00 and keeps the
     * primary colour with no plus.
     */
    public final void updateOverview(LeaderOverviewResponse.AccountAssets response) {
        Context context = getContext();
        if (!isViewReady() || context == null) return;
        
        // Hidden mode masks the text only, so the PnL colour stays whatever was set last.
        if (!balanceVisible) {
            navText.setText("******");
            unrealizedPnlText.setText("******");
            pendingProfitText.setText("******");
            availableText.setText("******");
            return;
        }
        if (response == null) {
            navText.setText("0.00");
            unrealizedPnlText.setText("0.00 " + "USDT");
            unrealizedPnlText.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_text_primary));
            pendingProfitText.setText("0.00");
            availableText.setText("0.00");
            return;
        }
        // This is the string-based formatAmount below, so unparseable values print 0.00.
        navText.setText(formatAmount(response.getNavUsdt()));
        BigDecimal unrealizedPnl = parseDecimal(response.getUnrealizedPnlUsdt());
        if (unrealizedPnl == null) {
            unrealizedPnlText.setText("0.00 " + "USDT");
            unrealizedPnlText.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_text_primary));
        } else {
            BigDecimal scaledValue = unrealizedPnl.setScale(2, RoundingMode.DOWN);
            String displayValue = AppUtils.formatNumber(scaledValue.toPlainString());
            if (scaledValue.signum() > 0 && !displayValue.startsWith("+")) {
                displayValue = "+" + displayValue;
            }
            unrealizedPnlText.setText(displayValue + " " + "USDT");
            if (scaledValue.signum() > 0) {
                unrealizedPnlText.setTextColor(AppUtils.getRiseColor(context));
            } else if (scaledValue.signum() < 0) {
                unrealizedPnlText.setTextColor(AppUtils.getFallColor(context));
            } else {
                unrealizedPnlText.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_text_primary));
            }
        }
        pendingProfitText.setText(formatAmount(response.getProjectOccupiedUsdt()));
        availableText.setText(formatAmount(response.getAvailableBalanceUsdt()));
    }

    /**
     * Projects go to the leader-active child. If its header card is not built yet, they are stored
     * in pendingOverviewList; otherwise they are shown now. The transfer button then looks enabled
     * when at least one project exists, and muted for null or an empty list.
     */
    public final void updateFollowerList(List projects) {
        if (!isViewReady()) return;
        boolean hasProjects = false;
        if (leaderListFragment != null) {
            if (leaderListFragment.projectHeaderCard == null) {
                leaderListFragment.pendingOverviewList = projects;
            } else {
                leaderListFragment.showProject(projects);
            }

        }

        if (projects != null && !projects.isEmpty()) {
            hasProjects = true;
        }
        Context context = getContext();
        // Checked again because the child fragment call above runs in between.
        if (!isViewReady() || context == null) return;
        TextView btnTransfer = statusLayout.findView(R.id.btnTransfer);
        if (btnTransfer != null) {
            btnTransfer.setBackgroundResource(hasProjects ? R.drawable.bg_xp_ds_tertiary_6 : R.drawable.bg_xp_ds_quaternary3_6);
            btnTransfer.setTextColor(hasProjects ? ContextCompat.getColor(context, R.color.xp_ds_text_primary) : ContextCompat.getColor(context, R.color.xp_ds_text_quaternary));
        }
    }

    /**
     * Followers go to the ended child. While that child has no list container, they are stored in
     * pendingList instead of being shown.
     */
    public final void updateLeaderList(List followers) {
        if (!isViewReady()) return;
        if (followerListFragment != null) {
            if (followerListFragment.listContainer == null) {
                followerListFragment.pendingList = followers;
            } else {
                followerListFragment.showEndedList(followers);
            }
        }
    }

    // Runs refreshTask after 2 s while the fragment is added, shown and resumed
    public final void scheduleRefresh() {
        // Nothing is queued for a detached, hidden or paused screen.
        if (!isAdded() || isHidden() || !isResumed()) {
            return;
        }
        // Removing first keeps at most one pending task, so a second call restarts the 2 s wait
        // instead of queueing two runs.
        mainHandler.removeCallbacks(refreshTask);
        mainHandler.postDelayed(refreshTask, 2000L);
    }
    
    @Override
    public final void onDestroyView() {
        // Cancels the queued refresh so it cannot run against a destroyed view.
        mainHandler.removeCallbacks(refreshTask);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unhiding refreshes at once and queues a follow-up; hiding only cancels the queued one.
        if (!hidden) {
            refresh();
            scheduleRefresh();
        } else {
            mainHandler.removeCallbacks(refreshTask);
        }
    }

    @Override
    public final void onPause() {
        // Cancelled on pause; onResume queues it again.
        mainHandler.removeCallbacks(refreshTask);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        refresh();
        scheduleRefresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetEyeChanged(FlagHolder holder) {
        boolean targetVisibility = holder.visible;
        if (targetVisibility != balanceVisible){
            balanceVisible = targetVisibility;
            if (eyeImage != null) {
                eyeImage.setImageResource(balanceVisible ? R.drawable.xp_copy_trade_account_eye : R.drawable.xp_common_icon_eye_off);
            }
            updateOverview(overview);
        }
    }

    /**
     * Unlike the follower version, this takes a string, returns the literal 0.00 for missing or
     * unparseable input, and groups digits. It keeps exactly two decimals, truncated toward zero,
     * so 1234567.899 becomes 1,234,567.89 with a comma-grouping default locale. Other locales use
     * their own separators.
     */
    public static String formatAmount(String value) {
        BigDecimal amount = parseDecimal(value);
        if (amount == null) {
            return "0.00";
        }
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMinimumFractionDigits(2);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setGroupingUsed(true);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(amount);
    }

    /**
     * TextUtils.isEmpty covers both null and empty. Text BigDecimal rejects, such as "abc" or " 1"
     * with a space, also yields null instead of throwing.
     */
    public static BigDecimal parseDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new BigDecimal(value);
        } catch (NumberFormatException ignore) {
            return null;
        }
    }
}
