/*
 * Serves as the callback for two different hosts, and which one depends on the callback that
 * fires. A slider value change treats target as a LeverageAdjustDialog and sets its leverage. An
 * item selection treats target as a ContractPreferencesActivity, writes the chosen display unit
 * into the shared common config and saves that config. The object passed in must therefore match
 * the callback it is registered for, or the cast throws ClassCastException.
 */
package io.bhex.app.trade.ui;

import app.support.UserManager;
import app.alertview.OnItemSelectedListener;
import com.alibaba.fastjson.JSON;
import io.bhex.app.trade.presenter.ContractSettingsCallback;
import io.bhex.app.trade.presenter.ZalmeVikBasePresenter;
import io.bhex.app.utils.ContractUnitConverter$ContractDisplayUnit;
import io.bhex.sdk.account.bean.CommonConfig;
import app.clicks.ValueChangeListener;

public final class ContractDisplayUnitListener implements OnItemSelectedListener, ValueChangeListener {
    public final Object target;

    public ContractDisplayUnitListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onValueChanged(float f, boolean z) {
        LeverageAdjustDialog leverageAdjustDialog = (LeverageAdjustDialog) this.target;
        if (z) {
            // Maps the fraction onto 1..maxLeverage, rounds it and clamps it to that range: with
            // maxLeverage 100 and f 0.5, 0.5*99+1 = 50.5, which rounds to 51.
            leverageAdjustDialog.setLeverage(Math.max(1, Math.min(leverageAdjustDialog.maxLeverage, Math.round((f * (leverageAdjustDialog.maxLeverage - 1)) + 1.0f))));
            leverageAdjustDialog.updateMaxOpenValue();
        }
    }

    @Override
    public final void onItemSelected(int i) {
        ContractPreferencesActivity contractPreferencesActivity = (ContractPreferencesActivity) this.target;
        int i2 = ContractPreferencesActivity.DEFAULT_INDEX;
        // -1 means nothing was picked, so nothing is saved. Indexes above 2 leave the unit as it
        // was but still save the config.
        if (i == -1) {
            return;
        }
        CommonConfig commonConfig = UserManager.getInstance().getCommonConfig();
        if (i == 0) {
            commonConfig.setContractDisplayUnit(ContractUnitConverter$ContractDisplayUnit.USDT.code);
        } else if (i == 1) {
            commonConfig.setContractDisplayUnit(ContractUnitConverter$ContractDisplayUnit.COIN.code);
        } else if (i == 2) {
            commonConfig.setContractDisplayUnit(ContractUnitConverter$ContractDisplayUnit.LOT.code);
        }
        ZalmeVikBasePresenter presenter = contractPreferencesActivity.presenter;
        String json = JSON.toJSONString(commonConfig);
        // The whole config is saved as one JSON string. The callback gets the presenter, the same
        // string and the code 2.
        com.bumptech.glide.CommonHelper.saveSettings(json, new ContractSettingsCallback(presenter, json, 2));
    }
}
