/*
 * Binds a market quote row of view type 2 inside a multi-type recycler list. The row shows the
 * formatted last price, coloured by the sign of the change, an optional approximate legal price
 * and an optional net value line, and it registers child clicks for the settings button and the
 * net value. Tapping the row hands the quote's book and last price to the supplied listener.
 */
package app.adapter;

import android.text.TextUtils;

import app.zalmevik.MarketQuote;
import price.PriceListener;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;

public final class LastPriceProvider extends BaseItemProvider {

    public final PriceListener listener;

    public LastPriceProvider(PriceListener priceListener) {
        this.listener = priceListener;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj, int i) {
        MarketQuote marketQuote = (MarketQuote) obj;
        baseViewHolder.setText(R.id.averagePrice, AppUtils.formatNumber(marketQuote.getLastPrice()));
        String change = marketQuote.getChange();
        // An empty change uses the up colour, and so does any change that compareNumbers does not
        // put below "0". For example "0" gives the up colour and "-0.5" gives the down colour.
        if (!TextUtils.isEmpty(change)) {
            if (AppUtils.compareNumbers(change, "0") >= 0.0d) {
                baseViewHolder.setTextColor(R.id.averagePrice, AppUtils.getUpColor(this.mContext));
            } else {
                baseViewHolder.setTextColor(R.id.averagePrice, AppUtils.getDownColor(this.mContext));
            }
        } else {
            baseViewHolder.setTextColor(R.id.averagePrice, AppUtils.getUpColor(this.mContext));
        }
        // With no legal price, the price2 text is left untouched.
        if (!TextUtils.isEmpty(marketQuote.getLegalPrice())) {
            baseViewHolder.setText(R.id.price2, "≈" + AppUtils.formatNumber(marketQuote.getLegalPrice()));
        }
        String netValue = marketQuote.getNetValue();
        if (!TextUtils.isEmpty(netValue)) {
            baseViewHolder.setVisible(R.id.netValue, true);
            baseViewHolder.setText(R.id.netValue, this.mContext.getString(R.string.string_nav) + " " + netValue);
        } else {
            // setGone with false hides the net value view, and its text is also cleared.
            baseViewHolder.setGone(R.id.netValue, false);
            baseViewHolder.setText(R.id.netValue, "");
        }
        baseViewHolder.addOnClickListener(R.id.btn_setting);
        baseViewHolder.addOnClickListener(R.id.netValue);
    }

    @Override
    public final int layout() {
        return R.layout.item_last_price_layout;
    }

    @Override
    public final void onClick(BaseViewHolder baseViewHolder, Object obj, int i) {
        MarketQuote marketQuote = (MarketQuote) obj;
        super.onClick(baseViewHolder, marketQuote, i);
        PriceListener priceListener = this.listener;
        // With a null listener a tap does nothing beyond the base handling, and the two trailing
        // arguments are always empty strings.
        if (priceListener != null) {
            baseViewHolder.getView(R.id.averagePrice);
            priceListener.onPriceSelected(marketQuote.getBook(), marketQuote.getLastPrice(), "", "");
        }
    }

    @Override
    public final int viewType() {
        return 2;
    }
}
