/*
 * Drives the controls of the asset transfer screen, with the `action` code choosing the behaviour.
 * Code 0 opens a token picker, and 1 and 2 open account pickers, each gated on the activity's
 * `pendingFlag`. Code 3 animates the from and to panels past each other. Code 4 validates the
 * accounts, token and amount, then sends the transfer request. Any other code fills the amount
 * field with the stored balance of the source account and token. All state is read from and
 * written to the shared `AssetTransferActivity`.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ie.exchange.R;

import app.alertview.AlertView;
import app.connectivity.AppHelper;
import app.callback.ResponseHandler;
import app.di.DensityUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.alertview.AlertView$Style;
import bean.TokenTransferRequest;
import app.network.ToastUtils;

public final class AssetTransferClickListener implements View.OnClickListener {
    public final int action;

    public final AssetTransferActivity activity;

    public AssetTransferClickListener(AssetTransferActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // The action sheet is built with this activity's current token list, and its
                // result goes to `MultiCallbackHandler` with code 0.
                final int fromSide = AssetTransferActivity.FROM_SIDE;
                // The current tokenId is passed as the selected entry, and tokenChoices is copied
                // into an array for the sheet.
                AlertView alertView = new AlertView(activity.getString(R.string.string_select_token),
                        new String[]{activity.tokenId},
                        (String[]) activity.tokenChoices.toArray(new String[activity.tokenChoices.size()]),
                        (android.content.Context) activity, AlertView$Style.ActionSheet, new MultiCallbackHandler(0, activity));
                alertView.applyActionSheetLayout();
                alertView.show();
                break;
            }
            case 1: {
                // Picker 0 only opens while `pendingFlag` is true, and picker 1 (case 2) only
                // while it is false, so at most one of the two buttons responds at a time.
                if (activity.pendingFlag) {
                    AssetTransferActivity.showAccountPicker(activity, 0);
                }
                break;
            }
            case 2: {
                if (!activity.pendingFlag) {
                    AssetTransferActivity.showAccountPicker(activity, 1);
                }
                break;
            }
            case 3: {
                // The from panel moves down 93dp while the to panel moves up 93dp, both over 500
                // ms with the same interpolator, so they trade places. Each runs its own
                // `AssetTransferUpdater` (0 and 1) when it ends.
                activity.fromLayout.animate()
                        .translationYBy(DensityUtils.dp2px(93.0f))
                        .setDuration(500)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .withEndAction(new AssetTransferUpdater(this, 0)).start();
                activity.toLayout.animate()
                        .translationYBy(DensityUtils.dp2px(-93.0f))
                        .setDuration(500)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .withEndAction(new AssetTransferUpdater(this, 1)).start();
                break;
            }
            case 4: {
                // Checks run in a fixed order and stop at the first failure with one toast: from
                // account, to account, same account, token, empty amount, non-positive amount.
                if (activity.fromAccount == null) {
                    ToastUtils.show(activity.getString(R.string.string_select_transfer_from_account));
                    return;
                } else if (activity.toAccount == null) {
                    ToastUtils.show(activity.getString(R.string.string_select_transfer_to_account));
                    return;
                } else {
                    String fromId = activity.fromAccount.getAccountId();
                    String toId = activity.toAccount.getAccountId();
                    // Accounts are compared by account id, so two account objects with the same id
                    // are still rejected.
                    if (fromId.equals(toId)) {
                        ToastUtils.show(activity.getString(R.string.string_dont_transfer_at_same_account));
                        return;
                    }
                }
                // A token equal to the placeholder string, compared ignoring case, counts as no
                // selection.
                if (TextUtils.isEmpty(activity.tokenId) || activity.tokenId.equalsIgnoreCase(activity.getString(R.string.string_placeholder))) {
                    ToastUtils.show(activity.getString(R.string.string_select_transfer_token));
                    return;
                }
                String amount = AppUtils.getText(activity.amountInput);
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.show(activity.getString(R.string.string_asset_transfer_input_amount));
                    return;
                }
                // Amounts that compare at or below "0", such as "0" or "0.00", are rejected with
                // the same toast as an empty field.
                if (AppUtils.compareNumbers(amount, "0") <= 0) {
                    ToastUtils.show(activity.getString(R.string.string_asset_transfer_input_amount));
                    return;
                }
                TokenTransferRequest param = new TokenTransferRequest();
                param.token_id = activity.tokenId;
                param.quantity = amount;
                param.source_type = activity.fromAccount.getRequestParam();
                param.target_type = activity.toAccount.getRequestParam();
                // Each side of the transfer is given by its account type and account index. The
                // reply goes to `ResponseHandler` with code 13 on this activity.
                AppHelper.transferAsset(activity.tokenId, amount, 
                        activity.fromAccount.getAccountType(),
                        activity.fromAccount.getAccountIndex(), 
                        activity.toAccount.getAccountType(),
                        activity.toAccount.getAccountIndex(), 
                        new ResponseHandler(13, activity));
                break;
            }
            default: {
                // Does nothing until both a source account and a token are set.
                if (activity.fromAccount == null || TextUtils.isEmpty(activity.tokenId)) {
                    break;
                }
                // Balances are looked up by "accountId:tokenId", for example "A1:USDT".
                String key = activity.fromAccount.getAccountId() + ":" + activity.tokenId;
                String balance = (String) activity.balanceByAccountAndToken.get(key);
                if (!TextUtils.isEmpty(balance)) {
                    // The balance is scaled with 8 as the scale before it fills the amount field;
                    // a missing or empty balance clears the field.
                    String max = AppUtils.scaleAmount(8, balance);
                    activity.amountInput.setText(max);
                } else {
                    activity.amountInput.setText("");
                }
                break;
            }
        }
    }
}
