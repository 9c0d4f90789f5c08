/*
 * Applies the ×10 preset. The multiplier becomes ten times the current token's minimum quantity,
 * and the add button is restyled blue and labelled with it. The amount field then gets either the
 * multiplier or selectedTokenName, whichever is smaller. Nothing happens unless a token is chosen
 * and tokenConfig is for that same token.
 */
package app.margin.listeners;

import android.text.TextUtils;
import android.view.View;

import com.ie.exchange.R;

import io.bhex.app.margin.ui.MarginActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;

public final class Preset10ClickListener implements View.OnClickListener {
    public final MarginActivity activity;

    public Preset10ClickListener(MarginActivity marginActivity) {
        this.activity = marginActivity;
    }

    @Override
    public final void onClick(View view) {
        MarginActivity marginActivity = this.activity;
        if (!TextUtils.isEmpty(marginActivity.token) && marginActivity.tokenConfig != null && marginActivity.tokenConfig.getTokenId().equalsIgnoreCase(marginActivity.token)) {
            marginActivity.hasMultiplier = true;
            // A minimum of 0.01 gives a multiplier of 0.1 and a button label built from "+0.1".
            marginActivity.multiplier = AppUtils.multiply(marginActivity.tokenConfig.getMinQuantity(), "10");
            marginActivity.addButton.setBackgroundResource(R.drawable.bg_corner_blue10);
            marginActivity.addButton.setTextColor(marginActivity.getResources().getColor(R.color.blue));
            marginActivity.addButton.setText(AppUtils.formatDisplay("+" + marginActivity.multiplier));
            if (!TextUtils.isEmpty(marginActivity.selectedTokenName)) {
                // If the multiplier exceeds selectedTokenName, the field takes selectedTokenName
                // instead, formatted to the token's quantity precision, or 8 places when
                // tokenConfig is null.
                if (AppUtils.compare("" + marginActivity.multiplier, marginActivity.selectedTokenName) > 0.0d) {
                    String str = marginActivity.selectedTokenName;
                    MarginTokenConfigResponse.MarginTokenItem marginTokenConfigItem = marginActivity.tokenConfig;
                    marginActivity.amountEdit.setText(AppUtils.formatQuantity(marginTokenConfigItem != null ? marginTokenConfigItem.getQuantityPrecision() : 8, str));
                    return;
                }
                Double d = marginActivity.multiplier;
                MarginTokenConfigResponse.MarginTokenItem marginTokenConfigItem2 = marginActivity.tokenConfig;
                marginActivity.amountEdit.setText(AppUtils.formatNumber(d, marginTokenConfigItem2 != null ? marginTokenConfigItem2.getQuantityPrecision() : 8));
                return;
            }
            // With an empty selectedTokenName the amount is cleared.
            marginActivity.amountEdit.setText("");
        }
    }
}
