package market;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.sdk.quote.bean.CoinPairBean;

/**
 * The buy flag and the trade-tab switch are set on the clicked pair before it is passed to
 * EventBus.postSticky. dismiss is then called.
 */
public final class BuyClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final MarginCoinPairDialog fragment;

    public BuyClickListener(MarginCoinPairDialog fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CoinPairBean coinPairBean = (CoinPairBean) adapter.getData().get(position);
        coinPairBean.setBuyMode(true);
        coinPairBean.setNeedSwitchTradeTab(true);
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(coinPairBean);
        fragment.dismiss();
    }
}
