/*
 * Glide bitmap transformation that redraws an image with all four corners rounded by a fixed pixel
 * radius. transform first converts the input to a config with alpha if needed. It then draws it
 * through a clamped BitmapShader as a rounded rectangle onto a pooled bitmap of the same size. The
 * ID bytes plus the radius form the disk cache key, and equals and hashCode depend only on the
 * radius, so instances with the same radius count as the same transformation.
 */
package transform.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import android.os.Build;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

public final class RoundedCornersTransformation extends BitmapTransformation {
    public static final byte[] ID = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(Key.CHARSET);

    public final int radius;

    public RoundedCornersTransformation(int i) {
        Preconditions.checkArgument(i > 0, "roundingRadius must be greater than 0.");
        this.radius = i;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
        // Writes the radius as 4 big-endian bytes, so a radius of 16 adds 00 00 00 10.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    protected final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int i, int i2) {
        Paint defaultPaint = new Paint(TransformationUtils.PAINT_FLAGS);
        Preconditions.checkArgument(radius > 0, "roundingRadius must be greater than 0.");
        Bitmap.Config config = getSafeConfig(bitmap);
        Bitmap source = getSafeBitmap(bitmap, bitmapPool);
        Bitmap result = bitmapPool.get(source.getWidth(), source.getHeight(), config);
        // Alpha is forced on because the corners outside the rounded rectangle must be
        // transparent.
        result.setHasAlpha(true);
        int i3 = this.radius;
        BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
        RectF rectF = new RectF(0.0f, 0.0f, result.getWidth(), result.getHeight());
        // Drawing holds Glide's bitmap drawable lock, which the finally block releases even if
        // drawing throws.
        TransformationUtils.getBitmapDrawableLock().lock();
        try {
            Canvas canvas = new Canvas(result);
            // Clears the pooled bitmap, which may still hold old pixels, before the rounded shape
            // is drawn.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            float f = i3;
            canvas.drawRoundRect(rectF, f, f, paint);
            // Detaches the canvas from the result before the result is returned.
            canvas.setBitmap(null);
        } finally {
            TransformationUtils.getBitmapDrawableLock().unlock();
        }
        // A converted copy came from the pool and goes back to it; the caller's own bitmap is left
        // alone.
        if (!source.equals(bitmap)) {
            bitmapPool.put(source);
        }
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof RoundedCornersTransformation) && radius == ((RoundedCornersTransformation) obj).radius;
    }

    @Override
    public final int hashCode() {
        // Combines the fixed seed -569625254 with the radius hash, so the value depends only on
        // the radius, in line with equals.
        return Util.hashCode(-569625254, Util.hashCode(radius, 17));
    }

    // A config that keeps an alpha channel: RGBA_F16 stays, anything else becomes ARGB_8888.
    private static Bitmap.Config getSafeConfig(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Bitmap.Config.RGBA_F16.equals(bitmap.getConfig())) {
            return Bitmap.Config.RGBA_F16;
        }
        return Bitmap.Config.ARGB_8888;
    }

    // The bitmap itself when it already has the safe config, else a pooled copy drawn in it.
    private static Bitmap getSafeBitmap(Bitmap bitmap, BitmapPool bitmapPool) {
        Bitmap.Config config = getSafeConfig(bitmap);
        if (config.equals(bitmap.getConfig())) {
            return bitmap;
        }
        Bitmap copy = bitmapPool.get(bitmap.getWidth(), bitmap.getHeight(), config);
        new Canvas(copy).drawBitmap(bitmap, 0.0f, 0.0f, null);
        return copy;
    }
}
