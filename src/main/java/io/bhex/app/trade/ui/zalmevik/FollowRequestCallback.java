/*
 * Handles the server reply to a follow-settings submission from ZalmeVikFollowSettingActivity.
 * Mode 0 handles an update reply: on success it shows a toast, posts FollowChangedEvent on the
 * default EventBus and closes the screen. Any other mode handles a create reply and hands success
 * to the activity's onSubmitSuccess. On any failure, whether a server code or a thrown error, it
 * clears the activity's isSubmitting flag and re-enables the submit button so the user can try
 * again.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.widget.Toast;

import com.ie.exchange.R;

import request.JsonParseCallback;
import app.model.flags.FollowChangedEvent;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.sdk.trade.zalmevik.bean.FollowCreateResponse;
import io.bhex.sdk.trade.zalmevik.bean.FollowUpdateResponse;

public final class FollowRequestCallback extends JsonParseCallback {
    /**
     * Chooses the update-reply path when 0 and the create-reply path for any other value, in both
     * onSuccess and onError.
     */
    public final int mode;
    public final ZalmeVikFollowSettingActivity activity;

    public FollowRequestCallback(ZalmeVikFollowSettingActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (mode) {
            case 0: {
                BaseResponse response = (FollowUpdateResponse) result;
                // A non-"0" code counts as failure. A null response takes the success path.
                if (response != null && !"0".equals(response.getCode())) {
                    // An empty or null server message falls back to the generic network-error
                    // text, so the toast is never blank.
                    Toast.makeText(activity, response.getMsg() != null && !response.getMsg().isEmpty()
                            ? response.getMsg() : activity.getString(R.string.string_net_error), Toast.LENGTH_SHORT).show();
                    activity.isSubmitting = false;
                    activity.submitButton.setEnabled(true);
                } else {
                    Toast.makeText(activity, R.string.string_save_success, Toast.LENGTH_SHORT).show();
                    // The event is posted before finish so that screens listening for follow
                    // changes can refresh.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FollowChangedEvent());
                    activity.finish();
                }
                break;
            }
            // Failures here go through AppUtils.showError, not a toast. Success does not finish
            // the activity; onSubmitSuccess decides what comes next.
            default: {
                BaseResponse response = (FollowCreateResponse) result;
                if (response != null && !"0".equals(response.getCode())) {
                    AppUtils.showError(activity, response.getMsg() != null && !response.getMsg().isEmpty()
                            ? response.getMsg() : activity.getString(R.string.string_net_error));
                    activity.isSubmitting = false;
                    activity.submitButton.setEnabled(true);
                } else {
                    activity.onSubmitSuccess();
                }
                break;
            }
        }
    }

    /**
     * No server message is available on a thrown error, so both modes show only the generic
     * network-error text.
     */
    @Override
    public final void onError(Throwable throwable) {
        switch (mode) {
            case 0:
                Toast.makeText(activity, R.string.string_net_error, Toast.LENGTH_SHORT).show();
                activity.isSubmitting = false;
                activity.submitButton.setEnabled(true);
                break;
            default:
                AppUtils.showError(activity, activity.getString(R.string.string_net_error));
                activity.isSubmitting = false;
                activity.submitButton.setEnabled(true);
                break;
        }
    }
}
