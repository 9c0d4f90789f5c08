/*
 * Adds to the tab layout a capsule highlight placed at the selected LottieTabView that also
 * follows touches. The capsule and a navigation surface are sibling views looked up in the parent
 * on attach. resetCapsule snaps the capsule onto the selected tab, dispatchTouchEvent slides and
 * enlarges it toward a pressed tab, and cancelPressedTab sends it back with a bounce.
 * capsuleReady, pressedTab, activePointerId and lastTargetX are shared state that every reset
 * clears. onLayout re-snaps on geometry changes and posts relayoutRunnable when the capsule's
 * laid-out width no longer fits the widest tab.
 */
package io.bhex.app.bottom;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import com.ie.exchange.R;

import io.bhex.app.trade.ui.DelayedTask;

import androidx.core.content.ContextCompat;

public class XpBottomTabLayout extends LottieTabLayout {
    /**
     * Reused for every hit test, so touch handling allocates no Rect.
     */
    public final Rect hitRect = new Rect();
    /**
     * Cubic curve (0.42, 0, 0.58, 1), the standard ease-in-out, applied to each scale keyframe.
     */
    public final PathInterpolator scaleInterpolator = new PathInterpolator(0.42f, 0f, 0.58f, 1f);
    /**
     * Steep start and long settle, used for the 260 ms horizontal slide.
     */
    public final PathInterpolator translateInterpolator = new PathInterpolator(0.2f, 0f, 0f, 1f);

    public XpNavigationSurface navigationSurface;
    public XpNavigationCapsule capsuleView;
    public ObjectAnimator translationAnimator;
    public ObjectAnimator scaleAnimator;
    public LottieTabView pressedTab;

    public final boolean capsuleEnabled;
    /**
     * True once resetCapsule has placed the capsule on a laid-out selected tab; capsule animations
     * run only while it holds.
     */
    public boolean capsuleReady;
    /**
     * Stops relayoutRunnable from being posted more than once; cleared on detach.
     */
    public boolean layoutRefreshPending;
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public float density;
    public float capsuleWidthDp;
    public float capsuleTopDp;
    /**
     * NaN compares unequal to every float, so the first animateCapsuleTo after a reset never
     * treats its target as already running.
     */
    public float lastTargetX = Float.NaN;
    public final DelayedTask relayoutRunnable = new DelayedTask(27, this);

    public XpBottomTabLayout(Context context) {
        this(context, null);
    }

    public XpBottomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XpBottomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        // Clipping is off so children may draw outside their own bounds and into the padding.
        setClipChildren(false);
        setClipToPadding(false);
        capsuleEnabled = true;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The capsule and surface are looked up in the parent, not in this layout; both stay null
        // if absent, and each later use checks for that.
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            navigationSurface = parent.findViewById(R.id.xp_navigation_surface);
            capsuleView = parent.findViewById(R.id.xp_navigation_capsule);
        }

        if (capsuleView != null) {
            // Scaling pivots vertically 27dp down the capsule, for example 81px at density 3.
            capsuleView.setPivotY(density * 27f);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // All animators are cancelled, pending work removed and sibling references dropped, so a
        // later attach starts again from a fresh lookup.
        if (translationAnimator != null) {
            translationAnimator.cancel();
            translationAnimator = null;
        }
        lastTargetX = Float.NaN;
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
        removeCallbacks(relayoutRunnable);
        layoutRefreshPending = false;
        pressedTab = null;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        capsuleReady = false;
        navigationSurface = null;
        capsuleView = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void refreshTabs() {
        super.refreshTabs();
        // Density and the capsule colour are read again here, so a refresh after a configuration
        // change picks up the new values.
        density = getResources().getDisplayMetrics().density;
        XpNavigationSurface surface = navigationSurface;
        if (surface != null) {
            surface.refreshPaintsAndBounds();
            surface.invalidate();
        }
        XpNavigationCapsule capsule = capsuleView;
        if (capsule != null) {
            int capsuleColor = ContextCompat.getColor(capsule.getContext(), R.color.xp_navigation_capsule);
            capsule.fillPaint.setColor(capsuleColor);
            capsule.invalidate();
        }
        resetCapsule();
    }

    @Override
    public void setSelectedItemId(int itemId) {
        super.setSelectedItemId(itemId);
        resetCapsule();
    }

    /**
     * Acts only when the checked, visible tab is the one named. The start time is stamped before
     * loading and playing because playIntroAnimation returns while it is 0.
     */
    public final void animateSelectedTab(int itemId) {
        LottieTabView selectedTab = findSelectedTab();
        if (selectedTab == null || selectedTab.getId() != itemId) {
            return;
        }
        if (selectedTab.checkedState
                && selectedTab.isShown()
                && LottieTabView.areAnimationsEnabled(selectedTab.getContext())) {
            selectedTab.animationStartTime = SystemClock.uptimeMillis();
            selectedTab.loadLottieAnimation();
            selectedTab.playIntroAnimation();
        } else {
            selectedTab.resetTabState();
        }
        // Otherwise the capsule jumps to the selected tab without animation.
        if (capsuleReady && isLaidOut() && isShown() && LottieTabView.areAnimationsEnabled(getContext())) {
            setGeometry(selectedTab);
            animateCapsuleTo(selectedTab);
            return;
        }
        resetCapsule();
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (!capsuleEnabled) {
            return;
        }
        // Counts as visible only when this view and all its ancestors are shown.
        boolean visible = visibility == VISIBLE && isShown();
        if (!visible) {
            resetCapsule();
        }
        if (navigationSurface != null) {
            navigationSurface.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
        if (capsuleView != null) {
            // A capsule without a positive layout width stays hidden even when the bar is visible.
            capsuleView.setVisibility(!visible || capsuleView.getLayoutParams().width <= 0 ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (!capsuleEnabled) {
            return;
        }
        if (visibility != VISIBLE) {
            resetCapsule();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Children handle the event first; the capsule reacts to a down only when some child
        // consumed it.
        boolean handled = super.dispatchTouchEvent(event);

        if (action == MotionEvent.ACTION_DOWN
                && handled
                && capsuleReady
                && isShown()
                && LottieTabView.areAnimationsEnabled(getContext())) {
            float x = event.getX();
            float y = event.getY();
            LottieTabView tappedTab = null;

            // Searched from the last child down, so the topmost of overlapping tabs wins; hidden
            // or disabled tabs are skipped.
            int index = getMenu().size() - 1;
            for (; index >= 0; index--) {
                LottieTabView tab = getMenu().get(index);
                if (tab.getVisibility() != VISIBLE || !tab.isEnabled()) {
                    continue;
                }
                // getHitRect gives the child's bounds in this layout's coordinates, the same space
                // as the event's x and y.
                tab.getHitRect(hitRect);
                if (hitRect.contains((int) x, (int) y)) {
                    tappedTab = tab;
                    break;
                }
            }

            if (tappedTab != null) {
                pressedTab = tappedTab;
                // A down carries a single pointer at index 0; later moves are matched by this id.
                activePointerId = event.getPointerId(0);
                setGeometry(tappedTab);
                animateCapsuleTo(tappedTab);
                animateCapsuleScale(true);
            }
            return handled;
        }

        if (action == MotionEvent.ACTION_MOVE && pressedTab != null) {
            int pointerIndex = event.findPointerIndex(activePointerId);
            // The pressed tab's rect grows by the touch slop on every side, so a tab spanning
            // 0..200 with a 24px slop accepts -24..224. Leaving it, or losing the tracked pointer,
            // releases the press.
            int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            pressedTab.getHitRect(hitRect);
            hitRect.inset(-touchSlop, -touchSlop);
            if (pointerIndex < 0
                    || !hitRect.contains((int) event.getX(pointerIndex), (int) event.getY(pointerIndex))) {
                cancelPressedTab();
                return handled;
            }
        } else if (action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_UP
                || (action == MotionEvent.ACTION_POINTER_UP
                && event.getPointerId(event.getActionIndex()) == activePointerId)) {
            cancelPressedTab();
            return handled;
        }

        return handled;
    }

    /**
     * Returns the capsule to the selected tab with the release bounce. It snaps instead when there
     * is no selected tab, the bar is hidden or animations are off.
     */
    public final void cancelPressedTab() {
        if (pressedTab == null) {
            return;
        }
        pressedTab = null;
        activePointerId = MotionEvent.INVALID_POINTER_ID;

        LottieTabView selectedTab = findSelectedTab();
        if (selectedTab == null || !isShown() || !LottieTabView.areAnimationsEnabled(getContext())) {
            resetCapsule();
            return;
        }

        setGeometry(selectedTab);
        animateCapsuleTo(selectedTab);
        animateCapsuleScale(false);
    }

    /**
     * First checked and visible tab in menu order, or null.
     */
    public final LottieTabView findSelectedTab() {
        for (LottieTabView tab : getMenu()) {
            if (tab.isChecked() && tab.getVisibility() == VISIBLE) {
                return tab;
            }
        }
        return null;
    }

    private void setGeometry(LottieTabView selectedTab) {
        // Capsule width is the tab width plus 3.8dp: a 300px tab at density 3 gives 103.8dp,
        // passed on as 311.4px.
        capsuleWidthDp = selectedTab.getWidth() / density + 3.8f;
        capsuleTopDp = selectedTab.getTop() / density;
        XpNavigationCapsule capsule = capsuleView;
        if (capsule != null) {
            capsule.setCapsuleWidth(capsuleWidthDp * density);
        }
    }

    public final void animateCapsuleScale(boolean active) {
        Animator runningAnimator = scaleAnimator;
        if (runningAnimator != null) {
            runningAnimator.cancel();
            scaleAnimator = null;
        }

        XpNavigationCapsule capsule = capsuleView;
        if (capsule == null) {
            return;
        }

        // Both axes start from the current scale, so a press interrupted mid-release continues
        // from where it is; width grows more than height.
        PropertyValuesHolder scaleX = createScaleKeyframes(View.SCALE_X, capsule.getScaleX(), 1.38f, active);
        PropertyValuesHolder scaleY = createScaleKeyframes(View.SCALE_Y, capsuleView.getScaleY(), 1.16f, active);
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(capsuleView, scaleX, scaleY);
        // A press takes 175 ms and holds the enlarged size; a release takes 320 ms.
        scaleAnimator.setDuration(active ? 175L : 320L);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.start();
    }

    public final PropertyValuesHolder createScaleKeyframes(Property property,
                                                           float startValue,
                                                           float targetValue,
                                                           boolean active) {
        Keyframe start = Keyframe.ofFloat(0f, startValue);
        // On press the target is reached at the end; on release it is reached at fraction 0.2, 64
        // ms into the 320 ms run.
        Keyframe enter = Keyframe.ofFloat(active ? 1f : 0.2f, targetValue);
        enter.setInterpolator(scaleInterpolator);
        if (active) {
            return PropertyValuesHolder.ofKeyframe(property, start, enter);
        }
        // Release: pop out, then settle back to rest with a slight undershoot
        Keyframe settle = Keyframe.ofFloat(0.72f, 1f);
        // Back to 1 at fraction 0.72 (about 230 ms), down to 0.98 at 0.9 (288 ms), then 1 at the
        // end.
        Keyframe baseline = Keyframe.ofFloat(0.9f, 0.98f);
        Keyframe resting = Keyframe.ofFloat(1f, 1f);
        // A keyframe's interpolator shapes the interval that ends at that keyframe, so every
        // segment eases in and out.
        settle.setInterpolator(scaleInterpolator);
        baseline.setInterpolator(scaleInterpolator);
        resting.setInterpolator(scaleInterpolator);
        return PropertyValuesHolder.ofKeyframe(property, start, enter, settle, baseline, resting);
    }

    public final void animateCapsuleTo(LottieTabView selectedTab) {
        XpNavigationCapsule capsule = capsuleView;
        if (capsule == null) {
            return;
        }

        // The capsule starts 2dp left of the tab: a tab at 300px with density 3 targets 294px.
        float targetX = selectedTab.getLeft() - 2f * density;
        // A running slide to the same target is left alone, so repeated calls do not restart it.
        if (translationAnimator != null && translationAnimator.isStarted() && lastTargetX == targetX) {
            return;
        }
        if (translationAnimator != null) {
            translationAnimator.cancel();
            translationAnimator = null;
        }

        lastTargetX = targetX;
        // lastTargetX is recorded even when the capsule is already in place and no animator runs.
        if (capsule.getTranslationX() != targetX) {
            translationAnimator = ObjectAnimator.ofFloat(capsuleView, View.TRANSLATION_X, targetX);
            translationAnimator.setDuration(260L);
            translationAnimator.setInterpolator(translateInterpolator);
            translationAnimator.start();
        }
    }

    /**
     * Snaps the capsule to the selected tab with no animation and clears the press state.
     */
    public final void resetCapsule() {
        if (translationAnimator != null) {
            translationAnimator.cancel();
            translationAnimator = null;
        }
        lastTargetX = Float.NaN;
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
        pressedTab = null;
        activePointerId = MotionEvent.INVALID_POINTER_ID;

        LottieTabView selectedTab = findSelectedTab();
        // A zero width means the tab has not been laid out yet; the capsule stays hidden with
        // capsuleReady false until a later layout resets it.
        if (selectedTab == null || selectedTab.getWidth() == 0) {
            capsuleReady = false;
            if (capsuleView != null) {
                capsuleView.setVisibility(INVISIBLE);
            }
            return;
        }

        setGeometry(selectedTab);
        capsuleReady = true;
        if (capsuleView != null) {
            capsuleView.setTranslationX(selectedTab.getLeft() - 2f * density);
            capsuleView.setScaleX(1f);
            capsuleView.setScaleY(1f);
            // Shown only while the bar is on screen and the capsule has a positive layout width.
            capsuleView.setVisibility(isShown() && capsuleView.getLayoutParams().width > 0 ? VISIBLE : INVISIBLE);
        }
        if (capsuleView != null && capsuleReady) {
            capsuleView.setTranslationY(capsuleTopDp * density);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        LottieTabView selectedTab = findSelectedTab();
        if (selectedTab == null || capsuleView == null) {
            return;
        }

        // During a press, geometry is compared against the pressed tab rather than the selection.
        if (pressedTab != null && pressedTab.getVisibility() == VISIBLE) {
            selectedTab = pressedTab;
        }

        float nextWidth = selectedTab.getWidth() / density + 3.8f;
        float nextTop = selectedTab.getTop() / density;
        // Any change in size or position, or a capsule not yet ready, re-snaps it and clears the
        // press.
        if (!capsuleReady || changed || nextWidth != capsuleWidthDp || nextTop != capsuleTopDp) {
            resetCapsule();
        }

        int maxTabWidth = 0;
        for (LottieTabView tab : getMenu()) {
            if (tab.getVisibility() == VISIBLE) {
                maxTabWidth = Math.max(maxTabWidth, tab.getWidth());
            }
        }
        // The capsule must fit the widest visible tab plus 3.8dp: a 300px tab at density 3 needs
        // ceil(311.4) = 312px.
        int requiredCapsuleWidth = (int) Math.ceil(maxTabWidth + 3.8f * density);
        // A mismatch posts relayoutRunnable once; the flag stops each following layout pass from
        // posting it again.
        if (maxTabWidth > 0
                && capsuleView.getLayoutParams().width != requiredCapsuleWidth
                && !layoutRefreshPending) {
            layoutRefreshPending = true;
            post(relayoutRunnable);
        }
    }
}
