/*
 * Receives a loaded Lottie composition for a bottom tab and installs it on the tab's animation
 * view, but only while the load still matches the tab's version and animation name. Depending on
 * the tab's view id, it attaches value callbacks that recolour or re-round keyframed values. It
 * then limits playback to one pass over a fixed frame range. The intro plays right away only if
 * the tab already has a start time, is checked and is shown.
 */
package animation2;

import android.graphics.PointF;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieProperty;
import com.ie.exchange.R;

import io.bhex.app.bottom.LottieTabView;
import com.airbnb.lottie.model.KeyPath;

public final class TabCompositionListener
implements LottieListener<LottieComposition> {
    public final LottieTabView tabView;
    public final int tabIndex;
    public final String tabTag;

    public TabCompositionListener(LottieTabView lottieTabView, int n, String string) {
        this.tabView = lottieTabView;
        this.tabIndex = n;
        this.tabTag = string;
    }

    @Override
    public final void onResult(LottieComposition composition) {
        // A result whose version or name no longer matches the tab's fields, or that arrives after
        // the view left the window, is ignored, so an older load cannot overwrite a newer one.
        if (this.tabView.animationVersion != this.tabIndex || !this.tabView.isAttachedToWindow() || !this.tabTag.equals(this.tabView.currentAnimationName)) {
            return;
        }
        this.tabView.composition = composition;
        this.tabView.animationView.setComposition(composition);
        LottieAnimationView animationView = this.tabView.animationView;
        // Layer opacity is applied only for the trade and asset tabs.
        boolean bl = this.tabView.getId() == R.id.main_trade_tab || this.tabView.getId() == R.id.main_asset;
        animationView.setApplyingOpacityToLayersEnabled(bl);
        if (this.tabView.getId() == R.id.main_market_tab) {
            ArgbEvaluator argbEvaluator = new ArgbEvaluator(2);
            animationView = this.tabView.animationView;
            KeyPath keyPath = new KeyPath("**");
            PointF point = LottieProperty.TRANSFORM_ANCHOR_POINT;
            Integer n = 1;
            // The same colour evaluator serves both property keys under the wildcard path, which
            // matches every content in the composition.
            animationView.addValueCallback(keyPath, n, argbEvaluator);
            animationView = this.tabView.animationView;
            keyPath = new KeyPath("**");
            n = 2;
            animationView.addValueCallback(keyPath, n, argbEvaluator);
        }
        if (this.tabView.getId() == R.id.main_contract_trade_tab || this.tabView.getId() == R.id.main_trade_tab) {
            // The trade tab gets percentage snapping and the contract trade tab gets plain
            // rounding, on the selected and unselected layers alike.
            boolean bl2 = this.tabView.getId() == R.id.main_trade_tab;
            RoundedIntEvaluator roundedIntEvaluator = new RoundedIntEvaluator(bl2);
            animationView = this.tabView.animationView;
            PointF point = LottieProperty.TRANSFORM_ANCHOR_POINT;
            animationView.addValueCallback(new KeyPath("selected"), (Integer) 3, roundedIntEvaluator);
            animationView = this.tabView.animationView;
            animationView.addValueCallback(new KeyPath("unselected"), (Integer) 3, roundedIntEvaluator);
        }
        // Frames 0 through 119, played once with no repeats.
        this.tabView.animationView.setMinAndMaxFrame(0, 119);
        this.tabView.animationView.setRepeatCount(0);
        // Playback starts here only when a start time was recorded and the tab is checked and
        // visible; otherwise the composition stays installed without playing.
        if (this.tabView.animationStartTime == 0L) return;
        if (!this.tabView.checkedState) return;
        if (!this.tabView.isShown()) return;
        this.tabView.playIntroAnimation();
    }
}
