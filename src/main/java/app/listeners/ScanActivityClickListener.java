/*
 * Click listener whose mode picks the action on the scan screen: mode 0 closes the activity, and
 * any other value opens the gallery image picker.
 */
package app.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import io.bhex.app.qrcode.ScanExActivity;

public final class ScanActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final ScanExActivity activity;

    public ScanActivityClickListener(ScanExActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            default:
                // ACTION_PICK on external images lets the user choose a picture; the result comes
                // back to the activity's onActivityResult with request code 18.
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                this.activity.startActivityForResult(intent, 18);
                return;
        }
    }
}
