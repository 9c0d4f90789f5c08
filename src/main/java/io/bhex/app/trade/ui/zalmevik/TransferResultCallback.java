/*
 * Handles the reply to a transfer request from the follower transfer screen (index 0) or the
 * leader transfer screen (any other index); the index decides which activity type this.activity is
 * cast to. Both paths first reset isAmountFocused and re-enable the confirm button, then on
 * success show a toast, refetch the config when ownerId is positive and isSelfTrader accepts it
 * with key, and finish the screen. A failed reply shows the server message or a network error, and
 * onError always shows the network error. Only the follower path posts FollowChangedEvent.
 */
package io.bhex.app.trade.ui.zalmevik;

import com.ie.exchange.R;

import org.greenrobot.eventbus.EventBus;
import request.JsonParseCallback;
import app.model.flags.FollowChangedEvent;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.baselib.network.response.ResultResponse;
import app.chars.AppHelper;

public final class TransferResultCallback extends JsonParseCallback {
    /**
     * 0 for the follower screen, anything else for the leader screen; if it does not match the
     * real activity type the casts throw ClassCastException.
     */
    public final int index;

    public final BaseActivity activity;
    /**
     * ownerId and key are used only to decide on and run the config refetch.
     */
    public final long ownerId;
    public final String key;

    public TransferResultCallback(BaseActivity baseActivity, 
                                  long ownerId, String key, int index) {
        this.index = index;
        this.activity = baseActivity;
        this.ownerId = ownerId;
        this.key = key;
    }

    @Override
    public final void onSuccess(Object result) {
        // A null result passes the cast; the failure branch checks resp for null before reading
        // its message.
        BaseResponse resp = (ResultResponse)result;
        switch (this.index) {
            case 0: {
                ZalmeVikFollowerTransferActivity followerActivity = (ZalmeVikFollowerTransferActivity)this.activity;
                followerActivity.isAmountFocused = false;
                // Re-enabled before the result is checked, so the button is usable again after
                // both success and failure.
                followerActivity.confirmButton.setEnabled(true);
                if (AppHelper.isSuccessResponse(resp)) {
                    AppUtils.showToast(followerActivity, followerActivity.getString(R.string.string_asset_transfer_success), false, 0);
                    // Posted only on the follower path.
                    EventBus.getDefault().post(new FollowChangedEvent());
                    ZalmeVikConfigCallback callback = new ZalmeVikConfigCallback();
                    // The refetch needs a positive ownerId that isSelfTrader accepts with key; its
                    // callback posts ZalmeVikConfigUpdatedEvent on a good reply.
                    if ((this.ownerId > 0L && app.tls.AppUtils.isSelfTrader(this.ownerId, this.key))) {
                        app.tls.AppUtils.fetchZalmeVikConfig(this.ownerId, callback, this.key);
                    }
                    // finish does not wait for the refetch; its callback holds no reference to
                    // this screen.
                    followerActivity.finish();
                } else {
                    // Falls back to the network error text when there is no response or no
                    // message.
                    String message = resp != null && resp.getMsg() != null ? resp.getMsg() : followerActivity.getString(R.string.string_net_error);
                    AppUtils.showError(followerActivity, message);
                }
                return;
            }
            default: {
                // Same steps as the follower path, without FollowChangedEvent.
                ZalmeVikLeaderTransferActivity leaderActivity = (ZalmeVikLeaderTransferActivity)this.activity;
                leaderActivity.isAmountFocused = false;
                leaderActivity.confirmButton.setEnabled(true);
                if (AppHelper.isSuccessResponse(resp)) {
                    AppUtils.showToast(leaderActivity, leaderActivity.getString(R.string.string_asset_transfer_success), false, 0);
                    ZalmeVikConfigCallback callback = new ZalmeVikConfigCallback();
                    if (this.ownerId > 0L && app.tls.AppUtils.isSelfTrader(this.ownerId, this.key)) {
                        app.tls.AppUtils.fetchZalmeVikConfig(this.ownerId, callback, this.key);
                    }
                    leaderActivity.finish();
                } else {
                    String message;
                    if (resp != null && resp.getMsg() != null) {
                        message = resp.getMsg();
                    } else {
                        message = leaderActivity.getString(R.string.string_net_error);
                    }

                    AppUtils.showError(leaderActivity, message);
                }
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        // A request failure gets the same reset of focus flag and button as a reply, then a fixed
        // network error.
        switch (this.index) {
            case 0: {
                ZalmeVikFollowerTransferActivity widget = (ZalmeVikFollowerTransferActivity)this.activity;
                widget.isAmountFocused = false;
                widget.confirmButton.setEnabled(true);
                io.bhex.app.utils.AppUtils.showErrorRes(widget, R.string.string_net_error);
                return;
            }
            default: {
                ZalmeVikLeaderTransferActivity widget = (ZalmeVikLeaderTransferActivity)this.activity;
                widget.isAmountFocused = false;
                widget.confirmButton.setEnabled(true);
                io.bhex.app.utils.AppUtils.showErrorRes(widget, R.string.string_net_error);
            }
        }
    }
}
