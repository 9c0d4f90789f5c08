/*
 * Pager adapter for the image preview: each page stacks a scale view, a photo view and a centered
 * progress bar, and is kept in pages by position from instantiateItem until destroyItem. A load
 * downloads the image to a file with Glide and hands the URL and the page's views to a
 * FileLoadListener; showLocalImage and showRemoteImage are the two ways a page then shows its
 * image, each making one of the two views visible. reload finds a built page and reuses its views
 * through the array in its tag.
 */
package app.ui.preview;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ralvevio.imagelib.bean.ImageInfo;
import com.ralvevio.imagelib.view.ImagePreviewActivity;
import com.ralvevio.imagelib.view.helper.SubsamplingScaleImageViewDragClose;
import com.ralvevio.imagelib.view.photoview.PhotoView;

import java.util.List;

import imagepreview.GallerySettings;
import imagepreview.PreviewOptions;

/**
 * Pages of the image preview. Each page downloads its image to a file first: still images then
 * show in the scale view, anything else (gif, webp...) in the photo view.
 */
public final class AvatarPickCallback extends PagerAdapter {
    public final ImagePreviewActivity activity;
    public final Context context;
    public final List<ImageInfo> images;
    private final SparseArray<View> pages = new SparseArray<>();

    public AvatarPickCallback(ImagePreviewActivity activity, List<ImageInfo> images) {
        this.activity = activity;
        this.context = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        GallerySettings settings = PreviewOptions.options;
        FrameLayout page = new FrameLayout(context);
        SubsamplingScaleImageViewDragClose scaleView = new SubsamplingScaleImageViewDragClose(context);
        PhotoView photoView = new PhotoView(context);
        // Both views get the same scale limits and long-click handler, and close on a tap only
        // when enableClickClose is set; the scale view is in this loop because it is a PhotoView.
        for (PhotoView view : new PhotoView[]{scaleView, photoView}) {
            view.minScale = settings.minScale;
            view.midScale = settings.midScale;
            view.maxScale = settings.maxScale;
            view.setOnLongClickListener(new LongClickListener(0));
            if (settings.enableClickClose) {
                view.setOnClickListener(new FinishClickListener(this, position, 0));
            }
            page.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Drag-to-close applies to the scale view only, and it finishes the whole activity rather
        // than just this page.
        scaleView.dragCloseEnabled = settings.enableDragClose;
        scaleView.onDragClose = activity::finish;
        // The photo view starts hidden, so the scale view is the one shown until a loaded image
        // selects a view.
        photoView.setVisibility(View.GONE);
        ProgressBar progressBar = new ProgressBar(context);
        page.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // reload casts the tag back in this exact order (scale view, photo view, progress bar), so
        // both places must change together.
        page.setTag(new Object[]{scaleView, photoView, progressBar});
        ImageInfo info = images.get(position);
        // The settings decide per position whether the full origin image or the thumbnail is
        // fetched.
        String url = settings.shouldLoadOrigin(position) ? info.getOriginUrl() : info.getThumbnailUrl();
        load(url, scaleView, photoView, progressBar);
        container.addView(page);
        // This entry is what lets reload reach the page; once destroyItem removes it, reload for
        // that position does nothing.
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        pages.remove(position);
    }

    /** Loads url again into the page at position, if that page is built. */
    public void reload(int position, String url) {
        View page = pages.get(position);
        if (page == null) {
            return;
        }
        Object[] views = (Object[]) page.getTag();
        load(url, (SubsamplingScaleImageViewDragClose) views[0], (PhotoView) views[1], (ProgressBar) views[2]);
    }

    private void load(String url, SubsamplingScaleImageViewDragClose scaleView, PhotoView photoView, ProgressBar progressBar) {
        // The spinner reappears on every load, reloads included; showLocalImage hides it again.
        progressBar.setVisibility(View.VISIBLE);
        // downloadOnly only fetches the file into Glide's cache; nothing is set on a view here,
        // and the listener gets the URL and views to show the result. String.valueOf turns a null
        // URL into the text "null".
        Glide.with(context).downloadOnly().load(url)
                .addListener(new FileLoadListener(this, url, String.valueOf(url), scaleView, photoView, progressBar))
                .into((com.bumptech.glide.request.target.Target) new PreviewTarget(0));
    }

    /** Shows a downloaded still image from its cache path. */
    public void showLocalImage(String cachePath, SubsamplingScaleImageViewDragClose scaleView, PhotoView photoView, ProgressBar progressBar) {
        // Hiding the photo view first leaves only the scale view visible for the file.
        photoView.setVisibility(View.GONE);
        scaleView.setVisibility(View.VISIBLE);
        scaleView.setImageFile(cachePath);
        progressBar.setVisibility(View.GONE);
    }

    /** Shows an image the scale view can't decode through the photo view. */
    public void showRemoteImage(String url, String cachePath, SubsamplingScaleImageViewDragClose scaleView, PhotoView photoView, ProgressBar progressBar) {
        scaleView.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
        // The downloaded file is preferred; the URL is used only when no cache path came back.
        Glide.with(context).load(cachePath != null ? cachePath : url)
                .addListener(new ImageLoadListener(progressBar, photoView, scaleView, 0))
                .into(photoView);
    }
}
