/*
 * Click handler that sets MarginActivity's amount field to the value held in selectedTokenName,
 * formatted with the token's quantity precision.
 */
package app.margin.listeners;

import android.text.TextUtils;
import android.view.View;

import io.bhex.app.margin.ui.MarginActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;

public final class MarginQuantityResetClickListener implements View.OnClickListener {

  public final MarginActivity activity;

  public MarginQuantityResetClickListener(MarginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    MarginActivity target = this.activity;
    // Nothing happens while token is empty or tokenConfig is not loaded. With both present, an
    // empty selectedTokenName clears the field rather than writing a formatted empty value.
    if (!TextUtils.isEmpty(target.token) && target.tokenConfig != null) {
      if (!TextUtils.isEmpty(target.selectedTokenName)) {
        String selectTokenName = target.selectedTokenName;
        MarginTokenConfigResponse.MarginTokenItem tokenConfig = target.tokenConfig;
        String result = AppUtils.formatNumber(
            tokenConfig != null ? tokenConfig.getQuantityPrecision() : 8, selectTokenName);
        target.amountEdit.setText(result);
        return;
      }
      target.amountEdit.setText("");
    }
  }
}
