/*
 * Hosts the copy-trade tabs (square, follower dashboard, leader dashboard and follow-trade
 * signals) as fragments in one container, showing one and hiding the others. Which tabs are
 * allowed comes from flags in TradeViewHelper. updateTabVisibility shows or hides the tab labels
 * and sizes the tab row, and refreshTabs moves to another tab, or finishes the activity, once the
 * current tab is no longer allowed. Config and refresh events arrive through EventBus on the main
 * thread. Each resume rechecks the tabs, asks for leader status when the user is logged in and
 * queues a ContainerTask.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ie.exchange.R;

import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.model.flags.ZalmeVikConfigUpdatedEvent;
import events.CopyTradeRefreshEvent;
import app.tls.TradeViewHelper;
import id.AppUtils;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.presenter.ZalmeVikProjectListPresenter;
import io.bhex.app.trade.presenter.LeaderOverviewPresenter;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import org.greenrobot.eventbus.ThreadMode;
import app.otc.presenter.SharePresenter;
import app.util5.ActivityStack;
import app.support.UserManager;

/**
 * Container hosting the four copy-trade tabs.
 */
public class ZalmeVikContainerActivity extends BaseActivity<SharePresenter, Object> {
    /**
     * Square tab index, used when the intent carries no copy_trade_tab extra.
     */
    public static final int DEFAULT_TAB = 0;
    /**
     * Tab indices map to fragments as 0 square, 1 follower, 2 leader dashboard and 3 signals; each
     * is made or found by tag on its first showTab.
     */
    public ZalmeVikSquareFragment squareFragment;
    public FollowerDashboardFragment followerFragment;
    public LeaderDashboardFragment leaderFragment;
    public FollowTradeSignalsFragment leaderTradeFragment;
    public TextView squareTab;
    public TextView myTab;
    public TextView leaderTradeTab;
    public TextView leaderDashboardTab;
    /**
     * Index last passed to showTab; refreshTabs checks it against the current flags.
     */
    public int currentTab = 0;
    /** True after the first onResume. */
    public boolean resumed = false;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new SharePresenter(3);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_copy_trade_container;
    }

    @Override
    public final void onInitViews() {
        squareTab = (TextView) viewFinder.findView(R.id.tabSecondarySquare);
        myTab = (TextView) viewFinder.findView(R.id.tabSecondaryMy);
        leaderTradeTab = (TextView) viewFinder.findView(R.id.tabSecondaryLeaderTrade);
        leaderDashboardTab = (TextView) viewFinder.findView(R.id.tabSecondaryLeaderDashboard);
        // Each of the four labels gets a line height of 14.
        for (TextView tv : new TextView[]{squareTab, myTab, leaderTradeTab, leaderDashboardTab}) {
            com.bumptech.glide.CommonHelper.setLineHeight(14.0F, tv);
        }

        // The click listeners receive the indices 0 to 3 in the order square, my, leader trade,
        // leader dashboard.
        squareTab.setOnClickListener(new ZalmeVikTabClickListener(this, 0));
        myTab.setOnClickListener(new ZalmeVikTabClickListener(this, 1));
        leaderTradeTab.setOnClickListener(new ZalmeVikTabClickListener(this, 2));
        leaderDashboardTab.setOnClickListener(new ZalmeVikTabClickListener(this, 3));
        // This runs only after all four labels are found, because it sets their visibility and
        // sizes and the width loop reads each label's layout params.
        updateTabVisibility();
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Listed among the copy-trade screens that Back and the close icons finish together.
        ActivityStack.getInstance().activities.add(this);

        Intent intent = getIntent();
        // Takes the requested tab from the copy_trade_tab extra and falls back to the first
        // allowed one. For example, a request for 2 without haveLeader, with globalEnabled on,
        // shows tab 0.
        int restoreTab = intent != null ? intent.getIntExtra("copy_trade_tab", DEFAULT_TAB) : DEFAULT_TAB;
        if (!isTabVisible(restoreTab)) {
            restoreTab = findAvailableTab();
        }
        showTab(restoreTab);
    }

    @Override
    public final void onBackPressed() {
        // Back is handed to ActivityStack.closeZalmeVikActivities, and the default back handling
        // is not called.
        ActivityStack.getInstance().closeZalmeVikActivities();
    }

    @Override
    public final void onDestroy() {
        // This undoes the EventBus registration and the ActivityStack entry made in onInitViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStack.getInstance().activities.remove(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ZalmeVikConfigUpdatedEvent event) {
        // A config change can allow or forbid tabs, so visibility and the current tab are checked
        // again.
        refreshTabs();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent, and the tab is chosen by the
        // same rule as in onInitViews.
        setIntent(intent);
        int tab = intent != null ? intent.getIntExtra("copy_trade_tab", DEFAULT_TAB) : DEFAULT_TAB;
        if (!isTabVisible(tab)) {
            tab = findAvailableTab();
        }
        showTab(tab);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On a later resume, while the square tab is current and its adapter exists, load-more is
        // turned off, the list scrolls to the top, and the projects and banner are reloaded.
        if (resumed && currentTab == 0 && squareFragment != null && squareFragment.isAdded()) {
            if (squareFragment.squareAdapter != null) {
                squareFragment.squareAdapter.setEnableLoadMore(false);
                if (squareFragment.rvProjects != null) {
                    squareFragment.rvProjects.scrollToPosition(0);
                }
                squareFragment.presenter.reload();
                squareFragment.loadBanner();
            }
        }
        // This is set after the check above, so the first resume does not reload the square.
        resumed = true;
        refreshTabs();
        if (UserManager.getInstance().isLogin()) {
            // Leader status is asked for only when the user is logged in; the answer goes to a
            // LeaderStatusCallback bound to this activity.
            app.tls.AppUtils.fetchIsLeader(new LeaderStatusCallback(this));
        }
        AppUtils.runWhenActive(new ContainerTask(0, this));
    }

    /**
     * Reapplies label visibility. If the current tab is no longer allowed, it shows the first
     * allowed tab, and with none left the activity finishes.
     */
    public final void refreshTabs() {
        updateTabVisibility();
        if (!isTabVisible(currentTab)) {
            int availableTab = findAvailableTab();
            if (availableTab < 0) {
                finish();
                return;
            }
            showTab(availableTab);
        }
    }

    /**
     * Order of preference: square 0, then signals 3, leader dashboard 2 and follower 1. A result
     * of -1 means no tab is allowed.
     */
    public static int findAvailableTab() {
        if (isTabVisible(0)) return 0;
        if (isTabVisible(3)) return 3;
        if (isTabVisible(2)) return 2;
        if (isTabVisible(1)) return 1;
        return -1;
    }

    /**
     * Tab 0 needs globalEnabled. Tab 1 needs globalEnabled, haveFollow or followAccountFunded.
     * Tabs 2 and 3 share one rule: haveLeader, or leaderAccountFunded while globalEnabled is off.
     * For example, with everything off except leaderAccountFunded, only 2 and 3 are allowed.
     */
    public static boolean isTabVisible(int tabIndex) {
        boolean signalsVisible = TradeViewHelper.globalEnabled;
        switch (tabIndex) {
            case 0:
                return signalsVisible;
            case 1:
                return signalsVisible || TradeViewHelper.haveFollow
                        || TradeViewHelper.followAccountFunded;
            case 2:
            case 3:
                return TradeViewHelper.haveLeader
                        || (!signalsVisible && TradeViewHelper.leaderAccountFunded);
            default:
                return false;
        }
    }

    /**
     * Finds the target fragment by tag, which reuses one the fragment manager already holds, as
     * after the activity is recreated, or creates it. It adds the fragment only when that tag is
     * free, then hides every other cached fragment and shows the target in one transaction.
     * Indices other than 1 to 3 show the square.
     */
    public final void showTab(int tabIndex) {
        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction tx = fm.beginTransaction();
        androidx.fragment.app.Fragment target = null;
        switch (tabIndex) {
            default:
                if (squareFragment == null) {
                    androidx.fragment.app.Fragment existing = fm.findFragmentByTag("ct_tab_square");
                    squareFragment = existing instanceof ZalmeVikSquareFragment
                            ? (ZalmeVikSquareFragment) existing
                            : new ZalmeVikSquareFragment();
                    if (existing == null) {
                        tx.add(R.id.fragment_container, squareFragment, "ct_tab_square");
                    }
                }
                target = squareFragment;
                break;
            case 1:
                if (followerFragment == null) {
                    androidx.fragment.app.Fragment existing = fm.findFragmentByTag("ct_tab_follower");
                    followerFragment = existing instanceof FollowerDashboardFragment
                            ? (FollowerDashboardFragment) existing
                            : new FollowerDashboardFragment();
                    if (existing == null) {
                        tx.add(R.id.fragment_container, followerFragment, "ct_tab_follower");
                    }
                }
                target = followerFragment;
                break;
            case 2:
                if (leaderFragment == null) {
                    androidx.fragment.app.Fragment existing = fm.findFragmentByTag("ct_tab_leader");
                    leaderFragment = existing instanceof LeaderDashboardFragment
                            ? (LeaderDashboardFragment) existing
                            : new LeaderDashboardFragment();
                    if (existing == null) {
                        tx.add(R.id.fragment_container, leaderFragment, "ct_tab_leader");
                    }
                }
                target = leaderFragment;
                break;
            case 3:
                if (leaderTradeFragment == null) {
                    androidx.fragment.app.Fragment existing = fm.findFragmentByTag("ct_tab_leader_trade");
                    if (existing instanceof FollowTradeSignalsFragment) {
                        leaderTradeFragment = (FollowTradeSignalsFragment) existing;
                    } else {
                        // A newly created signals fragment receives the elapsedRealtime at its
                        // creation as extraEnterClickTs.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        FollowTradeSignalsFragment fragment = new FollowTradeSignalsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putLong("extraEnterClickTs", elapsedRealtime);
                        fragment.setArguments(bundle);
                        leaderTradeFragment = fragment;
                    }
                    if (existing == null) {
                        tx.add(R.id.fragment_container, leaderTradeFragment, "ct_tab_leader_trade");
                    }
                }
                target = leaderTradeFragment;
                break;
        }
        if (target == null) return;

        if (squareFragment != null && squareFragment != target) {
            tx.hide(squareFragment);
        }
        if (followerFragment != null && followerFragment != target) {
            tx.hide(followerFragment);
        }
        if (leaderFragment != null && leaderFragment != target) {
            tx.hide(leaderFragment);
        }
        if (leaderTradeFragment != null && leaderTradeFragment != target) {
            tx.hide(leaderTradeFragment);
        }
        tx.show(target);
        // commitAllowingStateLoss does not throw after the state has been saved, at the cost that
        // such a switch may not survive a restore.
        tx.commitAllowingStateLoss();

        // currentTab is updated only once a fragment has been committed.
        currentTab = tabIndex;

        int dsTertiary = ContextCompat.getColor(this, R.color.xp_ds_text_tertiary);
        int dsPrimary = ContextCompat.getColor(this, R.color.xp_ds_text_primary);

        // Every label is reset to the tertiary colour and unselected, and the active label is then
        // set apart.
        squareTab.setBackgroundResource(0);
        squareTab.setTextColor(dsTertiary);
        squareTab.setSelected(false);
        myTab.setBackgroundResource(0);
        myTab.setTextColor(dsTertiary);
        myTab.setSelected(false);
        if (leaderTradeTab != null) {
            leaderTradeTab.setBackgroundResource(0);
            leaderTradeTab.setTextColor(dsTertiary);
            leaderTradeTab.setSelected(false);
        }
        if (leaderDashboardTab != null) {
            leaderDashboardTab.setBackgroundResource(0);
            leaderDashboardTab.setTextColor(dsTertiary);
            leaderDashboardTab.setSelected(false);
        }
        // Indices map to labels as 1 my, 2 leader dashboard, 3 leader trade, and anything else
        // square.
        TextView active = switch (tabIndex) {
            case 1 -> myTab;
            case 2 -> leaderDashboardTab;
            case 3 -> leaderTradeTab;
            default -> squareTab;
        };
        if (active != null) {
            active.setBackgroundResource(0);
            active.setTextColor(dsPrimary);
            active.setSelected(true);
        }
    }

    public final void updateTabVisibility() {
        if (squareTab != null) {
            squareTab.setVisibility(isTabVisible(0) ? View.VISIBLE : View.GONE);
        }
        if (myTab != null) {
            myTab.setVisibility(isTabVisible(1) ? View.VISIBLE : View.GONE);
        }
        // Both leader labels follow isTabVisible(2), which always matches isTabVisible(3).
        int behalfCopyVisibility = isTabVisible(2) ? View.VISIBLE : View.GONE;
        if (leaderTradeTab != null) {
            leaderTradeTab.setVisibility(behalfCopyVisibility);
        }
        if (leaderDashboardTab != null) {
            leaderDashboardTab.setVisibility(behalfCopyVisibility);
        }

        // With exactly two labels visible, the row is 276 dp wide (828 px at density 3); otherwise
        // it matches its parent.
        View tabItems = viewFinder.findView(R.id.zalmeVikTabItems);
        int visibleTabCount = countVisibleTabs();
        ViewGroup.LayoutParams itemsParams = tabItems.getLayoutParams();
        int targetItemsWidth = visibleTabCount == 2
                ? Math.round(276 * getResources().getDisplayMetrics().density)
                : ViewGroup.LayoutParams.MATCH_PARENT;
        // Layout params are set again only on a change, because setLayoutParams requests a new
        // layout.
        if (itemsParams.width != targetItemsWidth) {
            itemsParams.width = targetItemsWidth;
            tabItems.setLayoutParams(itemsParams);
        }

        // With all four labels visible, each is 78 dp wide (234 px at density 3); otherwise each
        // label's width is set to 0.
        int targetTabWidth = visibleTabCount == 4
                ? Math.round(78 * getResources().getDisplayMetrics().density)
                : 0;
        for (TextView tab : new TextView[]{squareTab, leaderTradeTab, leaderDashboardTab, myTab}) {
            ViewGroup.LayoutParams lp = tab.getLayoutParams();
            if (lp.width != targetTabWidth) {
                lp.width = targetTabWidth;
                tab.setLayoutParams(lp);
            }
        }

        // The square label's top drawable has its own selector for the two-tab layout.
        int squareDrawable = visibleTabCount == 2
                ? R.drawable.selector_copy_trade_tab_square_two
                : R.drawable.selector_copy_trade_tab_square;
        squareTab.setCompoundDrawablesWithIntrinsicBounds(0, squareDrawable, 0, 0);
    }

    /**
     * This counts the actual view visibility, so it must run after the setVisibility calls in
     * updateTabVisibility.
     */
    private int countVisibleTabs() {
        int visibleCount = 0;
        for (TextView tab : new TextView[]{squareTab, leaderTradeTab, leaderDashboardTab, myTab}) {
            if (tab != null && tab.getVisibility() == View.VISIBLE) {
                visibleCount++;
            }
        }
        return visibleCount;
    }

    /**
     * Asks for leader status again when logged in. If the leader dashboard is attached and its
     * list fragment has a header card but no overview yet, the empty state is shown before the
     * dashboard presenter subscribes its tabs again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CopyTradeRefreshEvent event) {
        if (UserManager.getInstance().isLogin()) {
            app.tls.AppUtils.fetchIsLeader(new LeaderStatusCallback(this));
        }
        if (leaderFragment != null && leaderFragment.isAdded()) {
            LeaderDashboardFragment frag = leaderFragment;
            if (frag.leaderListFragment != null && frag.leaderListFragment.projectHeaderCard != null
                    && frag.leaderListFragment.leaderOverview == null) {
                frag.leaderListFragment.showEmptyState();
            }
            frag.presenter.subscribeTabs();
        }
    }
}
