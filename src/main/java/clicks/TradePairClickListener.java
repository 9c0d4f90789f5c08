/*
 * Handles clicks for two different targets chosen by a type code: opening a selected coin pair
 * from a list, or hiding a fragment's top tips view.
 */
package clicks;

import android.app.Activity;
import android.view.View;

import com.ie.exchange.R;

import io.bhex.app.account.ui.InviteRewardListFragment;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.quote.bean.CoinPairBean;

public final class TradePairClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public TradePairClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 expects a CoinPairBean. Any other type treats target as InviteRewardListFragment
        // and hides its top tips.
        switch (type) {
            default:
                ((InviteRewardListFragment)target).viewFinder.findView(R.id.topTips).setVisibility(View.GONE);
                return;
            case 0: {
                CoinPairBean coinPair = (CoinPairBean)target;
                // The pair is stored as a search record before its screen is opened.
                AppUtils.addSearchRecord(coinPair);
                NavigationUtils.openCoinPair(view.getContext(), coinPair);
                ((Activity)view.getContext()).finish();
                return;
            }
        }
    }
}
