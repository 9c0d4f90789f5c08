/*
 * Long-pressing pastes the clipboard text into the withdraw form: mode 0 fills the address field,
 * and any other mode fills the tag field.
 */
package io.bhex.app.account.ui;

import android.view.View;
import android.widget.EditText;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;

public final class WithdrawCoinLongClickListener implements View.OnLongClickListener {
   public final int mode;

   public final WithdrawCoinActivity activity;

   public WithdrawCoinLongClickListener(WithdrawCoinActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   public boolean onLongClick(View v) {
      switch (mode) {
         case 0:
            int requestCode = WithdrawCoinActivity.REQUEST_CODE;
            EditText addressEditText = (EditText) this.activity.dataManager
                    .findView(R.id.token_withdraw_address_et);
            addressEditText.setText(AppUtils.getClipboardText(this.activity));
            break;
         default:
            requestCode = WithdrawCoinActivity.REQUEST_CODE;
            EditText tagEditText = (EditText) this.activity.dataManager
                    .findView(R.id.withdraw_tag_et);
            tagEditText.setText(AppUtils.getClipboardText(this.activity));

      }

      // Returning false reports the long press as not consumed, so the view may still run its
      // default long-click handling.
      return false;
   }
}
