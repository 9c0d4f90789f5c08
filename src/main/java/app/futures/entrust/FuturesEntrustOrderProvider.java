/*
 * Binds one futures order to a row of the entrust order list, and can restructure the row's title
 * bar so its parts wrap. The adapter calls convert for each order whose view type matches
 * viewType, and the row is inflated from layout(). convert fills the side and symbol, leverage,
 * time, column titles built from the quote-token and amount units, the order value and filled
 * value, the price type, the average price and the margin, then wires the cancel button and the
 * row click. wrapTitleChildren is static and works on any holder whose layout has titleRela and
 * symbolName.
 */
package app.futures.entrust;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.ie.exchange.R;

import app.tls.TradeViewHelper;
import io.bhex.app.enums.PRICE_TYPE;
import io.bhex.app.otc.ui.CodeClickListener;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.UnitTextView;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

public final class FuturesEntrustOrderProvider extends BaseItemProvider {

    /**
     * Passed to TradeViewHelper.bindOpenOrderLeverage so the leverage text can differ between the
     * open and history lists.
     */
    public final boolean isHistory;

    public FuturesEntrustOrderProvider(boolean isHistory) {
        this.isHistory = isHistory;
    }

    // Moves the title row's children into a wrapping FlexboxLayout; the symbol name takes the free space and is ellipsized.
    public static void wrapTitleChildren(BaseViewHolder baseViewHolder) {
        // Start margin for the next child: it stays 0 for the first child and becomes dip_4 once
        // the flexbox holds a child, so spacing falls only between items.
        int i = 0;
        RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getView(R.id.titleRela);
        FlexboxLayout flexboxLayout = new FlexboxLayout(relativeLayout.getContext());
        flexboxLayout.setFlexWrap(FlexWrap.WRAP);
        flexboxLayout.setAlignItems(AlignItems.CENTER);
        flexboxLayout.setAlignContent(AlignContent.FLEX_START);
        // A fixed height is kept as the minimum for both layouts. WRAP_CONTENT and MATCH_PARENT
        // are negative constants, and these clamp to 0, so the title can grow when items wrap but
        // never shrinks below its old fixed height.
        int max = Math.max(0, relativeLayout.getLayoutParams().height);
        flexboxLayout.setMinimumHeight(max);
        relativeLayout.setMinimumHeight(max);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        relativeLayout.setLayoutParams(layoutParams);
        int dimensionPixelSize = relativeLayout.getResources().getDimensionPixelSize(R.dimen.dip_4);
        // Always taking index 0 keeps the children's original order, and the loop ends when the
        // RelativeLayout is empty.
        while (relativeLayout.getChildCount() > 0) {
            View childAt = relativeLayout.getChildAt(0);
            ViewGroup.LayoutParams layoutParams2 = childAt.getLayoutParams();
            relativeLayout.removeViewAt(0);
            // Only width and height carry over, so RelativeLayout alignment rules and old margins
            // are dropped. Placement now comes from the flexbox alone.
            FlexboxLayout.LayoutParams layoutParams3 = new FlexboxLayout.LayoutParams(layoutParams2.width, layoutParams2.height);
            if (flexboxLayout.getChildCount() != 0) {
                i = dimensionPixelSize;
            }
            layoutParams3.setMarginStart(i);
            // Only symbolName grows to fill the leftover width, which pushes later items to the
            // line end.
            layoutParams3.setFlexGrow((float) (childAt.getId() == R.id.symbolName ? 1 : 0));
            if (childAt.getId() == R.id.symbolName) {
                TextView textView = (TextView) childAt;
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
            flexboxLayout.addView(childAt, layoutParams3);
        }
        // The flexbox becomes the RelativeLayout's only child and fills its width.
        relativeLayout.addView(flexboxLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj, int i) {
        // A null item leaves the recycled row exactly as it was last bound.
        FuturesOrderResponse order = (FuturesOrderResponse) obj;
        if (order == null) {
            return;
        }
        // The trial tag is visible only for trial orders and is gone otherwise.
        baseViewHolder.setGone(R.id.tvTrialTag, order.isTrial());
        TradeViewHelper.bindDirectionAndSymbol(mContext, baseViewHolder, R.id.orderSideAndLever, R.id.symbolName,
                order.getSide(), AppUtils.getSymbolName(order));
        TradeViewHelper.bindOpenOrderLeverage(mContext, baseViewHolder, isHistory, order.getSide(), order.getMarginType(),
                order.getNominalLeverage(), order.getLeverage());
        baseViewHolder.setText(R.id.time, AppUtils.formatTime(Long.valueOf(order.getTime())));
        CoinPairBean coinPair = DataManager.getInstance().getCoinPair(order.getSymbolId());
        String coinName = AppUtils.getQuoteTokenName(order.getSymbolId());
        String coinPairBeanAmountUnit = AppUtils.getAmountUnit(coinPair);
        // Each title gets a unit suffix: price titles take the quote-token name, and amount titles
        // take the unit from the pair looked up by symbol id.
        baseViewHolder.setText(R.id.averagePriceTitle,
                mContext.getString(R.string.string_price_ph, coinName));
        baseViewHolder.setText(R.id.aboutClosePriceTilte,
                mContext.getString(R.string.string_amount_format, coinPairBeanAmountUnit));
        baseViewHolder.setText(R.id.marginTitle, TradeViewHelper.labelWithSuffix(
                R.string.string_traded_average_price, mContext, coinName));
        baseViewHolder.setText(R.id.unrealizedProfitAndLossTilte, TradeViewHelper.labelWithSuffix(
                R.string.string_dealed_num, mContext, coinPairBeanAmountUnit));
        baseViewHolder.setText(R.id.position_value, TradeViewHelper.labelWithSuffix(
                R.string.string_margin, mContext, order.getQuoteTokenName()));
        UnitTextView averagePrice = baseViewHolder.getView(R.id.averagePrice);
        // The view named averagePrice shows the order's own price, not the average fill price.
        TradeViewHelper.setMediumValueText(averagePrice, order.getPrice());
        String price = order.getPrice();
        String avgPrice = order.getAvgPrice();
        String aboutClosePrice;
        String unrealizedProfitAndLoss;
        // Market orders value both the original and the executed quantity at the average fill
        // price, and every other price type uses the order price. The first result goes to
        // aboutClosePrice and the second to unrealizedProfitAndLoss.
        if (order.getPriceType().equals(PRICE_TYPE.MARKET_PRICE.getPriceType())) {
            aboutClosePrice = AppUtils.calculateValue(coinPair, order.getOrigQty(), avgPrice);
            unrealizedProfitAndLoss = AppUtils.calculateValue(coinPair, order.getExecutedQty(), avgPrice);
        } else {
            aboutClosePrice = AppUtils.calculateValue(coinPair, order.getOrigQty(), price);
            unrealizedProfitAndLoss = AppUtils.calculateValue(coinPair, order.getExecutedQty(), price);
        }
        UnitTextView aboutClose = baseViewHolder.getView(R.id.aboutClosePrice);
        TradeViewHelper.setMediumValueText(aboutClose, aboutClosePrice);
        UnitTextView unrealizedProfitAndLossView = baseViewHolder.getView(R.id.unrealizedProfitAndLoss);
        TradeViewHelper.setMediumValueText(unrealizedProfitAndLossView, unrealizedProfitAndLoss);
        baseViewHolder.setText(R.id.holdAmount, AppUtils.getPriceTypeText(mContext, order.getPriceType()));
        UnitTextView positionMargin = baseViewHolder.getView(R.id.positionMargin);
        // The view ids are reused from a position layout: positionMargin shows the average price
        // and positionValue shows the margin.
        TradeViewHelper.setMediumValueText(positionMargin, order.getAvgPrice());
        UnitTextView positionValue = baseViewHolder.getView(R.id.positionValue);
        TradeViewHelper.setMediumValueText(positionValue, order.getMargin());
        // A cancel tap is sent to the adapter's child-click listener, which carries the position
        // so the listener can find the order.
        baseViewHolder.addOnClickListener(R.id.revoke_order);
        // A tap elsewhere on the row goes to a CodeClickListener with code 6.
        baseViewHolder.getConvertView().setOnClickListener(new CodeClickListener(6));

    }

    @Override
    public final int layout() {
        return R.layout.item_futures_entrust_order_layout;
    }

    @Override
    public final int viewType() {
        // The adapter sends items of the LIMIT entrust type id to this provider.
        return ORDER_ENTRUST_TYPE.LIMIT.getTypeId();
    }
}
