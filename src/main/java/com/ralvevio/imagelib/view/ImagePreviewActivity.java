/*
 * onCreate reads the shared PreviewOptions.options settings and builds the whole view tree in
 * code. It hands the image list to AvatarPickCallback as the pager's adapter and passes this
 * activity to a kind 4 page listener. Download reads currentUrl when it is clicked. loadImage
 * changes currentUrl and reloads the page at currentPosition, and it needs the adapter that
 * onCreate creates.
 */
package com.ralvevio.imagelib.view;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ralvevio.imagelib.R;
import com.ralvevio.imagelib.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import app.gallery.save.ImageSaver;
import app.ui.preview.AvatarPickCallback;
import imagepreview.GallerySettings;
import imagepreview.PreviewOptions;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikPageChangeListener;

/**
 * Full-screen pager over the images in PreviewOptions.options, starting at its index, with an
 * "n/total" counter on top and a bottom bar holding the close and download buttons.
 */
public class ImagePreviewActivity extends AppCompatActivity {
    /**
     * Never null once onCreate gets past the empty check, because a null setting is replaced by an
     * empty list.
     */
    public List<ImageInfo> imageList;
    public int currentPosition;
    /**
     * The URL that download saves. It starts as the origin URL of the first page shown.
     */
    public String currentUrl;
    /** Message 3: the current image stays as loaded; the bottom bar shows again unless hidden. */
    public Handler handler;
    public TextView indicator;
    public boolean hideBottomBar;
    public View bottomBar;
    /** 0 while the current image is at its base scale. */
    public int scaleState;
    private AvatarPickCallback adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GallerySettings settings = PreviewOptions.options;
        imageList = settings.imageInfoList != null ? settings.imageInfoList : new ArrayList<>();
        // With no images the activity closes at once, before any view, handler or adapter exists,
        // so those fields stay null.
        if (imageList.isEmpty()) {
            finish();
            return;
        }
        // Clamps the start index into range. For example, index 7 with 3 images gives 2, and index
        // -1 gives 0.
        currentPosition = Math.min(Math.max(settings.index, 0), imageList.size() - 1);
        currentUrl = imageList.get(currentPosition).getOriginUrl();
        // The bar is removed only when both buttons are off. In that case message 3 never shows it
        // again.
        hideBottomBar = !settings.showCloseButton && !settings.showDownloadButton;
        // Returning true marks every message as handled, including those with a what other than 3.
        // bottomBar is assigned later in onCreate, but that is safe: this handler runs on the main
        // looper, so no message reaches it before onCreate returns.
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 3 && !hideBottomBar) {
                bottomBar.setVisibility(View.VISIBLE);
            }
            return true;
        });

        FrameLayout root = new FrameLayout(this);
        // A setting of 0, which is fully transparent, falls back to black.
        root.setBackgroundColor(settings.backgroundColor != 0 ? settings.backgroundColor : Color.BLACK);
        ViewPager pager = new ViewPager(this);
        adapter = new AvatarPickCallback(this, imageList);
        pager.setAdapter(adapter);
        pager.setCurrentItem(currentPosition);
        pager.addOnPageChangeListener(new ZalmeVikPageChangeListener(4, this));
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int textColor = settings.textColor != 0 ? settings.textColor : Color.WHITE;
        indicator = new TextView(this);
        indicator.setTextColor(textColor);
        // The counter is 1-based. The first of 5 images passes "1" and "5" to the indicator
        // format.
        indicator.setText(String.format(getString(R.string.indicator), "" + (currentPosition + 1), "" + imageList.size()));
        // Hidden for a single image, even when showIndicator is set.
        indicator.setVisibility(settings.showIndicator && imageList.size() > 1 ? View.VISIBLE : View.GONE);
        // Converts 16 dp to pixels. At a density of 2.0 this gives 32.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        // maskColor is used as given, with no fallback, so 0 leaves the bar transparent.
        bar.setBackgroundColor(settings.maskColor);
        ImageView close = new ImageView(this);
        close.setImageResource(settings.closeIconRes);
        close.setOnClickListener(v -> finish());
        close.setVisibility(settings.showCloseButton ? View.VISIBLE : View.GONE);
        bar.addView(close);
        View space = new View(this);
        // A zero-width spacer with weight 1 pushes download and its label to the far end of the
        // bar.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1F));
        ImageView download = new ImageView(this);
        download.setImageResource(settings.downloadIconRes);
        TextView saveLabel = new TextView(this);
        saveLabel.setTextColor(textColor);
        saveLabel.setText(settings.saveLabel);
        // An iconColor of 0 keeps the icons' own colours.
        if (settings.iconColor != 0) {
            close.setImageTintList(ColorStateList.valueOf(settings.iconColor));
            download.setImageTintList(ColorStateList.valueOf(settings.iconColor));
        }
        // Glide downloads the image at currentUrl to a file and hands it to ImageSaver.
        View.OnClickListener save = v -> Glide.with(this).downloadOnly().load(currentUrl).into((com.bumptech.glide.request.target.Target) new ImageSaver(this));
        download.setOnClickListener(save);
        saveLabel.setOnClickListener(save);
        download.setVisibility(settings.showDownloadButton ? View.VISIBLE : View.GONE);
        // The label shows only when download shows and the label text is not empty.
        saveLabel.setVisibility(settings.showDownloadButton && !TextUtils.isEmpty(settings.saveLabel) ? View.VISIBLE : View.GONE);
        bar.addView(download);
        bar.addView(saveLabel);
        bottomBar = bar;
        bar.setVisibility(hideBottomBar ? View.GONE : View.VISIBLE);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    /** Loads url (the original image) into the current page. */
    public void loadImage(String url) {
        // currentPosition stays as it is. The adapter is null if this runs before onCreate or
        // after an empty list closed the activity.
        currentUrl = url;
        adapter.reload(currentPosition, url);
    }
}
