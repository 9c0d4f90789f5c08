package io.bhex.app.view;

import app.dispatch.ActionDispatcher2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import holder.AddressListHolder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.smartrefresh.anim.SmoothScrollRunnable;

public class XpGlobalRefreshLayout extends SmartRefreshLayout {
    public XpGlobalRefreshLayout(Context context) {
        super(context);
        CustomFreshHeader classicsHeader = new CustomFreshHeader(context);
        setRefreshHeader(classicsHeader);
        v();
        u(false);
    }

    public XpGlobalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFreshHeader classicsHeader = new CustomFreshHeader(context);
        setRefreshHeader(classicsHeader);
        v();
        u(false);
    }

    public void setOnRefreshListener(final AddressListHolder loginListener) {
        // Replaces any earlier listener. The given listener is wrapped, not stored directly.
        setOnRefreshListener(new ActionDispatcher2(9, loginListener));
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // A zero f0 is replaced by 1 as the divisor, so animSpeed becomes 0 rather than NaN.
            // Otherwise f0 cancels out, and an l0 of 1 gives 1.0.
            int animSpeedDuration = this.f0 != 0 ? this.f0 : 1;
            float animSpeed = ((l0 / 2.0f + 0.5f) * this.f0 * 1.0f) / animSpeedDuration;
            int duration = 0;
            // The 400 ms delay applies only while t0 is null. Otherwise the scroll runs at once.
            if (this.t0 == null) {
                duration = 400;
            }
            // Nothing happens unless the state is RefreshState.None and o(A) holds. Any H0 already
            // present is cancelled first.
            if (w0 == RefreshState.None && o(A)) {
                if (H0 != null) {
                    H0.cancel();
                }
                SmoothScrollRunnable runnable = new SmoothScrollRunnable(this, animSpeed, this.f);
                if (duration > 0) {
                    H0 = new ValueAnimator();
                    postDelayed(runnable, duration);
                } else {
                    runnable.run();
                }
            }

        } else {
            n(0, true);
        }
    }

    public static final int DEFAULT_VALUE = 0;
}
