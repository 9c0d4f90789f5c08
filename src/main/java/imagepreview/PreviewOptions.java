/*
 * Builds one GallerySettings object in a static initializer and publishes it through the public
 * static final field options. Every setting is filled in before the assignment, covering the
 * indicator, zoom scales, drag and swipe flags, fade duration, colors, paths, gravity, load
 * strategy and drawable resources.
 */
package imagepreview;

import android.graphics.Color;

import com.ralvevio.imagelib.ImagePreview$LoadStrategy;
import com.ralvevio.imagelib.R;

public abstract class PreviewOptions {
    public static final GallerySettings options;

    static {
        GallerySettings settings = new GallerySettings();
        settings.indicatorType = 0;
        settings.indicatorText = "";
        // The zoom scales rise from 1 through 3 to 5, so min ≤ mid ≤ max holds.
        settings.minScale = 1.0F;
        settings.midScale = 3.0F;
        settings.maxScale = 5.0F;
        settings.enableDrag = true;
        settings.enableSwipe = false;
        settings.fadeDuration = 200;
        settings.backgroundColor = Color.BLACK;
        settings.windowMode = 0;
        settings.savePath = "";
        settings.placeholder = 0;
        settings.gravity = -1;
        settings.showOriginal = false;
        settings.loadStrategy = ImagePreview$LoadStrategy.Default;
        settings.indicatorBackground = R.drawable.shape_indicator_bg;
        settings.closeIconRes = R.drawable.ic_action_close;
        settings.errorImageRes = R.drawable.load_failed;
        settings.downloadIconRes = R.drawable.icon_download_new;
        settings.shadowColor = Color.WHITE;
        settings.delay = 0;
        options = settings;
    }

}
