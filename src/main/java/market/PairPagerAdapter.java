/*
 * Pager adapter for the coin pair dialog, whose tabItems entries are android.util.Pair values
 * holding the tab title in first and the TokenItem in second.
 */
package market;

import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.bhex.sdk.quote.bean.QuoteTokensBean;

public final class PairPagerAdapter extends FragmentStatePagerAdapter {
    public final CoinPairDialog fragment;

    public PairPagerAdapter(CoinPairDialog fragment, FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    public String getTokenIdAt(int position) {
        // Returns an empty string rather than failing when tabItems is null, the position is past
        // the end, or the pair has no token. For example, position 2 of a two-tab list gives "".
        return fragment.tabItems != null && fragment.tabItems.size() > position && ((Pair) fragment.tabItems.get(position)).second != null ? ((QuoteTokensBean.TokenItem) ((Pair) fragment.tabItems.get(position)).second).getTokenId() : "";
    }

    @Override
    public int getCount() {
        return this.fragment.tabItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) ((Pair) fragment.tabItems.get(position)).first;
    }
}
