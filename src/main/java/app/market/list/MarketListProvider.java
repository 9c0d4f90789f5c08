/*
 * Binds spot market coin-pair rows for a multi-type list under row type 0, with three flags that
 * shape each row. showDetails decides whether volume, converted price and change ratio are
 * visible, and whether the ratio is shown as colored text or as a filled badge. percentMode
 * switches the ratio from formatChangeRatio to a percentage computed here. showLabel enables the
 * tag slot, which shows either the pair's own label or, failing that, a margin leverage tag.
 * Clicks open the pair through NavigationUtils.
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
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;

import java.math.BigDecimal;

public final class MarketListProvider extends BaseItemProvider {
    /**
     * When false, ratio, volume and converted price are hidden, and the ratio is colored through
     * its text. When true, they show and the ratio becomes a badge on a rise, fall or gray
     * background.
     */
    public final boolean showDetails;
    @Nullable
    public final Fragment host;
    /**
     * When false, the symbol tag stays hidden for every row.
     */
    public final boolean showLabel;
    /**
     * When true, the ratio is built here from getM as a percentage instead of through
     * formatChangeRatio.
     */
    public final boolean percentMode;

    public MarketListProvider(boolean showDetails, BooleanListener host, boolean showLabel, boolean percentMode) {
        this.showDetails = showDetails;
        // A host that is not a Fragment throws ClassCastException here. A null host passes.
        this.host = (Fragment) host;
        this.showLabel = showLabel;
        this.percentMode = percentMode;
    }

    @Override
    public int viewType() {
        // Row type 0; the futures provider uses 4 and the select provider uses 6.
        return 0;
    }


    @Override
    public int layout() {
        return R.layout.item_market_list_layout;
    }

    @Override
    public void onClick(BaseViewHolder helper, Object data, int position) {
        CoinPairBean item = (CoinPairBean) data;
        super.onClick(helper, item, position);
        NavigationUtils.openCoinPair(mContext, item);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(BaseViewHolder helper, Object data, int position) {
        CoinPairBean item = (CoinPairBean) data;
        Context context = mContext;
        // Each setGone below hides its view exactly when showDetails is false.
        int toggle_visibility = showDetails ? View.VISIBLE : View.GONE;
        helper.setGone(R.id.item_range_ratio, toggle_visibility == View.GONE);
        helper.setGone(R.id.item_amount, toggle_visibility == View.GONE);
        helper.setGone(R.id.item_price2, toggle_visibility == View.GONE);
        TickerBean ticker = item.getTicker();

        String quoteTokenId = item.getQuoteTokenId();
        String baseTokenName = item.getBaseTokenName();
        AppUtils.precisionToDigits(item.getBasePrecision());
        // Digit count for formatPrice, taken from the pair's min price precision.
        int pricePrecision = AppUtils.precisionToDigits(item.getMinPricePrecision());

        helper.setText(R.id.item_coinpair, baseTokenName);
        // The quote name is prefixed with "/", so a pair reads as base then "/QUOTE" in two views.
        helper.setText(R.id.item_coinpair_quote, "/" + item.getQuoteTokenName());

        CoinIconLoader.loadCoinIcon(context, (ImageView) helper.getView(R.id.item_coin_icon), item);

        helper.setGone(R.id.option_left_text, false);


        if (ticker != null) {

            helper.setText(R.id.item_amount, AppUtils.formatVolume(2, mContext, ticker.getQv()));
            helper.setText(R.id.item_price1, AppUtils.formatPrice(pricePrecision, ticker.getC()));
            // The last price goes through RateManager.convertAmount with the quote token id, is
            // formatted with 4, and is passed through formatDisplayNumber.
            helper.setText(R.id.item_price2, AppUtils.formatDisplayNumber(RateManager.formatAmount(4, RateManager.convertAmount(quoteTokenId, ticker.getC()))));
            String rangeText;
            if (percentMode) {
                String m = ticker.getM();
                // A null or empty value shows "--" rather than a percentage.
                if (TextUtils.isEmpty(m)) {
                    rangeText = "--";
                } else {
                    try {
                        // getM is scaled by 100, and the scale shrinks as the magnitude grows. For
                        // example, "0.0123" becomes 1.23 with 2 places and shows "+1.23%". "-1.5"
                        // becomes -150 with 1 place and shows "-150.0%". "12.345" becomes 1234.5
                        // with 0 places and, truncated toward zero by ROUND_DOWN, shows "+1234%".
                        // These results are before formatDisplayNumber. Only a positive value gets
                        // "+", so zero shows "0.00%".
                        BigDecimal db = new BigDecimal(m).multiply(BigDecimal.valueOf(100));
                        BigDecimal abs = db.abs();
                        byte scale;
                        if (abs.compareTo(BigDecimal.valueOf(1000)) >= 0) {
                            scale = 0;
                        } else if (abs.compareTo(BigDecimal.valueOf(100)) >= 0) {
                            scale = 1;
                        } else {
                            scale = 2;
                        }
                        rangeText = (db.signum() > 0 ? "+" : "") + AppUtils.formatDisplayNumber(db.setScale(scale, BigDecimal.ROUND_DOWN).toPlainString()) + "%";
                    } catch (NumberFormatException e) {
                        rangeText = "--";
                    }

                }
            } else {
                rangeText = AppUtils.formatChangeRatio(ticker.getM());
            }
            helper.setText(R.id.item_range_ratio, rangeText);

            helper.setTextColor(R.id.item_price1, ContextCompat.getColor(context, R.color.xp_ds_text_primary));
            helper.setTextColor(R.id.item_price2, ContextCompat.getColor(context, R.color.xp_ds_text_tertiary));
            float quoteToBaseRate = AppUtils.getPriceChange(ticker.getC(), ticker.getO());
            // With details hidden, only the text color shows direction. With details shown, the
            // background shows direction and the text uses a fixed night or white color.
            if (toggle_visibility == View.GONE) {
                CrashReportHolder.setChangeColor(context, (TextView) helper.getView(R.id.item_range_ratio), quoteToBaseRate);
            } else {
                helper.setTextColor(R.id.item_range_ratio, ContextCompat.getColor(mContext, AppUtils.isNightMode() ? R.color.dark_night : R.color.white));
                if (quoteToBaseRate > 0) {
                    helper.setBackgroundRes(R.id.item_range_ratio, AppUtils.getRiseBackground());
                } else if (quoteToBaseRate < 0) {
                    helper.setBackgroundRes(R.id.item_range_ratio, AppUtils.getFallBackground());
                } else {
                    // Zero change gets the gray badge.
                    helper.setBackgroundRes(R.id.item_range_ratio, R.drawable.bg_corner_gray);
                }
            }

        } else {
            helper.setText(R.id.item_amount, mContext.getString(R.string.string_placeholder));
            helper.setText(R.id.item_price1, mContext.getString(R.string.string_placeholder));
            helper.setText(R.id.item_price2, mContext.getString(R.string.string_placeholder));
            helper.setText(R.id.item_range_ratio, mContext.getString(R.string.string_placeholder));
            if (toggle_visibility == View.GONE) {
                CrashReportHolder.setChangeColor(context, (TextView) helper.getView(R.id.item_range_ratio), 0.0F);
            } else {
                // Without a ticker in details mode, the placeholder badge gets the rise background
                // rather than gray.
                helper.setBackgroundRes(R.id.item_range_ratio, AppUtils.getRiseBackground());

            }

        }

        // Dispatches touches with id 5 to this provider.
        helper.getView(R.id.itemView).setOnTouchListener(new DispatchingTouchListener(5, this));

        // The listener is rebuilt on each bind so a recycled view opens the current item; mode 0
        // behaves like mode 1.
        helper.getConvertView().setOnClickListener(new CoinPairClickListener(context, item, 0));


        TextView tv = ((TextView) helper.getView(R.id.symbolTag));
        // The tag is reset to hidden before any decision, so a recycled row shows no stale tag
        // unless a branch below turns it on.
        tv.setVisibility(View.GONE);
        tv.setBackground(null);
        if (showLabel) {
            CoinPairBean.LabelBean label = item.getLabel();
            if (label != null && !TextUtils.isEmpty(label.getLabelValue())) {
                try {
                    // A malformed color code throws here, before any text is set, so the tag stays
                    // hidden.
                    int labelColor = Color.parseColor(label.getColorCode());
                    tv.setText(label.getLabelValue());
                    CrashReportHolder.setLabelStyle(tv, labelColor);
                    tv.setVisibility(View.VISIBLE);
                } catch (IllegalArgumentException e) {
                    // The tag stays hidden.
                }

            } else {

                // With no usable label, a margin pair may show its leverage instead.
                if (item.isAllowMargin()) {
                    String baseTokenId = item.getBaseTokenId();
                    if (!TextUtils.isEmpty(baseTokenId)) {
                        // The tag shows only when marginTokenMap has an entry for the base token
                        // id and that entry can borrow. For example, a leverage of 5 shows "5X" in
                        // blue with a 1dp outline and 2dp corners.
                        MarginTokenConfigResponse.MarginTokenItem tokenItem = DataManager.getInstance().marginTokenMap.get(baseTokenId);
                        if (tokenItem != null && tokenItem.isCanBorrow()) {
                            int color = mContext.getResources().getColor(R.color.blue);

                            tv.setText(tokenItem.getLeverage() + "X");
                            tv.setTextColor(color);

                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setStroke(DensityUtils.dp2px(1.0F), color);
                            gradientDrawable.setCornerRadius(DensityUtils.dp2px(2.0F));
                            tv.setBackground(gradientDrawable);
                            tv.setVisibility(View.VISIBLE);
                        } else {
                            tv.setBackground(null);
                            tv.setVisibility(View.GONE);
                        }
                    }
                }


            }
        }
    }


}
