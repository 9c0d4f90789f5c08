/*
 * Draws its drawable as a circle cropped from the centre of the image, inside up to two optional
 * circular border rings. onDraw converts the drawable to a bitmap, works out the image radius from
 * the smaller view side minus the rings, then crops, scales and masks the bitmap before drawing it
 * centred. It never calls the ImageView drawing code, so this circle is all that gets drawn. A
 * border colour equal to unsetColor (white) counts as no border.
 */
package io.bhex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import io.bhex.app.R;

public class RoundImageView extends ImageView {

    /**
     * White is the "not set" marker for both border colours, so a white border is treated the same
     * as no border and is never drawn.
     */
    public final int unsetColor = Color.WHITE;

    public int firstBorderColor = 0;
    public int secondBorderColor = 0;
    /**
     * Border stroke width
     */
    public int borderWidth = 0;

    /**
     * Set from the current view size on every draw. drawBorder reads these to find the circle
     * centre.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;

    public final Context context;


    public RoundImageView(Context context) {
        super(context);
        this.context = context;
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setRoundImageViewAttributes(attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setRoundImageViewAttributes(attrs);
    }

    /**
     * Attribute indices: 2 is the border width in pixels, 1 the second (outer) ring colour and 0
     * the first (inner) ring colour. A colour attribute that is not set falls back to white,
     * meaning no ring.
     */
    private void setRoundImageViewAttributes(AttributeSet attrs) {
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.round_image_view);
        borderWidth = values.getDimensionPixelSize(2, 0);
        secondBorderColor = values.getColor(1, unsetColor);
        firstBorderColor = values.getColor(0, unsetColor);
        values.recycle();
    }

    /**
     * Draws a ring centred in the view. A stroke straddles its radius, so callers pass the ring's
     * middle radius to fit it exactly.
     */
    public final void drawBorder(Canvas canvas, int radius, int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        // Nothing is drawn without a drawable or before the view has a size.
        if (drawable == null) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        this.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // nine-patch drawables are not drawn
        if (drawable.getClass() == NinePatchDrawable.class) {
            return;
        }

        // A BitmapDrawable supplies its bitmap directly; any other drawable is rendered into one.
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A drawable with no intrinsic size is rendered at the view's size. Its bounds are
            // restored afterwards, so the normal layout of the drawable is not changed.
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Rect oldBounds = drawable.copyBounds();
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
            drawable.setBounds(oldBounds);
        }
        // The bitmap is copied before it is cut up, so the cropping below never works on the
        // drawable's own bitmap.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        // Taken from the current size on every draw.
        viewWidth = getWidth();
        viewHeight = getHeight();

        // The image radius starts as half the smaller side. For example, a 100x80 view gives 40.
        int radius = (viewWidth >= viewHeight) ? viewHeight / 2 : viewWidth / 2;

        if ((firstBorderColor != unsetColor) && (secondBorderColor != unsetColor)) {
            // With both rings, the image shrinks by two border widths. For example, radius 40 with
            // border 4 gives 32. The inner ring is then centred at 34 (covering 32 to 36) and the
            // outer ring at 38 (covering 36 to 40), so both fit inside the original radius.
            radius = radius - borderWidth * 2;
            drawBorder(canvas, radius + borderWidth / 2, firstBorderColor);

            drawBorder(canvas, radius + borderWidth + borderWidth / 2, secondBorderColor);
        } else if ((firstBorderColor != unsetColor) && (secondBorderColor == unsetColor)) {
            // With a single ring, the image shrinks by one border width and the ring covers the
            // band just outside it.
            radius = radius - borderWidth;
            drawBorder(canvas, radius + borderWidth / 2, firstBorderColor);
        } else if ((firstBorderColor == unsetColor) && (secondBorderColor != unsetColor)) {
            radius = radius - borderWidth;
            drawBorder(canvas, radius + borderWidth / 2, secondBorderColor);
        }

        int diameter = radius * 2;
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        // Crops the longer side equally from both ends to a centred square. For example, 100x160
        // becomes a 100x100 square taken from y = 30.
        if (bmpHeight > bmpWidth) {
            bitmap = Bitmap.createBitmap(bitmap, 0, (bmpHeight - bmpWidth) / 2, bmpWidth, bmpWidth);
        } else if (bmpHeight < bmpWidth) {
            bitmap = Bitmap.createBitmap(bitmap, (bmpWidth - bmpHeight) / 2, 0, bmpHeight, bmpHeight);
        }
        if (bitmap.getWidth() != diameter || bitmap.getHeight() != diameter) {
            bitmap = Bitmap.createScaledBitmap(bitmap, diameter, diameter, true);
        }

        // The mask is an opaque circle drawn on a transparent bitmap. SRC_IN then keeps the image
        // pixels only where the circle is, so the corners become transparent.
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvasTemp = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvasTemp.drawARGB(0, 0, 0, 0);
        canvasTemp.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvasTemp.drawBitmap(bitmap, rect, rect, paint);
        // Offset by the radius from the view centre, so the circle sits centred inside any rings.
        canvas.drawBitmap(output, viewWidth / 2 - radius, viewHeight / 2 - radius, null);
    }
}
