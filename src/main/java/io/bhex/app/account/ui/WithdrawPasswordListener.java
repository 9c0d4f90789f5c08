/*
 * Receives the finance password entered for a withdrawal and, after checking the inputs, submits
 * the withdrawal through the activity's presenter. The checks run in a fixed order: address, then
 * amount, then password. The first empty one shows its message and stops the submission.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.widget.EditText;

import com.ie.exchange.R;

import io.bhex.app.account.presenter.WithdrawPresenter;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.StringResultCallback;
import util.StringUtils;
import app.network.ToastUtils;

public final class WithdrawPasswordListener implements StringResultCallback {

    public final WithdrawCoinActivity activity;

    public WithdrawPasswordListener(WithdrawCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String resultStr) {
        // The address is read from the view each time a password arrives, not cached.
        final String address = StringUtils.getText((EditText) this.activity.dataManager.findView(R.id.token_withdraw_address_et));
        if(TextUtils.isEmpty(address)) {
            ToastUtils.showTip(this.activity, this.activity.getString(R.string.string_tips_input_coin_address));
            return;
        }

        final String amount = AppUtils.getInputValue(this.activity.amountEdit);
        if(TextUtils.isEmpty(amount)) {
            ToastUtils.showTip(this.activity, this.activity.getString(R.string.string_tips_input_withdraw_amount));
            return;
        }

        if(TextUtils.isEmpty(resultStr)) {
            ToastUtils.showWarning(this.activity, this.activity.getString(R.string.input_finance_passwd));
            return;
        }

        // The fee lookup key joins the address and the tag with "###". For example, "abc" with tag
        // "12" gives "abc###12", and with tags disabled it gives "abc###".
        String addressName = address + "###" + (this.activity.tagEnabled ? this.activity.withdrawTag : "");

        final String fee = this.activity.getAddressFee(addressName);
        // The address id stays empty when no saved address is selected.
        String addressId = "";
        if(null != this.activity.selectedAddress) {
            addressId = this.activity.selectedAddress.getId();
        }
        final String remark = ((EditText) this.activity.dataManager.findView(R.id.remark)).getText().toString();
        // The password is passed as resultStr. tagEnabled and withdrawTag are passed on their own
        // as well as being part of the fee key.
        this.activity.presenter.withdraw(true, this.activity.tokenId, this.activity.chainType, address, addressId, amount, fee, 0, "", "", this.activity.tagEnabled, this.activity.withdrawTag, resultStr, remark);
    }
}
