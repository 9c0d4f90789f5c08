/*
 * Handles taps on the leverage dialog's controls, with the action picked by the mode given at
 * construction: 0 steps the leverage down, 1 steps it up, 2 calls clampSelection, and any other
 * value confirms. The step branches read the dialog's leverage, maxLeverage and updatingText
 * fields, write the clamped value back with setLeverage, then refresh the max open value. Confirm
 * posts the pair's symbol id and the leverage through NetworkClient, with a ResponseRouter bound
 * to the dialog as callback.
 */
package io.bhex.app.trade.ui;

import android.view.View;

import com.ie.exchange.R;

import app.network.NetworkClient;
import app.network.ToastUtils;
import util.StringUtils;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;

public final class LeverageClickListener implements View.OnClickListener {
    public final int mode;
    public final LeverageAdjustDialog leverageDialog;

    public LeverageClickListener(LeverageAdjustDialog leverageDialog, int mode) {
        this.mode = mode;
        this.leverageDialog = leverageDialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: { // minus
                // While updatingText is set, stepping starts from 0 instead of the current
                // leverage, so minus yields -1, which clamps to 1, and plus yields 1.
                int n = leverageDialog.updatingText ? 0 : leverageDialog.leverage;
                --n;
                // Keeps the result in the range 1 to maxLeverage: leverage 1 minus gives 0, raised
                // back to 1; with maxLeverage 20 and leverage 20, plus gives 21, cut to 20.
                int leverage = Math.max(1, Math.min(leverageDialog.maxLeverage, n));
                leverageDialog.setLeverage(leverage);
                leverageDialog.updateMaxOpenValue();
                break;
            }
            case 1: { // plus
                int n = leverageDialog.updatingText ? 0 : leverageDialog.leverage;
                ++n;
                int leverage = Math.max(1, Math.min(leverageDialog.maxLeverage, n));
                leverageDialog.setLeverage(leverage);
                leverageDialog.updateMaxOpenValue();
                break;
            }
            case 2: {
                leverageDialog.clampSelection();
                break;
            }
            default: {  // confirm
                // Confirm sends nothing while updatingText is set; it shows the invalid-leverage
                // toast and refreshes the view instead.
                if (leverageDialog.updatingText) {
                    ToastUtils.showText(leverageDialog.context.getString(R.string.string_invalid_leverage));
                    leverageDialog.refreshView(false, false);
                    return;
                }
                String symbolId = leverageDialog.coinPair.getSymbolId();
                // The leverage goes to the request as its decimal string, for example "10".
                String leverage = "" + leverageDialog.leverage;
                ResponseRouter callback = new ResponseRouter(0, leverageDialog);
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                builder.url = app.common.AppUtils.setSymbolLeverage;
                PostParams params = StringUtils.buildPostParams(builder, "symbol_id", symbolId, "leverage", leverage);
                NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
            }
        }
    }
}
