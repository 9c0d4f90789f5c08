/*
 * Reacts to a tap on a whole row of the contract pair list with the same steps as the child-view
 * listener. A pair that carries futures token data is flagged for buying and takes the dialog's
 * needSwitchTradeTab setting. It is then posted as a sticky EventBus event, and the dialog closes.
 */
package market;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.FuturensBaseToken;

public final class FuturesItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final ContractCoinPairDialog fragment;

    public FuturesItemClickListener(ContractCoinPairDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CoinPairBean coinPairBean = (CoinPairBean) adapter.getData().get(position);
        CoinPairBean.BaseTokenOption optionToken = coinPairBean.baseTokenOption;
        FuturensBaseToken futuresToken = coinPairBean.baseTokenFutures;
        // A row whose baseTokenFutures is null does nothing, so non-futures pairs cannot be chosen
        // through this listener.
        if (futuresToken != null) {
            coinPairBean.setBuyMode(true);
            coinPairBean.setNeedSwitchTradeTab(fragment.needSwitchTradeTab);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(coinPairBean);
            // dismiss is called only while getDialog() reports that it is showing.
            if (fragment.getDialog().isShowing()) {
                fragment.dismiss();
            }
        }
    }
}
