/*
 * Handles a tap in a margin coin pair list. The tapped pair is flagged for buy mode and a trade
 * tab switch, then posted as a sticky EventBus event so later subscribers still receive it.
 * Finally the dialog is dismissed along with the keyboard.
 */
package market;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.sdk.quote.bean.CoinPairBean;

public final class OptionalItemClickListener implements BaseQuickAdapter.OnItemClickListener
{
    public final MarginCoinPairDialog host;

    public OptionalItemClickListener(final MarginCoinPairDialog host) {
        this.host = host;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int n) {
        final CoinPairBean bean = (CoinPairBean) baseQuickAdapter.getData().get(n);
        bean.setBuyMode(true);
        bean.setNeedSwitchTradeTab(true);
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(bean);
        this.host.dismissWithKeyboard();
    }
}
