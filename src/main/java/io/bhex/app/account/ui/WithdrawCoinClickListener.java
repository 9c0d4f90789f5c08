/*
 * Handles three clicks on the withdraw screen, chosen by mode. Mode 0 hides the keyboard and
 * switches from the ID card panel back to the main view. Mode 1 submits the withdrawal
 * verification with the entered ID card number, and any other mode submits it without one.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.view.View;

import com.ie.exchange.R;

import app.network.ToastUtils;
import io.bhex.app.account.presenter.WithdrawPresenter;
import io.bhex.app.utils.AppUtils;

public final class WithdrawCoinClickListener implements View.OnClickListener {
   public final int mode;

   public final WithdrawCoinActivity activity;

   public WithdrawCoinClickListener(WithdrawCoinActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   public void onClick(View view) {
      switch (mode) {
         case 0:
            AppUtils.hideKeyboard(this.activity);
            this.activity.viewFinder.find(R.id.idcard_view).setVisibility(View.GONE);
            this.activity.viewFinder.find(R.id.main_view).setVisibility(View.VISIBLE);
            return;
         case 1:
            String idcard = this.activity.idCardInput.getInputString();
            // An empty ID card entry shows a hint toast that includes the app name, and nothing is
            // sent.
            if (TextUtils.isEmpty(idcard)) {
               ToastUtils.showToast(this.activity, this.activity.getString(R.string.string_hint_input_idcard, this.activity.getString(R.string.app_name)));
            } else {
               // Both verify calls send the activity's verifyKey, verifyValue and tokenId; they
               // differ only in the ID card string and the last flag, which is false here and true
               // in the default branch.
               this.activity.presenter.verifyWithdraw(this.activity.verifyKey, this.activity.verifyValue, this.activity.tokenId, "", idcard, true, false);
            }

            return;
         default:
            int REQUEST_CODE = WithdrawCoinActivity.REQUEST_CODE;
            this.activity.presenter.verifyWithdraw(this.activity.verifyKey, this.activity.verifyValue, this.activity.tokenId, "", "", true, true);
      }
   }
}
