/*
 * Paints a rounded navigation bar with a soft shadow, thin rim slivers and inner glows, in fixed
 * layers. refreshPaintsAndBounds sets the paint colours and the content rectangle from the view
 * width. rebuildCacheBitmaps then renders the shadow and glow masks into alpha-only bitmaps and
 * builds the rim paths. onSizeChanged runs the two in that order because the masks are cut from
 * contentBounds. onDraw only blits these caches and paths, so it does no blurring per frame.
 */
package io.bhex.app.bottom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ie.exchange.R;

import androidx.core.content.ContextCompat;

public final class XpNavigationSurface extends View {
    private static final float CORNER_RADIUS_DP = 31f;
    private static final float SHADOW_RADIUS_DP = 15f;
    private static final float CACHE_HEIGHT_DP = 95f;
    private static final float SHADOW_OFFSET_DP = 8f;

    public final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outlineRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint sidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint innerGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final RectF contentBounds = new RectF();
    public final Path outlinePath = new Path();
    public final Path leftPath = new Path();
    public final Path rightPath = new Path();

    /**
     * Slot 0 holds the outer shadow and slots 1 to 3 the inner glows; all are ALPHA_8, so each is
     * drawn in its paint's colour.
     */
    public final Bitmap[] cacheBitmaps = new Bitmap[4];

    public float density;
    /**
     * These three values are the cache key; the bitmaps are rebuilt only when one of them changes
     * or slot 0 is empty.
     */
    public int cachedWidth;
    public int cachedHeight;
    public float cachedDensity;

    public XpNavigationSurface(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        refreshPaintsAndBounds();
    }

    public final void refreshPaintsAndBounds() {
        density = getResources().getDisplayMetrics().density;

        basePaint.setColor(ContextCompat.getColor(getContext(), R.color.xp_navigation_base_tint));
        highlightPaint.setColor(ContextCompat.getColor(getContext(), R.color.xp_navigation_base_wash));

        float left = density * 16f;
        float top = density * 12f;
        // The constructor runs this before layout, when the width is 0, so right ends up negative
        // until onSizeChanged calls it again with the real width.
        float right = getWidth() - (density * 16f);
        float bottom = density * 74f;
        contentBounds.set(left, top, right, bottom);

        shadowPaint.setColor(0x05000000);
        outlineRimPaint.setColor(0x17000000);
        sidePaint.setColor(0x2F000000);
        blurPaint.setColor(0x19000000);
        innerGlowPaint.setColor(0x28FFFFFF);
    }

    public final void rebuildCacheBitmaps() {
        int width = getWidth();
        // The cache covers at most 95dp of height, for example 285px at density 3, even when the
        // view is taller.
        int height = Math.min(getHeight(), (int) Math.ceil(CACHE_HEIGHT_DP * density));
        if (width <= 0 || height <= 0) {
            return;
        }
        if (cacheBitmaps[0] != null
                && cachedWidth == width
                && cachedHeight == height
                && cachedDensity == density) {
            return;
        }

        cachedWidth = width;
        cachedHeight = height;
        cachedDensity = density;

        Paint blitRoundRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint blitBitmapDstInPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR erases whatever this paint covers, so every shape drawn with it punches a hole in
        // the mask.
        blitBitmapDstInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        Path sideGlowMask = new Path();
        sideGlowMask.addRoundRect(contentBounds, CORNER_RADIUS_DP * density, CORNER_RADIUS_DP * density, Path.Direction.CW);
        sideGlowMask.setFillType(Path.FillType.INVERSE_WINDING);

        cacheBitmaps[0] = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas shadowCanvas = new Canvas(cacheBitmaps[0]);
        blitRoundRectPaint.setColor(0xFF000000);
        blitRoundRectPaint.setShadowLayer(SHADOW_RADIUS_DP * density, 0f, SHADOW_OFFSET_DP * density, 0xFF000000);
        // The shadowed rect is drawn first and then erased by the second draw, which leaves only
        // the blurred halo around the capsule in slot 0.
        shadowCanvas.drawRoundRect(contentBounds, CORNER_RADIUS_DP * density, CORNER_RADIUS_DP * density, blitRoundRectPaint);
        shadowCanvas.drawRoundRect(contentBounds, CORNER_RADIUS_DP * density, CORNER_RADIUS_DP * density, blitBitmapDstInPaint);
        blitRoundRectPaint.clearShadowLayer();

        for (int i = 1; i < cacheBitmaps.length; i++) {
            cacheBitmaps[i] = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
            Canvas glowCanvas = new Canvas(cacheBitmaps[i]);
            // Each glow mask starts fully opaque, and shapes are cleared out of it.
            glowCanvas.drawColor(0xFF000000);

            RectF glowBounds = new RectF(contentBounds);
            glowBounds.inset(-40f * density, -40f * density);
            // The erased shape is the capsule grown by 40dp on every side and shifted 40dp down,
            // or up for slot 2, so only a band along one edge stays opaque. Slot 1 gets a 30dp
            // blur, the others 10dp.
            glowBounds.offset(0f, (i == 2 ? -40 : 40) * density);
            blitBitmapDstInPaint.setMaskFilter(new BlurMaskFilter((i == 1 ? 30 : 10) * density, BlurMaskFilter.Blur.NORMAL));
            glowCanvas.drawRoundRect(glowBounds, 71f * density, 71f * density, blitBitmapDstInPaint);
            blitBitmapDstInPaint.setMaskFilter(null);

            // The inverse fill covers everything outside the capsule, so this clears the mask
            // there and keeps each glow inside the capsule outline.
            glowCanvas.drawPath(sideGlowMask, blitBitmapDstInPaint);
        }

        // Rim paths are built last here, so a size or density change refreshes them together with
        // the bitmaps.
        buildSideGlowPath(outlinePath, 0.5f, 0f);
        buildSideGlowPath(leftPath, -0.75f, -1.25f);
        buildSideGlowPath(rightPath, -0.75f, 1.25f);
    }

    /**
     * Returns a ring: the capsule grown by inset dp (a negative inset shrinks it) and moved by
     * horizontalOffset dp, with the capsule itself subtracted. With inset -0.75 and offset -1.25,
     * the left edge sticks out by 1.25 - 0.75 = 0.5dp and the right edge lies inside, so only a
     * left sliver is left. The radius follows the inset so the curves stay parallel.
     */
    public final void buildSideGlowPath(Path output, float inset, float horizontalOffset) {
        RectF glowBounds = new RectF(contentBounds);
        glowBounds.inset(-inset * density, -inset * density);
        glowBounds.offset(horizontalOffset * density, 0f);

        output.reset();
        output.addRoundRect(
                glowBounds,
                (CORNER_RADIUS_DP + inset) * density,
                (CORNER_RADIUS_DP + inset) * density,
                Path.Direction.CW
        );

        Path cutout = new Path();
        cutout.addRoundRect(
                contentBounds,
                CORNER_RADIUS_DP * density,
                CORNER_RADIUS_DP * density,
                Path.Direction.CW
        );
        output.op(cutout, Path.Op.DIFFERENCE);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach, slot 0 is null, so this rebuild passes the cache-key check and
        // re-renders.
        rebuildCacheBitmaps();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Dropping the references lets the bitmaps be reclaimed while the view is off screen.
        for (int i = 0; i < cacheBitmaps.length; i++) {
            cacheBitmaps[i] = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The draw order sets the stacking: shadow, rims, base fill, highlight, then glows over
        // the fill.
        Bitmap shadowCache = cacheBitmaps[0];
        if (shadowCache != null) {
            canvas.drawBitmap(shadowCache, 0f, 0f, shadowPaint);
        }

        canvas.drawPath(outlinePath, outlineRimPaint);
        canvas.drawPath(leftPath, sidePaint);
        canvas.drawPath(rightPath, sidePaint);

        float capsuleRadius = CORNER_RADIUS_DP * density;
        canvas.drawRoundRect(contentBounds, capsuleRadius, capsuleRadius, basePaint);
        if (highlightPaint.getAlpha() != 0) {
            canvas.drawRoundRect(contentBounds, capsuleRadius, capsuleRadius, highlightPaint);
            canvas.drawRoundRect(contentBounds, capsuleRadius, capsuleRadius, highlightPaint);
        }

        Bitmap flatGlowBitmap = cacheBitmaps[1];
        if (flatGlowBitmap != null) {
            canvas.drawBitmap(flatGlowBitmap, 0f, 0f, blurPaint);
            canvas.drawBitmap(cacheBitmaps[2], 0f, 0f, innerGlowPaint);
            canvas.drawBitmap(cacheBitmaps[3], 0f, 0f, innerGlowPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshPaintsAndBounds();
        rebuildCacheBitmaps();
    }
}
