/*
 * Calculates a futures liquidation price from what the user enters: a non-reverse contract, a long
 * or short side, a leverage shown with an "X" suffix, an open price, an open quantity and an
 * optional added margin. initViews2 must run before the other view methods, because it binds the
 * views they use, defaults to long, attaches the input watchers, fills the contract lists from
 * DataManager and selects a starting contract. onClick routes the contract picker, the side
 * toggles, the leverage step buttons and the calculate button. doCalculate checks the inputs and
 * sends an asynchronous GET whose response goes to a SwitchResultCallback built around the
 * presenter.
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

import app.api.FuturesApi;
import base.mvp.BaseMvpFragment;
import app.network.NetworkClient;
import app.network.ToastUtils;
import app.alertview.AlertView;
import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.account.ui.ActionRouter;
import io.bhex.app.account.ui.transfer.TransferTextWatcher;
import io.bhex.app.trade.presenter.LiquidationPresenter;
import io.bhex.app.trade.presenter.SwitchResultCallback;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.InputUnitView;
import io.bhex.app.view.alertview.AlertView$Style;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.FuturensBaseToken;
import io.bhex.sdk.trade.bean.CalculateLiquidationPriceResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import java.util.ArrayList;
import java.util.HashMap;

import app.clicks.SuffixWatcher;

public class LiquidationCalculatorFragment
extends BaseMvpFragment<LiquidationPresenter, LiquidationCalculatorFragment>
implements View.OnClickListener, ActiveCheckable {
    /**
     * Leverage step used by both the minus and plus buttons, and also the lowest value the minus
     * button will write.
     */
    public final String stepValue = "1";
    /**
     * Appended to the leverage text by SuffixWatcher; getLeverageText strips it again before the
     * value is used or sent.
     */
    public final String unitSuffix = "X";
    /**
     * Filled together with coinPairNames in the same loop, so the name at index i belongs to the
     * pair at index i.
     */
    public final ArrayList<CoinPairBean> coinPairs = new ArrayList<>();
    public final ArrayList<String> coinPairNames = new ArrayList<>();

    public TextView contractNameView;
    public TextView longButton;
    public TextView shortButton;
    public InputUnitView openPriceInput;
    public InputUnitView openQuantityInput;
    public InputUnitView addMarginInput;
    public EditText leverageInput;
    public ImageView minusButton;
    public TextView calculateButton;

    /**
     * Set only when the selected pair has baseTokenFutures; otherwise it keeps the previous pair's
     * value, or null.
     */
    public String baseTokenId;
    public CoinPairBean selectedCoinPair;
    public CoinPairBean initialCoinPair;
    /**
     * Sent as is_long, with 1 for long and 0 for short.
     */
    public boolean isLongSelected;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_calculator_of_liquidation_layout, null, false);
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        return new LiquidationPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onDataInit() {
        // Binds only click listeners; the views these ids refer to are looked up again in
        // initViews2.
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
            // The starting contract comes from the "symbol" argument and, when present, takes
            // priority over the list.
            initialCoinPair = (CoinPairBean) getArguments().getSerializable("symbol");
        }
        longButton = (TextView) viewFinder.find(R.id.tvLong);
        shortButton = (TextView) viewFinder.find(R.id.tvShort);
        contractNameView = (TextView) viewFinder.find(R.id.contract_name);

        // Must come after longButton and shortButton are assigned, because setLongSide styles both
        // of them; the screen starts on long.
        setLongSide(true);

        minusButton = (ImageView) viewFinder.find(R.id.iv_minus_sign);

        leverageInput = (EditText) viewFinder.find(R.id.lever);
        openPriceInput = (InputUnitView) viewFinder.find(R.id.openPrice);
        openQuantityInput = (InputUnitView) viewFinder.find(R.id.openQuantity);
        addMarginInput = (InputUnitView) viewFinder.find(R.id.addMargin);
        calculateButton = (TextView) viewFinder.find(R.id.btn_calculator);

        getString(R.string.string_futures_unit);

        ActionRouter leverageCallback = new ActionRouter(29, this);
        SuffixWatcher suffixWatcher = new SuffixWatcher(unitSuffix, leverageInput, leverageCallback);
        leverageInput.addTextChangedListener(suffixWatcher);

        // One watcher instance is shared by the leverage field and the inner input_edit field of
        // each of the three InputUnitViews.
        TransferTextWatcher simpleWatcher = new TransferTextWatcher(5, this);
        leverageInput.addTextChangedListener(simpleWatcher);
        ((EditText) openPriceInput.findViewById(R.id.input_edit)).addTextChangedListener(simpleWatcher);
        ((EditText) openQuantityInput.findViewById(R.id.input_edit)).addTextChangedListener(simpleWatcher);
        ((EditText) addMarginInput.findViewById(R.id.input_edit)).addTextChangedListener(simpleWatcher);

        // Runs while the fields are still empty, so the button starts with the disabled look.
        updateCalculateButton();

        // Both lists are cleared first so that running initViews2 again does not add duplicate
        // entries.
        coinPairs.clear();
        coinPairNames.clear();
        HashMap<String, CoinPairBean> coinPairMap = DataManager.getInstance().symbolMap;
        if (coinPairMap != null) {
            for (String symbolId : coinPairMap.keySet()) {
                CoinPairBean coinPair = coinPairMap.get(symbolId);
                // Null entries and reverse contracts are left out of both the list and the picker
                // names.
                if (!(coinPair == null || coinPair.isReverse())) {
                    coinPairs.add(coinPair);
                    coinPairNames.add(AppUtils.getSymbolDisplayName(coinPair));
                }
            }
        }

        // Without an argument the first collected pair is chosen, and its order follows the
        // iteration order of the symbolMap HashMap.
        if (initialCoinPair != null) {
            selectCoinPair(initialCoinPair);
        } else if (coinPairs != null && coinPairs.size() > 0) {
            selectCoinPair(coinPairs.get(0));
        }
    }

    /**
     * 获取未补充后缀单位字符串的杠杆倍数，如：20
     */
    public final String getLeverageText() {
        String str = leverageInput.getText().toString();
        // Drops only the last character, so the suffix is expected at the end: "20X" becomes "20",
        // while "20" is returned unchanged.
        if (!TextUtils.isEmpty(str) && str.contains(unitSuffix)) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    public final void selectCoinPair(CoinPairBean coinPair) {
        // A null pair is ignored and the current selection stays.
        if (coinPair == null) {
            return;
        }

        //切换币对时重置所有输入框，及显示结果
        if (selectedCoinPair != null) {
            // Inputs and the result are reset only when the symbol id changes; the first selection
            // and reselecting the same pair keep what was typed.
            if (!selectedCoinPair.getSymbolId().equals(coinPair.getSymbolId())) {
                leverageInput.setText("");
                openPriceInput.setText("");
                openQuantityInput.setText("");
                addMarginInput.setText("");

                TextView liquidationPrice = (TextView) viewFinder.find(R.id.liquidationPrice);
                liquidationPrice.setText(getString(R.string.string_placeholder));
            }
        }

        selectedCoinPair = coinPair;

        // The quote token name becomes the unit of the added-margin field.
        String quoteCoinId = coinPair.getQuoteTokenName();

        FuturensBaseToken baseTokenFutures = coinPair.baseTokenFutures;
        if (baseTokenFutures != null) {
            baseTokenId = baseTokenFutures.getDisplayTokenId();
        }

        contractNameView.setText(AppUtils.getSymbolDisplayName(coinPair));
        // The open price and the liquidation price use the same unit, baseTokenId.
        openPriceInput.setInputUnit(baseTokenId);
        openQuantityInput.setInputUnit(AppUtils.getQuantityUnit(coinPair));
        addMarginInput.setInputUnit(quoteCoinId);
        TextView liquidationPriceUnit = (TextView) viewFinder.find(R.id.liquidationPriceUnit);
        liquidationPriceUnit.setText(baseTokenId);
    }

    public final void setLongSide(boolean isLong) {
        // Changes only the flag and the colours; no request is sent until calculate is pressed.
        isLongSelected = isLong;
        if (isLong) {
            longButton.setTextColor(getResources().getColor(R.color.ui_btn_text_on_accent_xp));
            longButton.setBackgroundResource(R.drawable.bg_xp_contract_buy_6);
            shortButton.setTextColor(AppUtils.getDefaultTextColor(getContext()));
            shortButton.setBackgroundResource(R.drawable.bg_xp_contract_segment_idle);
        } else {
            longButton.setTextColor(AppUtils.getDefaultTextColor(getContext()));
            longButton.setBackgroundResource(R.drawable.bg_xp_contract_segment_idle);
            shortButton.setTextColor(getResources().getColor(R.color.ui_btn_text_on_accent_xp));
            shortButton.setBackgroundResource(R.drawable.bg_xp_contract_sell_6);
        }
    }

    public final void updateCalculateButton() {
        String lever = getLeverageText();
        String openPrice = openPriceInput.getText().toString().trim();
        String openQuantity = openQuantityInput.getText().toString().trim();

        // Added margin is optional. For example, "20X", "30000" and an empty quantity give the
        // disabled look.
        boolean enabled = !TextUtils.isEmpty(lever)
                && !TextUtils.isEmpty(openPrice) && !TextUtils.isEmpty(openQuantity);

        // Only the look changes; the button stays clickable, and doCalculate reports any missing
        // field.
        calculateButton.setBackgroundResource(
                enabled ? R.drawable.bg_xp_contract_primary_6 : R.drawable.bg_corner6_purple2_light);
        calculateButton.setTextColor(getResources().getColor(
                enabled ? R.color.ui_btn_text_on_accent_xp : R.color.ui_text_hint_xp));
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_calculator:
                String lever = getLeverageText();
                String openPrice = openPriceInput.getText().toString().trim();
                String openQuantity = openQuantityInput.getText().toString().trim();
                // Added margin may be empty and is still passed on.
                String addMargin = addMarginInput.getText().toString().trim();
                doCalculate(lever, openPrice, openQuantity, addMargin);
                break;
            case R.id.select_contract_rela:
                CoinPairBean coin = selectedCoinPair;
                // The current pair's name is passed separately from the full name list; the choice
                // is handled by MultiCallback with code 28.
                AlertView mAlertViewSoldOut = new AlertView(getString(R.string.string_select_token), coin == null ? null : new String[]{AppUtils.getSymbolDisplayName(coin)}, coinPairNames.toArray(new String[coinPairNames.size()]),
                        getActivity(), AlertView$Style.ActionSheet, new MultiCallback(28, this));
                mAlertViewSoldOut.applyGuideLayout();
                mAlertViewSoldOut.show();
                break;
            case R.id.iv_minus_sign:
                // Non-numeric or empty leverage is reset to the step value. Otherwise the lowered
                // value is written only when AppUtils.difference against the step is not negative,
                // so the minus button cannot move below its floor.
                if (AppUtils.isNumeric(getLeverageText())) {
                    final String lowered = AppUtils.subZeroAndDot(String.valueOf(AppUtils.subtract(getLeverageText(), stepValue)));
                    if (AppUtils.difference(lowered, stepValue) >= 0.0) {
                        leverageInput.setText(lowered);
                    }
                } else {
                    leverageInput.setText(stepValue);
                }
                break;
            case R.id.iv_plus_sign:
                if (AppUtils.isNumeric(getLeverageText())) {
                    // The plus button has no upper bound in this code.
                    leverageInput.setText(AppUtils.subZeroAndDot(String.valueOf(AppUtils.add(getLeverageText(), stepValue))));
                } else {
                    leverageInput.setText(stepValue);
                }
                break;
            case R.id.tvLong:
                setLongSide(true);
                break;
            case R.id.tvShort:
                setLongSide(false);
                break;
        }
    }

    private void doCalculate(String lever, String openPrice, String openQuantity, String addMargin) {
        // With no contract selected, nothing is sent and no message is shown.
        if (selectedCoinPair == null) {
            return;
        }

        // check input params
        if (TextUtils.isEmpty(lever)) {
            ToastUtils.showShort(getString(R.string.string_input_lever));
            return;
        } else if (TextUtils.isEmpty(openPrice)) {
            ToastUtils.showShort(getString(R.string.string_input_open_price));
            return;
        } else if (TextUtils.isEmpty(openQuantity)) {
            ToastUtils.showShort(getString(R.string.string_input_open_quantity));
            return;
        }

        // The typed quantity is converted with the pair and the open price; only the converted
        // value is sent.
        String openQuantityVolume = AppUtils.toContractQuantity(selectedCoinPair, openQuantity, openPrice);
        int isLong = isLongSelected ? 1 : 0;
        String symbolId = selectedCoinPair.getSymbolId();
        SwitchResultCallback callback = new SwitchResultCallback(1, presenter);
        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = app.common.AppUtils.liquidationPrice;
        // addParam takes the value first and the parameter name second.
        builder.addParam(symbolId, "symbol_id");
        builder.addParam(isLong, "is_long");
        builder.addParam(lever, "leverage");
        builder.addParam(openPrice, "open_price");
        builder.addParam(openQuantityVolume, "open_quantity");
        // Sent even when empty.
        builder.addParam(addMargin, "margin_call");
        GetParams params = new GetParams(builder);
        // The request is asynchronous; the result reaches the presenter through the callback, not
        // through this method.
        NetworkClient.getInstance().enqueue(params, CalculateLiquidationPriceResponse.class, callback);
    }

}
