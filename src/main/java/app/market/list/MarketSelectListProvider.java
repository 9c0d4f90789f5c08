/*
 * Binds coin-pair rows for a selection list under row type 6, with state that the caller sets on
 * the public fields. convert marks the row whose symbol id matches selectedSymbolId, and shows the
 * pair names, a margin leverage badge when borrowing is allowed, the last price or a placeholder,
 * and the pair's label tag. Row clicks go to the adapter's child-click callback for itemView. The
 * provider's own onClick opens the pair unless disableClick is set.
 */
package app.market.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.DispatchingTouchListener;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import app.util5.CrashReportHolder;
import androidx.core.content.ContextCompat;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;

public final class MarketSelectListProvider extends BaseItemProvider {

    /**
     * When true, onClick runs only the base handling and does not navigate.
     */
    public boolean disableClick;
    @Nullable
    public Fragment host;
    /**
     * The row whose symbol id equals this value is drawn as selected. A null value matches no row,
     * and neither does a row with a null id.
     */
    public String selectedSymbolId;

    @Override
    public int viewType() {
        // Row type 6; the other providers use 0 and 4.
        return 6;
    }

    @Override
    public int layout() {
        return R.layout.item_market_list_select_layout;
    }

    @Override
    public void onClick(BaseViewHolder helper, Object data, int position) {
        CoinPairBean item = (CoinPairBean) data;
        super.onClick(helper, item, position);
        if (!disableClick) {
            NavigationUtils.openCoinPair(mContext, item);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        CoinPairBean item = (CoinPairBean) data;
        Context context = mContext;
        // The change ratio is hidden for every row in this list.
        helper.setGone(R.id.item_range_ratio, false);
        TickerBean ticker = item.getTicker();
        item.getQuoteTokenId();
        item.getBaseTokenName();
        item.getQuoteTokenName();
        AppUtils.precisionToDigits(item.getBasePrecision());
        int pricePrecision = AppUtils.precisionToDigits(item.getMinPricePrecision());

        helper.getView(R.id.select_item_view).setSelected(item.getSymbolId() != null && item.getSymbolId().equals(selectedSymbolId));
        helper.setText(R.id.item_coinpair, item.getBaseTokenName());
        // The quote name is prefixed with "/ ", including a space, unlike the "/" in the spot
        // list.
        helper.setText(R.id.item_coinpair_quote, "/ " + item.getQuoteTokenName());

        helper.setGone(R.id.option_left_text, false);
        // The leverage badge starts hidden on each bind and is shown only for a margin coin type
        // whose base token has a borrowable entry. For example, a leverage of 10 reads "10X".
        helper.setGone(R.id.marginLeverage, false);
        if (AppUtils.isMarginCoinType(item.getCoinType())) {
            String baseTokenId = item.getBaseTokenId();
            if (!TextUtils.isEmpty(baseTokenId)) {
                MarginTokenConfigResponse.MarginTokenItem tokenItem = DataManager.getInstance().marginTokenMap.get(baseTokenId);
                if (tokenItem != null && tokenItem.isCanBorrow()) {
                    helper.setVisible(R.id.marginLeverage, true);
                    helper.setText(R.id.marginLeverage, tokenItem.getLeverage() + "X");
                }
            }
        }

        if (ticker != null) {
            // Price text and color are set only when a ticker exists; without one the row gets a
            // placeholder.
            helper.setText(R.id.item_price1, AppUtils.formatPrice(pricePrecision, ticker.getC()));
            helper.setTextColor(R.id.item_price1, ContextCompat.getColor(context, R.color.ui_text_primary_xp));
            AppUtils.getPriceChange(ticker.getC(), ticker.getO());

        } else {
            helper.setText(R.id.item_price1, mContext.getString(R.string.string_placeholder));
        }

        // Dispatches touches with id 6 to this provider.
        helper.getView(R.id.itemView).setOnTouchListener(new DispatchingTouchListener(6, this));

        // Registers itemView for the adapter's child-click callback instead of attaching a
        // navigation listener, so the screen that owns the adapter decides what a tap does.
        helper.addOnClickListener(R.id.itemView);

        TextView tv = ((TextView) helper.getView(R.id.symbolTag));

        CoinPairBean.LabelBean label = item.getLabel();
        if (label != null) {
            if (!TextUtils.isEmpty(label.getLabelValue())) {
                try {
                    // A malformed color code throws here, and the catch hides the tag and clears
                    // its background.
                    int labelColor = Color.parseColor(label.getColorCode());
                    tv.setText(label.getLabelValue());
                    CrashReportHolder.setLabelStyle(tv, labelColor);
                    tv.setVisibility(View.VISIBLE);
                } catch (IllegalArgumentException e) {
                    tv.setBackground(null);
                    tv.setVisibility(View.GONE);
                }
            } else {
                // Every path without a shown label clears the background and hides the tag, so
                // recycled rows do not keep an old label.
                tv.setBackground(null);
                tv.setVisibility(View.GONE);
            }
        } else {
            tv.setBackground(null);
            tv.setVisibility(View.GONE);
        }
    }

}
