/*
 * Handles the margin-adjust dialog clicks, chosen by mode: 0 selects increase, 1 selects decrease,
 * 2 submits, and any other mode closes the dialog. A tab switch clears the amount, swaps the tab
 * styling, refreshes the labels and recomputes the liquidation price. State is shared through
 * MarginAdjustHelper fields: increaseMode, amountInput and position. A submit checks the amount
 * and then POSTs a modifyMargin request whose response goes to a ResponseRouter holding the
 * helper.
 */
package io.bhex.app.trade.ui;

import android.text.TextUtils;
import android.view.View;

import com.ie.exchange.R;

import app.api.FuturesApi;
import app.network.NetworkClient;
import app.network.ToastUtils;
import androidx.core.content.ContextCompat;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;

import java.math.BigDecimal;

public final class MarginModeClickListener implements View.OnClickListener {

    public final MarginAdjustHelper presenter;
    public final int mode;

    public MarginModeClickListener(MarginAdjustHelper helper, int m) {
        this.mode = m;
        this.presenter = helper;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Tapping the tab that is already active does nothing, so a typed amount is not
                // cleared.
                if (!presenter.increaseMode) {
                    presenter.increaseMode = true;
                    // Clearing happens before the price update, so the liquidation price is
                    // recomputed for an empty amount in the new direction.
                    presenter.amountInput.setText("");
                    presenter.increaseTab.setTextColor(ContextCompat.getColor(presenter.context, R.color.xp_ds_text_primary));
                    presenter.increaseTab.setBackgroundResource(R.drawable.bg_xp_futures_orders_segment_selected);
                    presenter.decreaseTab.setTextColor(ContextCompat.getColor(presenter.context, R.color.xp_ds_text_secondary));
                    presenter.decreaseTab.setBackgroundResource(0);
                    MarginAdjustHelper.updateMarginLabels(presenter);
                    presenter.updateLiquidationPrice(AppUtils.getInputText(presenter.amountInput));
                    return;
                }
                return;
            case 1:
                if (presenter.increaseMode) {
                    presenter.increaseMode = false;
                    presenter.amountInput.setText("");
                    presenter.increaseTab.setTextColor(ContextCompat.getColor(presenter.context, R.color.xp_ds_text_secondary));
                    presenter.increaseTab.setBackgroundResource(0);
                    presenter.decreaseTab.setTextColor(ContextCompat.getColor(presenter.context, R.color.xp_ds_text_primary));
                    presenter.decreaseTab.setBackgroundResource(R.drawable.bg_xp_futures_orders_segment_selected);
                    MarginAdjustHelper.updateMarginLabels(presenter);
                    presenter.updateLiquidationPrice(AppUtils.getInputText(presenter.amountInput));
                    return;
                }
                return;
            case 2:
                String amount = AppUtils.getInputText(presenter.amountInput);
                if (TextUtils.isEmpty(amount)) {
                    // The message names the active direction.
                    if (presenter.increaseMode) {
                        ToastUtils.showToast(presenter.context, presenter.context.getString(R.string.string_input_please) + presenter.context.getString(R.string.string_increase_margin));
                        return;
                    }
                    ToastUtils.showToast(presenter.context, presenter.context.getString(R.string.string_input_please) + presenter.context.getString(R.string.string_recrease_margin));
                    return;
                }
                BigDecimal ppp = MarginAdjustHelper.parseDecimal(amount);
                BigDecimal pp2 = MarginAdjustHelper.parseDecimal(presenter.currentAmount());
                // Rejects amounts that fail to parse, that are zero or negative, or that exceed
                // currentAmount. With a current amount of 50, typing 60 sends nothing and only
                // refreshes the buttons, while typing 50 is accepted.
                if (ppp == null || pp2 == null || ppp.signum() <= 0 || ppp.compareTo(pp2) > 0) {
                    presenter.updateButtonStates();
                    return;
                }
                String symbolId = presenter.position.getSymbolId();
                boolean increaseMode = presenter.increaseMode;
                String isLong = presenter.position.getIsLong();
                FuturesPositionOrder position = presenter.position;
                // The project id is added only when it is positive.
                long zalmeVikProjectId = position != null ? position.getZalmeVikProjectId() : 0;
                // The direction is sent as INC or DEC.
                String modifyMarginType = increaseMode ? "INC" : "DEC";
                ResponseRouter callback = new ResponseRouter(1, presenter);
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                builder.url = app.common.AppUtils.modifyMargin;
                builder.addParam(symbolId, "symbol_id");
                builder.addParam(modifyMarginType, "type");
                // The amount is sent as the typed string, not as the parsed BigDecimal.
                builder.addParam(amount, "amount");
                builder.addParam(isLong, "is_long");
                if (zalmeVikProjectId > 0) {
                    builder.addParam(String.valueOf(zalmeVikProjectId), "projectId");
                }
                NetworkClient.getInstance().enqueue(builder.build(), ResultResponse.class, callback);
                return;
            default:
                // Any mode other than 0, 1 or 2 closes the dialog.
                presenter.dialog.dismiss();
                return;
        }
    }
}
