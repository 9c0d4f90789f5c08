// Stand-in for BlurView 3 (eightbitlab.com.blurview): draws, behind its own children, a blurred copy of the
// part of its BlurTarget that lies under it. The copy is drawn at full size, reduced and stretched back,
// redrawn before each frame of the target while auto update is on.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    private BlurTarget target;
    private float blurRadius = 16f;
    private boolean blurEnabled = true;
    private boolean autoUpdate = true;
    private Bitmap blurred;
    private boolean capturing;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        if (!capturing) {
            updateBlur();
        }
        return true;
    };

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView setupWith(BlurTarget target) {
        this.target = target;
        setWillNotDraw(false);
        setBlurAutoUpdate(autoUpdate);
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.blurRadius = radius;
        updateBlur();
        return this;
    }

    public BlurView setBlurEnabled(boolean enabled) {
        this.blurEnabled = enabled;
        updateBlur();
        invalidate();
        return this;
    }

    public BlurView setBlurAutoUpdate(boolean enabled) {
        this.autoUpdate = enabled;
        if (target != null) {
            target.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            if (enabled) {
                target.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        }
        return this;
    }

    private void updateBlur() {
        if (target == null || !blurEnabled || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // the scale follows the radius: a larger radius draws a smaller copy
        float scale = 1f / Math.max(1f, blurRadius);
        int w = Math.max(1, (int) (getWidth() * scale));
        int h = Math.max(1, (int) (getHeight() * scale));
        Bitmap copy = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        int[] targetPos = new int[2];
        int[] ownPos = new int[2];
        target.getLocationInWindow(targetPos);
        getLocationInWindow(ownPos);
        Canvas canvas = new Canvas(copy);
        canvas.translate(targetPos[0] - ownPos[0], targetPos[1] - ownPos[1]);
        capturing = true;
        try {
            target.draw(canvas);
        } finally {
            capturing = false;
        }
        blurred = Bitmap.createScaledBitmap(copy, w, h, true);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            // the copy of the target must not contain this view itself
            return;
        }
        if (blurEnabled && blurred != null) {
            canvas.drawBitmap(blurred, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
        super.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (target != null) {
            target.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
    }
}
