/*
 * Serves the owning market fragment's prebuilt tab pages to its ViewPager. It reads tabItems live
 * for the page count, fragments and titles, so a new list plus notifyDataSetChanged is enough to
 * change the pages.
 */
package market;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.bhex.sdk.quote.bean.QuoteTokensBean;
import pager.PagerItem;

public final class MarketPagerAdapter extends FragmentStatePagerAdapter {

    public final BaseMarketTabFragment fragment;

    public MarketPagerAdapter(BaseMarketTabFragment fragment, FragmentManager fm) {
        // With BEHAVIOR_SET_USER_VISIBLE_HINT the pager reports visibility to pages through
        // setUserVisibleHint rather than by limiting their lifecycle state.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragment = fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is treated as changed and rebuilt after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return ((MarketListFragment) ((PagerItem) this.fragment.tabItems.get(position)).fragment);
    }

    @Override
    public int getCount() {
        return this.fragment.tabItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((QuoteTokensBean.TokenItem) ((PagerItem) this.fragment.tabItems.get(position)).item).getTabName();
    }
}
