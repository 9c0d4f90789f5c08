/*
 * Answers the two pending outlets that WebFragment holds for a file request: callbackHandler, a
 * JsResponder for a bridge call, and filePathCallback, the WebView file input. A chooser selection
 * opens a picker through WebFragment.checkPermissionsAndOpen, and the picked image comes back to
 * onResult. Cancelling, confirming or finishing the chooser sends a JSON PageData with code CANCEL
 * to the responder and null to the file input.
 */
package app.web;

import android.net.Uri;
import android.webkit.ValueCallback;

import app.alertview.OnItemSelectedListener;
import app.image.ImageCallback;
import app.network.NetworkClient;
import app.page.PageData;

import com.google.gson.Gson;

import io.bhex.app.trade.ui.ResponseRouter;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.utils.bean.UploadImgResponse;

import java.io.File;

public final class FileChooserCallback implements OnItemSelectedListener, ImageCallback {

    public final WebFragment owner;
    /**
     * Set per request; it decides whether onResult uploads the image for the bridge or hands it to
     * the file input.
     */
    public final boolean multiple;

    public FileChooserCallback(final WebFragment owner, final boolean multiple) {
        super();
        this.owner = owner;
        this.multiple = multiple;
    }

    @Override
    public void onItemSelected(final int position) {
        final WebFragment owner = this.owner;
        // -1 is treated as a dismissal of the chooser and answered the same way as onConfirm and
        // onFinish.
        if (position == -1) {
            if (owner.callbackHandler != null) {
                final PageData data = new PageData();
                data.code = "CANCEL";
                owner.callbackHandler.respond(new Gson().toJson(data));
            }
            if (owner.filePathCallback != null) {
                owner.filePathCallback.onReceiveValue(null);
            }
            return;
        }
        final boolean multiple = this.multiple;
        // Position 0 passes true and every other position, such as 1, passes false; multiple goes
        // through unchanged.
        if (position == 0) {
            WebFragment.checkPermissionsAndOpen(owner, true, multiple);
        } else {
            WebFragment.checkPermissionsAndOpen(owner, false, multiple);
        }
    }

    @Override
    public void onResult(final Uri uri) {
        final JsResponder callbackHandler = this.owner.callbackHandler;
        // In single mode a picked image is uploaded as the "image_file" part. The response goes
        // through ResponseRouter 15 rather than through this callback. A path that fails the
        // validity check is answered with a CANCEL code.
        if (callbackHandler != null && !multiple) {
            if (uri == null) {
                PageData data = new PageData();
                data.code = "CANCEL";
                // Gson serializes the PageData, so the script receives a JSON text with code set
                // to CANCEL.
                callbackHandler.respond(new Gson().toJson(data));
            } else {
                if (AppUtils.isValidPath(uri.getPath())) {
                    // upload the picked image
                    final String path = uri.getPath();
                    final ResponseRouter router = new ResponseRouter(15, this.owner);
                    final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                    builder.url = app.common.AppUtils.uploadPublicImage;
                    builder.addFile(new File(path), "image_file");
                    final PostParams params = builder.build();
                    NetworkClient.getInstance().enqueue(params, UploadImgResponse.class, router);
                } else {
                    PageData data = new PageData();
                    data.code = "CANCEL";
                    callbackHandler.respond(new Gson().toJson(data));
                }
            }
        } else if (multiple) {
            // In multiple mode only this one uri is delivered, wrapped in an array. A null uri
            // is answered with null.
            ValueCallback<Uri[]> filePathCallback = this.owner.filePathCallback;
            if (filePathCallback != null) {
                // Wraps the uri in a one-element array, the shape WebView expects for a file input
                // result.
                filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            }
        }
    }

    @Override
    public void onConfirm() {
        final WebFragment owner = this.owner;
        // Both outlets are answered when both are set, since either one may be waiting for a
        // result.
        if (owner.callbackHandler != null) {
            PageData data = new PageData();
            data.code = "CANCEL";
            owner.callbackHandler.respond(new Gson().toJson(data));
        }

        if (owner.filePathCallback != null) {
            owner.filePathCallback.onReceiveValue(null);
        }
    }

    @Override
    public void onFinish() {
        final WebFragment owner = this.owner;
        if (owner.callbackHandler != null) {
            PageData data = new PageData();
            data.code = "CANCEL";
            owner.callbackHandler.respond(new Gson().toJson(data));
        }
        if (owner.filePathCallback != null) {
            owner.filePathCallback.onReceiveValue(null);
        }
    }
}
