/*
 * Click listener that opens one coin pair through NavigationUtils.openCoinPair, using the context
 * and pair captured when it was built.
 */
package app.market.list;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.quote.bean.CoinPairBean;

public final class CoinPairClickListener implements View.OnClickListener {
    public final int mode;
    public final Context context;
    public final CoinPairBean coinPair;

    public CoinPairClickListener(@NonNull final Context context,
                                 @NonNull final CoinPairBean pair,
                                 final int mode) {
        this.mode = mode;
        this.context = context;
        this.coinPair = pair;
    }

    @Override
    public void onClick(View view) {
        // Both branches make the same call, so mode does not change the result. That holds for the
        // 0 passed by MarketListProvider and the 1 passed by FuturesListProvider.
        switch (mode) {
            case 0:
                NavigationUtils.openCoinPair(context, coinPair);
                break;
            default:
                NavigationUtils.openCoinPair(context, coinPair);
                break;
        }
    }
}
