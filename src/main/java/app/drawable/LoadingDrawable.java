/*
 * Draws a spinner of twelve capsule-shaped spokes around the center, faded from dim to opaque, and
 * turns it in 30-degree jumps driven by an endlessly repeating ValueAnimator. start and stop
 * attach and detach this drawable as the animator's update listener. Each update stores a snapped
 * angle in rotation and invalidates, and draw applies that angle. The spoke shape is cached until
 * the bounds size changes.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

/***********************************************
 * @description. 加载动画
 ***********************************************/
public final class LoadingDrawable extends TintedDrawable implements ValueAnimator.AnimatorUpdateListener,Animatable{

    /**
     * Counts from 30 to 3600 over 10 s, linearly and restarting forever, so one cycle is ten full
     * turns.
     */
    public final ValueAnimator animator;
    public final Path path;
    public int lastWidth = 0, lastHeight = 0;
    public int rotation = 0;

    public LoadingDrawable() {
        path = new Path();
        animator = ValueAnimator.ofInt(360 / 12, 360 * 10);
        animator.setDuration(10000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();
        // Spoke thickness scales with width and is at least 1 px; for a 100 px width the radius is
        // 5, giving a capsule from x 70 to 100 centered vertically.
        int radius = Math.max(1, width / 20);
        if (lastWidth != width || lastHeight != height) {
            path.reset();
            path.addCircle(width - radius, height / 2, radius, Path.Direction.CW);
            path.addRect(width - radius * 5, height / 2 - radius,
                    width - radius, height / 2 + radius, Path.Direction.CW);
            path.addCircle(width - radius * 5, height / 2, radius, Path.Direction.CW);

            lastWidth = width;
            lastHeight = height;
        }
        // save and restore keep the spinner's rotations from affecting whatever is drawn on the
        // canvas next.
        canvas.save();
        canvas.rotate(rotation, width / 2, height / 2);
        for (int i = 0; i < 12; i++) {
            // Alpha rises from 85 at i 0 to 255 at i 11. After twelve 30-degree turns the last,
            // opaque spoke lands back at the current angle, and the other spokes get dimmer step
            // by step around the circle. This per-spoke alpha replaces any alpha the paint held
            // before.
            paint.setAlpha(85 + i * 170 / 11);
            canvas.rotate(360 / 12, width / 2, height / 2);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public void start() {
        // Guarded so that repeated start calls don't register this listener twice.
        if(!animator.isRunning()){
            animator.addUpdateListener(this);
            animator.start();

        }
    }

    @Override
    public void stop() {
        if(animator.isRunning()){
            // Listeners are removed before cancel so that no further update invalidates the
            // drawable; rotation keeps its last value.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }

    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Integer division snaps the angle down to a multiple of 30: a value of 47 gives 30, and
        // 3599 gives 3570. About 119 steps over 10 s means a jump roughly every 84 ms.
        rotation = (int) animation.getAnimatedValue() / (360 / 12) * (360 / 12);
        invalidateSelf();
    }
}
