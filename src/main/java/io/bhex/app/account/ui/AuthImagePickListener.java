/*
 * Connects a selection sheet and an image picker to AuthenticateSubmitActivity. A chosen item asks
 * the activity to open the picker, with a first flag set from the item's position and the stored
 * enabled flag passed along unchanged. A returned image with a usable path is uploaded through
 * ApiRequests.uploadImage, with an ActivityCallback carrying the same activity, flag and Uri.
 */
package io.bhex.app.account.ui;

import android.net.Uri;

import app.alertview.OnItemSelectedListener;
import app.api3.ApiRequests;
import app.callback.ActivityCallback;
import app.image.ImageCallback;
import io.bhex.app.utils.AppUtils;

public final class AuthImagePickListener implements OnItemSelectedListener, ImageCallback {
    public final AuthenticateSubmitActivity activity;
    public final boolean enabled;

    public AuthImagePickListener(AuthenticateSubmitActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void onConfirm() {}

    @Override
    public final void onItemSelected(int position) {
        // Position -1 means nothing was chosen, so the picker is not opened.
        if (position == -1) {
            return;
        } else {
            boolean z = enabled;
            AuthenticateSubmitActivity activity = this.activity;
            // Position 0 passes true as the first flag; any other non-negative position passes
            // false.
            if (position == 0) {
                AuthenticateSubmitActivity.requestImagePicker(activity, true, z);
            } else {
                AuthenticateSubmitActivity.requestImagePicker(activity, false, z);
            }
        }
    }

    @Override
    public final void onResult(Uri uri) {
        AuthenticateSubmitActivity activity = this.activity;
        // A null Uri, or a path that fails AppUtils.isValidFilePath, is dropped silently: nothing
        // is uploaded and no callback runs.
        if (uri != null && AppUtils.isValidFilePath(uri.getPath())) {
            ApiRequests.uploadImage(uri.getPath(), new ActivityCallback(activity, enabled, uri, 1));
        }
    }

    @Override
    public final void onFinish() {
    }
}
