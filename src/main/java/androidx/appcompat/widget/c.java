package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.Window;

import java.lang.ref.WeakReference;

import app.ui.animation.WindowAnimations;

/**
 * Animator listener for several animations: a picks the behaviour and b is what it works on. Kinds
 * without a case do nothing.
 */
public final class c extends AnimatorListenerAdapter {

    public final int a;
    public final Object b;

    public c(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (a) {
            case 12: {
                // A finished or cancelled status bar fade no longer counts as running
                Window window = ((WeakReference<Window>) b).get();
                if (window != null && WindowAnimations.animators.get(window) == animation) {
                    WindowAnimations.animators.remove(window);
                }
                return;
            }
        }
    }
}
