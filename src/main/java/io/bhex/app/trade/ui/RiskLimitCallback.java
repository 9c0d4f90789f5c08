/*
 * Fills the leverage dialog once the risk-limit tiers arrive. It finds the highest tier leverage
 * and builds six leverage choices from 1x up to it. Those choices become the seek bar's labels,
 * the bar is placed at the current leverage, and the maximum open value is recomputed. maxLeverage
 * and leverageOptions are fields shared with LeverageAdjustDialog, and this callback writes them
 * before the dialog methods that read them run.
 */
package io.bhex.app.trade.ui;

import android.widget.TextView;

import app.chars.AppHelper;
import request.JsonParseCallback;

import com.ie.exchange.R;

import io.bhex.app.view.LeverSeekBar;
import io.bhex.sdk.trade.futures.bean.RiskLimitResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RiskLimitCallback extends JsonParseCallback {

    public final LeverageAdjustDialog fragment;

    public RiskLimitCallback(LeverageAdjustDialog leverageAdjustDialog) {
        this.fragment = leverageAdjustDialog;
    }

    @Override
    public final void onSuccess(Object o) {
        RiskLimitResponse riskLimitResponse = (RiskLimitResponse) o;
        if (AppHelper.isSuccessResponse(riskLimitResponse)) {
            List<RiskLimitResponse.RiskLimitTier> tiers = riskLimitResponse.getData().getTiers();
            LeverageAdjustDialog leverageAdjustDialog = this.fragment;
            // The tier list is stored even when it is null or empty. In that case maxLeverage
            // keeps its previous value.
            leverageAdjustDialog.riskLimits = tiers;
            if (leverageAdjustDialog.riskLimits != null && !this.fragment.riskLimits.isEmpty()) {
                this.fragment.maxLeverage = 0;
                for (RiskLimitResponse.RiskLimitTier riskLimitTier : this.fragment.riskLimits) {
                    // Each tier's leverage is a string read with Integer.parseInt. A value that is
                    // not a plain integer throws NumberFormatException.
                    int parseInt = Integer.parseInt(riskLimitTier.getLeverage());
                    if (parseInt > this.fragment.maxLeverage) {
                        this.fragment.maxLeverage = parseInt;
                    }
                }
            }
            // Six evenly spaced leverage steps from 1x up to the maximum.
            this.fragment.leverageOptions.clear();
            // The int cast truncates. With maxLeverage = 20 the steps are 19·i/5 + 1 = 1, 4.8,
            // 8.6, 12.4, 16.2 and 20, which become 1, 4, 8, 12, 16 and 20.
            for (int i = 0; i <= 5; i++) {
                this.fragment.leverageOptions.add(Integer.valueOf((int) (((double) (this.fragment.maxLeverage - 1)) * i / 5.0d + 1.0d)));
            }
            // The text is updated from the current leverage after the options list is rebuilt.
            this.fragment.updateLeverageText(this.fragment.leverage, false);
            LeverSeekBar leverSeekBar = (LeverSeekBar) this.fragment.binding.e;
            ArrayList arrayList = new ArrayList();
            Iterator it = this.fragment.leverageOptions.iterator();
            while (it.hasNext()) {
                // A label is a step's number followed by "X", for example "12X".
                arrayList.add(((Integer) it.next()).intValue() + "X");
            }
            leverSeekBar.setNodeLabels(arrayList);
            // Progress is the current leverage's place between 1x and the maximum. Leverage 10
            // with a maximum of 20 gives 9/19, about 0.47.
            leverSeekBar.setProgress(((float) (this.fragment.leverage - 1)) / (this.fragment.maxLeverage - 1));
            ((TextView) this.fragment.binding.g).setText(this.fragment.getString(R.string.string_usdt));
            // The maximum open value is recomputed last, after leverage, labels and progress are
            // all set.
            this.fragment.updateMaxOpenValue();
        }
    }
}
