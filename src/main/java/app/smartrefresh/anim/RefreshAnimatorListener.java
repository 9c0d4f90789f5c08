/*
 * Animator listener for SmartRefreshLayout whose mode selects the end action. Mode 0 calls z().
 * Mode 1 enters Refreshing, stores the time in y0 and calls the LoadListener's onRefresh, or calls
 * n(3000, true) when there is none; it then reports the release to p0. Other modes clear H0 and
 * bring the state into line with the offset b.
 */
package app.smartrefresh.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.refresh.LoadListener;
import refresh.RefreshComponent;

public final class RefreshAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final SmartRefreshLayout layout;

    public RefreshAnimatorListener(SmartRefreshLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Both branches reach only the empty AnimatorListenerAdapter methods, so a cancel runs no
        // mode action here. Android still calls onAnimationEnd after a cancel.
        switch (mode) {
            case 2:
                super.onAnimationEnd(animation);
                break;
            default:
                super.onAnimationCancel(animation);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        final SmartRefreshLayout l = layout;
        switch (mode) {
            case 0:
                l.z();
                break;
            case 1:
                long currentTimeMillis = System.currentTimeMillis();
                l.y0 = currentTimeMillis;
                l.r(RefreshState.Refreshing);
                LoadListener loadListener = l.U;
                if (loadListener != null) {
                    loadListener.onRefresh(l);
                } else {
                    l.n(3000, true);
                }
                RefreshComponent refreshComponent = l.p0;
                if (refreshComponent != null) {
                    int i = l.f0;
                    // Passes f0 and f0 scaled by l0, truncated to an int.
                    refreshComponent.onReleased(l, i, (int) (l.l0 * i));
                }
                break;
            default:
                l.H0 = null;
                // At rest (b is 0), a state that is neither None nor opening drops to None;
                // otherwise the vice state is set to the main state when the two differ.
                if (l.b == 0) {
                    RefreshState state = l.w0;
                    if (state != RefreshState.None && !state.isOpening) {
                        l.r(RefreshState.None);
                    }
                } else {
                    RefreshState state = l.w0;
                    RefreshState viceState = l.x0;
                    if (state != viceState) {
                        l.setViceState(state);
                    }
                }
                break;
        }
    }
}
