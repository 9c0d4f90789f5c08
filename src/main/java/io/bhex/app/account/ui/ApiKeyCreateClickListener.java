/*
 * Handles two clicks on the API key creation screen, chosen by mode: mode 0 opens an action sheet
 * for picking the account, and any other mode checks the form and, if it passes, starts the
 * verification flow.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.alertview.AlertView;
import app.alertview.OnItemSelectedListener;
import app.image2.MultiTypeHelper;
import app.network.ToastUtils;
import com.ie.exchange.R;

import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.alertview.AlertView$Style;
import io.bhex.sdk.account.bean.SubAccountBean;

import java.util.ArrayList;

public final class ApiKeyCreateClickListener implements View.OnClickListener {
   public final int mode;

   public final ApiKeyCreateActivity activity;

   public ApiKeyCreateClickListener(ApiKeyCreateActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   public void onClick(View v) {
      ArrayList list;
      ApiKeyCreateActivity activity;
      switch (mode) {
         case 0:
            // The sheet's first list holds only the currently chosen sub-account's name, or an
            // empty string when none is chosen; the activity's keyList is passed as the other
            // list, and a MultiCallback wrapping this listener handles the selection.
            list = new ArrayList();
            activity = this.activity;
            SubAccountBean subAccount = activity.subAccount;
            list.add(subAccount != null ? subAccount.getAccountName() : "");
            AlertView alertView = new AlertView(activity.getString(R.string.string_select_account), activity.getString(R.string.string_cancel), list, activity.keyList, (Context) activity, AlertView$Style.ActionSheet,
                     (OnItemSelectedListener) (new MultiCallback(1, this)));
            alertView.dismissCallback = new MultiTypeHelper(8);
            alertView.show();
            return;
        default:
            // Checks run in order and stop at the first failure: an account must be chosen first,
            // then the remark, trimmed of surrounding whitespace, must be non-empty, so a remark
            // of only spaces is rejected.
            activity = this.activity;
            if (activity.subAccount == null) {
               ToastUtils.toast(activity.getString(R.string.string_select_api_account));
            } else if (TextUtils.isEmpty(((EditText) activity.dataManager.findView(R.id.remark_et)).getText().toString().trim())) {
               ToastUtils.toast(activity.getString(R.string.string_please_input_api_remark));
            } else {
               // Reached only when both checks pass; it forwards the activity's hasGoogleAuth,
               // hasMobileBound, hasEmailBound and isSupported flags with the "from_api_create"
               // tag.
               NavigationUtils.startVerify(activity, 11, "from_api_create", "", "11", activity.hasGoogleAuth, activity.hasMobileBound, activity.hasEmailBound, activity.isSupported);
            }
      }
   }

}
