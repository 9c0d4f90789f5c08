/*
 * Receives Bitmap results from an RxJava stream on behalf of WebFragment. kind 0 lets the user
 * pick save or share from a dialog whose choices ImageDialogListener handles. Any other kind saves
 * the bitmap and opens the share dialog at once. Subscribing calls showMessage on the owner, and
 * completion calls dismissLoading.
 */
package app.web;

import android.app.AlertDialog;
import android.graphics.Bitmap;

import app.network.ToastUtils;

import com.ie.exchange.R;

public final class BitmapObserver implements io.reactivex.Observer {

    public final int kind;
    public final WebFragment owner;

    public BitmapObserver(final WebFragment owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSubscribe(final io.reactivex.disposables.Disposable d) {
        switch (kind) {
            case 0: {
                // Both kinds make the same call here; kind only changes behaviour in onNext and
                // onError.
                owner.showMessage("");
            }
            break;
            default: {
                owner.showMessage("");
            }
            break;
        }
    }

    @Override
    public final void onNext(final Object o) {
        switch (kind) {
            case 0: {
                // The stream must emit Bitmap items; anything else fails this cast with a
                // ClassCastException.
                final Bitmap bitmap = (Bitmap) o;
                final WebFragment owner = this.owner;
                // ImageDialogListener acts on the tapped index, 0 or 1, so the two strings must
                // stay in this order.
                new AlertDialog.Builder(owner.getActivity())
                        .setItems(new String[]{
                                        owner.getString(R.string.string_save_picture),
                                        owner.getString(R.string.string_share)},
                                new ImageDialogListener(owner, bitmap))
                        .show();
            }
            break;
            default: {
                final Bitmap bitmap = (Bitmap) o;
                final WebFragment owner = this.owner;
                // Same save-then-share sequence as choice 1 in ImageDialogListener.
                ToastUtils.saveBitmap(owner.getActivity(), bitmap);
                owner.showShareDialog(bitmap);
            }
            break;
        }
    }

    @Override
    public final void onError(final Throwable e) {
        switch (kind) {
            case 0: {
                handleFailure(e);
            }
            break;
            default: {
                handleError(e);
            }
            break;
        }
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            case 0: {
                owner.dismissLoading();
            }
            break;
            default: {
                owner.dismissLoading();
            }
            break;
        }
    }

    private final void handleFailure(final Throwable t) {
        // empty body
    }

    private final void handleError(final Throwable t) {
        // empty body
    }
}
