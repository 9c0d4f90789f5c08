/*
 * Binds an option trading pair as a full market-list row, showing an icon, a call or put tag, the
 * symbol name, volume, last price, a converted price and a colored change ratio. selectMode, fixed
 * at construction, decides whether the volume, converted price and ratio columns are visible. It
 * also decides how the ratio is styled, whether taps go to the adapter as child clicks, and
 * whether onClick opens the pair's page.
 */
package app.market.list;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.DispatchingTouchListener;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import app.coinicon.CoinIconLoader;
import app.image2.GreenRoseHolder;
import callback.BooleanListener;
import androidx.core.content.ContextCompat;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.TickerBean;

public final class OptionMarketListProvider extends BaseItemProvider {

    /**
     * Fixed for the provider's lifetime and read on every bind and click.
     */
    public final boolean selectMode;
    public final Fragment fragment;

    public OptionMarketListProvider(boolean selectMode, BooleanListener booleanListener) {
        this.selectMode = selectMode;
        // The listener passed in must really be a Fragment, or construction throws ClassCastException.
        this.fragment = (Fragment) booleanListener;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, final Object obj, final int i) {

        CoinPairBean coinPairBean = (CoinPairBean) obj;
        final Context context = mContext;
        final boolean normalMode = !this.selectMode;
        // Volume, converted price and ratio are visible in normal mode and gone in select mode.
        baseViewHolder.setGone(R.id.item_range_ratio, normalMode);
        baseViewHolder.setGone(R.id.item_amount, normalMode);
        baseViewHolder.setGone(R.id.item_price2, normalMode);
        TickerBean ticker = coinPairBean.getTicker();
        String quoteTokenId = coinPairBean.getQuoteTokenId();
        String symbolName = AppUtils.getSymbolName(coinPairBean);
        AppUtils.getPrecisionScale(coinPairBean.getBasePrecision());
        int pricePrecisionScale = AppUtils.getPrecisionScale(coinPairBean.getMinPricePrecision());
        baseViewHolder.setText(R.id.item_coinpair, symbolName);
        CoinIconLoader.loadCoinIcon(context, (ImageView) baseViewHolder.getView(R.id.item_coin_icon), coinPairBean);

        baseViewHolder.setVisible(R.id.option_left_text, true);
        String string;
        // baseTokenOption must be non-null for every item here. Calls take the rise color and
        // background, and puts take the fall ones.
        if (AppUtils.isCallOption(coinPairBean.baseTokenOption.isCall)) {
            string = context.getString(R.string.string_option_call);
            baseViewHolder.setTextColor(R.id.option_left_text, AppUtils.getRiseColor(context));
            baseViewHolder.getView(R.id.option_left_text).setBackgroundResource(AppUtils.getRiseBackground());
        } else {
            string = context.getString(R.string.string_option_put);
            baseViewHolder.setTextColor(R.id.option_left_text, AppUtils.getFallColor(context));
            baseViewHolder.getView(R.id.option_left_text).setBackgroundResource(AppUtils.getFallBackground());
        }
        baseViewHolder.setText(R.id.option_left_text, string);

        if (ticker != null) {
            // Volume comes from the ticker's quote volume and is shown with 2 digits.
            baseViewHolder.setText(R.id.item_amount, AppUtils.formatVolume(2,context, ticker.getQv()));
            baseViewHolder.setText(R.id.item_price1, AppUtils.formatPrice(pricePrecisionScale, ticker.getC()));
            // The last price is converted from the quote token through RateManager and formatted
            // to 4 decimals.
            baseViewHolder.setText(R.id.item_price2, AppUtils.formatConverted(RateManager.formatAmount(4, RateManager.convertAmount(quoteTokenId, ticker.getC()))));
            baseViewHolder.setTextColor(R.id.item_price1, ContextCompat.getColor(context, R.color.xp_ds_text_primary));
            baseViewHolder.setTextColor(R.id.item_price2, ContextCompat.getColor(context, R.color.xp_ds_text_tertiary));

            baseViewHolder.setText(R.id.item_range_ratio, AppUtils.formatRatio(ticker.getM()));
            // The change compares the close against the open, and its sign picks the ratio's style
            // below.
            float percentChange = AppUtils.getPercentChange(ticker.getC(), ticker.getO());

            if (normalMode) {
                // tinted background and colored text by rise or fall
                final TextView tv = (TextView) baseViewHolder.getView(R.id.item_range_ratio);
                // This flag swaps which drawable marks a rise. For example, a change of 1.5 uses
                // bg_xp_market_up when the flag is true and bg_xp_market_down when it is false. A
                // change of exactly 0 uses the neutral color and the flat background.
                final boolean isUp = GreenRoseHolder.isGreenRose;
                if (percentChange > 0) {
                    tv.setTextColor(AppUtils.getRiseColor(context));
                    tv.setBackgroundResource(isUp ? R.drawable.bg_xp_market_up : R.drawable.bg_xp_market_down);
                } else if (percentChange < 0) {
                    tv.setTextColor(AppUtils.getFallColor(context));
                    tv.setBackgroundResource(isUp ? R.drawable.bg_xp_market_down : R.drawable.bg_xp_market_up);
                } else {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.xp_market_neutral));
                    tv.setBackgroundResource(R.drawable.bg_xp_market_flat);
                }
            } else {
                // solid up or down background
                baseViewHolder.setTextColor(R.id.item_range_ratio, ContextCompat.getColor(context, AppUtils.isDarkMode() ? R.color.dark_night : R.color.white));
                // In select mode, a change of 0 counts as a rise and gets the up background.
                baseViewHolder.setBackgroundRes(R.id.item_range_ratio,percentChange >= 0 ? AppUtils.getUpBackground() : AppUtils.getDownBackground());
            }
        } else {
            baseViewHolder.setText(R.id.item_amount,context.getString(R.string.string_placeholder));
            baseViewHolder.setText(R.id.item_price1,context.getString(R.string.string_placeholder));
            baseViewHolder.setText(R.id.item_price2, context.getString(R.string.string_placeholder));
            baseViewHolder.setText(R.id.item_range_ratio,context.getString(R.string.string_placeholder));
            // Without a ticker, every column shows the placeholder, and the ratio keeps the up
            // background.
            baseViewHolder.setBackgroundRes(R.id.item_range_ratio,AppUtils.getUpBackground());
        }


        // Touches on the row go to a DispatchingTouchListener with code 9.
        baseViewHolder.getView(R.id.itemView).setOnTouchListener(new DispatchingTouchListener(9, this));
        if (this.selectMode) {
            baseViewHolder.addOnClickListener(R.id.itemView);
        }
    }

    @Override
    public final int layout() {
        return R.layout.item_market_list_layout;
    }

    @Override
    public final int viewType() {
        return 1;
    }

    @Override
    public final void onClick(BaseViewHolder baseViewHolder, Object obj, int i) {
        CoinPairBean coinPairBean = (CoinPairBean) obj;
        super.onClick(baseViewHolder, coinPairBean, i);
        // In normal mode, a tap opens the pair's page. In select mode, only the adapter's
        // child-click listener reacts.
        if (!this.selectMode) {
            NavigationUtils.openCoinPair(this.mContext, coinPairBean);
        }
    }
}
