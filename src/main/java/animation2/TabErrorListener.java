/*
 * Handles a failed Lottie composition load for a tab: if the failure belongs to the tab's current
 * version and the view is still attached, the tab's state is reset; otherwise it is ignored.
 */
package animation2;

import com.airbnb.lottie.LottieListener;

import io.bhex.app.bottom.LottieTabView;

public final class TabErrorListener
implements LottieListener<Throwable> {
    public final LottieTabView tabView;
    public final int tabIndex;

    public TabErrorListener(LottieTabView lottieTabView, int n, String string) {
        this.tabView = lottieTabView;
        this.tabIndex = n;
    }

    @Override
    public final void onResult(Throwable throwable) {
        if (this.tabView.animationVersion != this.tabIndex) return;
        if (!this.tabView.isAttachedToWindow()) return;
        this.tabView.resetTabState();
    }
}
