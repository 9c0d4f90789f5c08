/*
 * Runnable with three jobs chosen by mode. Mode 0 finishes a SmartRefreshLayout refresh from state
 * Refreshing: it sets RefreshFinish, takes a delay from p0.onFinish, then animates b back to 0.
 * Mode 1 does the same for loading from state Loading, using q0.onFinish and a posted PaddingTask.
 * Outside Loading, mode 1 only calls w(true) when flag is set. Any other mode stores flag in a
 * connectivity monitor on the main thread and calls its listener only when the value changed.
 */
package app.smartrefresh.anim;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import androidx.emoji2.text.PaddingTask;

import com.bumptech.glide.manager.n_2;
import com.bumptech.glide.manager.o_2;
import com.bumptech.glide.manager.p_2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.ui.scroll.ScrollHelper;
import com.bumptech.glide.util.Util;

public final class RefreshStateRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final boolean flag;

    public RefreshStateRunnable(Object target, boolean flag, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        final Object target = this.target;
        switch (mode) {
            case 0:
                final SmartRefreshLayout refreshLayout = (SmartRefreshLayout) target;
                // Acts only in Refreshing with both p0 and r0 present; otherwise nothing happens.
                if (refreshLayout.w0 == RefreshState.Refreshing) {
                    if (!(refreshLayout.p0 == null || refreshLayout.r0 == null)) {
                        refreshLayout.r(RefreshState.RefreshFinish);
                        int finish = refreshLayout.p0.onFinish(refreshLayout, flag);
                        // Integer.MAX_VALUE from onFinish skips everything below, so the state
                        // stays RefreshFinish.
                        if (finish < Integer.MAX_VALUE) {
                            if (refreshLayout.n || refreshLayout.b0) {
                                // When n is set, i is reset to k, d to 0, and n is cleared before
                                // the synthetic events.
                                if (refreshLayout.n) {
                                    refreshLayout.i = refreshLayout.k;
                                    refreshLayout.d = 0;
                                    refreshLayout.n = false;
                                }
                                long currentTimeMillis = System.currentTimeMillis();
                                // The down event sits 2a above the move. For example, k=500, b=120
                                // and a=8 give a down at 604 and a move at 620.
                                SmartRefreshLayout.a(refreshLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, MotionEvent.ACTION_DOWN,
                                        refreshLayout.j, refreshLayout.k + refreshLayout.b - refreshLayout.a * 2, 0));
                                SmartRefreshLayout.c(refreshLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, MotionEvent.ACTION_MOVE,
                                        refreshLayout.j, refreshLayout.k + refreshLayout.b, 0));
                                if (refreshLayout.b0) {
                                    refreshLayout.a0 = 0;
                                }
                            }
                            int offset = refreshLayout.b;
                            // The sign of b picks the path. A positive b animates to 0 after the
                            // delay and, when N is set, attaches r0.e(b)'s ScrollHelper; a
                            // negative b animates without it; a zero b passes 0 to u0.m and calls
                            // t() at once.
                            if (offset > 0) {
                                ValueAnimator animator = refreshLayout.i(0, finish, refreshLayout.y, refreshLayout.f);
                                ScrollHelper listener = refreshLayout.N ? refreshLayout.r0.e(refreshLayout.b) : null;
                                if (!(animator == null || listener == null)) {
                                    animator.addUpdateListener(listener);
                                }
                            } else if (offset < 0) {
                                refreshLayout.i(0, finish, refreshLayout.y, refreshLayout.f);
                            } else {
                                refreshLayout.u0.m(0, false);
                                refreshLayout.t();
                            }
                        }
                    }
                }
                return;
            case 1:
                final SmartRefreshLayout loadLayout = (SmartRefreshLayout) target;
                // Not loading, or q0 or r0 missing: w(true) runs only when flag is set.
                if (loadLayout.w0 != RefreshState.Loading || loadLayout.q0 == null || loadLayout.r0 == null) {
                    if (flag) {
                        loadLayout.w(true);
                    }
                    return;
                }
                loadLayout.r(RefreshState.LoadFinish);
                // onFinish always receives true here, whatever flag holds.
                int loadFinish = loadLayout.q0.onFinish(loadLayout, true);
                if (loadFinish < Integer.MAX_VALUE) {
                    // max is non-zero only when flag, G and r0.a() all hold and b is negative; it
                    // then clamps b to -h0. For example, b=-300 and h0=200 give max -200 and
                    // remaining -100; otherwise remaining equals b.
                    int max = (!flag || !loadLayout.G || loadLayout.b >= 0 || !loadLayout.r0.a()) ? 0 : Math.max(loadLayout.b, -loadLayout.h0);
                    int remaining = loadLayout.b - max;
                    if (loadLayout.n || loadLayout.b0) {
                        if (loadLayout.n) {
                            loadLayout.i = loadLayout.k;
                            loadLayout.n = false;
                            // d becomes b - remaining, which is max.
                            loadLayout.d = loadLayout.b - remaining;
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        float shift = (float) remaining;
                        SmartRefreshLayout.e(loadLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, MotionEvent.ACTION_DOWN,
                                loadLayout.j, loadLayout.k + shift + loadLayout.a * 2, 0));
                        SmartRefreshLayout.h(loadLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, MotionEvent.ACTION_MOVE,
                                loadLayout.j, loadLayout.k + shift, 0));
                        if (loadLayout.b0) {
                            loadLayout.a0 = 0;
                        }
                    }
                    // Posted after the finish delay when b is negative, and at once otherwise.
                    loadLayout.postDelayed(new PaddingTask(remaining, 4, this), loadLayout.b < 0 ? loadFinish : 0L);
                    return;
                }
                return;
            default:
                final o_2 connectivityCallback = (o_2) target;
                // Util.assertMainThread throws when called off the main thread, so this branch
                // must be posted there.
                Util.assertMainThread();
                p_2 connectivityMonitor = connectivityCallback.a;
                boolean previous = connectivityMonitor.b;
                connectivityMonitor.b = flag;
                // The listener is called only on a real change; repeating the stored value calls
                // nothing.
                if (previous != flag) {
                    ((n_2) connectivityMonitor.c_2).a(flag);
                    return;
                }
                return;
        }
    }
}
