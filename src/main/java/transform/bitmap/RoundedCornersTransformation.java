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

import app.util.io.HashUtil;
import app.util.io.Preconditions;
import load.Key2;
import recycle.BitmapPool;

/**
 * Draws the bitmap clipped to a rounded rectangle with corner radius `radius` in pixels. Equality,
 * hash and disk cache key depend only on the radius.
 */
public final class RoundedCornersTransformation extends CoroutineIntrinsics {
    public static final byte[] ID = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(Key2.CHARSET);

    public final int radius;

    public RoundedCornersTransformation(int i) {
        // Radius must be at least 1; zero or negative throws here.
        Preconditions.checkArgument("roundingRadius must be greater than 0.", i > 0);
        this.radius = i;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
        // Radius is appended as 4 big-endian bytes after the ID, so cache keys for different radii
        // differ; for example, 16 adds 00 00 00 10.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int i, int i2) {
        Paint defaultPaint = OrderEntryForm.DEFAULT_PAINT;
        Preconditions.checkArgument("roundingRadius must be greater than 0.", radius > 0);
        Bitmap.Config config = OrderEntryForm.getSafeConfig(bitmap);
        Bitmap source = OrderEntryForm.getSafeBitmap(bitmap, bitmapPool);
        Bitmap result = bitmapPool.get(source.getWidth(), source.getHeight(), config);
        // The result needs an alpha channel, or the cleared corners would not stay transparent.
        result.setHasAlpha(true);
        int i3 = this.radius;
        BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
        RectF rectF = new RectF(0.0f, 0.0f, result.getWidth(), result.getHeight());
        OrderEntryForm.BITMAP_LOCK.lock();
        try {
            Canvas canvas = new Canvas(result);
            // Pooled bitmaps can hold old pixels, so clear everything before drawing; this leaves
            // the area outside the rounded rect transparent.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            float f = i3;
            canvas.drawRoundRect(rectF, f, f, paint);
            // Detach the result from the canvas before releasing the lock.
            canvas.setBitmap(null);
        } finally {
            OrderEntryForm.BITMAP_LOCK.unlock();
        }
        // Only a copy made by getSafeBitmap goes back to the pool; the caller's bitmap is never
        // pooled here.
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
        // Hashes the radius with a fixed seed, matching equals, which compares only the radius.
        return HashUtil.hash(-569625254, HashUtil.hash(radius, 17));
    }

}
