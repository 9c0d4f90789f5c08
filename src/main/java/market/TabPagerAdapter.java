/*
 * Serves pages and tab titles for many tabbed screens from one FragmentStatePagerAdapter. pageType
 * picks which host screen's list is read, and getItem, getCount and getPageTitle all switch on it
 * in step. Types 0 to 12 take fragments and titles from lists the host already holds, with type 2
 * returning blank pages. Any other type, set to 13 by the FollowTradeSignalsFragment constructor,
 * yields two pages that are created on demand and cached back on the host. The host is cast
 * according to pageType, so each host must be passed with its matching type.
 */
package market;

import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import pager.PagerItem;

import io.bhex.app.account.ui.AllFuturesOrdersActivity;
import io.bhex.app.account.ui.AllMarginOrdersActivity;
import io.bhex.app.account.ui.AllOptionOrdersActivity;
import io.bhex.app.account.ui.AllOrdersActivity;
import io.bhex.app.account.ui.AssetDetailActivity;
import io.bhex.app.account.ui.AssetRecordActivity;
import io.bhex.app.account.ui.CouponCenterActivity;
import io.bhex.app.finance.ui.AllStakingOrdersActivity;
import io.bhex.app.finance.ui.FinanceListActivity;
import io.bhex.app.market.ui.CoinPairListActivity;
import io.bhex.app.trade.ui.CoinTradeFragment;
import io.bhex.app.trade.ui.MarginTradeFragment;
import io.bhex.app.trade.ui.OptionTradeFragment;
import io.bhex.app.trade.ui.zalmevik.FollowTradeOrderFragment;
import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalPositionFragment;
import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Selects the branch in every method and has to match the host's class, or the casts fail.
     */
    public final int pageType;
    public final Object host;

    /**
     * Uses the resume-only-current behavior, so only the visible page reaches the resumed state;
     * the general constructor uses the user-visible-hint behavior instead.
     */
    public TabPagerAdapter(FollowTradeSignalsFragment follow, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pageType = 13;
        host = follow;
    }

    public TabPagerAdapter(Object host, FragmentManager fm, int pageType) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.pageType = pageType;
        this.host = host;
    }

    /**
     * For each pageType other than 2 the page comes from the same host list that getCount sizes,
     * so index i stays within that list.
     */
    @Override
    public Fragment getItem(int i) {
        Object page;
        switch (pageType) {
            case 0:
                return ((PagerItem)((CoinPairListActivity)host).pairList.get(i)).fragment;
            case 1:
                return (Fragment)((Pair)((AllStakingOrdersActivity)host).pages.get(i)).second;
            case 2:
                // The finance lists sit outside the pager, which only drives the tabs, so each
                // tab gets an empty page.
                return new Fragment();
            case 3:
                return (Fragment)((Pair)((AllFuturesOrdersActivity)host).tabs.get(i)).second;
            case 4:
                return (Fragment)((Pair)((AllMarginOrdersActivity)host).tabs.get(i)).second;
            case 5:
                return (Fragment)((Pair)((AllOptionOrdersActivity)host).tabs.get(i)).second;
            case 6:
                return ((AllOrdersActivity)host).tabEntries.get(i).fragment;
            case 7:
                return ((AssetDetailActivity)host).tabItems.get(i).fragment;
            case 8:
                return ((AssetRecordActivity)host).tabItems.get(i).fragment;
            case 9:
                return ((CouponCenterActivity)host).tabs.get(i).fragment;
            case 10:
                return (Fragment)((Pair)((MarginTradeFragment)host).pairTabs.get(i)).second;
            case 11:
                return (Fragment)((Pair)((OptionTradeFragment)host).tabTitles.get(i)).second;
            case 12:
                return (Fragment)((CoinTradeFragment)host).tabTitles.get(i).second;
            default:
                break;
        }
        // Default branch: index 0 returns the signal position page and any other index returns the
        // order page. Each page is built once with argSymbolId and projectId arguments and stored
        // on the host, so later calls return the same instance.
        FollowTradeSignalsFragment fragment = (FollowTradeSignalsFragment)host;
        if (i == 0) {
            page = fragment.signalOrderFragment;
            if (page == null) {
                String argSymbolId = null;
                if (fragment.coinPair != null) {
                    argSymbolId = fragment.coinPair.getSymbolId();
                }
                long projectId = fragment.projectId;
                page = new FollowTradeSignalPositionFragment();
                Bundle b = new Bundle();
                // A missing coinPair or symbol id becomes an empty string, so the argument is
                // always present.
                b.putString("argSymbolId", (argSymbolId == null) ? "" : argSymbolId);
                b.putLong("projectId", projectId);
                ((Fragment)page).setArguments(b);
                fragment.signalOrderFragment = (FollowTradeSignalPositionFragment) page;
            }
        } else {
            page = fragment.orderFragment;
            if (page == null) {
                String argSymbolId = null;
                if (fragment.coinPair != null) {
                    argSymbolId = fragment.coinPair.getSymbolId();
                }
                long projectId = fragment.projectId;
                page = new FollowTradeOrderFragment();
                Bundle b = new Bundle();
                b.putString("argSymbolId", (argSymbolId == null) ? "" : argSymbolId);
                b.putLong("projectId", projectId);
                ((Fragment)page).setArguments(b);
                fragment.orderFragment = (FollowTradeOrderFragment) page;
            }
        }

        return (Fragment) page;
    }

    @Override
    public int getCount() {
        switch (pageType) {
            case 0:
                return ((CoinPairListActivity)host).pairList.size();
            case 1:
                return ((AllStakingOrdersActivity)host).pages.size();
            case 2:
                return ((FinanceListActivity)host).tabTitles.size();
            case 3:
                return ((AllFuturesOrdersActivity)host).tabs.size();
            case 4:
                return ((AllMarginOrdersActivity)host).tabs.size();
            case 5:
                return ((AllOptionOrdersActivity)host).tabs.size();
            case 6:
                return ((AllOrdersActivity)host).tabEntries.size();
            case 7:
                return ((AssetDetailActivity)host).tabItems.size();
            case 8:
                return ((AssetRecordActivity)host).tabItems.size();
            case 9:
                return ((CouponCenterActivity)host).tabs.size();
            case 10:
                return ((MarginTradeFragment)host).pairTabs.size();
            case 11:
                return ((OptionTradeFragment)host).tabTitles.size();
            case 12:
                return ((CoinTradeFragment)host).tabTitles.size();
        }

        return 2;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        switch (pageType) {
            case 0:
                return (CharSequence)((PagerItem)((CoinPairListActivity)host).pairList.get(i)).item;
            case 1:
                return (CharSequence)((Pair)((AllStakingOrdersActivity)host).pages.get(i)).first;
            case 2:
                return (CharSequence)((FinanceListActivity)host).tabTitles.get(i);
            case 3:
                return (CharSequence)((Pair)((AllFuturesOrdersActivity)host).tabs.get(i)).first;
            case 4:
                return (CharSequence)((Pair)((AllMarginOrdersActivity)host).tabs.get(i)).first;
            case 5:
                return (CharSequence)((Pair)((AllOptionOrdersActivity)host).tabs.get(i)).first;
            case 6:
                return (CharSequence)((AllOrdersActivity)host).tabEntries.get(i).item;
            case 7:
                return (CharSequence)((AssetDetailActivity)host).tabItems.get(i).item;
            case 8:
                return (CharSequence)((AssetRecordActivity)host).tabItems.get(i).item;
            case 9:
                return (CharSequence)((CouponCenterActivity)host).tabs.get(i).item;
            case 10:
                return (CharSequence)((Pair)((MarginTradeFragment)host).pairTabs.get(i)).first;
            case 11:
                return (CharSequence)((Pair)((OptionTradeFragment)host).tabTitles.get(i)).first;
            case 12:
                return (CharSequence)((CoinTradeFragment)host).tabTitles.get(i).first;
        }

        // Types above 12 fall back to the superclass, which gives no title.
        return super.getPageTitle(i);
    }
}
