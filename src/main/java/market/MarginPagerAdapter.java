/*
 * Backs the margin dialog's ViewPager with the dialog's unusedList, where each entry pairs a tab
 * title with a TokenItem. Page count and titles are read from that list on every call, so the list
 * has to be filled before the adapter is set.
 */
package market;

import android.util.Pair;

import io.bhex.sdk.quote.bean.QuoteTokensBean;

public final class MarginPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public final MarginCoinPairDialog fragment;

    public MarginPagerAdapter(MarginCoinPairDialog fragment, androidx.fragment.app.FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragment = fragment;
    }

    @Override
    public final androidx.fragment.app.Fragment getItem(int i) {
        return null;
    }

    @Override
    public final int getCount() {
        return fragment.unusedList.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) ((Pair) fragment.unusedList.get(position)).first;
    }

    /**
     * Returns the empty string when the entry at that position has no TokenItem.
     */
    public final String getTokenIdAt(int position) {
        String str = "";

        if (((Pair)fragment.unusedList.get(position)).second != null) {
            str = ((QuoteTokensBean.TokenItem) ((Pair)fragment.unusedList.get(position)).second).getTokenId();
        }
        return str;
    }
}
