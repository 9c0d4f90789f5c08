/*
 * Spring-style scroll for a SmartRefreshLayout. The constructor records the time and posts the
 * first run after 10 ms. Each run, while G0 refers to it and the state is not finishing, it
 * shrinks the velocity and moves a running offset by velocity times seconds. It passes that offset
 * to q and reposts after 10 ms. When a step would move less than 1, it clears G0; if b is at or
 * beyond target in magnitude, it animates back to target.
 */
package app.smartrefresh.anim;

import android.content.res.Resources;
import android.view.animation.AnimationUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SpringScrollRunnable implements Runnable {
    public final SmartRefreshLayout layout;
    public final int target;
    /**
     * Counts runs; the decay exponent is twice this count, so each run shrinks velocity faster
     * than the one before.
     */
    public int step = 0;
    public float offset = 0.0f;
    public float velocity;
    public long startTime;

    public SpringScrollRunnable(SmartRefreshLayout layout, float velocity, int target) {
        this.layout = layout;
        this.velocity = velocity;
        this.target = target;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        // Posting starts here, so the caller must set G0 to this runnable before the first run or
        // it does nothing.
        layout.postDelayed(this, 10L);
    }

    @Override
    public final void run() {
        SmartRefreshLayout layout = this.layout;
        if (layout.G0 == this && !layout.w0.isFinishing) {
            // The factor depends on position. Past a non-zero target it is 0.45^(2n); past a zero
            // target it is 0.85^(2n); short of the target it is 0.95^(2n). For example, the third
            // run short of target multiplies by 0.95^6 ≈ 0.735.
            if (Math.abs(layout.b) >= Math.abs(target)) {
                int end = target;
                if (end != 0) {
                    float current = velocity;
                    int count = step + 1;
                    step = count;
                    velocity = (float) (((double) current) * Math.pow(0.44999998807907104d, (double) (count * 2)));
                } else {
                    float current = velocity;
                    int count = step + 1;
                    step = count;
                    velocity = (float) (((double) current) * Math.pow(0.8500000238418579d, (double) (count * 2)));
                }
            } else {
                float current = velocity;
                int count = step + 1;
                step = count;
                velocity = (float) (((double) current) * Math.pow(0.949999988079071d, (double) (count * 2)));
            }
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            float seconds = (((float) (currentAnimationTimeMillis - startTime)) * 1.0f) / 1000.0f;
            float distance = velocity * seconds;
            if (Math.abs(distance) >= 1.0f) {
                // startTime moves only on steps that scroll, so each distance covers the time
                // since the last move.
                startTime = currentAnimationTimeMillis;
                float newOffset = offset + distance;
                offset = newOffset;
                layout.q(newOffset);
                layout.postDelayed(this, 10L);
                return;
            }
            layout.G0 = null;
            if (Math.abs(layout.b) >= Math.abs(target)) {
                // The duration is 10 ms per density-independent unit of distance, clamped to
                // 300–1000 ms. For example, b=-400, target=-100 and density 3 give 100 units, so
                // 1000 ms; a distance of 45 at density 3 gives 15 units, raised to 30, so 300 ms.
                layout.i(target, 0, layout.y, Math.min(Math.max((int) (((float) Math.abs(layout.b - target)) / Resources.getSystem().getDisplayMetrics().density), 30), 100) * 10);
            }
        }
    }
}
