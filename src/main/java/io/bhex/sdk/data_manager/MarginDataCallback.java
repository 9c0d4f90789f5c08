/*
 * Receives margin replies for ConfigDataManager, with kind choosing the handling. Kind 0 reads the
 * reply as all positions, and any other kind reads it as profit. On success each branch stores the
 * reply on the owner and calls onMarginUpdated on every non-null listener in list order.
 */
package io.bhex.sdk.data_manager;

import app.chars.AppHelper;
import request.JsonParseCallback;
import io.bhex.sdk.trade.margin.bean.MarginAllPositionResponse;
import io.bhex.sdk.trade.margin.bean.MarginProfitResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class MarginDataCallback extends JsonParseCallback {

    /**
     * 0 for positions; any other value, such as the 1 used by refreshMarginProfit, for profit.
     */
    public final int kind;
    public final ConfigDataManager owner;

    public MarginDataCallback(ConfigDataManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        switch (this.kind) {
        }
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
        }
    }

    @Override
    public final void onSuccess(final Object response) {
        switch (this.kind) {
            // Arrow cases do not fall through, so a positions reply is never also cast as profit.
            // The reply must pass isSuccessResponse and be non-null; otherwise marginPositions
            // keeps its old value and no listener runs.
            case 0 -> {
                final MarginAllPositionResponse response2 = (MarginAllPositionResponse) response;
                if (AppHelper.isSuccessResponse(response2)) {
                    if (response2 != null) {
                        ConfigDataManager owner = this.owner;
                        owner.marginPositions = response2;
                        Iterator iterator = ((ArrayList) owner.listeners).iterator();
                        while (iterator.hasNext()) {
                            MarginDataListener listener = (MarginDataListener) iterator.next();
                            if (listener == null) continue;
                            listener.onMarginUpdated();
                        }
                    }
                }
            }
            default -> {
                // Profit is checked with checkResponse and true instead; a failed reply leaves
                // marginProfit unchanged and notifies no one.
                final MarginProfitResponse response3 = (MarginProfitResponse) response;
                if (AppHelper.checkResponse(response3, true)) {
                    ConfigDataManager owner = this.owner;
                    owner.marginProfit = response3;
                    Iterator iterator2 = ((ArrayList) owner.listeners).iterator();
                    while (iterator2.hasNext()) {
                        MarginDataListener listener2 = (MarginDataListener) iterator2.next();
                        if (listener2 == null) continue;
                        listener2.onMarginUpdated();
                    }
                }
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        switch (this.kind) {
        }
    }

    private final void cancel() {
    }

    private final void release() {
    }

    private final void handleFailure(Throwable throwable) {
    }

    private final void reportError(Throwable throwable) {
    }

    private final void reset() {
    }

    private final void dispose() {
    }
}
