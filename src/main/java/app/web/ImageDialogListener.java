/*
 * Handles the save-or-share dialog that BitmapObserver builds for one bitmap.
 */
package app.web;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import app.dispatch.TaskRunnable;
import app.network.ToastUtils;

public final class ImageDialogListener implements DialogInterface.OnClickListener {

    public final WebFragment owner;
    public final Bitmap bitmap;

    public ImageDialogListener(final WebFragment owner, final Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final WebFragment owner = this.owner;
        final Bitmap bitmap = this.bitmap;
        // Any index other than 0 or 1 does nothing.
        switch (which) {
            case 0: {
                // Index 0 runs a TaskRunnable with this owner and bitmap on a new thread, off the
                // main thread that delivers the click.
                new Thread(new TaskRunnable(12, owner, bitmap)).start();
            }
            break;
            case 1: {
                ToastUtils.saveBitmap(owner.getActivity(), bitmap);
                owner.showShareDialog(bitmap);
            }
            break;
        }
    }
}
