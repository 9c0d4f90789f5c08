/*
 * Binds futures coin-pair rows for a multi-type list built on BaseItemProvider, under row type 4.
 * convert fills one recycled row from a CoinPairBean: symbol name and icon, then volume, last
 * price, converted price and change ratio from the ticker, or placeholders when the ticker is
 * absent. It then wires touch and click listeners, shows the perpetual tag, and shows or hides the
 * label tag. Clicks, from either the provider or the row's own listener, open the pair through
 * NavigationUtils.
 */
package app.market.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.DispatchingTouchListener;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import app.coinicon.CoinIconLoader;
import app.di.DensityUtils;
import app.util5.CrashReportHolder;
import callback.BooleanListener;
import androidx.core.content.ContextCompat;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.FuturensBaseToken;
import io.bhex.sdk.quote.bean.TickerBean;

public final class FuturesListProvider extends BaseItemProvider {
    @Nullable
    public final Fragment host;

    /**
     * The cast throws ClassCastException when the listener is not a Fragment; a null listener is
     * stored as null.
     */
    public FuturesListProvider(BooleanListener host) {
        this.host = (Fragment) host;
    }

    @Override
    public int viewType() {
        // Type 4 sets these rows apart from MarketListProvider (0) and MarketSelectListProvider
        // (6) when the providers serve the same adapter.
        return 4;
    }

    @Override
    public int layout() {
        // Uses the same row layout as MarketListProvider; only the binding differs.
        return R.layout.item_market_list_layout;
    }

    @Override
    public void onClick(BaseViewHolder helper, Object data, int position) {
        CoinPairBean item = (CoinPairBean) data;
        // The base provider handles the click first, then the pair is opened.
        super.onClick(helper, item, position);
        NavigationUtils.openCoinPair(mContext, item);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(BaseViewHolder helper, Object data, int position) {
        CoinPairBean item = (CoinPairBean) data;
        Context context = mContext;

        // When this is null, item_price2 is not written below, so the row keeps whatever text that
        // view already had.
        FuturensBaseToken baseTokenFutures = item.baseTokenFutures;
        TickerBean ticker = item.getTicker();
        String symbolName = AppUtils.getSymbolName(item);
        AppUtils.precisionToDigits(item.getBasePrecision());
        // The int from precisionToDigits is the digit count that formatPrice uses for the last
        // price.
        int pricePrecision = AppUtils.precisionToDigits(item.getMinPricePrecision());

        helper.setText(R.id.item_coinpair, symbolName);

        CoinIconLoader.loadCoinIcon(context, (ImageView) helper.getView(R.id.item_coin_icon), item);

        // setGone with false hides option_left_text for every futures row.
        helper.setGone(R.id.option_left_text, false);


        if (ticker != null) {

            // Volume is formatted from getQv with 0 as the first argument, where the spot list
            // passes 2.
            helper.setText(R.id.item_amount, AppUtils.formatVolume(0, mContext, ticker.getQv()));
            helper.setText(R.id.item_price1, AppUtils.formatPrice(pricePrecision, ticker.getC()));

            if (baseTokenFutures != null) {
                // The last price goes through RateManager.convertAmount with the futures display
                // token id. It is then formatted with 4 as the formatAmount argument and passed
                // through formatDisplayNumber.
                helper.setText(R.id.item_price2, AppUtils.formatDisplayNumber(RateManager.formatAmount(4, RateManager.convertAmount(baseTokenFutures.getDisplayTokenId(), ticker.getC()))));
            }
            helper.setText(R.id.item_range_ratio, AppUtils.formatChangeRatio(ticker.getM()));

            helper.setTextColor(R.id.item_price1, ContextCompat.getColor(context, R.color.xp_ds_text_primary));
            helper.setTextColor(R.id.item_price2, ContextCompat.getColor(context, R.color.xp_ds_text_tertiary));
            // The change is computed from getC against getO, and its sign picks the color of the
            // ratio text on the next line.
            float quoteToBaseRate = AppUtils.getPriceChange(ticker.getC(), ticker.getO());

            CrashReportHolder.setChangeColor(context, (TextView) helper.getView(R.id.item_range_ratio), quoteToBaseRate);

        } else {
            helper.setText(R.id.item_amount, mContext.getString(R.string.string_placeholder));
            helper.setText(R.id.item_price1, mContext.getString(R.string.string_placeholder));
            helper.setText(R.id.item_price2, mContext.getString(R.string.string_placeholder));
            helper.setText(R.id.item_range_ratio, mContext.getString(R.string.string_placeholder));
            // A change of 0.0 gives the ratio placeholder the same coloring as an unchanged price.
            CrashReportHolder.setChangeColor(context, (TextView) helper.getView(R.id.item_range_ratio), 0.0F);
        }

        helper.getView(R.id.itemView).setOnTouchListener(new DispatchingTouchListener(7, this));

        // Every bind replaces the row's listener, so a recycled view always opens the item
        // currently shown, not an earlier one.
        helper.getConvertView().setOnClickListener(new CoinPairClickListener(context, item, 1));


        TextView tv = (TextView) helper.getView(R.id.item_futures_type);
        // Every row from this provider is tagged as perpetual, whatever its data.
        tv.setText(R.string.string_perpetual);
        tv.setVisibility(View.VISIBLE);

        // The same TextView variable is reused for the label tag.
        tv = (TextView) helper.getView(R.id.symbolTag);
        CoinPairBean.LabelBean label = item.getLabel();
        if (label != null) {
            if (!TextUtils.isEmpty(label.getLabelValue())) {
                int labelColor;
                // parseColor throws IllegalArgumentException for a missing or malformed code; for
                // example, "#FF0000" parses but "red1" does not. On failure the tag is hidden and
                // the method returns, since nothing else follows.
                try {
                    labelColor = Color.parseColor(label.getColorCode());
                } catch (IllegalArgumentException e) {
                    tv.setBackground(null);
                    tv.setVisibility(View.GONE);
                    return;
                }
                tv.setText(label.getLabelValue());
                tv.setTextColor(labelColor);

                GradientDrawable gradientDrawable = new GradientDrawable();
                // The outline uses a 1dp stroke and 2dp corners, in the same color as the label
                // text.
                gradientDrawable.setStroke(DensityUtils.dp2px(1.0F), labelColor);
                gradientDrawable.setCornerRadius(DensityUtils.dp2px(2.0F));
                tv.setBackground(gradientDrawable);
                tv.setVisibility(View.VISIBLE);
            } else {
                // Every path that does not show a label clears the background and hides the tag,
                // so a recycled row never shows the previous item's label.
                tv.setBackground(null);
                tv.setVisibility(View.GONE);
            }
        } else {
            tv.setBackground(null);
            tv.setVisibility(View.GONE);
        }
    }

}
