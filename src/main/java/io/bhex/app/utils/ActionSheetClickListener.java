/*
 * Click handler for a dialog button: option 0 only closes the dialog, while any other option
 * closes it and opens an action sheet with two password-recovery choices. The host screen comes
 * from the helper's secondary field, which must hold a LoginActivity or the casts throw.
 */
package io.bhex.app.utils;

import android.app.AlertDialog;
import android.view.View;

import com.ie.exchange.R;

import app.alertview.AlertView;
import io.bhex.app.account.ui.ActionRouter;
import io.bhex.app.account.ui.LoginActivity;
import io.bhex.app.view.alertview.AlertView$Style;
import io.bhex.sdk.data_manager.GeneralHelper;

public final class ActionSheetClickListener implements View.OnClickListener {

    public final int option;
    public final AlertDialog dialog;
    public final GeneralHelper generalHelper;

    public ActionSheetClickListener(AlertDialog dialog, GeneralHelper generalHelper, int option) {
        this.option = option;
        this.dialog = dialog;
        this.generalHelper = generalHelper;
    }

    @Override
    public void onClick(View v) {
        switch (option) {
            case 0: {
                dialog.dismiss();
                return;
            }
            default: {
                dialog.dismiss();
                // Both item labels come from the login screen's string resources, mobile first and
                // then email, and an ActionRouter with code 9 is passed as the sheet's listener.
                String[] items = {((LoginActivity) generalHelper.secondary).getString(R.string.string_find_pwd_by_mobile),
                        ((LoginActivity) generalHelper.secondary).getString(R.string.string_find_pwd_by_email)};
                new AlertView(null, ((LoginActivity) generalHelper.secondary).getString(R.string.string_cancel),
                        null, items, ((LoginActivity) generalHelper.secondary),
                        AlertView$Style.ActionSheet,
                        new ActionRouter(9, ((LoginActivity) generalHelper.secondary))).show();
            }
        }

    }
}
