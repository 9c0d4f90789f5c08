/*
 * Handles the transferable-amount reply for the leader transfer screen. The amount string from the
 * CanTransferAssetResponse is parsed into a BigDecimal and written into the presenter's
 * LeaderFunds. The activity then redraws from that same object through showTransferInfo. The two
 * branches differ only in which setter they call. A null response, an empty or unparsable amount,
 * or a null presenter.transfer ends the call with no state change and no redraw.
 */
package io.bhex.app.trade.presenter;

import request.JsonParseCallback;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikLeaderTransferActivity;
import io.bhex.sdk.trade.bean.CanTransferAssetResponse;
import app.zalmevik.LeaderFunds;

import java.math.BigDecimal;

/** Stores the transferable amount; type 0 sets the leader balance, any other type the spot balance. */
public final class LeaderTransferCallback extends JsonParseCallback {

    /**
     * Fixed at construction, so one instance updates only one kind of balance for the whole
     * request.
     */
    public final int type;
    public final LeaderTransferPresenter presenter;

    public LeaderTransferCallback(LeaderTransferPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        switch (type) {
            case 0: {
                CanTransferAssetResponse response = (CanTransferAssetResponse) o;
                // A null response, or a null or empty amount, skips the whole branch, so the
                // stored balance keeps its previous value.
                if (response != null && response.getAmount() !=null && !response.getAmount().isEmpty()) {
                    String availabelStr = response.getAmount();
                    BigDecimal amountDecimal = null;
                    if (availabelStr !=null && !availabelStr.isEmpty()) {
                        try {
                            // new BigDecimal throws NumberFormatException on text that is not a
                            // plain or scientific-notation decimal, for example "1,000". The catch
                            // keeps amountDecimal null, so nothing is stored.
                            amountDecimal = new BigDecimal(availabelStr);
                        }
                        catch (NumberFormatException e) {
                            // not a number: leave the amount unset
                        }
                    }
                    if (amountDecimal !=null) {
                        LeaderFunds leaderFunds = presenter.transfer;
                        // Without a transfer the parsed amount is dropped.
                        if (leaderFunds != null) {
                            leaderFunds.setLeaderAvailable(amountDecimal);
                            // The balance is stored even when no view is attached; only the redraw
                            // depends on getUI().
                            if (presenter.getUI()!=null) {
                                // getUI() must be both a ZalmeVikLeaderTransferView and a
                                // ZalmeVikLeaderTransferActivity, or these casts throw
                                // ClassCastException.
                                ZalmeVikLeaderTransferView view = (ZalmeVikLeaderTransferView) presenter.getUI();
                                ((ZalmeVikLeaderTransferActivity) view).showTransferInfo(presenter.transfer);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                CanTransferAssetResponse response = (CanTransferAssetResponse) o;
                if (response != null && response.getAmount() !=null && !response.getAmount().isEmpty()) {
                    String availabelStr = response.getAmount();
                    BigDecimal amountDecimal = null;
                    if (availabelStr !=null && !availabelStr.isEmpty()) {
                        try {
                            amountDecimal = new BigDecimal(availabelStr);
                        }
                        catch (NumberFormatException e) {
                            // not a number: leave the amount unset
                        }
                    }
                    if (amountDecimal !=null) {
                        LeaderFunds leaderFunds = presenter.transfer;
                        if (leaderFunds != null) {
                            // Same guards as the leader branch; only this setter differs.
                            leaderFunds.setSpotAvailable(amountDecimal);
                            if (presenter.getUI()!=null) {
                                ZalmeVikLeaderTransferView view = (ZalmeVikLeaderTransferView) presenter.getUI();
                                ((ZalmeVikLeaderTransferActivity) view).showTransferInfo(presenter.transfer);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
