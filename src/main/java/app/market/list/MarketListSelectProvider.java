/*
 * Binds an option trading pair as a compact row that can be picked from a list. The row shows a
 * call or put tag, the symbol name, the last price and the change ratio, and it is marked selected
 * when its id equals selectedSymbolId. selectMode switches the row between two behaviours. In
 * select mode, taps reach the adapter as child clicks and the ratio column is gone. Otherwise the
 * ratio is visible and onClick opens the pair's page.
 */
package app.market.list;

import android.content.Context;

import androidx.appcompat.widget.DispatchingTouchListener;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import androidx.core.content.ContextCompat;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.TickerBean;

public final class MarketListSelectProvider extends BaseItemProvider {

    /**
     * This must be non-null before binding, since both ticker branches call equals on it.
     */
    public String selectedSymbolId;

    public Fragment fragment;
    /**
     * Set by the owner and read on every bind and click, so changing it only affects rows bound
     * afterwards.
     */
    public boolean selectMode;

    @Override
    public final void convert(BaseViewHolder baseViewHolder, final Object obj, final int i) {

        CoinPairBean coinPairBean = (CoinPairBean) obj;
        // A null item leaves the recycled row untouched.
        if (coinPairBean == null) {
            return;
        }

        Context context = mContext;

        final boolean normalMode = !this.selectMode;
        // The change-ratio column is visible in normal mode and gone in select mode.
        baseViewHolder.setGone(R.id.item_range_ratio, normalMode);
        TickerBean ticker = coinPairBean.getTicker();
        String symbolName = AppUtils.getSymbolName(coinPairBean);

        AppUtils.getPrecisionScale(coinPairBean.getBasePrecision());
        int pricePrecisionScale = AppUtils.getPrecisionScale(coinPairBean.getMinPricePrecision());

        baseViewHolder.setVisible(R.id.option_left_text, true);
        String string;
        // baseTokenOption is read without a null check, so every item bound here must carry option
        // data. Call options get the rise color and background, and puts get the fall ones.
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

        baseViewHolder.setText(R.id.item_coinpair, symbolName);

        if (ticker != null) {
            baseViewHolder.setText(R.id.item_price1, AppUtils.formatPrice(pricePrecisionScale, ticker.getC()));
            baseViewHolder.setText(R.id.item_range_ratio, AppUtils.formatRatio(ticker.getM()));
            AppUtils.isDarkMode();

            // The selected state is set in both branches, so a recycled row never keeps a stale
            // highlight.
            if (selectedSymbolId.equals(coinPairBean.getSymbolId())) {
                baseViewHolder.getView(R.id.select_item_view).setSelected(true);
            } else {
                baseViewHolder.getView(R.id.select_item_view).setSelected(false);
            }
            baseViewHolder.setTextColor(R.id.item_price1, ContextCompat.getColor(mContext, R.color.ui_text_primary_xp));

            AppUtils.getPercentChange(ticker.getC(), ticker.getO());
        } else {
            baseViewHolder.setText(R.id.item_price1,context.getString(R.string.string_placeholder));
            baseViewHolder.setText(R.id.item_range_ratio,context.getString(R.string.string_placeholder));
            AppUtils.isDarkMode();
            if (selectedSymbolId.equals(coinPairBean.getSymbolId())) {
                baseViewHolder.getView(R.id.select_item_view).setSelected(true);
            } else {
                baseViewHolder.getView(R.id.select_item_view).setSelected(false);
            }

            // Only the no-ticker path sets a color on the ratio text, using font_color2 for the
            // placeholder.
            baseViewHolder.setTextColor(R.id.item_range_ratio, mContext.getResources().getColor(R.color.font_color2));
        }

        // Touches on the row go to a DispatchingTouchListener with code 10.
        baseViewHolder.getView(R.id.itemView).setOnTouchListener(new DispatchingTouchListener(10, this));

        // In select mode, row taps are delivered to the adapter's child-click listener.
        if (this.selectMode) {
            baseViewHolder.addOnClickListener(R.id.itemView);
        }
    }

    @Override
    public final int layout() {
        return R.layout.item_market_list_select_layout;
    }

    @Override
    public final int viewType() {
        return 3;
    }

    @Override
    public final void onClick(BaseViewHolder baseViewHolder, Object obj, int i) {
        CoinPairBean coinPairBean = (CoinPairBean) obj;
        super.onClick(baseViewHolder, coinPairBean, i);
        // In normal mode, a tap opens the selected pair's page. In select mode, the tap is left to
        // the child-click path.
        if (!this.selectMode) {
            NavigationUtils.openCoinPair(this.mContext, coinPairBean);
        }
    }
}
