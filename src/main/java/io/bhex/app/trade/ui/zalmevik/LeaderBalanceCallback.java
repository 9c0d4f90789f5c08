/*
 * Reads the account's available USDT balance from a leader overview response, records whether it
 * is above zero in TradeViewHelper.leaderAccountFunded, and runs the supplied Runnable only when
 * that shared flag flips.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.text.TextUtils;

import io.bhex.sdk.trade.zalmevik.bean.LeaderOverviewResponse;

import java.math.BigDecimal;

import request.JsonParseCallback;
import app.tls.TradeViewHelper;

public final class LeaderBalanceCallback extends JsonParseCallback {

    public final Runnable onSuccess;

    public LeaderBalanceCallback(Runnable onSuccess) {
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onSuccess(Object object) {
        LeaderOverviewResponse response = (LeaderOverviewResponse)object;
        // A missing response, data or account at any level yields null and so no balance.
        String availableBalance = response != null
            && response.getData() != null
            && response.getData().getAccount() != null
            ? response.getData().getAccount().getAvailableBalanceUsdt()
            : null;
        boolean unexpected = false;
        if (!TextUtils.isEmpty(availableBalance)) {
            try {
                // signum ignores scale, so "0.00" stays false while "0.01" sets the flag.
                if (new BigDecimal(availableBalance).signum() > 0) {
                    unexpected = true;
                }
            } catch (NumberFormatException ignored) {
                // A malformed amount counts as no balance.
            }
        }
        // Comparing before writing means repeated identical responses never re-run the runnable.
        boolean changed = TradeViewHelper.leaderAccountFunded != unexpected;
        TradeViewHelper.leaderAccountFunded = unexpected;
        if (changed) {
            this.onSuccess.run();
        }
    }
}
