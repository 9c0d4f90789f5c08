/*
 * Follower copy-trade dashboard. It shows total asset, project-occupied, available and unrealized
 * PnL amounts, an eye toggle that masks them, and a two-tab pager that holds active and ended
 * follower list fragments. initViews2 binds the views, reads the stored "asset_eye_switcher" flag,
 * registers on the EventBus and wires the listeners. updateAssets renders one AssetBalance, and
 * the presenter's filter field keeps the latest one. The eye state is kept in step in two ways:
 * FlagHolder events, and a fresh read of the preference in onResume, which also asks the presenter
 * to reload.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.ie.exchange.R;

import base.mvp.BaseMvpFragment;
import app.zalmevik.AssetBalance;
import app.model.flags.FlagHolder;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.clicks.IndicatorDrawable;
import io.bhex.app.account.ui.TabPagerAdapter;
import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.app.trade.presenter.ZalmeVikPresenter;
import io.bhex.app.trade.presenter.ZalmeVikView;
import io.bhex.app.utils.AppUtils;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowerDashboardFragment extends BaseMvpFragment<ZalmeVikPresenter, ZalmeVikView>
        implements ZalmeVikView {

    public TextView totalAssetText;
    public TextView projectOccupiedText;
    public TextView availableText;
    public TextView unrealizedPnlText;
    public ImageView eyeImage;
    public TextView transferButton;
    public ImageView ledgerButton;
    public SkinTabLayout tabLayout;
    public ViewPager viewPager;
    public SwipeRefreshLayout swipeRefresh;
    public ZalmeVikFollowerListFragment activeListFragment;
    public ZalmeVikFollowerListFragment endedListFragment;
    /**
     * Starts true but initViews2 replaces it with the stored preference before anything is drawn.
     */
    public boolean balanceVisible = true;

    @Override
    public final FragmentCallbacks createPresenter() {
        return new ZalmeVikPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_copy_trade_follower_dashboard, container, false);
    }

    @Override
    public final void initViews2() {
        // The leader dashboard passes 1 to the same listener type for its close button.
        statusLayout.findView(R.id.ivClose).setOnClickListener(new AnalyticsClickListener(0));
        totalAssetText = statusLayout.findView(R.id.tvTotalAsset);
        projectOccupiedText = statusLayout.findView(R.id.tvProjectOccupied);
        availableText = statusLayout.findView(R.id.tvAvailable);
        unrealizedPnlText = statusLayout.findView(R.id.tvUnrealizedPnl);
        balanceVisible = com.bumptech.glide.AppGlobals.getBooleanPref("asset_eye_switcher", true);
        // Must come after the four amount views are assigned, because updateAssets writes to them.
        // With null input, the first three read 0.00 and PnL shows the placeholder, or all four
        // are masked if the eye is off.
        updateAssets(null);
        eyeImage = statusLayout.findView(R.id.btnEye);
        transferButton = statusLayout.findView(R.id.btnTransfer);
        ledgerButton = statusLayout.findView(R.id.btnLedger);
        tabLayout = statusLayout.findView(R.id.tabLayout);
        viewPager = statusLayout.findView(R.id.viewPager);

        // The isRegistered check avoids the exception EventBus throws when one subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        eyeImage.setImageResource(balanceVisible ? R.drawable.xp_copy_trade_account_eye : R.drawable.xp_common_icon_eye_off);
        eyeImage.setOnClickListener(new ConfirmClickListener(this, 0));

        transferButton.setOnClickListener(new ConfirmClickListener(this, 1));

        ledgerButton.setOnClickListener(new ConfirmClickListener(this, 2));

        activeListFragment = new ZalmeVikFollowerListFragment();
        Bundle activeArgs = new Bundle();
        activeArgs.putBoolean("arg_copy_trade_follower_list_active", true);
        activeListFragment.setArguments(activeArgs);
        endedListFragment = new ZalmeVikFollowerListFragment();
        Bundle endedArgs = new Bundle();
        endedArgs.putBoolean("arg_copy_trade_follower_list_active", false);
        endedListFragment.setArguments(endedArgs);

        // Only the active list gets toggleListener. The chained assignment gives both lists one
        // shared pendingRefresh instance.
        activeListFragment.toggleListener = new ProjectStatusToggleListener(this);
        endedListFragment.pendingRefresh = activeListFragment.pendingRefresh = new ProjectStatusToggleListener(this);

        ArrayList activeFragments = new ArrayList<>();
        activeFragments.add(activeListFragment);
        activeFragments.add(endedListFragment);
        String[] activeTitles = {getString(R.string.copy_trade_follower_dashboard_tab_active),
                getString(R.string.copy_trade_follower_dashboard_tab_ended)};
        // There are only two pages, so a limit of 2 keeps both alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), activeFragments, activeTitles));
        tabLayout.setupWithViewPager(viewPager);
        com.bumptech.glide.CommonHelper.setLineHeight(26f, statusLayout.findView(R.id.tvFollowerTitle));
        // Despite the array names, these loops only set line heights, 20 here and 16 below, on
        // each listed view.
        int[] boldTextSize20 = {R.id.tvFollowerAccountLabel, R.id.tvFollowerPnlLabel, R.id.btnTransfer};
        for (int id : boldTextSize20) {
            com.bumptech.glide.CommonHelper.setLineHeight(20f, statusLayout.findView(id));
        }
        int[] boldTextSize16 = {R.id.tvFollowerUnit, R.id.tvFollowerAvailableLabel, R.id.tvFollowerOccupiedLabel};
        for (int id : boldTextSize16) {
            com.bumptech.glide.CommonHelper.setLineHeight(16f, statusLayout.findView(id));
        }
        // Converts dp to pixels. On a density-3 screen, 16 becomes 48 px and the 3 of the
        // indicator becomes 9 px.
        float density = getResources().getDisplayMetrics().density;
        int tabSpacing = Math.round(16 * density);
        tabLayout.setSelectedTabIndicator(new IndicatorDrawable(
                ContextCompat.getColor(requireContext(), R.color.xp_ds_bg_brand),
                Math.round(16 * density),
                Math.round(3 * density)));
        // Add spacing between the tabs and restyle their titles
        View tabStrip = tabLayout.getChildAt(0);
        // TabLayout's first child is its tab strip. The instanceof checks turn this block into a
        // no-op if the hierarchy differs.
        if (tabStrip instanceof ViewGroup) {
            ViewGroup strip = (ViewGroup) tabStrip;
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tabView = strip.getChildAt(i);
                if (tabView instanceof ViewGroup) {
                    ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) layoutParams;
                        // The end margin is added to every tab, including the last.
                        margins.setMarginEnd(tabSpacing);
                        // Setting the params again makes the tab request a layout with the new
                        // margin.
                        tabView.setLayoutParams(margins);
                    }
                    ViewGroup tabGroup = (ViewGroup) tabView;
                    for (int j = 0; j < tabGroup.getChildCount(); j++) {
                        View child = tabGroup.getChildAt(j);
                        if (child instanceof TextView) {
                            TextView textView = (TextView) child;
                            textView.setIncludeFontPadding(false);
                            com.bumptech.glide.CommonHelper.setLineHeight(20f, textView);
                        }
                    }
                }
            }
        }
        viewPager.addOnPageChangeListener(new ZalmeVikPageChangeListener(0, this));
        swipeRefresh = statusLayout.findView(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new ProjectStatusToggleListener(this));
        AppBarLayout appBarLayout = statusLayout.findView(R.id.appBar);
        // The layout may lack an app bar, so the listener is only added when one is found.
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        }
    }

    /**
     * Renders the four amounts from one balance, treating null input as all nulls. Total, occupied
     * and available go through formatAmount, so a null shows 0.00. A null PnL shows the
     * placeholder inside the USDT string. Hidden mode shows six asterisks in every field.
     */
    public final void updateAssets(AssetBalance assets) {
        BigDecimal totalAsset = assets == null ? null : assets.getTotalAsset();
        BigDecimal projectOccupied = assets == null ? null : assets.getProjectOccupied();
        BigDecimal available = assets == null ? null : assets.getAvailable();
        BigDecimal unrealizedPnl = assets == null ? null : assets.getUnrealizedPnl();
        totalAssetText.setText(balanceVisible ? formatAmount(totalAsset) : "******");
        projectOccupiedText.setText(balanceVisible ? formatAmount(projectOccupied) : "******");
        availableText.setText(balanceVisible ? formatAmount(available) : "******");
        // Only the PnL view is null-checked, so the three views above must already be bound.
        if (unrealizedPnlText != null) {
            if (!balanceVisible) {
                unrealizedPnlText.setText("******");
                unrealizedPnlText.setTextColor(AppUtils.getDefaultTextColor(getContext()));
            } else if (unrealizedPnl == null) {
                unrealizedPnlText.setText(getString(R.string.copy_trade_follower_dashboard_amount_usdt, getString(R.string.string_placeholder)));
                unrealizedPnlText.setTextColor(AppUtils.getDefaultTextColor(getContext()));
            } else {
                // Truncates toward zero before formatting. For example, 5.678 becomes 5.67 and
                // -5.678 becomes -5.67.
                String formatted = AppUtils.formatNumber(unrealizedPnl.setScale(2, RoundingMode.DOWN).toPlainString());
                // Positive values get a leading plus unless formatNumber already gave one. The
                // sign test uses the unscaled value, so 0.004 displays as +0.00.
                if (unrealizedPnl.signum() > 0 && !formatted.startsWith("+")) {
                    formatted = "+" + formatted;
                }
                unrealizedPnlText.setText(getString(R.string.copy_trade_follower_dashboard_amount_usdt, formatted));
                // The colour is chosen from the full unscaled value, not from the truncated text.
                unrealizedPnlText.setTextColor(AppUtils.getChangeColor(getContext(), unrealizedPnl.toPlainString()));
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // Unregistering before super stops later FlagHolder events from touching this fragment's
        // released views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread and ignored unless the flag actually changes. It then swaps the
     * icon and redraws from the presenter's latest balance. If no balance has arrived yet, the
     * text fields keep their old masking until the next updateAssets call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetEyeChanged(FlagHolder holder) {
        boolean targetVisibility = holder.visible;
        if (targetVisibility != balanceVisible){
            balanceVisible = targetVisibility;
            if (eyeImage != null) {
                eyeImage.setImageResource(balanceVisible ? R.drawable.xp_copy_trade_account_eye : R.drawable.xp_common_icon_eye_off);
            }
            AssetBalance currentBalance = presenter.filter;
            if (currentBalance != null) {
                updateAssets(currentBalance);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Catches an eye change made while this screen was not resumed, using the same steps as
        // onAssetEyeChanged.
        boolean nextEye = com.bumptech.glide.AppGlobals.getBooleanPref("asset_eye_switcher", true);
        if (nextEye != balanceVisible) {
            balanceVisible = nextEye;
            if (eyeImage != null) {
                eyeImage.setImageResource(balanceVisible ? R.drawable.xp_copy_trade_account_eye : R.drawable.xp_common_icon_eye_off);
            }
            AssetBalance currentBalance = presenter.filter;
            if (currentBalance != null) {
                updateAssets(currentBalance);
            }
        }
        // Reload happens on every resume, whether or not the eye flag changed.
        presenter.reload();
    }

    /**
     * Null counts as zero, and the value is truncated toward zero to two decimals before
     * formatNumber. For example, -1.239 gives -1.23 and 7 gives 7.00.
     */
    public static String formatAmount(BigDecimal amount) {
        if (amount == null) {
            amount = BigDecimal.ZERO;
        }
        return AppUtils.formatNumber(amount.setScale(2, RoundingMode.DOWN).toPlainString());
    }

    /**
     * Returns null for null, empty or non-numeric text instead of throwing NumberFormatException.
     */
    public static BigDecimal parseDecimal(String value) {
        if (value == null || value.isEmpty()) return null;
        try {
            return new BigDecimal(value);
        } catch (NumberFormatException ignore) {
            return null;
        }
    }
}
