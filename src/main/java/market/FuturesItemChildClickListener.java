/*
 * Handles a child-view click in the contract pair list. When the clicked pair has futures token
 * data, it is marked for buying and given the dialog's needSwitchTradeTab flag. It is then posted
 * as a sticky EventBus event, and the dialog closes.
 */
package market;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.FuturensBaseToken;

public final class FuturesItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final ContractCoinPairDialog fragment;

    public FuturesItemChildClickListener(ContractCoinPairDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CoinPairBean coinPairBean = (CoinPairBean) adapter.getData().get(position);
        CoinPairBean.BaseTokenOption optionToken = coinPairBean.baseTokenOption;
        FuturensBaseToken futuresToken = coinPairBean.baseTokenFutures;
        // Pairs without baseTokenFutures are ignored: nothing is posted and the dialog stays open.
        if (futuresToken != null) {
            coinPairBean.setBuyMode(true);
            coinPairBean.setNeedSwitchTradeTab(fragment.needSwitchTradeTab);
            // Sticky posting keeps the pair available to subscribers that register after the
            // dialog is gone.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(coinPairBean);
            // dismiss is called only while getDialog() reports that it is showing.
            if (fragment.getDialog().isShowing()) {
                fragment.dismiss();
            }
        }
    }
}
