/*
 * Click handler that fills MarginActivity's amount field with its current value times multiplier,
 * capped by the value held in selectedTokenName and formatted to the token's quantity precision.
 */
package app.margin.listeners;

import android.text.TextUtils;
import android.view.View;

import io.bhex.app.margin.ui.MarginActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;

public final class MarginAmountFillClickListener implements View.OnClickListener {

  public final MarginActivity activity;

  public MarginAmountFillClickListener(MarginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    MarginActivity target = this.activity;
    // Does nothing unless hasMultiplier is set, token is non-empty and tokenConfig is loaded;
    // within that, an empty selectedTokenName clears the field instead.
    if (target.hasMultiplier && !TextUtils.isEmpty(target.token) && target.tokenConfig != null) {
      if (!TextUtils.isEmpty(target.selectedTokenName)) {
        String input = AppUtils.getText(target.amountEdit);
        // An empty field counts as 0. Example: input 2 with multiplier 3 gives max 6. If
        // selectedTokenName is 5, the excess is 1 > 0, so the field shows 5 formatted. If
        // selectedTokenName is 10, the excess is -4, so the field shows 6 formatted.
        double max = AppUtils.multiply(TextUtils.isEmpty(input) ? "0" : input, "" + target.multiplier);
        double excess = AppUtils.subtract("" + max, target.selectedTokenName);
        int defaultPrecision = 8;
        if (excess > 0.0) {
          String selectToken = target.selectedTokenName;
          MarginTokenConfigResponse.MarginTokenItem tokenSelected = target.tokenConfig;
          String result = AppUtils.formatNumber(
              tokenSelected != null ? tokenSelected.getQuantityPrecision() : defaultPrecision, selectToken);
          target.amountEdit.setText(result);
          return;
        }
        Double amount = max;
        MarginTokenConfigResponse.MarginTokenItem tokenSelected = target.tokenConfig;
        String formatted = AppUtils.formatDecimal(amount,
            tokenSelected != null ? tokenSelected.getQuantityPrecision() : defaultPrecision);
        target.amountEdit.setText(formatted);
        return;
      }
      target.amountEdit.setText("");
    }
  }
}
