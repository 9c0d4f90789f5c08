/*
 * Handles the taps on the follower transfer screen, with the type given at construction choosing
 * the action: 0 opens a token picker, 1 swaps the transfer direction, 2 fills in the whole
 * available balance, and any other value submits the transfer. Every branch works on the
 * activity's presenter.transfer and amountInput. The submit branch also reads the activity's
 * direction field as the follower-side org id and hands the request to AppHelper.transferAsset
 * with a TransferResultCallback for the reply.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.text.TextUtils;
import android.view.View;

import com.ie.exchange.R;

import app.connectivity.AppHelper;
import app.zalmevik.SpotFunds;
import app.cookie2.CookieSession;
import app.tls.TradeViewHelper;

import io.bhex.app.trade.presenter.ZalmeVikFollowerTransferPresenter;
import io.bhex.app.trade.presenter.ZalmeVikFollowerTransferView;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.enums.ACCOUNT_TYPE;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class FollowerTransferClickListener implements View.OnClickListener {

    public final int type;
    public final ZalmeVikFollowerTransferActivity activity;

    public FollowerTransferClickListener(final ZalmeVikFollowerTransferActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (type) {
            case 0: {
                final ZalmeVikFollowerTransferActivity a = activity;
                final SpotFunds f = a.presenter.transfer;
                // With no transfer loaded the picker defaults to USDT; the list always holds just
                // the current token, so the sheet offers a single choice.
                final String token = f == null ? "USDT" : f.getToken();
                final ArrayList<FilterOption> opts = new ArrayList<>();
                opts.add(new FilterOption(token, token));
                FilterBottomSheet.newInstance(
                        a.getString(R.string.string_select_token),
                        opts, token, false, false
                ).show(a.getSupportFragmentManager(), "copy_trade_transfer_token");
                break;
            }
            case 1: {
                final ZalmeVikFollowerTransferActivity a = activity;
                final ZalmeVikFollowerTransferPresenter presenter = a.presenter;
                final SpotFunds f = presenter.transfer;
                if (f != null) {
                    // Direction 0 becomes 1 and any other value becomes 0, so repeated taps toggle
                    // between wallet-to-follower (0) and the reverse.
                    final int reverse = f.getDirection() == 0 ? 1 : 0;
                    f.setDirection(reverse);
                    // The view is redrawn only while the presenter has a UI attached; the amount
                    // reset below runs even when no transfer is loaded.
                    if (presenter.getUI() != null) {
                        ((ZalmeVikFollowerTransferView) presenter.getUI()).showTransferInfo(f);
                    }
                }
                // The amount is cleared on swap because the source balance changes.
                // isInitialized is raised only for this programmatic setText, and the button
                // state is refreshed explicitly.
                a.isInitialized = true;
                a.amountInput.setText("");
                a.isInitialized = false;
                a.updateConfirmButton();
                break;
            }
            case 2: {
                final ZalmeVikFollowerTransferActivity a = activity;
                final SpotFunds f = a.presenter.transfer;
                if (f != null) {
                    BigDecimal source = f.getSourceAvailable();
                    // A missing balance is treated as zero.
                    if (source == null) source = BigDecimal.ZERO;
                    a.isInitialized = true;
                    // The balance is written with 8 decimals through AppUtils.formatAmount.
                    a.amountInput.setText(source == null ? "0.00000000" : AppUtils.formatAmount(8, source.toPlainString()));
                    // Puts the cursor after the inserted text.
                    a.amountInput.setSelection(a.amountInput.getText().length());
                    a.isInitialized = false;
                    a.updateConfirmButton();
                }
                break;
            }
            default: {
                final ZalmeVikFollowerTransferActivity a = activity;
                // isAmountFocused serves as the in-flight flag here: it is set just before the
                // transfer request below, so further taps return at this point until something
                // resets it.
                if (a.isAmountFocused) return;
                final ZalmeVikFollowerTransferPresenter presenter = a.presenter;
                final SpotFunds transfer = presenter.transfer;
                if (transfer == null) return;

                final String amountText = a.amountInput.getText().toString();
                final BigDecimal amount;
                // Empty or unparsable text yields null; for example "1.2.3" makes the BigDecimal
                // constructor throw, and the exception is swallowed.
                if (TextUtils.isEmpty(amountText)) {
                    amount = null;
                } else {
                    BigDecimal parsed;
                    try {
                        parsed = new BigDecimal(amountText);
                    } catch (NumberFormatException e) {
                        parsed = null;
                    }
                    amount = parsed;
                }
                // Null, zero and negative amounts return silently with no message, so "0" or "-5"
                // does nothing.
                if (amount == null || amount.compareTo(BigDecimal.ZERO) <= 0) return;

                BigDecimal sourceAvailable = transfer.getSourceAvailable();
                if (sourceAvailable == null) sourceAvailable = BigDecimal.ZERO;
                // Amounts above the source balance are refused with a message, e.g. 10.5 against
                // 10 available; an equal amount passes, and a null balance counts as zero so every
                // positive amount fails.
                if (amount.compareTo(sourceAvailable) > 0) {
                    AppUtils.showMessage(a, a.getString(R.string.string_balance_not_enough));
                    return;
                }

                // Set before the asynchronous request so a second tap cannot send the transfer
                // again; the button is disabled for the same reason.
                a.isAmountFocused = true;
                a.confirmButton.setEnabled(false);

                final boolean isWalletToFollower = transfer.getDirection() == 0;
                final int accountType1;
                final int sourceOrgId;
                final int accountType2;
                final int targetOrgId;
                // Direction 0 moves funds from the wallet (org id 0) to the follower account,
                // whose org id is the activity's direction field; any other direction swaps the
                // two ends.
                if (isWalletToFollower) {
                    accountType1 = ACCOUNT_TYPE.ASSET_WALLET.getType();
                    sourceOrgId = 0;
                    accountType2 = ACCOUNT_TYPE.ASSET_COPY_TRADE_FOLLOWER.getType();
                    targetOrgId = a.direction;
                } else {
                    accountType1 = ACCOUNT_TYPE.ASSET_COPY_TRADE_FOLLOWER.getType();
                    sourceOrgId = a.direction;
                    accountType2 = ACCOUNT_TYPE.ASSET_WALLET.getType();
                    targetOrgId = 0;
                }

                // The user id and auth token are read at submit time and handed to
                // TransferResultCallback with the activity. The amount is sent as plain text
                // without an exponent, e.g. 1E+2 goes as "100".
                final long accountId = TradeViewHelper.getLoginUserId();
                final String authToken = CookieSession.getInstance().authToken;
                AppHelper.transferAsset(transfer.getToken(), amount.toPlainString(),
                        accountType1, sourceOrgId, accountType2, targetOrgId,
                        new TransferResultCallback(a, accountId, authToken, 0));
                break;
            }
        }
    }
}
