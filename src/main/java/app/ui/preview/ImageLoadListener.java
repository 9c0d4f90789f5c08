/*
 * Glide request listener that updates a preview's views during loading. When the image is ready,
 * it hides the progress bar. When loading fails, it hides the progress bar and the image view,
 * then shows the subsampling view with the error image resource from the shared PreviewOptions.
 * Both branches of each switch on kind do the same work.
 */
package app.ui.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralvevio.imagelib.view.helper.SubsamplingScaleImageViewDragClose;
import com.bumptech.glide.load.engine.GlideException;

import imagepreview.PreviewOptions;
import imagesource.ResourceImageSource;

public final class ImageLoadListener implements com.bumptech.glide.request.RequestListener {
    public final ProgressBar progressBar;
    public final ImageView imageView;
    public final SubsamplingScaleImageViewDragClose subsamplingView;
    public final int kind;

    public ImageLoadListener(ProgressBar progressBar, ImageView imageView, SubsamplingScaleImageViewDragClose subsamplingView, int kind) {
        this.kind = kind;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.subsamplingView = subsamplingView;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        switch (kind) {
            case 0: {
                progressBar.setVisibility(View.GONE);
                break;
            }
            default: {
                progressBar.setVisibility(View.GONE);
            }
        }
        // Returning false lets Glide deliver the image to the request's target as usual.
        return false;
    }


    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        switch (kind) {
            case 0: {
                // 加载失败显示错误图片
                progressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                subsamplingView.setVisibility(View.VISIBLE);
                // The error image resource id is read from the static PreviewOptions.options at
                // the moment of failure, so those options have to be set before any load can fail.
                subsamplingView.setImage(new ResourceImageSource(PreviewOptions.options.errorImageRes));
                break;
            }
            default: {
                // 加载失败显示错误图片
                progressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                subsamplingView.setVisibility(View.VISIBLE);
                subsamplingView.setImage(new ResourceImageSource(PreviewOptions.options.errorImageRes));
            }
        }
        // Returning false also lets the target's own failure handling run after these view
        // changes.
        return false;
    }
}
