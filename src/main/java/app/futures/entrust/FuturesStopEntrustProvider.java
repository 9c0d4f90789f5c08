/*
 * Binds rows of a futures stop-order list, with one provider instance per row kind: type 0 for
 * stop orders and any other type for take-profit/stop-loss orders. Two flags set at construction
 * change the binding. planOrder swaps headings, adds a separate order-price column for
 * input-priced stop orders and hides leverage on take-profit/stop-loss rows. editable picks the
 * leverage binding for stop rows and makes the edit-price icon clickable on the other kind.
 * convert writes each view on every bind because rows are recycled, and it registers the revoke
 * button for the adapter's child-click callback; viewType and layout follow the same type switch.
 */
package app.futures.entrust;

import util.StringUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import io.bhex.app.enums.PRICE_TYPE;
import io.bhex.app.otc.ui.CodeClickListener;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.UnitTextView;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

import app.tls.TradeViewHelper;

public final class FuturesStopEntrustProvider extends BaseItemProvider {

    
    /**
     * All three values are final, so a list that needs another row kind or flag combination needs
     * another instance.
     */
    public FuturesStopEntrustProvider(int type,boolean planOrder,boolean editable) {
        this.type = type;
        this.planOrder = planOrder;
        this.editable  = editable;
    }

    public final int type;
    public final boolean planOrder;
    public final boolean editable;

    @Override
    public final void convert(BaseViewHolder helper, Object data, int position) {
        switch (type) {
            case 0:
                FuturesOrderResponse stopOrder = (FuturesOrderResponse) data;
                if (stopOrder != null) {
                    TradeViewHelper.bindDirectionAndSymbol(mContext, helper, R.id.orderSideAndLever, R.id.symbolName, stopOrder.getSide(), AppUtils.getSymbolName(stopOrder));

                    // Editable rows bind leverage through the open-order helper; other rows use
                    // the margin-and-leverage helper on the orderLeverage view.
                    if (editable) {
                        TradeViewHelper.bindOpenOrderLeverage(mContext, helper, true, stopOrder.getSide(), stopOrder.getMarginType(),
                                stopOrder.getNominalLeverage(), stopOrder.getLeverage());
                    } else {
                        TradeViewHelper.bindMarginLeverage(mContext, helper, R.id.orderLeverage, stopOrder.getMarginType(),
                                stopOrder.getNominalLeverage(), stopOrder.getLeverage());
                    }

                    helper.setText(R.id.time, AppUtils.formatTime(Long.valueOf(stopOrder.getTime())));
                    // Plan orders head this column with the trigger price in the quote token;
                    // other stop orders head it with the trigger type.
                    helper.setText(R.id.title4, planOrder ? TradeViewHelper.labelWithSuffix(R.string.string_spot_trigger_price, mContext, stopOrder.getQuoteTokenName()) : mContext.getString(R.string.string_trigger_type));
                    String planOrderPriceAmountText = AppUtils.formatDisplay(stopOrder.getTriggerPrice());
                    if (!planOrder) {
                        // prefix the trigger price with the name of its price source
                        StringBuilder stringBuilder = new StringBuilder();
                        // Condition 1 prefixes the index-price label, condition 2 the
                        // string_biaoji_price label, and any other value the latest-price label.
                        // For example, condition 1 joins the index-price label with the formatted
                        // trigger price.
                        int triggerCondition = stopOrder.getTriggerCondition();
                        planOrderPriceAmountText = StringUtils.join(stringBuilder,
                                triggerCondition == 1 ? mContext.getString(R.string.string_index_price)
                                : triggerCondition == 2 ? mContext.getString(R.string.string_biaoji_price)
                                : mContext.getString(R.string.string_latest_price_label), planOrderPriceAmountText);
                    }
                    ((UnitTextView)helper.getView(R.id.value1)).setValueTextNoUnit(planOrderPriceAmountText);
                    helper.setText(R.id.value2, AppUtils.getPriceTypeText(mContext,stopOrder.getPriceType()));

                    if(planOrder) {
                        // The extra column is shown only for the INPUT price type; a null price
                        // type hides it.
                        boolean showPlanOrderPriceColumn = PRICE_TYPE.INPUT.getPriceType().equals(stopOrder.getPriceType());
                        View planOrderPriceColumn = helper.getView(R.id.planOrderPriceColumn);
                        int visibility = showPlanOrderPriceColumn ? View.VISIBLE : View.GONE;
                        // Layout params are changed only when the column's visibility changes, so
                        // a recycled row that is already in the right state keeps its sizes.
                        if (planOrderPriceColumn.getVisibility() != visibility) {
                            planOrderPriceColumn.setVisibility(visibility);
                            float density = mContext.getResources().getDisplayMetrics().density;
                            // With the column shown, title1 becomes 100dp wide and title2 122dp,
                            // which is 300px and 366px at density 3. value2 and value5 get width 0
                            // either way, and the height is WRAP_CONTENT when the column is shown
                            // and 16dp when it is hidden.
                            setViewWidth(helper.getView(R.id.title1), showPlanOrderPriceColumn ? Math.round(100 * density) : 0,
                                    showPlanOrderPriceColumn);
                            setViewWidth(helper.getView(R.id.title2), showPlanOrderPriceColumn ? Math.round(122 * density) : 0,
                                    showPlanOrderPriceColumn);
                            setViewWidth(helper.getView(R.id.value2), showPlanOrderPriceColumn ? 0 : 0,
                                    showPlanOrderPriceColumn);
                            setViewWidth(helper.getView(R.id.value5), showPlanOrderPriceColumn ? 0 : 0,
                                    showPlanOrderPriceColumn);
                            TextView value5 = helper.getView(R.id.value5).findViewById(R.id.value);
                            // The inner value text of value5 may wrap only while the extra column
                            // is shown.
                            value5.setSingleLine(!showPlanOrderPriceColumn);
                        }
                        // The labels are cleared when the column is hidden, so a recycled row
                        // never shows another order's price.
                        helper.setText(R.id.planOrderPriceLabel,
                                showPlanOrderPriceColumn ?
                                        TradeViewHelper.labelWithSuffix(R.string.string_entrust_price, mContext, stopOrder.getQuoteTokenName()) :
                                        "");
                        helper.setText(R.id.planOrderPrice,
                                showPlanOrderPriceColumn ? AppUtils.formatDisplay(stopOrder.getPrice()) : "");
                    }

                    CoinPairBean coinPairBean = DataManager.getInstance().getCoinPair(stopOrder.getSymbolId());

                    String mPrice = stopOrder.getPrice();
                    // Market-priced orders value their quantity at the trigger price; all other
                    // orders use their own order price.
                    if (PRICE_TYPE.MARKET_PRICE.getPriceType().equals(stopOrder.getPriceType())) {
                        mPrice = stopOrder.getTriggerPrice();
                    }

                    String entrustValue = AppUtils.calculateValue(coinPairBean, stopOrder.getOrigQty(), mPrice);

                    String coinName = AppUtils.getAmountUnit(coinPairBean);
                    helper.setText(R.id.title2, TradeViewHelper.labelWithSuffix(R.string.string_entrust_quantity, mContext, coinName));
                    TradeViewHelper.setMediumValueText((UnitTextView) helper.getView(R.id.value5), entrustValue);
                    TextView status =   helper.getView(R.id.value6);
                    status.setText(AppUtils.getOrderStatusText(mContext,stopOrder,true));

                    String statu =  stopOrder.getStatus();
                    // Four statuses get fixed colors; any other status takes the color that
                    // AppUtils derives for the order.
                    if(("ORDER_NEW").equals(statu)){
                        StringUtils.setTextColor(mContext, R.color.xp_ds_yellow, status);
                    }else if(("ORDER_FILLED").equals(statu)){
                        StringUtils.setTextColor(mContext, R.color.xp_ds_brand_text, status);
                    }else if(("ORDER_REJECTED").equals(statu)){
                        StringUtils.setTextColor(mContext, R.color.xp_ds_red, status);
                    }else if(("ORDER_CANCELED").equals(statu)){
                        StringUtils.setTextColor(mContext, R.color.xp_ds_text_secondary, status);
                    }else {
                        status.setTextColor(AppUtils.getOrderStatusColor(mContext,stopOrder,true));
                    }

                    // addOnClickListener registers the revoke button for the adapter's item-child
                    // click callback, which is separate from the row click listener set next.
                    helper.addOnClickListener(R.id.revoke_order);
                    helper.getConvertView().setOnClickListener((new CodeClickListener(7))) ;
                }
                break;
            default:
                FuturesOrderResponse tpslOrder = (FuturesOrderResponse) data;
                if (tpslOrder != null) {
                    TradeViewHelper.bindDirectionAndSymbol(mContext, helper, R.id.orderSideAndLever, R.id.symbolName, tpslOrder.getSide(), AppUtils.getSymbolName(tpslOrder));

                    // Plan-order rows hide leverage, and the visibility is written only when it is
                    // not already GONE.
                    if (planOrder) {
                        View orderLeverage = helper.getView(R.id.orderLeverage);
                        if (orderLeverage.getVisibility() != View.GONE) {
                            orderLeverage.setVisibility(View.GONE);
                        }
                    } else {
                        TradeViewHelper.bindLeverageText(R.id.orderLeverage, helper, tpslOrder.getNominalLeverage());
                    }
                    helper.setText(R.id.time, AppUtils.formatTime(Long.valueOf(tpslOrder.getTime())));
                    String symbolName = AppUtils.getQuoteTokenName(tpslOrder.getSymbolId());
                    helper.setText(R.id.title1, TradeViewHelper.labelWithSuffix(R.string.string_trigger_price, mContext, symbolName));
                    TradeViewHelper.setMediumValueText((UnitTextView) helper.getView(R.id.value1), tpslOrder.getTriggerPrice());
                    helper.setText(R.id.value2, AppUtils.getPlanOrderTypeText(mContext, tpslOrder.getPlanOrderType()));

                    TextView statu_text = helper.getView(R.id.value3);
                    statu_text.setText(AppUtils.getOrderStatusText(mContext,tpslOrder,true));

                    // Uses the same status-to-color mapping as the stop branch.
                    String statu =  tpslOrder.getStatus();
                    if(("ORDER_NEW").equals(statu)){
                        StringUtils.setTextColor(mContext, R.color.xp_ds_yellow, statu_text);
                    }else if(("ORDER_FILLED").equals(statu)){
                        StringUtils.setTextColor(mContext, R.color.xp_ds_brand_text, statu_text);
                    }else if(("ORDER_REJECTED").equals(statu)){
                        StringUtils.setTextColor(mContext, R.color.xp_ds_red, statu_text);
                    }else if(("ORDER_CANCELED").equals(statu)){
                        StringUtils.setTextColor(mContext, R.color.xp_ds_text_secondary, statu_text);
                    }else {
                        statu_text.setTextColor(AppUtils.getOrderStatusColor(mContext,tpslOrder,true));
                    }
                    helper.addOnClickListener(R.id.revoke_order);
                    // The edit-price icon reports child clicks only when the provider is editable.
                    if(editable){
                        helper.addOnClickListener(R.id.ivEditPrice);
                    }
                    helper.getConvertView().setOnClickListener((new CodeClickListener(8))) ;
                }
                break;
        }

    }

    /**
     * Overwrites the width and height of the view's existing layout params, so the view must
     * already have params, as views inflated inside a parent do. The width is in pixels; the
     * height is WRAP_CONTENT when wrapHeight is true and otherwise 16dp converted with the screen
     * density.
     */
    public void setViewWidth(View view, int width, boolean wrapHeight) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = wrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : Math.round(mContext.getResources().getDisplayMetrics().density * 16);
        view.setLayoutParams(layoutParams);
    }
    /**
     * Type 0 maps to the STOP view type id and every other type maps to STOP_PROFIT_OR_LOSS,
     * matching the branches of convert.
     */
    @Override
    public final int viewType() {
        switch (type) {
            case 0:
                return ORDER_ENTRUST_TYPE.STOP.getTypeId();
            default:
                return ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getTypeId();
        }
    }

    /**
     * Each layout must contain the ids its convert branch looks up, including planOrderPriceColumn
     * and planOrderPrice for stop rows when planOrder is set.
     */
    @Override
    public final int layout() {
        switch (type) {
            case 0:
                return R.layout.item_futures_stop_entrust_order_layout;
            default:
                return R.layout.item_futures_stop_profit_or_loss_entrust_order_layout;
        }
    }
}
