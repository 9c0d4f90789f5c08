/*
 * Parses a transferable amount and stores it in the presenter's transfer info, as the spot figure
 * in mode 0 and as the follower figure in any other mode. It then asks an attached transfer screen
 * to redraw.
 */
package io.bhex.app.trade.presenter;

import request.JsonParseCallback;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikFollowerTransferActivity;
import io.bhex.sdk.trade.bean.CanTransferAssetResponse;

import java.math.BigDecimal;

public final class TransferAvailableCallback extends JsonParseCallback {

    public final ZalmeVikFollowerTransferPresenter presenter;
    public final int mode;

    public TransferAvailableCallback(ZalmeVikFollowerTransferPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object any) {

        CanTransferAssetResponse response;
        switch(mode) {
            case 0:
                response = (CanTransferAssetResponse)any;

                // A null response, or a null or empty amount, changes nothing.
                if (response != null && response.getAmount() != null && !response.getAmount().isEmpty()) {
                    String amount = response.getAmount();
                    BigDecimal available;
                    if (amount != null && !amount.isEmpty()) {
                        // BigDecimal keeps the exact decimal text, so "12.50" stores 12.50; a
                        // malformed value such as "1,000" throws NumberFormatException and is
                        // dropped with no update or message.
                        try {
                            available = new BigDecimal(amount);
                        } catch (NumberFormatException e) {
                            available = null;
                        }
                    } else {
                        available = null;
                    }
                    // With no transfer info yet there is nothing to update, so the parsed value is
                    // discarded.
                    if (available != null && this.presenter.transfer != null) {
                        this.presenter.transfer.setSpotAvailable(available);
                        // The value is stored even when no screen is attached; the follower
                        // transfer presenter shows it from transfer once a screen attaches.
                        if (this.presenter.getUI() != null)
                            ((ZalmeVikFollowerTransferActivity)this.presenter.getUI()).showTransferInfo(this.presenter.transfer);
                    }
                }
                break;
            // Same parsing and checks as mode 0, but writes the follower-available amount instead.
            default:
                response = (CanTransferAssetResponse)any;

                if (response != null && response.getAmount() != null && !response.getAmount().isEmpty()) {
                    String amount = response.getAmount();
                    BigDecimal available;
                    if (amount != null && !amount.isEmpty()) {
                        try {
                            available = new BigDecimal(amount);
                        } catch (NumberFormatException e) {
                            available = null;
                        }
                    } else {
                        available = null;
                    }
                    if (available != null && this.presenter.transfer != null) {
                        this.presenter.transfer.setFollowerAvailable(available);
                        if (this.presenter.getUI() != null)
                            ((ZalmeVikFollowerTransferActivity)this.presenter.getUI()).showTransferInfo(this.presenter.transfer);
                    }
                }
        }

    }
}
