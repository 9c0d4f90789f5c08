package market;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.bhex.app.account.ui.AllFuturesOrdersActivity;
import io.bhex.app.account.ui.AssetDetailActivity;
import io.bhex.app.account.ui.InviteManageActivity;
import io.bhex.app.account.ui.MyAssetFragment;
import io.bhex.app.account.ui.MyInvitationActivity;
import io.bhex.app.finance.ui.FinanceDetailActivity;
import io.bhex.app.finance.ui.FinanceListActivity;
import io.bhex.app.trade.presenter.ProjectDetailPresenter;
import io.bhex.app.trade.ui.FuturesCloseOrderHelper;
import io.bhex.app.trade.ui.HomeTradeFragment;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectDetailActivity;
import io.bhex.app.utils.NavigationUtils;

/**
 * Tab selection of one screen, picked by kind: most kinds restyle the tab's title through the
 * screen's own helper (selected and unselected); kind 11 switches the trade pages, 12 the
 * project lists, 14 a ViewPager2. Kinds 3, 15 and 16 have a single tab or a tab row bound to its
 * pager already, and do nothing here. The target must be the type its kind casts to.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final Object target;

    public TabSelectListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (kind) {
            case 11: {
                HomeTradeFragment fragment = (HomeTradeFragment) target;
                // Programmatic selections made by selectTab are not page changes.
                if (fragment.getIgnoreTabSelect()) {
                    return;
                }
                if (tab.getPosition() == fragment.getFuturesTabIndex()) {
                    // The futures tab has no page here: it opens the contract tab and the
                    // selection goes back to the current page's tab.
                    NavigationUtils.toFutures(fragment.getActivity());
                    fragment.selectTab(fragment.viewPager.getCurrentItem());
                    return;
                }
                int page = fragment.getTabPositions().indexOf(tab.getPosition());
                if (page >= 0) {
                    fragment.viewPager.setCurrentItem(page, false);
                }
                return;
            }
            case 12:
                ((ZalmeVikProjectDetailActivity) target).switchTab(tab.getPosition());
                // The history tab loads its first page once per refresh of the detail.
                if (tab.getPosition() == 1) {
                    ((ZalmeVikProjectDetailActivity) target).presenter.loadTabData();
                }
                return;
            case 14:
                ((ViewPager2) target).setCurrentItem(tab.getPosition());
                return;
            default:
                style(tab, true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        switch (kind) {
            case 11:
            case 12:
            case 14:
                return;
            default:
                style(tab, false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /** The screen's own title style for a selected or unselected tab. */
    public void style(TabLayout.Tab tab, boolean selected) {
        switch (kind) {
            case 1:
                FinanceDetailActivity.updateTabText((FinanceDetailActivity) target, tab, selected);
                return;
            case 2:
                FinanceListActivity.updateTabText((FinanceListActivity) target, tab, selected);
                return;
            case 4:
                AllFuturesOrdersActivity.styleTabView((AllFuturesOrdersActivity) target, tab, selected);
                return;
            case 5:
                AssetDetailActivity.updateTabColor((AssetDetailActivity) target, tab, selected);
                return;
            case 7:
                InviteManageActivity.updateTabView((InviteManageActivity) target, tab, selected);
                return;
            case 8:
                ((MyAssetFragment) target).updateCategoryTabText(tab);
                return;
            case 9:
                MyInvitationActivity.setTabStyle((MyInvitationActivity) target, tab, selected);
                return;
            case 10:
                FuturesCloseOrderHelper.bindTabItem((FuturesCloseOrderHelper) target, tab, selected);
                return;
            default:
        }
    }
}
