/*
 * Binds a perpetual-futures trading pair as a row in a symbol-switch list, showing its name
 * without the slash, a perpetual label and the last price. The row is marked selected when its id
 * equals selectedSymbolId. Its touch events go to a DispatchingTouchListener with code 8, and taps
 * reach the adapter as child clicks on itemView.
 */
package app.market.list;

import android.content.Context;

import androidx.appcompat.widget.DispatchingTouchListener;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import androidx.core.content.ContextCompat;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.TickerBean;

public final class ContractSymbolSwitchProvider extends BaseItemProvider {

    /**
     * This must be set to a non-null id before rows bind, because convert calls equals on it.
     */
    public String selectedSymbolId;
    public Fragment fragment;

    @Override
    public final void convert(BaseViewHolder baseViewHolder, final Object obj, final int i) {
        CoinPairBean coinPairBean = (CoinPairBean) obj;
        Context context = mContext;
        // The change-ratio column is always gone in this list.
        baseViewHolder.setGone(R.id.item_range_ratio, false);
        // Only pairs with futures data are filled. Other rows keep whatever a recycled view last
        // showed.
        if (coinPairBean.baseTokenFutures != null) {
            TickerBean ticker = coinPairBean.getTicker();
            String symbolName = AppUtils.getSymbolName(coinPairBean);
            // For example, a name like BTC/USDT is shown as BTCUSDT.
            symbolName = symbolName.replace("/", "");
            AppUtils.getPrecisionScale(coinPairBean.getBasePrecision());
            // The number of decimals shown for the last price comes from the pair's minimum price
            // step.
            final int pricePrecisionScale = AppUtils.getPrecisionScale(coinPairBean.getMinPricePrecision());
            baseViewHolder.setText(R.id.item_coinpair, symbolName);
            baseViewHolder.setText(R.id.item_futures_type, R.string.string_perpetual);

            baseViewHolder.getView(R.id.select_item_view).setSelected(selectedSymbolId.equals(coinPairBean.getSymbolId()));

            baseViewHolder.setGone(R.id.option_left_text, false);

            if (ticker != null) {
                baseViewHolder.setText(R.id.item_price1, AppUtils.formatPrice(pricePrecisionScale, ticker.getC()));
                baseViewHolder.setTextColor(R.id.item_price1, ContextCompat.getColor(mContext, R.color.xp_ds_text_primary));

                AppUtils.getPercentChange(ticker.getC(), ticker.getO());
            } else {
                // With no ticker yet, only the price falls back to the placeholder string.
                baseViewHolder.setText(R.id.item_price1, context.getString(R.string.string_placeholder));
            }

            baseViewHolder.getView(R.id.itemView).setOnTouchListener(new DispatchingTouchListener(8, this));
            baseViewHolder.addOnClickListener(R.id.itemView);
        }
    }

    @Override
    public final int layout() {
        return R.layout.item_contract_symbol_switch;
    }

    @Override
    public final int viewType() {
        return 5;
    }

    @Override
    public final void onClick(BaseViewHolder baseViewHolder, Object obj, int i) {
        // This only forwards to the base click handling and opens no screen of its own.
        super.onClick(baseViewHolder, (CoinPairBean) obj, i);
    }
}
