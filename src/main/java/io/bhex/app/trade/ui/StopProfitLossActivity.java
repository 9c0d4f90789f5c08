/*
 * Builds the take-profit and stop-loss form for one futures position and turns the confirm tap
 * into up to three FuturesApi calls. onInitViews binds the views and listeners and starts with
 * both sides disabled. StopProfitLossSwitchListener feeds each switch change into
 * updateStopProfitViews or updateStopLossViews and then into refreshViews, which decides whether
 * confirm is enabled. onClick reads presenter.position and stopProfitLossInfo together with the
 * switches and inputs, so confirm does nothing until the presenter holds the position.
 */
package io.bhex.app.trade.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ie.exchange.R;

import app.api.FuturesApi;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.ToastUtils;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.presenter.StopProfitLossCallback;
import io.bhex.app.trade.presenter.StopProfitLossPresenter;
import io.bhex.app.trade.presenter.StopProfitLossView;
import io.bhex.sdk.trade.futures.bean.FutureStopProfitLossInfo;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;

/**
 * Take-profit / stop-loss of one position (extra "hold"). StopProfitLossPresenter loads the
 * current state; confirm sets the prices of the switched-on sides and cancels the sides that
 * were set before and are now switched off.
 */
public class StopProfitLossActivity extends BaseActivity<StopProfitLossPresenter, StopProfitLossView>
        implements StopProfitLossView, View.OnClickListener {

    public TextView profitSymbolText;
    public TextView lossSymbolText;
    public EditText profitPriceInput;
    public EditText lossPriceInput;
    public CompoundButton stopProfitSwitch;
    public CompoundButton stopLossSwitch;
    public View confirmButton;
    public CompoundButton.OnCheckedChangeListener stopProfitListener;
    public CompoundButton.OnCheckedChangeListener stopLossListener;

    /** The state loaded for the position; null until the load returns. */
    public FutureStopProfitLossInfo stopProfitLossInfo;

    /** Radio choices: trigger price kind (1 index, 0 market) and close amount (1 all, 0 closable). */
    public int profitPriceType;
    public int profitCloseType;
    public int lossPriceType;
    public int lossCloseType;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new StopProfitLossPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_stop_profit_loss_layout;
    }

    @Override
    public final void onInitViews() {
        profitSymbolText = (TextView) dataManager.findView(R.id.stop_profit_symbol);
        lossSymbolText = (TextView) dataManager.findView(R.id.stop_loss_symbol);
        profitPriceInput = (EditText) dataManager.findView(R.id.stop_profit_price);
        lossPriceInput = (EditText) dataManager.findView(R.id.stop_loss_price);
        stopProfitSwitch = (CompoundButton) dataManager.findView(R.id.switch_stop_profit);
        stopLossSwitch = (CompoundButton) dataManager.findView(R.id.switch_stop_loss);
        confirmButton = dataManager.findView(R.id.btn_confirm);
        // Kind 0 is the take-profit switch and kind 1 the stop-loss switch.
        stopProfitListener = new StopProfitLossSwitchListener(this, 0);
        stopLossListener = new StopProfitLossSwitchListener(this, 1);
        stopProfitSwitch.setOnCheckedChangeListener(stopProfitListener);
        stopLossSwitch.setOnCheckedChangeListener(stopLossListener);
        ((RadioGroup) dataManager.findView(R.id.rg_stop_profit_price)).setOnCheckedChangeListener(new StopProfitLossCheckListener(this, 0));
        ((RadioGroup) dataManager.findView(R.id.rg_stop_profit_close)).setOnCheckedChangeListener(new StopProfitLossCheckListener(this, 1));
        ((RadioGroup) dataManager.findView(R.id.rg_stop_loss_price)).setOnCheckedChangeListener(new StopProfitLossCheckListener(this, 2));
        ((RadioGroup) dataManager.findView(R.id.rg_stop_loss_close)).setOnCheckedChangeListener(new StopProfitLossCheckListener(this, 3));
        confirmButton.setOnClickListener(this);
        // Both sides start disabled with no info, so no price is prefilled, and confirm stays off
        // until a switch listener calls refreshViews.
        updateStopProfitViews(false, null);
        updateStopLossViews(false, null);
        confirmButton.setEnabled(false);
    }

    /** The take-profit price and its choices are editable only while its switch is on. */
    public final void updateStopProfitViews(boolean on, FutureStopProfitLossInfo info) {
        profitPriceInput.setEnabled(on);
        setGroupEnabled((RadioGroup) dataManager.findView(R.id.rg_stop_profit_price), on);
        setGroupEnabled((RadioGroup) dataManager.findView(R.id.rg_stop_profit_close), on);
        // Prefills the stored price only when the side is turned on, info is loaded and the field
        // is empty, so a price the user typed is never overwritten; switching off disables the
        // field but keeps its text.
        if (on && info != null && TextUtils.isEmpty(profitPriceInput.getText())) {
            profitPriceInput.setText(info.getStopProfitPrice());
        }
    }

    /**
     * Same rules as the take-profit side, applied to the loss input and its two radio groups.
     */
    public final void updateStopLossViews(boolean on, FutureStopProfitLossInfo info) {
        lossPriceInput.setEnabled(on);
        setGroupEnabled((RadioGroup) dataManager.findView(R.id.rg_stop_loss_price), on);
        setGroupEnabled((RadioGroup) dataManager.findView(R.id.rg_stop_loss_close), on);
        if (on && info != null && TextUtils.isEmpty(lossPriceInput.getText())) {
            lossPriceInput.setText(info.getStopLossPrice());
        }
    }

    /**
     * Disables the group and each direct child, because setEnabled on a ViewGroup does not reach
     * its children; nested views below those children are not touched.
     */
    private static void setGroupEnabled(RadioGroup group, boolean enabled) {
        group.setEnabled(enabled);
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(enabled);
        }
    }

    /** Confirm works while a side is on, or while a side set before can be cancelled. */
    public final void refreshViews() {
        FutureStopProfitLossInfo info = stopProfitLossInfo;
        // Example: both switches are off but a take-profit was stored, so wasSet is true and
        // confirm stays enabled to let the user cancel it; with no info loaded and both switches
        // off, confirm is disabled.
        boolean wasSet = info != null && (info.isStopProfit() || info.isStopLoss());
        confirmButton.setEnabled(stopProfitSwitch.isChecked() || stopLossSwitch.isChecked() || wasSet);
    }

    @Override
    public final void onClick(View v) {
        // A tap before the presenter has the position does nothing.
        FuturesPositionOrder position = presenter.position;
        if (position == null) {
            return;
        }
        boolean profitOn = stopProfitSwitch.isChecked();
        boolean lossOn = stopLossSwitch.isChecked();
        String profitPrice = profitPriceInput.getText().toString().trim();
        String lossPrice = lossPriceInput.getText().toString().trim();
        // Only switched-on sides must have a price; the text of a side that is off is neither
        // checked nor sent.
        if ((profitOn && TextUtils.isEmpty(profitPrice)) || (lossOn && TextUtils.isEmpty(lossPrice))) {
            ToastUtils.show(getString(R.string.string_input_trigger_price));
            return;
        }
        // The cancels are issued before the set call and nothing waits between them; each request
        // reports through its own StopProfitLossCallback, with tag 2 for a cancel and 1 for the
        // set.
        FutureStopProfitLossInfo info = stopProfitLossInfo;
        // Cancel type 1 is the take-profit side, 2 the stop-loss side.
        if (info != null && info.isStopProfit() && !profitOn) {
            FuturesApi.fetchStopProfitLoss(position.getSymbolId(), position.getIsLong(), 1,
                    position.getZalmeVikProjectId(), new StopProfitLossCallback(presenter, 2));
        }
        if (info != null && info.isStopLoss() && !lossOn) {
            FuturesApi.fetchStopProfitLoss(position.getSymbolId(), position.getIsLong(), 2,
                    position.getZalmeVikProjectId(), new StopProfitLossCallback(presenter, 2));
        }
        // One request sets both sides, and a side that is off is sent as null. Example:
        // take-profit on at "30000" and stop-loss off gives ("30000", null). The two nulls after
        // the prices are passed as they stand.
        if (profitOn || lossOn) {
            FuturesApi.setStopProfitLoss(position.getSymbolId(), position.getExchangeId(), position.getIsLong(),
                    profitOn ? profitPrice : null, lossOn ? lossPrice : null, null, null,
                    position.getZalmeVikProjectId(), new StopProfitLossCallback(presenter, 1));
        }
    }
}
