package imagepreview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvevio.imagelib.ImagePreview$LoadStrategy;
import com.ralvevio.imagelib.bean.ImageInfo;
import com.ralvevio.imagelib.view.ImagePreviewActivity;

import java.util.List;

/**
 * What the full-screen image preview shows and how. One shared instance lives in
 * PreviewOptions.options; callers fill it and call start().
 */
public final class GallerySettings {
    public int indicatorType;
    public String indicatorText;
    public float minScale;
    public float midScale;
    public float maxScale;
    public boolean enableDrag;
    public boolean enableSwipe;
    public int fadeDuration;
    public int backgroundColor;
    public int windowMode;
    public String savePath;
    public int placeholder;
    public int gravity;
    public boolean showOriginal;
    public ImagePreview$LoadStrategy loadStrategy;
    public int indicatorBackground;
    public int closeIconRes;
    public int errorImageRes;
    public int downloadIconRes;
    public int shadowColor;
    public int delay;

    public Context context;
    public int index;
    public List<ImageInfo> imageInfoList;
    /** The album folder a saved image goes to. */
    public String folderName;
    public int animationDuration;
    public boolean showCloseButton;
    public boolean showDownloadButton;
    public boolean enableClickClose;
    public boolean enableDragClose;
    /** Whether the "n/total" counter shows above the image. */
    public boolean showIndicator = true;
    /** Colour behind the bottom bar; 0 keeps it clear. */
    public int maskColor;
    /** Text beside the download icon; empty shows the icon alone. */
    public String saveLabel;
    public int iconColor;
    public int textColor;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Clears the switches an earlier preview turned on; callers set the ones they want after this,
     * and colours and labels before it.
     */
    public void prepare() {
        enableClickClose = false;
        enableDragClose = false;
        showIndicator = true;
    }

    /** Whether the image at position loads its original rather than its thumbnail. */
    public boolean shouldLoadOrigin(int position) {
        if (imageInfoList == null || position < 0 || position >= imageInfoList.size()) {
            return false;
        }
        ImageInfo info = imageInfoList.get(position);
        String origin = info.getOriginUrl();
        String thumb = info.getThumbnailUrl();
        if (TextUtils.isEmpty(origin) || origin.equals(thumb)) {
            return false;
        }
        return showOriginal || loadStrategy == ImagePreview$LoadStrategy.AlwaysOrigin;
    }

    /** Opens the preview; nothing happens without a context or images. */
    public void start() {
        if (context == null || imageInfoList == null || imageInfoList.isEmpty()) {
            return;
        }
        if (index < 0 || index >= imageInfoList.size()) {
            index = 0;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
