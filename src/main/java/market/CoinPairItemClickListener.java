/*
 * Handles a tap on a coin pair in the coin pair dialog. For marketType 1 it accepts only pairs
 * with an option base token in data category 0, and for marketType 0 only pairs with a futures
 * base token.
 */
package market;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.FuturensBaseToken;

/**
 * 交易中心币对选择事件处理
 */

public final class CoinPairItemClickListener implements BaseQuickAdapter.OnItemClickListener{
    public final CoinPairDialog fragment;

    public CoinPairItemClickListener(CoinPairDialog fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CoinPairBean coinPairBean = (CoinPairBean) adapter.getData()
                .get(position);
        CoinPairBean.BaseTokenOption baseTokenOption = coinPairBean.baseTokenOption;
        FuturensBaseToken baseTokenFutures = coinPairBean.baseTokenFutures;
        if (fragment.marketType == 1) {
            if (baseTokenOption != null) {
                if (baseTokenOption.dataCategory == 0) {
                    coinPairBean.setBuyMode(true);
                    coinPairBean.setNeedSwitchTradeTab(true);
                    // The pair is marked for buy mode and a trade-tab switch before it is posted
                    // on the default EventBus, and the dialog closes only after posting. Taps on
                    // rejected pairs leave the dialog open.
                    EventBus.getDefault().post(coinPairBean);
                    fragment.dismissIfShowing();
                }
            }
        }else if (fragment.marketType == 0) {
            if (baseTokenFutures != null) {
                coinPairBean.setBuyMode(true);
                coinPairBean.setNeedSwitchTradeTab(true);
                EventBus.getDefault().post(coinPairBean);
                fragment.dismissIfShowing();
            }
        }
    }
}
