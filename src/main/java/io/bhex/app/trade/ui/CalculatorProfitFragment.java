/*
 * Runs a profit calculator screen for futures contracts. The user picks a contract, a long or
 * short side, a leverage, an open price and quantity, and optionally a close price and quantity.
 * Tapping calculate validates these and sends them as a GET request to the profit endpoint, and
 * the parsed CalculateProfitResponse goes to the presenter. initViews2 binds the views, attaches
 * text watchers, builds the contract list from DataManager's symbol map and selects a starting
 * contract. setCoinPair resets inputs and unit labels when the contract changes, and
 * updateSubmitState restyles the calculate button. The view fields are set in initViews2, so it
 * must run before setCoinPair, setSide, updateSubmitState or a click.
 */
package io.bhex.app.trade.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ie.exchange.R;

import base.mvp.BaseMvpFragment;
import app.network.NetworkClient;
import app.network.ToastUtils;
import app.alertview.AlertView;
import io.bhex.app.account.ui.ActionRouter;
import io.bhex.app.account.ui.transfer.TransferTextWatcher;
import io.bhex.app.trade.presenter.SwitchResultCallback;
import io.bhex.app.trade.presenter.ProfitCalcPresenter;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.InputUnitView;
import io.bhex.app.view.alertview.AlertView$Style;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.ParamsBuilder;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.bean.CalculateProfitResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.clicks.SuffixWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class CalculatorProfitFragment extends BaseMvpFragment<ProfitCalcPresenter, CalculatorProfitFragment> implements View.OnClickListener,ActiveCheckable {

    /**
     * Currently chosen contract. It stays null until setCoinPair receives a non-null pair, and
     * while it is null the calculate button does nothing.
     */
    public CoinPairBean selectedCoinPair;
    /**
     * Chosen side; the request sends it as is_long 1 for long and 0 for short.
     */
    public boolean isLong;
    /**
     * Display token of the pair's baseTokenFutures, used as the unit of both price inputs. If a
     * newly chosen pair has no baseTokenFutures, the previous pair's value is kept.
     */
    public String unitToken;
    public TextView longTab;
    public TextView shortTab;
    public TextView contractNameView;
    public ImageView minusButton;
    public EditText leverInput;
    public InputUnitView openPriceInput;
    public InputUnitView openQuantityInput;
    public InputUnitView closePriceInput;
    public InputUnitView closeQuantityInput;
    public TextView calculateButton;
    /**
     * Parallel to coinPairNames: index i of the names list is the display name of coinPairs index
     * i. The action sheet shows the names.
     */
    public final ArrayList<CoinPairBean> coinPairs = new ArrayList<>();
    public final ArrayList<String> coinPairNames = new ArrayList<>();
    /**
     * Pair passed in the "symbol" argument. When present, it is selected in preference to the
     * first listed pair.
     */
    public CoinPairBean initialCoinPair;
    /**
     * Suffix shown after the leverage number. getLeverage strips it, so "10X" is read as "10".
     */
    public final String leverSuffix = "X";
    /**
     * Leverage step for the plus and minus buttons. It is also the value a non-numeric leverage is
     * reset to.
     */
    public final String leverStep = "1";

    @Override
    public final FragmentCallbacks createPresenter() {
        return new ProfitCalcPresenter();
    }

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_calculator_profit_layout,null,false);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onDataInit() {
        // Registers this fragment for six controls, and onClick dispatches on the view id.
        viewFinder.find(R.id.select_contract_rela).setOnClickListener(this);
        viewFinder.find(R.id.tvLong).setOnClickListener(this);
        viewFinder.find(R.id.tvShort).setOnClickListener(this);
        viewFinder.find(R.id.iv_minus_sign).setOnClickListener(this);
        viewFinder.find(R.id.iv_plus_sign).setOnClickListener(this);
        viewFinder.find(R.id.btn_calculator).setOnClickListener(this);
    }

    @Override
    public final void initViews2() {
        if (getArguments() != null) {
            initialCoinPair = (CoinPairBean) getArguments().getSerializable("symbol");
        }

        longTab = (TextView) viewFinder.find(R.id.tvLong);
        shortTab = (TextView) viewFinder.find(R.id.tvShort);
        contractNameView = (TextView) viewFinder.find(R.id.contract_name);
        // Defaults to the long side. This needs longTab and shortTab, so it must stay after they
        // are found.
        setSide(true);
        minusButton = (ImageView) viewFinder.find(R.id.iv_minus_sign);
        leverInput = (EditText) viewFinder.find(R.id.lever);
        openPriceInput = (InputUnitView) viewFinder.find(R.id.openPrice);
        openQuantityInput = (InputUnitView) viewFinder.find(R.id.openQuantity);
        closePriceInput = (InputUnitView) viewFinder.find(R.id.closePrice);
        closeQuantityInput = (InputUnitView) viewFinder.find(R.id.closeQuantity);
        calculateButton = (TextView) viewFinder.find(R.id.btn_calculator);
        
        getString(R.string.string_futures_unit);
        // The suffix watcher is given the same leverSuffix that getLeverage strips.
        leverInput.addTextChangedListener(new SuffixWatcher(leverSuffix,leverInput,new ActionRouter(29,this)));
        // One watcher instance is shared by the leverage field and the four inner edit fields of
        // the price and quantity inputs.
        TransferTextWatcher transferTextWatcher = new TransferTextWatcher(6,this);
        leverInput.addTextChangedListener(transferTextWatcher);
        ((EditText)openPriceInput.findViewById(R.id.input_edit)).addTextChangedListener(transferTextWatcher );
        ((EditText)openQuantityInput.findViewById(R.id.input_edit)).addTextChangedListener(transferTextWatcher );
        ((EditText)closePriceInput.findViewById(R.id.input_edit)).addTextChangedListener(transferTextWatcher );
        ((EditText)closeQuantityInput.findViewById(R.id.input_edit)).addTextChangedListener(transferTextWatcher );
        // All fields are still empty here, so the button starts in its inactive style.
        updateSubmitState();
        
        // Clearing both lists keeps them parallel and avoids duplicates if the views are
        // initialised again.
        coinPairs.clear();
        coinPairNames.clear();
        // HashMap key order is unspecified, so the order of the contract list, and the fallback
        // first pair, follow that order.
        final HashMap hashMap = DataManager.getInstance().symbolMap;
        if (hashMap != null) {
            for (String key : (Set<String>)hashMap.keySet()) {
                final CoinPairBean coinPairBean = (CoinPairBean) hashMap.get(key);
                // Null entries and reverse contracts are left out of the selectable list.
                if (coinPairBean != null && !coinPairBean.isReverse()) {
                    coinPairs.add(coinPairBean);
                    coinPairNames.add(AppUtils.getSymbolName(coinPairBean));
                }
            }
        }

        // If neither an argument pair nor any listed pair exists, nothing is selected and
        // calculate stays a no-op.
        if (initialCoinPair != null) {
            setCoinPair(initialCoinPair);
        } else if (coinPairs != null && coinPairs.size() > 0){
            setCoinPair(coinPairs.get(0));
        }

    }

    /**
     * Returns the leverage text without the suffix. When the text contains "X", the last character
     * is dropped, so "10X" gives "10". Text without "X", including an empty string, is returned as
     * is.
     */
    public final String getLeverage() {
        final String trim = leverInput.getText().toString();
        return (TextUtils.isEmpty(trim) || !trim.contains(leverSuffix)) ? trim : trim.substring(0,trim.length() - 1);
    }

    /**
     * A null pair is ignored.
     */
    public final void setCoinPair(CoinPairBean coinPairBean) {
        if (coinPairBean != null) {
            // Inputs and results are reset only when a previous pair exists and its symbol id
            // differs. The first selection, or choosing the same symbol again, keeps what was
            // typed.
            boolean changed = selectedCoinPair != null && !selectedCoinPair.getSymbolId().equals(coinPairBean.getSymbolId());
            if (changed) {
                leverInput.setText("");
                openPriceInput.setText("");
                openQuantityInput.setText("");
                closePriceInput.setText("");
                closeQuantityInput.setText("");
                ((TextView) viewFinder.find(R.id.openMargin)).setText(getString(R.string.string_placeholder));
                ((TextView) viewFinder.find(R.id.openTakerFee)).setText(getString(R.string.string_placeholder));
                ((TextView) viewFinder.find(R.id.openMakerFee)).setText(getString(R.string.string_placeholder));
                ((TextView) viewFinder.find(R.id.closeTakerFee)).setText(getString(R.string.string_placeholder));
                ((TextView) viewFinder.find(R.id.closeMakerFee)).setText(getString(R.string.string_placeholder));
                ((TextView) viewFinder.find(R.id.profit)).setText(getString(R.string.string_placeholder));
                ((TextView) viewFinder.find(R.id.profitRate)).setText(getString(R.string.string_placeholder));
            }

            selectedCoinPair = coinPairBean;
            final String quoteTokenName = coinPairBean.getQuoteTokenName();
            if (coinPairBean.baseTokenFutures != null) {
                unitToken = coinPairBean.baseTokenFutures.getDisplayTokenId();
            }
            contractNameView.setText(AppUtils.getSymbolName(coinPairBean));

            // Price inputs use unitToken, while the quantity inputs use the unit AppUtils derives
            // from the pair.
            openPriceInput.setInputUnit(unitToken);
            final String quantityUnit = AppUtils.getQuantityUnit(coinPairBean);
            openQuantityInput.setInputUnit(quantityUnit);
            closePriceInput.setInputUnit(unitToken);
            closeQuantityInput.setInputUnit(quantityUnit);
            // After a real change the quantity fields were just cleared, so this reformats only on
            // the first selection or a reselection of the same symbol. Any exception leaves the
            // text as it was and still lets the unit labels below be set.
            try {
                final String trim = openQuantityInput.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    openQuantityInput.setText(AppUtils.formatQuantity(coinPairBean,trim,openPriceInput.getText().toString().trim()));
                }
                final String trim2 = closeQuantityInput.getText().toString().trim();
                if (!TextUtils.isEmpty(trim2)) {
                    closeQuantityInput.setText(AppUtils.formatQuantity(coinPairBean,trim2,closePriceInput.getText().toString().trim()));
                }
            } catch (Exception ex) {}
            ((TextView) viewFinder.find(R.id.openMarginUnit)).setText(quoteTokenName);
            ((TextView) viewFinder.find(R.id.openTakerFeeUnit)).setText(quoteTokenName);
            ((TextView) viewFinder.find(R.id.openMakerFeeUnit)).setText(quoteTokenName);
            ((TextView) viewFinder.find(R.id.closeTakerFeeUnit)).setText(quoteTokenName);
            ((TextView) viewFinder.find(R.id.closeMakerFeeUnit)).setText(quoteTokenName);
            ((TextView) viewFinder.find(R.id.profitUnit)).setText(quoteTokenName);
            ((TextView) viewFinder.find(R.id.profitRateUnit)).setText("%");
        }
    }

    @Override
    public final void onClick(View view) {
        // Ids not listed here fall to default and are ignored.
        switch (view.getId()) {
            default:
                break;
            // A numeric leverage is raised by leverStep, for example "5" becomes "6". Anything
            // else, including an empty field, becomes leverStep. setText then fires the field's
            // watchers.
            case R.id.iv_plus_sign:
                if (AppUtils.isNumber(getLeverage())) {
                    leverInput.setText(AppUtils.sumOf(getLeverage(),leverStep));
                } else {
                    leverInput.setText(leverStep);
                }
                break;
            // The lowered value is written only when AppUtils.difference against leverStep is not
            // negative; otherwise the field keeps its text. A non-numeric leverage is reset to
            // leverStep.
            case R.id.iv_minus_sign:
                if (AppUtils.isNumber(getLeverage())) {
                    final String lowered = AppUtils.trimNumber(String.valueOf(AppUtils.subtract(getLeverage(),leverStep)));
                    if (AppUtils.difference(lowered, leverStep) >= 0.0) {
                        leverInput.setText(lowered);
                    }
                } else {
                    leverInput.setText(leverStep);
                }
                break;
            case R.id.select_contract_rela: {
                // The action sheet lists coinPairNames. The current pair's name is passed
                // separately when one is selected, and the choice is handled by a
                // TaggedTradeCallback with tag 0 on this fragment.
                AlertView alertView = new AlertView(getString(R.string.string_select_token),selectedCoinPair == null ? null : new String[] { AppUtils.getSymbolName(selectedCoinPair) },coinPairNames.toArray(new String[coinPairNames.size()]),getActivity(),AlertView$Style.ActionSheet,new TaggedTradeCallback(0,this));
                alertView.applyGuideLayout();
                alertView.show();
                break;
            }
            case R.id.tvLong:
                setSide(true);
                break;
            case R.id.tvShort:
                setSide(false);
                break;
            // Checks run in order: leverage, open price, open quantity, then the close pair. The
            // first failure shows a toast and stops.
            case R.id.btn_calculator:
                final String leverage = getLeverage();
                final String trim = openPriceInput.getText().toString().trim();
                final String trim2 = openQuantityInput.getText().toString().trim();
                final String trim3 = closePriceInput.getText().toString().trim();
                final String trim4 = closeQuantityInput.getText().toString().trim();
                if (selectedCoinPair != null) {
                    if (TextUtils.isEmpty(leverage)) {
                        ToastUtils.show(getString(R.string.string_input_lever));
                        return;
                    }
                    if (TextUtils.isEmpty(trim)) {
                        ToastUtils.show(getString(R.string.string_input_open_price));
                        return;
                    }
                    if (TextUtils.isEmpty(trim2)) {
                        ToastUtils.show(getString(R.string.string_input_open_quantity));
                        return;
                    }
                    final boolean closePriceEmpty = TextUtils.isEmpty(trim3);
                    final boolean closeQuantityEmpty = TextUtils.isEmpty(trim4);
                    // Close price and close quantity must be filled together or left out together,
                    // the same rule updateSubmitState uses for the button style.
                    if (!closePriceEmpty && closeQuantityEmpty) {
                        ToastUtils.show(getString(R.string.string_input_close_quantity));
                        return;
                    }
                    if (!closeQuantityEmpty && closePriceEmpty) {
                        ToastUtils.show(getString(R.string.string_input_close_price));
                        return;
                    }
                    // Quantities are converted to contract quantity with the matching price before
                    // they are compared and sent.
                    final String u = AppUtils.toContractQuantity(selectedCoinPair, trim2, trim);
                    // Stays empty when no close is given, so close_quantity is sent empty, like
                    // close_price.
                    String u2 = "";
                    if (!closeQuantityEmpty) {
                        u2 = AppUtils.toContractQuantity(selectedCoinPair, trim4, trim3);
                        // A close quantity larger than the open quantity, after conversion, is
                        // rejected.
                        if (AppUtils.difference(u2, u) > 0.0) {
                            ToastUtils.show(getString(R.string.string_not_allow_close_quantity_over_open_quantity));
                            return;
                        }
                    }

                    int side = isLong ? 1 : 0;
                    String symbolId = selectedCoinPair.getSymbolId();
                    // Tag 2 routes the parsed CalculateProfitResponse to the presenter.
                    SwitchResultCallback callback = new SwitchResultCallback(2, presenter);
                    GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
                    builder.url = app.common.AppUtils.profitInfo;
                    builder.addParam(symbolId, "symbol_id");
                    builder.addParam(side, "is_long");
                    builder.addParam(leverage, "leverage");
                    builder.addParam(trim, "open_price");
                    builder.addParam(u, "open_quantity");
                    builder.addParam(trim3, "close_price");
                    builder.addParam(u2, "close_quantity");
                    GetParams params = new GetParams(builder);
                    NetworkClient.getInstance().enqueue(params, CalculateProfitResponse.class, callback);
                    break;
                }
        }

    }

    /**
     * Stores the side and swaps colours and backgrounds, so the chosen tab gets the accent text
     * and its buy or sell background while the other tab gets the idle style.
     */
    public final void setSide(boolean selected) {
        isLong = selected;
        if (isLong) {
            longTab.setTextColor(getResources().getColor(R.color.ui_btn_text_on_accent_xp));
            longTab.setBackgroundResource(R.drawable.bg_xp_contract_buy_6);
            shortTab.setTextColor(AppUtils.getDefaultTextColor(getContext()));
            shortTab.setBackgroundResource(R.drawable.bg_xp_contract_segment_idle);
        } else {
            longTab.setTextColor(AppUtils.getDefaultTextColor(getContext()));
            longTab.setBackgroundResource(R.drawable.bg_xp_contract_segment_idle);
            shortTab.setTextColor(getResources().getColor(R.color.ui_btn_text_on_accent_xp));
            shortTab.setBackgroundResource(R.drawable.bg_xp_contract_sell_6);
        }
    }

    /**
     * Only changes the button's look and does not disable clicks, so onClick repeats the checks.
     * For example, leverage "10X", open price 100, open quantity 1 and close price 110 with an
     * empty close quantity gives the inactive style.
     */
    public final void updateSubmitState() {
        final boolean requiredMissing = TextUtils.isEmpty(getLeverage()) || TextUtils.isEmpty(openPriceInput.getText().toString().trim()) || TextUtils.isEmpty(openQuantityInput.getText().toString().trim());
        final boolean closePriceEmpty = TextUtils.isEmpty(closePriceInput.getText().toString().trim());
        final boolean closeQuantityEmpty = TextUtils.isEmpty(closeQuantityInput.getText().toString().trim());
        // Close price and close quantity must be both filled or both empty
        final boolean active = !requiredMissing && (closePriceEmpty == closeQuantityEmpty);
        calculateButton.setBackgroundResource(active ? R.drawable.bg_xp_contract_primary_6 : R.drawable.bg_corner6_purple2_light);
        calculateButton.setTextColor(getResources().getColor(active ? R.color.ui_btn_text_on_accent_xp : R.color.ui_text_hint_xp));
    }
}
