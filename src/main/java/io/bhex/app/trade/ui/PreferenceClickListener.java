/*
 * Handles clicks on the contract preferences screen, with the type fixed at construction. Types 0
 * and 1 set the order form layout to "left" or "right" in the user's common config and save the
 * whole config as JSON. A ContractSettingsCallback of tag 2 on the activity's presenter gets the
 * result along with the same JSON. Any other type opens the display unit dialog for the activity's
 * coin pair, and a ContractDisplayUnitListener handles the choice.
 */
package io.bhex.app.trade.ui;

import android.view.View;

import com.alibaba.fastjson.JSON;

import app.support.UserManager;
import io.bhex.app.trade.presenter.ContractSettingsCallback;
import io.bhex.app.trade.presenter.ZalmeVikBasePresenter;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.account.bean.CommonConfig;

public final class PreferenceClickListener implements View.OnClickListener {

    public final ContractPreferencesActivity activity;
    /**
     * Fixed per instance, so each clickable row gets its own listener with its own type.
     */
    public final int type;

    public PreferenceClickListener(final ContractPreferencesActivity activity, final int n) {
        this.type = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            // Every type other than 0 and 1 opens the display unit dialog.
            default: {
                AppUtils.showDisplayUnitDialog(this.activity,this.activity.coinPair,new ContractDisplayUnitListener(this.activity));
                return;
            }
            case 0: {
                // Type 0 acts only while the saved layout is not the left one, and type 1 only
                // while it is. A click on the saved side is ignored.
                if (!this.activity.leftFormLayout) {
                    final CommonConfig config = UserManager.getInstance().getCommonConfig();
                    // The layout is set before serialising, so the saved JSON and the string given
                    // to the callback both carry the new value.
                    config.setOrderFormLayout("left");
                    final ZalmeVikBasePresenter presenter = this.activity.presenter;
                    final String jsonString = JSON.toJSONString((Object)config);
                    com.bumptech.glide.CommonHelper.saveSettings(jsonString,new ContractSettingsCallback(presenter,jsonString,2));
                }
                return;
            }
            case 1: {
                if (this.activity.leftFormLayout) {
                    final CommonConfig config = UserManager.getInstance().getCommonConfig();
                    // Mirrors type 0 with "right", and it acts only while the saved layout is the
                    // left one.
                    config.setOrderFormLayout("right");
                    final ZalmeVikBasePresenter presenter2 = this.activity.presenter;
                    final String jsonString2 = JSON.toJSONString((Object)config);
                    com.bumptech.glide.CommonHelper.saveSettings(jsonString2,new ContractSettingsCallback(presenter2,jsonString2,2));
                }
                return;
            }
        }

    }

}
