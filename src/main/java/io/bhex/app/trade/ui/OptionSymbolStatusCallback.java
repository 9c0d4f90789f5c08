/*
 * Parses the option symbol status reply and stores the settlement entry for the option page's
 * current pair in that page's settleStatus.
 */
package io.bhex.app.trade.ui;

import android.text.TextUtils;

import io.bhex.sdk.quote.bean.OptionSymbolStatusBean;

import request.JsonParseCallback;
import app.chars.AppHelper;

import java.util.List;

public final class OptionSymbolStatusCallback extends JsonParseCallback {
    public final OptionTradeFragment owner;

    public OptionSymbolStatusCallback(OptionTradeFragment optionTradeFragment) {
        owner = optionTradeFragment;
    }

    @Override
    public void onSuccess(Object optionSymbolStatusBean2) {
        OptionSymbolStatusBean optionSymbolStatusBean = (OptionSymbolStatusBean)optionSymbolStatusBean2;
        List<OptionSymbolStatusBean.OptionSymbolSettlement> settlement;
        // A reply that fails AppHelper.checkResponse with false, or one with a null array, leaves
        // settleStatus unchanged; null entries are skipped.
        if (AppHelper.checkResponse(optionSymbolStatusBean, false)) {
            settlement = optionSymbolStatusBean.array;
            if (null != settlement) {
                for (OptionSymbolStatusBean.OptionSymbolSettlement osSettle : settlement) {
                    // Ids are compared ignoring case, and the last matching entry wins. When
                    // nothing matches, the previous status is kept. currentPair must be
                    // non-null.
                    if (null != osSettle && !TextUtils.isEmpty(owner.currentPair.getSymbolId()) && owner.currentPair.getSymbolId().equalsIgnoreCase(osSettle.symbolId)) {
                        owner.settleStatus = osSettle;
                    }
                }
            }
        }
    }
}
