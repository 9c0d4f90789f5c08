/*
 * Handles a follow-account response by checking whether its available USDT amount is above zero,
 * storing that in TradeViewHelper.followAccountFunded, and running the given Runnable only when
 * the stored flag changes.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.text.TextUtils;

import io.bhex.sdk.trade.zalmevik.bean.FollowAccountResponse;

import java.math.BigDecimal;

import request.JsonParseCallback;
import app.tls.TradeViewHelper;

public final class FollowAccountCallback extends JsonParseCallback {

    public final Runnable onSuccess;

    public FollowAccountCallback(Runnable onSuccess) {
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onSuccess(Object object) {
        FollowAccountResponse response = (FollowAccountResponse)object;
        // A null response or null data leaves the amount null, which counts as no balance.
        String availableUsdt = response != null && response.getData() != null ? response.getData().getAvailableUsdt() : null;
        boolean unexpected = false;
        if (!TextUtils.isEmpty(availableUsdt)) {
            try {
                if (new BigDecimal(availableUsdt).signum() > 0) {
                    unexpected = true;
                }
            } catch (NumberFormatException ignored) {
                // A malformed amount counts as no balance.
            }
        }
        // Example: with the flag false, an amount of "5" makes it true, so the runnable runs; a
        // second "5" leaves it unchanged and the runnable is skipped.
        boolean changed = TradeViewHelper.followAccountFunded != unexpected;
        TradeViewHelper.followAccountFunded = unexpected;
        if (changed) {
            this.onSuccess.run();
        }
    }
}
