/*
 * Feeds the contract dialog's ViewPager from the dialog's coinPairs list, where each entry pairs a
 * tab title with a TokenItem. Page count and titles are read from that list on every call, so the
 * list must be filled before the adapter is attached.
 */
package market;

import android.util.Pair;

import io.bhex.sdk.quote.bean.QuoteTokensBean;

public final class ContractPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public final ContractCoinPairDialog fragment;

    public ContractPagerAdapter(ContractCoinPairDialog fragment, androidx.fragment.app.FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragment = fragment;
    }

    @Override
    public final androidx.fragment.app.Fragment getItem(int i) {
        return null;
    }

    @Override
    public final int getCount() {
        return fragment.coinPairs.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) ((Pair) fragment.coinPairs.get(position)).first;
    }

    /**
     * Returns the empty string when coinPairs is null, when the position is past its end, or when
     * the entry has no TokenItem.
     */
    public final String getTokenIdAt(int position) {
        String str = "";
        if (fragment.coinPairs != null
                && fragment.coinPairs.size() > position
                && ((Pair)fragment.coinPairs.get(position)).second != null) {
            str = ((QuoteTokensBean.TokenItem) ((Pair)fragment.coinPairs.get(position)).second).getTokenId();
        }
        return str;
    }
}
