package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.Window;

import java.lang.ref.WeakReference;

import app.ui.animation.WindowAnimations;

/**
 * Animator listener for several animations: kind picks the behaviour and target is what it works
 * on. Kinds without a case do nothing.
 */
public final class DispatchingAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final Object target;

    public DispatchingAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 12: {
                // A finished or cancelled status bar fade no longer counts as running
                Window window = ((WeakReference<Window>) target).get();
                if (window != null && WindowAnimations.animators.get(window) == animation) {
                    WindowAnimations.animators.remove(window);
                }
                return;
            }
        }
    }
}
