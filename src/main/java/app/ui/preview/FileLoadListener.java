/*
 * Glide request listener for a preview image downloaded as a file. On success it passes the cached
 * file's absolute path to the owner, along with the subsampling view, photo view and progress bar
 * it was built with. It calls showLocalImage when AppUtils.isSupportedImage accepts the URL and
 * path, and showRemoteImage otherwise. On failure it starts a new thread running DelayedTask with
 * this listener and the exception.
 */
package app.ui.preview;

import android.widget.ProgressBar;

import com.ralvevio.imagelib.view.helper.SubsamplingScaleImageViewDragClose;
import com.ralvevio.imagelib.view.photoview.PhotoView;
import com.bumptech.glide.load.engine.GlideException;

import app.tls.AppUtils;
import io.bhex.app.trade.ui.DelayedTask;

import java.io.File;

public final class FileLoadListener implements com.bumptech.glide.request.RequestListener {
    public final AvatarPickCallback owner;
    public final String url;
    public final String cacheKey;
    public final SubsamplingScaleImageViewDragClose subsamplingView;
    public final PhotoView photoView;
    public final ProgressBar progressBar;

    public FileLoadListener(AvatarPickCallback owner, String url, String cacheKey, SubsamplingScaleImageViewDragClose subsamplingView, PhotoView photoView, ProgressBar progressBar) {
        this.owner = owner;
        this.url = url;
        this.cacheKey = cacheKey;
        this.subsamplingView = subsamplingView;
        this.photoView = photoView;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // The resource is cast to File, so the request has to load as a file; any other resource
        // type throws ClassCastException here.
        File imageFile = (File) resource;
        var imageSource = subsamplingView;
        var imageSourcePhoto = photoView;
        var progress = progressBar;
        var callback = owner;
        var cachePath = imageFile.getAbsolutePath();
        var url = this.url;
        if (AppUtils.isSupportedImage(url, cachePath)) {
            callback.showLocalImage(cachePath, imageSource, imageSourcePhoto, progress);
        } else {
            callback.showRemoteImage(url, cachePath, imageSource, imageSourcePhoto, progress);
        }
        // Returning true tells Glide the result is handled, so Glide does not pass the resource on
        // to the request's target.
        return true;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        new Thread(new DelayedTask(this, e)).start();
        // Returning true here also keeps Glide from calling the target's failure handling, which
        // leaves that work to DelayedTask.
        return true;
    }
}
