/*
 * Continues a fling on a SmartRefreshLayout. Each run decays the velocity and adds the distance
 * covered since the last frame to a tracked offset. While that offset times layout.b stays
 * positive, it passes the offset to u0.m and reposts itself after 10 ms. Once the product is no
 * longer positive, it clears G0, passes 0 to u0.m and gives the negated velocity to the content
 * view as a native fling. It stops silently when G0 no longer refers to it, when the state is
 * finishing, or when a frame moves 1 or less.
 */
package app.smartrefresh.anim;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FlingRunnable implements Runnable {
    public final SmartRefreshLayout layout;
    public long startTime;
    public long lastTime;
    public float velocity;
    public int offset;

    public FlingRunnable(SmartRefreshLayout layout, float velocity) {
        this.layout = layout;
        startTime = 0;
        lastTime = AnimationUtils.currentAnimationTimeMillis();
        this.velocity = velocity;
        // The tracked offset starts from the layout's b at construction.
        offset = layout.b;
    }

    @Override
    public final void run() {
        SmartRefreshLayout layout = this.layout;
        if (layout.G0 != this || layout.w0.isFinishing) {
            return;
        }
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        // The decay factor is 0.98 raised to the number of whole 100 ms steps since startTime; the
        // long division keeps the exponent integral. For example, 250 ms gives 0.98^2 ≈ 0.96.
        double pow = Math.pow(0.98f, (double) ((currentAnimationTimeMillis - startTime) / 100));
        long elapsed = currentAnimationTimeMillis - lastTime;
        float previous = velocity;
        // Distance uses the time since the last frame that moved; for example, a velocity of 2000
        // over 16 ms gives 32.
        float seconds = (((float) elapsed) * 1.0f) / 1000.0f;
        velocity = (float) (((double) previous) * pow);
        float distance = velocity * seconds;
        if (Math.abs(distance) > 1.0f) {
            lastTime = currentAnimationTimeMillis;
            int newOffset = (int) (((float) offset) + distance);
            offset = newOffset;
            if (layout.b * newOffset > 0) {
                layout.u0.m(newOffset, true);
                layout.postDelayed(this, 10);
                return;
            }
            layout.G0 = null;
            layout.u0.m(0, true);
            View view = layout.r0.c;
            // The remaining velocity is negated before it is handed to the content view.
            int flingVelocity = (int) (-velocity);
            if (view instanceof ScrollView) {
                ((ScrollView) view).fling(flingVelocity);
            } else if (view instanceof AbsListView) {
                ((AbsListView) view).fling(flingVelocity);
            } else if (view instanceof WebView) {
                ((WebView) view).flingScroll(0, flingVelocity);
            } else if (view instanceof NestedScrollView) {
                ((NestedScrollView) view).fling(flingVelocity);
            } else if (view instanceof RecyclerView) {
                ((RecyclerView) view).fling(0, flingVelocity);
            }
            // D0 is cleared only when the last step moved in the positive direction.
            if (layout.D0 && distance > 0.0f) {
                layout.D0 = false;
                return;
            }
            return;
        }
        // Moving 1 or less ends the fling without a native fling.
        layout.G0 = null;
    }
}
