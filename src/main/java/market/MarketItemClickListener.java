/*
 * Handles a child click in the coin-pair list of a CoinPairDialog. It reads the clicked
 * CoinPairBean and checks it against the dialog's market type. If it fits, it marks the item for
 * buy mode and a trade-tab switch, posts it as a sticky EventBus event and closes the dialog.
 */
package market;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.FuturensBaseToken;

public final class MarketItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final CoinPairDialog fragment;

    public MarketItemClickListener(CoinPairDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        CoinPairBean item;
        FuturensBaseToken baseTokenFutures;
        CoinPairBean.BaseTokenOption baseTokenOption;

        item = (CoinPairBean) baseQuickAdapter.getData().get(i);
        baseTokenOption = item.baseTokenOption;
        baseTokenFutures = item.baseTokenFutures;
        // Market type 1 needs option data whose dataCategory is 0, and type 0 needs futures data.
        // Any other type, or a failed check, returns at once and leaves the dialog open.
        if (fragment.marketType == 1) {
            if (baseTokenOption == null || baseTokenOption.dataCategory != 0) {
                return;
            }
        } else if (fragment.marketType != 0 || baseTokenFutures == null) {
            return;
        }

        item.setBuyMode(true);
        item.setNeedSwitchTradeTab(true);

        // A sticky post keeps the item for subscribers that register after the dialog has closed.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(item);

        fragment.dismissIfShowing();
    }
}
