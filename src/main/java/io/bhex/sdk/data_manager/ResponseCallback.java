/*
 * Handles three kinds of DataManager replies. Kind 0 saves backup domains, kind 1 applies margin
 * token config, and any other kind updates favorites and refreshes coin-pair observers. Each
 * branch acts only when its success check passes, and a failed reply changes nothing.
 */
package io.bhex.sdk.data_manager;

import app.chars.AppHelper;
import app.callback.CoinPairObserver;
import request.JsonParseCallback;
import io.bhex.sdk.config.BackupDomainResponse;
import io.bhex.sdk.quote.bean.FavoriteItem;
import io.bhex.sdk.quote.bean.FavoriteListResponse;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResponseCallback extends JsonParseCallback {

    public final int kind;
    public final DataManager owner;

    public ResponseCallback(DataManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onStart() {
        switch (this.kind) {
        }
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (this.kind) {
            // Domains are saved with an empty cache key here, while CoinPairListCallback passes
            // its own key.
            case 0 -> {
                final BackupDomainResponse response2 = (BackupDomainResponse) response;
                if (AppHelper.isSuccessResponse(response2)) {
                    String domains = response2.getDomains();
                    String orgId = response2.getOrgId();
                    String responseRandomKey = response2.getResponseRandomKey();
                    DataManager.saveDomains(this.owner, "", orgId, responseRandomKey, domains);
                }
            }
            case 1 -> {
                final MarginTokenConfigResponse response3 = (MarginTokenConfigResponse) response;
                // Passes true as the second argument of applyMarginConfig.
                if (AppHelper.isSuccessResponse(response3))
                    this.owner.applyMarginConfig(response3, true);
            }
            default -> {
                final FavoriteListResponse response4 = (FavoriteListResponse) response;
                // Checked with false, unlike the margin and coin-pair paths, which pass true.
                // onFavoritesReceived runs before the list is applied.
                if (AppHelper.checkResponse(response4, false)) {
                    AppHelper.onFavoritesReceived();
                    List<FavoriteItem> array = response4.getArray();
                    DataManager dataManager = this.owner;
                    // A null or empty list leaves the existing favorites in place, but the
                    // observers below are still refreshed.
                    if (array != null && array.size() > 0) {
                        dataManager.updateFavorites(array);
                    }
                    ArrayList observers = dataManager.coinPairObservers;
                    if (observers != null && observers.size() > 0) {
                        Iterator iterator = dataManager.coinPairObservers.iterator();
                        while (iterator.hasNext()) {
                            ((CoinPairObserver) iterator.next()).presenter.refresh();
                        }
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

    private final void logError(Throwable throwable) {
    }

    private final void reset() {
    }

    private final void dispose() {
    }
}
