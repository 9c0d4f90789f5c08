/*
 * Handles a click on one futures position row, and the actionType fixed at construction picks what
 * the click does. Value 0 opens a close-order sheet with limit and market pages. Value 1 opens a
 * trial-close sheet. Value 2 either places a close order at once or opens a confirmation sheet,
 * depending on a stored preference. Value 3 opens a margin-adjust sheet, value 4 starts the
 * share-profit screen, and any other value starts the stop profit/loss screen. Each sheet follows
 * the same steps: build a BottomDialog, inflate a layout, stretch it to screen width, bind views
 * from the order and the coin pair cached in DataManager, then anchor the dialog at the bottom and
 * show it. The adapter supplies the context and the completion listener that every helper
 * receives.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SlotHolder;

import com.ie.exchange.R;

import app.callback2.ResponseCallback;

import app.clicks.DecimalPlacesFilter;
import app.clicks.SuffixWatcher;
import app.clicks.DispatchingClickListener;
import app.clicks.ActionClickListener2;

import app.captcha2.StreamAdapter;

import app.tls.TradeViewHelper;
import app.ui.clicks.ClickHandler;
import app.network.NetworkClient;
import app.network.ToastUtils;

import io.bhex.app.account.ui.ActionClickListener;
import io.bhex.app.account.ui.transfer.TransferTextWatcher;
import io.bhex.app.share.ui.ContractShareProfitActivity;
import io.bhex.app.trade.adapter.FuturesPositionAdapter;
import io.bhex.app.trade.ui.StopProfitLossActivity;
import io.bhex.app.trade.ui.ResponseRouter;
import io.bhex.app.trade.ui.TickerUpdateCallback;
import io.bhex.app.trade.ui.FuturesCloseOrderHelper;
import io.bhex.app.trade.ui.QuickCloseDialogClickListener;
import io.bhex.app.trade.ui.QuickCloseDialogHolder;
import io.bhex.app.trade.ui.DialogDismissDispatcher;
import io.bhex.app.trade.ui.MarginFillClickListener;
import io.bhex.app.trade.ui.MarginModeClickListener;
import io.bhex.app.trade.ui.AssetListCallback;
import io.bhex.app.trade.ui.CompleteCallback;
import io.bhex.app.trade.ui.MarginAdjustHelper;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.FuturensBaseToken;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;

import java.util.ArrayList;

import futures.FuturesPresenter;

import app.socket.MarketSubscriptions;
import app.api.FuturesApi;

/**
 * One instance is built per row and per action, so a single row carries several listeners that
 * share the same adapter and order but differ in actionType.
 */
public final class PositionActionListener implements View.OnClickListener {
    /**
     * Values 0 to 4 select a specific action; any other value, for example 5 or -1, reaches the
     * default branch and opens the stop profit/loss screen.
     */
    public final int actionType;
    /**
     * Only the adapter's context and listener fields are read here; the listener is handed to each
     * dialog helper as its completion callback.
     */
    public final FuturesPositionAdapter adapter;
    /**
     * Read by every action: it is bound into the dialogs and passed as the "hold" extra when an
     * activity is launched.
     */
    public final FuturesPositionOrder order;

    public PositionActionListener(FuturesPositionAdapter adapter, FuturesPositionOrder futuresPositionOrder, int i2) {
        this.actionType = i2;
        this.adapter = adapter;
        this.order = futuresPositionOrder;
    }

    /**
     * Runs the whole margin-adjust setup on a fresh MarginAdjustHelper. It creates the dialog and
     * view, wires the tabs and buttons, binds the contract details, sizes the input filter from
     * the helper's scale, and fills the available amount either from the order or through a
     * network request. It then requests the create-order config and shows the dialog.
     */
    private final void showMarginAdjustDialog(View view) {
        FuturesPositionAdapter futuresPositionAdapter = this.adapter;
        Context context = futuresPositionAdapter.context;
        FuturesPositionOrder futuresPositionOrder = this.order;
        // FuturesPresenter receives this listener, and the adapter's listener is passed
        // separately, so the helper gets both a way back to this object and the completion
        // callback.
        MarginAdjustHelper marginAdjustHelper = new MarginAdjustHelper(context, futuresPositionOrder, new FuturesPresenter(this), futuresPositionAdapter.listener);
        marginAdjustHelper.increaseMode = false;
        marginAdjustHelper.dialog = new Dialog(context, R.style.BottomDialog);
        // Dismissal is routed to the helper through DialogDismissDispatcher with code 0, so the
        // helper learns when the sheet closes however it was closed.
        marginAdjustHelper.dialog.setOnDismissListener(new DialogDismissDispatcher(0, marginAdjustHelper));
        // The view is inflated with no parent, so it has no layout params until setContentView
        // adds it to the dialog; that call must come before getLayoutParams is read on the next
        // lines, or the result would be null.
        marginAdjustHelper.contentView = LayoutInflater.from(context).inflate(R.layout.margin_adjust_content_circle, (ViewGroup) null);
        marginAdjustHelper.dialog.setContentView(marginAdjustHelper.contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) marginAdjustHelper.contentView.getLayoutParams();
        // The width is forced to the display width in pixels, so on a 1080-pixel-wide screen the
        // sheet is 1080 pixels wide regardless of the layout's own width.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        marginAdjustHelper.contentView.setLayoutParams(layoutParams);
        // Everything inside this block runs under the catch below; if a step throws part-way, the
        // views after it stay unbound, but the code after the block still configures and shows the
        // dialog.
        setup:
        {
            try {
                marginAdjustHelper.increaseTab = (TextView) marginAdjustHelper.contentView.findViewById(R.id.tvIncrease);
                marginAdjustHelper.decreaseTab = (TextView) marginAdjustHelper.contentView.findViewById(R.id.tvDecrease);
                marginAdjustHelper.positiveButton = (TextView) marginAdjustHelper.contentView.findViewById(R.id.btnSure);
                // The two tab views share one listener class, and the mode argument (0 or 1) tells
                // which tab was tapped; modes 2 and 3 are used for the confirm and close buttons
                // further down.
                marginAdjustHelper.increaseTab.setOnClickListener(new MarginModeClickListener(marginAdjustHelper, 0));
                marginAdjustHelper.decreaseTab.setOnClickListener(new MarginModeClickListener(marginAdjustHelper, 1));
                if (futuresPositionOrder != null && marginAdjustHelper.contentView != null) {
                    // The pair comes from the process-wide DataManager cache keyed by symbol id; a
                    // symbol absent from the cache yields null.
                    CoinPairBean coinPairBean = DataManager.getInstance().getCoinPair(futuresPositionOrder.getSymbolId());
                    marginAdjustHelper.coinPair = coinPairBean;
                    // The dialog has not been shown at this point, so isShowing is false and
                    // dismiss is not reached; the return also skips the show() at the end of the
                    // method, leaving only the toast visible.
                    if (coinPairBean == null) {
                        ToastUtils.show(context.getResources().getString(R.string.string_data_exception));
                        if (marginAdjustHelper.dialog.isShowing()) {
                            marginAdjustHelper.dialog.dismiss();
                        }
                        return;
                    }
                    AppUtils.getDigits(coinPairBean.getBasePrecision());
                    AppUtils.getDigits(marginAdjustHelper.coinPair.getQuotePrecision());
                    FuturensBaseToken baseTokenFutures = marginAdjustHelper.coinPair.baseTokenFutures;
                    if (baseTokenFutures != null) {
                        // A pair without futures token data leaves scale at whatever value
                        // the helper already holds, and the input filter below uses it as is.
                        marginAdjustHelper.scale = AppUtils.getDigits(baseTokenFutures.getMarginPrecision());
                    }
                    // The minimum margin goes through the helper's own formatAmount, which applies
                    // the scale set just above.
                    marginAdjustHelper.minMargin = marginAdjustHelper.formatAmount(futuresPositionOrder.getMinMargin());
                    // A positive project id takes the available amount straight from the order's
                    // coin-available value; orders without one get their amount from the network
                    // request further down.
                    if (futuresPositionOrder.getZalmeVikProjectId() > 0L) {
                        marginAdjustHelper.available = marginAdjustHelper.formatAmount(futuresPositionOrder.getCoinAvailable());
                    }
                    String sideText = AppUtils.getSideText(context, futuresPositionOrder.getIsLong());
                    int sideColor = AppUtils.getSideColor(context, futuresPositionOrder.getIsLong());
                    marginAdjustHelper.marginPointText = (TextView) marginAdjustHelper.contentView.findViewById(R.id.title_max_increase_margin);
                    marginAdjustHelper.marginActionText = (TextView) marginAdjustHelper.contentView.findViewById(R.id.title_increase_margin);
                    ((TextView) marginAdjustHelper.contentView.findViewById(R.id.value_contract_type)).setText(sideText);
                    ((TextView) marginAdjustHelper.contentView.findViewById(R.id.value_contract_type)).setTextColor(sideColor);
                    ((TextView) marginAdjustHelper.contentView.findViewById(R.id.value_contract_name)).setText(TradeViewHelper.stripSlash(AppUtils.getContractName(futuresPositionOrder)));
                    ((TextView) marginAdjustHelper.contentView.findViewById(R.id.value_contract_leverage)).setText(futuresPositionOrder.getNominalLeverage() + "X");
                    // The held quantity is derived from the order's total and average price using
                    // the pair's settings, which is why the pair must be non-null before this
                    // line.
                    String holdQuantity = AppUtils.formatQuantity(marginAdjustHelper.coinPair, futuresPositionOrder.getTotal(), futuresPositionOrder.getAvgPrice());
                    String quantityUnit = AppUtils.getQuantityUnit(marginAdjustHelper.coinPair);
                    ((TextView) marginAdjustHelper.contentView.findViewById(R.id.value_contract_hold)).setText(!TextUtils.isEmpty(quantityUnit) ? holdQuantity + " " + quantityUnit : holdQuantity);
                    ((TextView) marginAdjustHelper.contentView.findViewById(R.id.value_hold_margin)).setText(AppUtils.formatAmount(futuresPositionOrder.getMargin()) + " " + futuresPositionOrder.getUnit());
                    marginAdjustHelper.text_up_value = (TextView) marginAdjustHelper.contentView.findViewById(R.id.value_max_increase_margin);
                    marginAdjustHelper.inputUnitText = (TextView) marginAdjustHelper.contentView.findViewById(R.id.inputMarginUnit);
                    marginAdjustHelper.priceText = (TextView) marginAdjustHelper.contentView.findViewById(R.id.value_force_close_price);
                    marginAdjustHelper.amountInput = (EditText) marginAdjustHelper.contentView.findViewById(R.id.input_increase_margin);
                    marginAdjustHelper.maxButton = (TextView) marginAdjustHelper.contentView.findViewById(R.id.marginMax);
                    marginAdjustHelper.amountInput.setHint(context.getString(R.string.string_input_please));
                    // TransferTextWatcher is built with code 8 and the helper, so edits to the
                    // amount field are reported back to the helper.
                    marginAdjustHelper.amountInput.addTextChangedListener(new TransferTextWatcher(8, marginAdjustHelper));
                    marginAdjustHelper.positiveButton.setOnClickListener(new MarginModeClickListener(marginAdjustHelper, 2));
                    marginAdjustHelper.contentView.findViewById(R.id.close).setOnClickListener(new MarginModeClickListener(marginAdjustHelper, 3));
                    // A fresh filter is set up with the helper's scale as its decimalPlaces;
                    // setFilters replaces any filters the layout declared on the field.
                    DecimalPlacesFilter marginInputFilter = new DecimalPlacesFilter(false);
                    marginInputFilter.decimalPlaces = marginAdjustHelper.scale;
                    marginAdjustHelper.amountInput.setFilters(new InputFilter[]{marginInputFilter});
                    marginAdjustHelper.inputUnitText.setText(futuresPositionOrder.getUnit());
                    // Both the max button and the max-value text fill the input through
                    // MarginFillClickListener, told apart by modes 0 and 1.
                    marginAdjustHelper.maxButton.setOnClickListener(new MarginFillClickListener(marginAdjustHelper, 0));
                    marginAdjustHelper.text_up_value.setOnClickListener(new MarginFillClickListener(marginAdjustHelper, 1));
                    // Called once all the views it may touch have been bound, so the first refresh
                    // reflects the minimum margin and available amount set above.
                    marginAdjustHelper.refreshViews();
                }
                // copy-trade positions already carry their available amount, others load the asset balance
                if (futuresPositionOrder.getZalmeVikProjectId() > 0L) {
                    // The available amount was already filled from the order, so only a refresh is
                    // needed on this path.
                    marginAdjustHelper.refreshViews();
                } else {
                    String unit = futuresPositionOrder.getUnit();
                    // The available amount is cleared and refreshed before the request goes out,
                    // so an empty value is displayed until AssetListCallback delivers the balance.
                    marginAdjustHelper.available = "";
                    marginAdjustHelper.refreshViews();
                    AssetListCallback assetListCallback = new AssetListCallback(marginAdjustHelper);
                    // The request targets the contract-available URL and passes the order's unit
                    // together with "token_ids"; the reply is parsed as FuturesAssetListResponse
                    // and handed to AssetListCallback.
                    PostParamsBuilder paramsBuilder = com.bumptech.glide.CommonHelper.newPostParams();
                    paramsBuilder.url = app.common.AppUtils.contractAvailable;
                    paramsBuilder.addParam(unit, "token_ids");
                    PostParams postParams = paramsBuilder.build();
                    NetworkClient.getInstance().enqueue(postParams, FuturesAssetListResponse.class, assetListCallback);
                }
                // Runs on both branches: the create-order config for this exchange and symbol is
                // fetched, and ResponseCallback (code 12) receives the helper and the order.
                FuturesApi.fetchCreateOrderConfig(futuresPositionOrder.getExchangeId(), futuresPositionOrder.getSymbolId(), new ResponseCallback(12, marginAdjustHelper, futuresPositionOrder));
            } catch (Exception unused) {
            }
        }
        // Reached after a normal setup and after a swallowed exception alike.
        marginAdjustHelper.dialog.setCanceledOnTouchOutside(true);
        // The dialog stays anchored as a bottom sheet.
        marginAdjustHelper.dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The window's gravity and animations are set on the dialog before show() is called on the
        // next line.
        marginAdjustHelper.dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // This is the method's only show(); the early return for a missing coin pair is the one
        // path that skips it.
        marginAdjustHelper.dialog.show();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FuturesPositionOrder futuresPositionOrder = this.order;
        FuturesPositionAdapter futuresPositionAdapter = this.adapter;
        // Every case ends in a return, so no case falls through into the next one.
        switch (this.actionType) {
            case 0:
                Context context = futuresPositionAdapter.context;
                // StreamAdapter wraps this listener as the helper's callback, and the adapter's
                // listener is passed for completion, mirroring the margin-adjust setup.
                FuturesCloseOrderHelper futuresCloseOrderHelper = new FuturesCloseOrderHelper(context, futuresPositionOrder, new StreamAdapter(this), futuresPositionAdapter.listener);
                futuresCloseOrderHelper.dialog = new Dialog(context, R.style.BottomDialog);
                futuresCloseOrderHelper.view = LayoutInflater.from(context).inflate(R.layout.futures_dialog_content_circle, (ViewGroup) null);
                futuresCloseOrderHelper.dialog.setContentView(futuresCloseOrderHelper.view);
                // Width handling is the same as in the margin sheet: params are read only after
                // setContentView and then widened to the display width.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) futuresCloseOrderHelper.view.getLayoutParams();
                layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
                futuresCloseOrderHelper.view.setLayoutParams(layoutParams);
                try {
                    if (futuresPositionOrder != null && futuresCloseOrderHelper.view != null) {
                        // A saved unit name for the symbol, when one exists, replaces the pair's
                        // quote token name as the price unit label on the limit page.
                        String savedUnitName = AppUtils.getSavedUnitName(futuresPositionOrder.getSymbolId());
                        String sideText = AppUtils.getSideText(context, futuresPositionOrder.getIsLong());
                        int sideColor = AppUtils.getSideColor(context, futuresPositionOrder.getIsLong());
                        if ("1".equals(futuresPositionOrder.getIsLong())) {
                            AppUtils.getLongColor(context);
                        } else {
                            AppUtils.getShortColor(context);
                        }
                        ((TextView) futuresCloseOrderHelper.view.findViewById(R.id.order_buy_type)).setText(sideText);
                        ((TextView) futuresCloseOrderHelper.view.findViewById(R.id.order_buy_type)).setTextColor(sideColor);
                        ((TextView) futuresCloseOrderHelper.view.findViewById(R.id.order_coin_name)).setText(TradeViewHelper.stripSlash(AppUtils.getContractName(futuresPositionOrder)));
                        // Both title views get the same line-height setting of 20.0 with the flag
                        // true; the trial sheet further down applies it only to the coin name and
                        // with false.
                        com.bumptech.glide.CommonHelper.setLineHeight((TextView) futuresCloseOrderHelper.view.findViewById(R.id.order_buy_type), 20.0f, true);
                        com.bumptech.glide.CommonHelper.setLineHeight((TextView) futuresCloseOrderHelper.view.findViewById(R.id.order_coin_name), 20.0f, true);
                        // TextUtils.isEmpty treats both null and "" as empty, so either case makes
                        // the label use "ISOLATED".
                        String marginType = futuresPositionOrder.getMarginType();
                        if (TextUtils.isEmpty(marginType)) {
                            marginType = "ISOLATED";
                        }
                        ((TextView) futuresCloseOrderHelper.view.findViewById(R.id.order_leverage)).setText(TradeViewHelper.formatMarginMode(context, marginType, futuresPositionOrder.getNominalLeverage(), futuresPositionOrder.getLeverage()));
                        // The close icon is handled by ActionClickListener with code 10; the trial
                        // sheet uses the same class with code 11.
                        futuresCloseOrderHelper.view.findViewById(R.id.order_close).setOnClickListener(new ActionClickListener(10, futuresCloseOrderHelper));
                        futuresCloseOrderHelper.coinPair = DataManager.getInstance().getCoinPair(futuresPositionOrder.getSymbolId());
                        CoinPairBean coinPairBean = futuresCloseOrderHelper.coinPair;
                        // The dialog has not been shown yet, so returning here leaves only the
                        // toast, and the show() below is never reached.
                        if (coinPairBean == null) {
                            ToastUtils.show(context.getResources().getString(R.string.string_data_exception));
                            if (futuresCloseOrderHelper.dialog.isShowing()) {
                                futuresCloseOrderHelper.dialog.dismiss();
                            }
                            return;
                        } else {
                            // For example, with no saved unit and a quote token named "Q", the
                            // limit page's price unit reads "Q".
                            String quoteTokenName = TextUtils.isEmpty(savedUnitName) ? coinPairBean.getQuoteTokenName() : savedUnitName;
                            String exchangeId = coinPairBean.getExchangeId();
                            // Two filters are built: the price filter allows the pair's
                            // quote-precision digits, and the amount filter allows the helper's
                            // scale. The same amount filter instance is set on both pages' amount
                            // fields.
                            DecimalPlacesFilter priceFilter = new DecimalPlacesFilter(false);
                            DecimalPlacesFilter amountFilter = new DecimalPlacesFilter(false);
                            futuresCloseOrderHelper.scale = AppUtils.getAmountScale(coinPairBean);
                            priceFilter.decimalPlaces = AppUtils.getPriceDigits(coinPairBean.getQuotePrecision());
                            amountFilter.decimalPlaces = futuresCloseOrderHelper.scale;
                            ArrayList arrayList = new ArrayList();
                            // limit close page
                            View inflate = LayoutInflater.from(context).inflate(R.layout.item_create_order_layout, (ViewGroup) null);
                            ((TextView) inflate.findViewById(R.id.edit_price_unit)).setText(quoteTokenName);
                            TextView textView = (TextView) inflate.findViewById(R.id.edit_amount);
                            // The limit page's amount is prefilled with the order's available
                            // quantity, converted through the pair and the average price.
                            textView.setText(AppUtils.formatQuantity(coinPairBean, futuresPositionOrder.getAvailable(), futuresPositionOrder.getAvgPrice()));
                            ((TextView) inflate.findViewById(R.id.edit_amount_unit)).setText(AppUtils.getQuantityUnit(coinPairBean));
                            textView.setFilters(new InputFilter[]{amountFilter});
                            // initInput is applied only when the amount view is actually an
                            // EditText; a plain TextView keeps the filter but skips that step.
                            if (textView instanceof EditText) {
                                AppUtils.initInput((EditText) textView);
                            }
                            EditText editText = (EditText) inflate.findViewById(R.id.edit_price);
                            editText.setFilters(new InputFilter[]{priceFilter});
                            AppUtils.initInput(editText);
                            // The reference price is written before SuffixWatcher is attached, so
                            // this initial fill does not trigger the watcher; only later edits do.
                            editText.setText(futuresCloseOrderHelper.getReferencePrice());
                            editText.addTextChangedListener(new SuffixWatcher(futuresCloseOrderHelper, inflate, editText));
                            ((TextView) inflate.findViewById(R.id.btn_create_order)).setText(R.string.string_option_limited_close);
                            // The limit button's ActionClickListener2 gets both the price and the
                            // amount fields, with mode 1, so it can read both values when tapped.
                            inflate.findViewById(R.id.btn_create_order).setOnClickListener(new ActionClickListener2(futuresCloseOrderHelper, editText, textView, 1));
                            // Page order matters: the limit page is index 0, the market page index
                            // 1 in what setupTabs receives.
                            arrayList.add(inflate);
                            // market close page
                            View inflate2 = LayoutInflater.from(context).inflate(R.layout.item_create_order_layout, (ViewGroup) null);
                            // The "can close" figure uses the same available-quantity conversion
                            // as the amount fields, and the unit is appended only when non-empty.
                            String closeQuantity = AppUtils.formatQuantity(coinPairBean, futuresPositionOrder.getAvailable(), futuresPositionOrder.getAvgPrice());
                            String closeQuantityUnit = AppUtils.getQuantityUnit(coinPairBean);
                            ((TextView) inflate2.findViewById(R.id.can_close_quantity)).setText(!TextUtils.isEmpty(closeQuantityUnit) ? closeQuantity + " " + closeQuantityUnit : closeQuantity);
                            ((TextView) inflate2.findViewById(R.id.edit_price_unit)).setText(futuresPositionOrder.getUnit());
                            // The market page hides the
                            // price input row and shows the market-price row in its place.
                            inflate2.findViewById(R.id.edit_price_rela).setVisibility(View.GONE);
                            // The two visibility changes go together; the row ids are shared with
                            // the limit page because both pages inflate the same layout.
                            inflate2.findViewById(R.id.priceMarket).setVisibility(View.VISIBLE);
                            TextView textView2 = (TextView) inflate2.findViewById(R.id.edit_amount);
                            textView2.setText(AppUtils.formatQuantity(coinPairBean, futuresPositionOrder.getAvailable(), futuresPositionOrder.getAvgPrice()));
                            ((TextView) inflate2.findViewById(R.id.edit_amount_unit)).setText(AppUtils.getQuantityUnit(coinPairBean));
                            // The market page's amount field reuses the same amountFilter as the
                            // limit page, so both fields accept the same number of decimals.
                            textView2.setFilters(new InputFilter[]{amountFilter});
                            if (textView2 instanceof EditText) {
                                AppUtils.initInput((EditText) textView2);
                            }
                            ((TextView) inflate2.findViewById(R.id.btn_create_order)).setText(R.string.string_option_market_close);
                            // The market button's ClickHandler (mode 4) receives only the amount
                            // field, since the market page has no price input.
                            inflate2.findViewById(R.id.btn_create_order).setOnClickListener(new ClickHandler(4, futuresCloseOrderHelper, textView2));
                            arrayList.add(inflate2);
                            // Ticker updates go to TickerUpdateCallback, which holds the limit
                            // price field, the market page and both amount fields, so one
                            // subscription serves both pages.
                            MarketSubscriptions.fetchTickers(exchangeId, futuresPositionOrder.getSymbolId(), new TickerUpdateCallback(futuresCloseOrderHelper, editText, inflate2, textView, textView2));
                            // Tabs are built only after both pages have been added, so the list
                            // holds exactly two views in limit-then-market order.
                            futuresCloseOrderHelper.setupTabs(arrayList);
                        }
                    }
                } catch (Exception unused) {
                }
                // Shown even when setup threw.
                futuresCloseOrderHelper.dialog.setCanceledOnTouchOutside(true);
                // Same bottom placement and animation as the other sheets, applied before show().
                futuresCloseOrderHelper.dialog.getWindow().setGravity(Gravity.BOTTOM);
                futuresCloseOrderHelper.dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                futuresCloseOrderHelper.dialog.show();
                return;
            case 1:
                Context context2 = futuresPositionAdapter.context;
                InstallResultHandler installResultHandler = new InstallResultHandler(this);
                CompleteCallback completeCallback = futuresPositionAdapter.listener;
                // The holder's one- and two-letter slots are filled directly with the context,
                // order, result handler and listener, then with the dialog and its view; each use
                // casts the slot back to the type it was given.
                SlotHolder trialCloseHolder = new SlotHolder();
                trialCloseHolder.b = context2;
                trialCloseHolder.f = futuresPositionOrder;
                trialCloseHolder.g = installResultHandler;
                trialCloseHolder.a = completeCallback;
                trialCloseHolder.d = new Dialog(context2, R.style.BottomDialog);
                trialCloseHolder.c = LayoutInflater.from(context2).inflate(R.layout.futures_close_trial_order_dialog, (ViewGroup) null);
                ((Dialog) trialCloseHolder.d).setContentView((View) trialCloseHolder.c);
                ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) ((View) trialCloseHolder.c).getLayoutParams();
                layoutParams2.width = context2.getResources().getDisplayMetrics().widthPixels;
                ((View) trialCloseHolder.c).setLayoutParams(layoutParams2);
                // Unlike the margin sheet, a null order skips all binding here, and the empty
                // sheet is still shown below.
                if (futuresPositionOrder != null) {
                    try {
                        if (((View) trialCloseHolder.c) != null) {
                            ((TextView) ((View) trialCloseHolder.c).findViewById(R.id.order_buy_type)).setText(AppUtils.getSideText(context2, futuresPositionOrder.getIsLong()));
                            ((TextView) ((View) trialCloseHolder.c).findViewById(R.id.order_buy_type)).setTextColor(AppUtils.getSideColor(context2, futuresPositionOrder.getIsLong()));
                            ((TextView) ((View) trialCloseHolder.c).findViewById(R.id.order_coin_name)).setText(AppUtils.getContractName(futuresPositionOrder));
                            com.bumptech.glide.CommonHelper.setLineHeight((TextView) ((View) trialCloseHolder.c).findViewById(R.id.order_coin_name), 20.0f, false);
                            ((TextView) ((View) trialCloseHolder.c).findViewById(R.id.tvLeverage)).setText(context2.getString(R.string.string_each_account) + " " + futuresPositionOrder.getNominalLeverage() + "X");
                            ((View) trialCloseHolder.c).findViewById(R.id.order_close).setOnClickListener(new ActionClickListener(11, trialCloseHolder));
                            CoinPairBean coinPairBean2 = DataManager.getInstance().getCoinPair(futuresPositionOrder.getSymbolId());
                            trialCloseHolder.e = coinPairBean2;
                            // The same missing-pair rule applies: toast, then return before the
                            // dialog is ever shown.
                            if (coinPairBean2 == null) {
                                ToastUtils.show(context2.getResources().getString(R.string.string_data_exception));
                                if (((Dialog) trialCloseHolder.d).isShowing()) {
                                    ((Dialog) trialCloseHolder.d).dismiss();
                                }
                                return;
                            } else {
                                TextView textView3 = (TextView) ((View) trialCloseHolder.c).findViewById(R.id.edit_amount);
                                ((TextView) ((View) trialCloseHolder.c).findViewById(R.id.edit_amount_unit)).setText(AppUtils.getQuantityUnit((CoinPairBean) trialCloseHolder.e));
                                // The available quantity is converted as in the close sheet and
                                // then passed through trimNumber; no input filter is set on this
                                // field in this path.
                                textView3.setText(AppUtils.trimNumber(AppUtils.formatQuantity((CoinPairBean) trialCloseHolder.e, futuresPositionOrder.getAvailable(), futuresPositionOrder.getAvgPrice())));
                                ((View) trialCloseHolder.c).findViewById(R.id.btn_create_order).setOnClickListener(new DispatchingClickListener(9, trialCloseHolder, textView3));
                            }
                        }
                    } catch (Exception unused2) {
                    }
                }
                ((Dialog) trialCloseHolder.d).setCanceledOnTouchOutside(true);
                ((Dialog) trialCloseHolder.d).getWindow().setGravity(Gravity.BOTTOM);
                ((Dialog) trialCloseHolder.d).getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                ((Dialog) trialCloseHolder.d).show();
                // Reached after the dialog has been shown, or after an exception during binding
                // was swallowed.
                return;
            case 2:
                // without the confirmation setting the position is closed right away
                if (!com.bumptech.glide.AppGlobals.getBooleanPref("QUICK_CLOSE_CONFIRM", true)) {
                    // The close order is sent with the exchange, symbol, side and project id;
                    // ResponseRouter (code 19) bound to this listener handles the reply.
                    FuturesApi.createOrder(futuresPositionOrder.getExchangeId(), futuresPositionOrder.getSymbolId(), futuresPositionOrder.getIsLong(), futuresPositionOrder.getZalmeVikProjectId(), new ResponseRouter(19, this));
                    return;
                } else {
                    Context context5 = futuresPositionAdapter.context;
                    // QuickCloseDialogHolder gets the context, the order and the adapter's
                    // listener, and its dialog and view fields are filled on the following lines.
                    QuickCloseDialogHolder quickCloseDialogHolder = new QuickCloseDialogHolder(context5, futuresPositionOrder, futuresPositionAdapter.listener);
                    quickCloseDialogHolder.mDialog = new Dialog(context5, R.style.BottomDialog);
                    View inflate3 = LayoutInflater.from(context5).inflate(R.layout.dialog_futures_quick_close_confirm, (ViewGroup) null);
                    quickCloseDialogHolder.mContentView = inflate3;
                    ((Dialog) quickCloseDialogHolder.mDialog).setContentView(inflate3);
                    ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) ((View) quickCloseDialogHolder.mContentView).getLayoutParams();
                    layoutParams3.width = context5.getResources().getDisplayMetrics().widthPixels;
                    ((View) quickCloseDialogHolder.mContentView).setLayoutParams(layoutParams3);
                    // As in the trial sheet, a null order skips binding but still reaches show().
                    if (futuresPositionOrder != null) {
                        try {
                            if (((View) quickCloseDialogHolder.mContentView) != null) {
                                String quickSideText = AppUtils.getSideText(context5, futuresPositionOrder.getIsLong());
                                int quickSideColor = AppUtils.getSideColor(context5, futuresPositionOrder.getIsLong());
                                if ("1".equals(futuresPositionOrder.getIsLong())) {
                                    AppUtils.getLongColor(context5);
                                } else {
                                    AppUtils.getShortColor(context5);
                                }
                                ((TextView) ((View) quickCloseDialogHolder.mContentView).findViewById(R.id.order_buy_type)).setText(quickSideText);
                                ((TextView) ((View) quickCloseDialogHolder.mContentView).findViewById(R.id.order_buy_type)).setTextColor(quickSideColor);
                                ((TextView) ((View) quickCloseDialogHolder.mContentView).findViewById(R.id.order_coin_name)).setText(TradeViewHelper.stripSlash(AppUtils.getContractName(futuresPositionOrder)));
                                // Empty or null margin type falls back to "ISOLATED", the same
                                // rule as in the close-order sheet.
                                String quickMarginType = futuresPositionOrder.getMarginType();
                                if (TextUtils.isEmpty(quickMarginType)) {
                                    quickMarginType = "ISOLATED";
                                }
                                ((TextView) ((View) quickCloseDialogHolder.mContentView).findViewById(R.id.order_leverage)).setText(TradeViewHelper.formatMarginMode(context5, quickMarginType, futuresPositionOrder.getNominalLeverage(), futuresPositionOrder.getLeverage()));
                                ((View) quickCloseDialogHolder.mContentView).findViewById(R.id.order_close).setOnClickListener(new QuickCloseDialogClickListener(quickCloseDialogHolder, 0));
                                quickCloseDialogHolder.mCoinPair = DataManager.getInstance().getCoinPair(futuresPositionOrder.getSymbolId());
                                // A missing pair shows the data-exception toast and returns before
                                // the confirmation sheet is displayed.
                                if (quickCloseDialogHolder.mCoinPair == null) {
                                    ToastUtils.show(context5.getResources().getString(R.string.string_data_exception));
                                    if (((Dialog) quickCloseDialogHolder.mDialog).isShowing()) {
                                        ((Dialog) quickCloseDialogHolder.mDialog).dismiss();
                                    }
                                    return;
                                } else {
                                    ((TextView) ((View) quickCloseDialogHolder.mContentView).findViewById(R.id.edit_amount_unit)).setText(AppUtils.getQuantityUnit((CoinPairBean) quickCloseDialogHolder.mCoinPair));
                                    DecimalPlacesFilter amountFilter = new DecimalPlacesFilter(false);
                                    // mScale stores the pair's amount scale and becomes the
                                    // decimal limit of the amount filter.
                                    quickCloseDialogHolder.mScale = AppUtils.getAmountScale((CoinPairBean) quickCloseDialogHolder.mCoinPair);
                                    AppUtils.getPriceDigits(((CoinPairBean) quickCloseDialogHolder.mCoinPair).getQuotePrecision());
                                    amountFilter.decimalPlaces = quickCloseDialogHolder.mScale;
                                    TextView textView4 = (EditText) ((View) quickCloseDialogHolder.mContentView).findViewById(R.id.edit_amount);
                                    // The quick-close amount is prefilled with the order's total
                                    // quantity, while the close and trial sheets use its available
                                    // quantity.
                                    textView4.setText(AppUtils.formatQuantity((CoinPairBean) quickCloseDialogHolder.mCoinPair, futuresPositionOrder.getTotal(), futuresPositionOrder.getAvgPrice()));
                                    textView4.setFilters(new InputFilter[]{amountFilter});
                                    ((View) quickCloseDialogHolder.mContentView).findViewById(R.id.btn_close_order).setOnClickListener(new QuickCloseDialogClickListener(quickCloseDialogHolder, 1));
                                }
                            }
                        } catch (Exception unused3) {
                        }
                    }
                    ((Dialog) quickCloseDialogHolder.mDialog).setCanceledOnTouchOutside(true);
                    ((Dialog) quickCloseDialogHolder.mDialog).getWindow().setGravity(Gravity.BOTTOM);
                    ((Dialog) quickCloseDialogHolder.mDialog).getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                    ((Dialog) quickCloseDialogHolder.mDialog).show();
                    // Returns after show(), or after a binding exception was caught, so control
                    // never reaches case 3.
                    return;
                }
            case 3:
                // The margin sheet's setup lives in its own method; the view argument is passed
                // along unchanged.
                showMarginAdjustDialog(view);
                return;
            case 4:
                Context context3 = futuresPositionAdapter.context;
                Intent intent = new Intent();
                // The whole order is passed under the "hold" extra; the default branch uses the
                // same key for its screen.
                intent.putExtra("hold", futuresPositionOrder);
                intent.setClass(context3, ContractShareProfitActivity.class);
                // The activity is started from the adapter's context with only setClass set and no
                // flags.
                context3.startActivity(intent);
                return;
            // Any actionType not matched above, such as 5 or -1, ends here and opens
            // StopProfitLossActivity with the order under "hold".
            default:
                Context context4 = futuresPositionAdapter.context;
                Intent intent2 = new Intent();
                intent2.putExtra("hold", futuresPositionOrder);
                intent2.setClass(context4, StopProfitLossActivity.class);
                // Started the same way as the share screen: the adapter's context, an explicit
                // class and no flags.
                context4.startActivity(intent2);
                return;
        }
    }
}
