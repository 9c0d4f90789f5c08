package com.ralvevio.imagelib.view.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ralvevio.imagelib.view.photoview.PhotoView;

import imagesource.ResourceImageSource;

/**
 * Scale view for still images: a local file is decoded down to the view's size, so large images
 * fit in memory. With drag-close on, dragging the unzoomed image down by a quarter of the view's
 * height tells the drag listener to close.
 */
public class SubsamplingScaleImageViewDragClose extends PhotoView {
    public boolean dragCloseEnabled;
    public Runnable onDragClose;
    private float downY;

    public SubsamplingScaleImageViewDragClose(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageViewDragClose(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(ResourceImageSource source) {
        setImageResource(source.resId);
    }

    /** Decodes the file at path, sampled down so neither side is much larger than the screen. */
    public void setImageFile(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int limit = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= limit || bounds.outHeight / (sample * 2) >= limit) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragCloseEnabled && event.getPointerCount() == 1 && getScale() <= minScale + 0.01F) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    setTranslationY(Math.max(0, event.getRawY() - downY));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean close = getTranslationY() > getHeight() / 4F;
                    setTranslationY(0);
                    if (close && onDragClose != null) {
                        onDragClose.run();
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
