/*
 * Handles the buttons of the leader transfer screen, all reading the LeaderFunds held by the
 * activity's presenter. Mode 0 flips the transfer direction and refreshes the screen, mode 1 fills
 * the amount with the full source balance, and any other mode validates the amount and starts an
 * asset transfer between the wallet and copy-leader accounts, reporting to TransferResultCallback.
 * isAmountFocused acts as the in-flight flag for the confirm path.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ie.exchange.R;

import app.tls.TradeViewHelper;
import io.bhex.app.trade.presenter.ZalmeVikLeaderTransferView;
import io.bhex.app.trade.presenter.LeaderTransferPresenter;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import app.zalmevik.LeaderFunds;
import app.cookie2.CookieSession;

import java.math.BigDecimal;

/**
 * ZalmeVikLeaderTransferActivity 内按钮点击：
 *   mode 0 = 切换划转方向
 *   mode 1 = 全部填入余额
 *   其他   = 确认划转
 */
public final class ZalmeVikTransferClickListener implements View.OnClickListener {

  public final int mode;
  public final ZalmeVikLeaderTransferActivity activity;

  public ZalmeVikTransferClickListener(ZalmeVikLeaderTransferActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ZalmeVikLeaderTransferActivity self = activity;
    switch (mode) {
      case 0: {
        // 切换方向
        LeaderTransferPresenter p = self.presenter;
        LeaderFunds f = p.transfer;
        if (f != null) {
          // Only 0 flips to 1; any other direction, including 1, becomes 0.
          int newDir = (f.getDirection() == 0) ? 1 : 0;
          f.setDirection(newDir);
          ZalmeVikLeaderTransferView pv = (ZalmeVikLeaderTransferView) p.getView();
          if (pv != null) {
            ((ZalmeVikLeaderTransferActivity)pv).showTransferInfo(p.transfer);
          }
        }
        // Runs even without transfer data: the amount is cleared with isInitialized held true
        // during the change, then the confirm button state is recomputed.
        self.isInitialized = true;
        self.amountInput.setText("");
        self.isInitialized = false;
        self.updateConfirmButton();
        break;
      }
      case 1: {
        // 全部填入
        LeaderFunds f = self.presenter.transfer;
        if (f != null) {
          // A null balance is treated as zero; e.g. 12.5 available is written through formatScale
          // with scale 8.
          BigDecimal sourceAvailable = f.getSourceAvailable();
          if (sourceAvailable== null)  sourceAvailable= BigDecimal.ZERO;
          self.isInitialized = true;
          self.amountInput.setText(sourceAvailable == null ? "0.00000000" : AppUtils.formatScale(8, sourceAvailable.toPlainString()));
          EditText input = self.amountInput;
          // Moves the cursor to the end of the filled amount.
          input.setSelection(input.getText().length());
          self.isInitialized = false;
          self.updateConfirmButton();
        }
        break;
      }
      default: {
        // 确认划转
        if (self.isAmountFocused) return;
        LeaderFunds f = self.presenter.transfer;
        if (f == null) return;
        String raw = self.amountInput.getText().toString();
        BigDecimal amt = null;
        try {
          amt = TextUtils.isEmpty(raw) ? null : new BigDecimal(raw);
        } catch (NumberFormatException ignored) {}
        // Empty, unparsable, zero or negative amounts end the click without any message.
        if (amt == null || amt.compareTo(BigDecimal.ZERO) <= 0) return;
        BigDecimal sourceAvailable = f.getSourceAvailable();
        BigDecimal available = sourceAvailable != null ? sourceAvailable : BigDecimal.ZERO;
        // A missing balance counts as zero, so any positive amount is then rejected as
        // insufficient.
        if (amt.compareTo(available) > 0) {
          // 余额不足
          AppUtils.showToast(self, self.getString(R.string.string_balance_not_enough));
          return;
        }
        self.isAmountFocused = true;
        self.confirmButton.setEnabled(false);
        // direction=0：asset_wallet → asset_copy_leader；其他：copy_leader → asset_wallet
        boolean isOhTransfer = (f.getDirection() == 0);
        int fromAccountType = isOhTransfer ? ACCOUNT_TYPE.ASSET_WALLET.getType() : ACCOUNT_TYPE.ASSET_COPY_TRADE_LEADER.getType();
        // The wallet side always uses account id 0 and the leader side uses self.direction, e.g.
        // direction 0 sends from wallet 0 to the leader account with that id.
        int fromAccountId   = isOhTransfer ? 0 : self.direction;
        int toAccountType   = isOhTransfer ? ACCOUNT_TYPE.ASSET_COPY_TRADE_LEADER.getType()   : ACCOUNT_TYPE.ASSET_WALLET.getType();
        int toAccountId     = isOhTransfer ? self.direction : 0;
        // The callback receives the login user id and the session auth token as they stand at the
        // moment of the click.
        long targetUserId   = TradeViewHelper.getLoginUserId();
        String authToken    = CookieSession.getInstance().authToken;
        app.connectivity.AppHelper.transferAsset(
          f.getToken(),
          amt.toPlainString(),
          fromAccountType, fromAccountId,
          toAccountType, toAccountId,
          new TransferResultCallback(self, targetUserId, authToken, 1)
        );
        break;
      }
    }
  }
}
