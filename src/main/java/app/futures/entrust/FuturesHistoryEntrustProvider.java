/*
 * Binds rows of a futures order history list and handles taps on them, with one provider instance
 * per row kind. The constructor's type value picks the view type id, the row layout, the convert
 * branch that fills the row and the onClick branch that reacts to a tap, so all four switches must
 * agree: 0 for plain orders, 1 for stop orders and any other value for take-profit/stop-loss
 * orders. Every branch casts the row data to FuturesOrderResponse and formats labels, prices and
 * quantities through AppUtils and TradeViewHelper. A plain order whose liquidation type is "IOC"
 * is treated as a liquidation order, which changes both its labels and what a tap on it does.
 */
package app.futures.entrust;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.media.MediaUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import app.ui.clicks.ClickHandler;
import app.tls.TradeViewHelper;
import io.bhex.app.enums.PRICE_TYPE;
import io.bhex.app.utils.DismissClickListener;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.UnitTextView;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

/**
 * 合约历史委托
 */

public final class FuturesHistoryEntrustProvider extends BaseItemProvider {



    /**
     * The type fixes the row kind for the provider's whole lifetime. Only 0 and 1 select their own
     * branches; every other value falls through to the take-profit/stop-loss branch.
     */
    public FuturesHistoryEntrustProvider(int type) {
        this.type = type;
    }
    /**
     * Read by viewType, layout, convert and onClick; because it is final, one instance never
     * switches row kind.
     */
    public final int type ;

    /**
     * Fills a recycled row from one order. Each branch writes every view it uses on every call,
     * because a row can still show a previous order's values; a null data item leaves the row as
     * it was.
     */
    @Override
    public final void convert(BaseViewHolder helper, Object data, int position) {
        switch (type){
            case 0:
                FuturesOrderResponse response = (FuturesOrderResponse) data;
                if (response != null) {
                    // BaseViewHolder.setGone shows the view when the flag is true and hides it
                    // otherwise, so the trial tag appears only on trial orders.
                    helper.setGone(R.id.tvTrialTag,response.isTrial());
                    String liquidationType = response.getLiquidationType();
                    boolean isConditionOrder = false;
                    // The check ignores case and skips null or empty types. onClick repeats the
                    // same test, so the two must change together.
                    if (!TextUtils.isEmpty(liquidationType) && liquidationType.equalsIgnoreCase("IOC")) {
                        isConditionOrder = true;
                    }
                    TradeViewHelper.bindDirectionAndSymbol(mContext,helper, R.id.orderSideAndLever, R.id.symbolName, response.getSide(), AppUtils.getSymbolName(response));

                    TradeViewHelper.bindOrderLeverage(mContext,helper, response.getSide(), response.getMarginType(),
                            response.getNominalLeverage(), response.getLeverage());

                    // Runs after bindOrderLeverage, so hiding the leverage of trial orders
                    // overrides whatever visibility that call set.
                    if(response.isTrial()){
                        helper.setGone(R.id.orderLeverage,false);
                    }

                    TextView about = helper.getView(R.id.liquidationCause);
                    TradeViewHelper.bindLiquidationTag(about,response.getLiquidationType());
                    helper.setText(R.id.order_status,AppUtils.getOrderStatusText(mContext,response,false));
                    helper.setTextColor(R.id.order_status, AppUtils.getOrderStatusColor(mContext,response,false));
                    helper.setText(R.id.positionValue, AppUtils.formatTime(Long.valueOf(response.getTime())));
                    // The quote token name is the unit shown in the price headings, and the coin
                    // pair's amount unit is the unit shown in the quantity headings.
                    String symbolName = AppUtils.getQuoteTokenName(response.getSymbolId());
                    CoinPairBean coinPairBean = DataManager.getInstance().getCoinPair(response.getSymbolId());
                    String origQty = AppUtils.getAmountUnit(coinPairBean);
                    // Default headings are written on every bind. The liquidation branch below
                    // then overwrites the average-price heading, so these lines must stay before
                    // it.
                    helper.setText(R.id.priceTitle, mContext.getString(R.string.string_price_ph, symbolName));
                    helper.setText(R.id.aboutClosePriceTilte, mContext.getString(R.string.string_amount_format, origQty));
                    helper.setText(R.id.marginTitle, TradeViewHelper.labelWithSuffix(R.string.string_traded_average_price, mContext, symbolName));
                    helper.setText(R.id.unrealizedProfitAndLossTilte, TradeViewHelper.labelWithSuffix(R.string.string_dealed_num, mContext, origQty));

                    if (isConditionOrder) {
                        // For a liquidation order, the order-price cell reads "market price" and
                        // the average-price cell shows the liquidation price instead of a fill
                        // price.
                        helper.setText(R.id.marginTitle, mContext.getResources().getString(R.string.string_liquidation_price));
                        TradeViewHelper.resetValueText((UnitTextView) helper.getView(R.id.value1), mContext.getResources().getString(R.string.string_market_price));
                        TradeViewHelper.setMediumValueText((UnitTextView) helper.getView(R.id.positionMargin), response.getLiquidationPrice());
                    } else {
                        // Market orders show the market-price text in place of a number; all other
                        // orders show their own price.
                        if (response.getPriceType().equals(PRICE_TYPE.MARKET_PRICE.getPriceType())) {
                            TradeViewHelper.resetValueText((UnitTextView) helper.getView(R.id.value1), mContext.getResources().getString(R.string.string_market_price));
                        } else {
                            TradeViewHelper.setMediumValueText((UnitTextView) helper.getView(R.id.value1), response.getPrice());
                        }
                        // A null or empty average price shows the placeholder text with no unit
                        // attached.
                        if (TextUtils.isEmpty(response.getAvgPrice())) {
                            ((UnitTextView) helper.getView(R.id.positionMargin)).setValueTextNoUnit(mContext.getResources().getString(R.string.string_placeholder));
                        } else {
                            TradeViewHelper.setMediumValueText((UnitTextView) helper.getView(R.id.positionMargin), response.getAvgPrice());
                        }
                    }

                    String mPrice = response.getPrice();
                    String mAvgPrice = response.getAvgPrice();
                    String origQtyStr = "";
                    String executedQtyStr = "";

                    // Market orders pass the average fill price to calculateValue and other orders
                    // pass the order price. The original and the executed quantity are both
                    // computed with the same price.
                    if (response.getPriceType().equals(PRICE_TYPE.MARKET_PRICE.getPriceType())) {
                        origQtyStr = AppUtils.calculateValue(coinPairBean, response.getOrigQty(), mAvgPrice);
                        executedQtyStr = AppUtils.calculateValue(coinPairBean, response.getExecutedQty(), mAvgPrice);
                    } else {
                        origQtyStr = AppUtils.calculateValue(coinPairBean, response.getOrigQty(), mPrice);
                        executedQtyStr = AppUtils.calculateValue(coinPairBean, response.getExecutedQty(), mPrice);
                    }
                    TradeViewHelper.setMediumValueText((UnitTextView) helper.getView(R.id.aboutClosePrice), origQtyStr);
                    helper.setText(R.id.holdAmount, AppUtils.getPriceTypeText(mContext,response.getPriceType()));
                    TradeViewHelper.setMediumValueText((UnitTextView) helper.getView(R.id.unrealizedProfitAndLoss), executedQtyStr);
                    // The whole row gets a new click handler on each bind, which replaces the one
                    // left by the order the row showed before.
                    helper.getConvertView().setOnClickListener((new ClickHandler(15,this,response)));
                }
                break;

            case 1:
                // Stop orders show their trigger price, price type, order price, entrusted value
                // and status.
                FuturesOrderResponse    historyOrder = (FuturesOrderResponse) data;
                if (historyOrder != null) {

                    TradeViewHelper.bindDirectionAndSymbol(mContext,helper, R.id.orderSideAndLever, R.id.symbolName, historyOrder.getSide(), AppUtils.getSymbolName(historyOrder));
                    TradeViewHelper.bindMarginLeverage(mContext,helper, R.id.orderLeverage, historyOrder.getMarginType(),
                            historyOrder.getNominalLeverage(), historyOrder.getLeverage());
                    helper.setText(R.id.time, AppUtils.formatTime(Long.valueOf(historyOrder.getTime())));
                    String symbolName = AppUtils.getQuoteTokenName(historyOrder.getSymbolId());

                    helper.setText(R.id.title1, TradeViewHelper.labelWithSuffix(R.string.string_trigger_price, mContext, symbolName));
                    TradeViewHelper.setMediumValueText((UnitTextView) helper.getView(R.id.value1), historyOrder.getTriggerPrice());
                    helper.setText(R.id.value2, AppUtils.getPriceTypeText(mContext,historyOrder.getPriceType()));

                    UnitTextView entrustPriceView = helper.getView(R.id.value4);

                    // The constant sits on the left of equals, so a null price type falls to the
                    // else branch and shows the order price.
                    if (PRICE_TYPE.MARKET_PRICE.getPriceType().equals(historyOrder.getPriceType())) {
                        entrustPriceView.setValueTextNoUnit(mContext.getString(R.string.string_market_price));
                    } else {
                        TradeViewHelper.setMediumValueText(entrustPriceView, historyOrder.getPrice());
                    }

                    CoinPairBean coinPairBean = DataManager.getInstance().getCoinPair(historyOrder.getSymbolId());

                    // The entrusted value is computed from the original quantity and the order
                    // price, whichever price type the order has.
                    String mPrice = historyOrder.getPrice();
                    String entrustValue = "";
                    if (PRICE_TYPE.MARKET_PRICE.getPriceType().equals(historyOrder.getPriceType())) {
                        entrustValue = AppUtils.calculateValue(coinPairBean, historyOrder.getOrigQty(), mPrice);
                    } else {
                        entrustValue = AppUtils.calculateValue(coinPairBean, historyOrder.getOrigQty(), mPrice);
                    }

                    String coinName = AppUtils.getAmountUnit(coinPairBean);

                    helper.setText(R.id.title4, TradeViewHelper.labelWithSuffix(R.string.string_entrust_price, mContext, symbolName));

                    helper.setText(R.id.title5, TradeViewHelper.labelWithSuffix(R.string.string_entrust_quantity, mContext, coinName));
                    TradeViewHelper.setMediumValueText((UnitTextView) helper.getView(R.id.value5), entrustValue);
                    helper.setText(R.id.value6,AppUtils.getOrderStatusText(mContext,historyOrder,true));
                    TextView value6 = helper.getView(R.id.value6);
                    value6.setText(AppUtils.getOrderStatusText(mContext,historyOrder,true));
                    value6.setTextColor(AppUtils.getOrderStatusColor(mContext,historyOrder,true));

                    helper.getConvertView().setOnClickListener(new ClickHandler(16,this,historyOrder));
                }
                break;

            default:
                // Take-profit/stop-loss orders fill only the trigger price, the plan order type
                // and the status; this branch writes no price or quantity values.
                FuturesOrderResponse tpslOrder = (FuturesOrderResponse) data;
                if (tpslOrder != null) {
                    TradeViewHelper.bindDirectionAndSymbol(mContext,helper, R.id.orderSideAndLever, R.id.symbolName, tpslOrder.getSide(), AppUtils.getSymbolName(tpslOrder));

                    TradeViewHelper.bindOrderLeverage(mContext,helper, tpslOrder.getSide(), tpslOrder.getMarginType(),
                            tpslOrder.getNominalLeverage(), tpslOrder.getLeverage());

                    helper.setText(R.id.time, AppUtils.formatTime(Long.valueOf(tpslOrder.getTime())));
                    String symbolName = AppUtils.getQuoteTokenName(tpslOrder.getSymbolId());
                    helper.setText(R.id.title1, TradeViewHelper.labelWithSuffix(R.string.string_trigger_price, mContext, symbolName));
                    TradeViewHelper.setMediumValueText((UnitTextView) helper.getView(R.id.value1), tpslOrder.getTriggerPrice());
                    helper.setText(R.id.value2, AppUtils.getPlanOrderTypeText(mContext, tpslOrder.getPlanOrderType()));
                    TextView value3 = helper.getView(R.id.value3);
                    value3.setText(AppUtils.getOrderStatusText(mContext,tpslOrder,true));
                    value3.setTextColor(AppUtils.getOrderStatusColor(mContext,tpslOrder,true));
                    helper.getConvertView().setOnClickListener(new ClickHandler(17,this,tpslOrder));
                }
                break;
        }

    }

    /**
     * Maps the row kind to the view type id for this provider. It must stay in step with layout
     * and with the branches of convert.
     */
    @Override
    public final int viewType() {
        switch (type){
            case 0: return ORDER_ENTRUST_TYPE.LIMIT.getTypeId();
            case 1:return  ORDER_ENTRUST_TYPE.STOP.getTypeId();
            default:return  ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getTypeId();
        }

    }

    /**
     * Returns the layout for the row kind. Each layout must contain every view id that the
     * matching convert branch looks up.
     */
    @Override
    public final int layout() {
        switch (type){
            case 0:return R.layout.item_futures_history_entrust_order_layout;
            case 1:return R.layout.item_futures_history_stop_entrust_order_layout;
            default:return R.layout.item_futures_history_stop_profit_or_loss_entrust_order_layout;

        }

    }


    /**
     * Handles a tap on a row. super.onClick runs first in every branch; the branch then opens a
     * dialog, opens the order detail screen, or does nothing more.
     */
    @Override
    public final void onClick(BaseViewHolder helper, Object data, int position) {
        switch (type){
            case 0:
                FuturesOrderResponse response = (FuturesOrderResponse) data;
                super.onClick(helper, response, position);
                String liquidationType = response.getLiquidationType();
                // Uses the same liquidation test as convert. Liquidation orders open a detail
                // dialog, and all other plain orders open the order detail screen.
                if (!TextUtils.isEmpty(liquidationType) && liquidationType.equalsIgnoreCase("IOC")) {
                    // liquidation order: show its details in a bottom dialog
                    MediaUtils callback = new MediaUtils(25);
                    AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    // show() is called before setContentView because an AlertDialog installs its
                    // own content when it is first shown. Setting the view afterwards replaces
                    // that content with the custom layout.
                    dialog.show();
                    // The cast requires the root of the dialog layout to be a LinearLayout.
                    // Because it is inflated with a null root, its own size params are not
                    // applied, so the window attributes below set the size instead.
                    View view = (LinearLayout) ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.dialog_contract_force_close_order_detail_layout, null);
                    TextView time = view.findViewById(R.id.time);
                    TextView name = view.findViewById(R.id.name);
                    TextView liquidationPrice = view.findViewById(R.id.liquidationPrice);
                    TextView bankruptcyPrice = view.findViewById(R.id.bankruptcyPrice);
                    // Uses an explicit date-and-time pattern, unlike the list row, which uses
                    // formatTime's default format.
                    time.setText(AppUtils.formatTime(Long.valueOf(response.getTime()), "yyyy/MM/dd HH:mm:ss"));
                    name.setText(TradeViewHelper.stripSlash(AppUtils.getSymbolName(response)));
                    // Each price is followed by a space and the quote token name. The order's own
                    // price is the value shown as the bankruptcy price.
                    liquidationPrice.setText(AppUtils.formatDisplay(response.getLiquidationPrice()) + " " + response.getQuoteTokenName());
                    bankruptcyPrice.setText(AppUtils.formatDisplay(response.getPrice()) + " " + response.getQuoteTokenName());
                    ((Button) view.findViewById(R.id.btnConfirm)).setOnClickListener(new DismissClickListener(dialog,callback,3));
                    Window window = dialog.getWindow();
                    // A transparent window background lets the layout's own background show, and
                    // the screen behind is dimmed to 60 percent.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setDimAmount(0.6F);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // Bottom gravity, full width and wrap-content height pin the dialog to the
                    // bottom edge of the screen.
                    attributes.gravity = Gravity.BOTTOM;
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attributes);
                    window.setContentView(view);
                } else {
                    NavigationUtils.goContractOrderDetail(mContext, response);
                }

                break;
            case 1:
                FuturesOrderResponse historyOrder = (FuturesOrderResponse) data;
                super.onClick(helper, historyOrder, position);
                NavigationUtils.goContractOrderDetail(mContext, historyOrder);
                break;
            default:
                FuturesOrderResponse tpslOrder = (FuturesOrderResponse) data;
                super.onClick(helper, tpslOrder, position);
                // Only filled take-profit/stop-loss orders open the detail screen. A tap on an
                // order in any other status does nothing beyond super.onClick.
                if (tpslOrder.getStatus().equals("ORDER_FILLED")){
                    NavigationUtils.goContractOrderDetail(mContext, tpslOrder);
                }
                break;
        }

    }
}
