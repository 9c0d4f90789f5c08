/*
 * Relays the end of an Android view animation, choosing the action by the kind number fixed at
 * construction. Kind 0 holds an AlertView and schedules that alert's dismissTask on its root view.
 * Any other kind holds an AnimTarget and posts a DelayedTask to its host's container. The start
 * and repeat callbacks do nothing.
 */
package app.alertview;

import android.view.animation.Animation;

import io.bhex.app.trade.ui.DelayedTask;

import transition.AnimTarget;

public final class AlertAnimListener implements Animation.AnimationListener {
    /**
     * Fixed at construction; onAnimationEnd switches on it, and it decides which type target is
     * cast to.
     */
    public final int kind;
    /**
     * An AlertView for kind 0 and an AnimTarget for every other kind; a mismatch fails with
     * ClassCastException at the cast.
     */
    public final Object target;

    public AlertAnimListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void onCancelAnim(Animation animation) {
    }

    private final void onEndAnim(Animation animation) {
    }

    private final void onRepeatAnim(Animation animation) {
    }

    private final void onStartAnim(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0:
                // exit animation of the alert finished: schedule its removal
                AlertView alertView = (AlertView) this.target;
                // The pending copy is removed before posting so that a repeated end callback
                // leaves only one dismissTask queued on the root.
                alertView.alertRoot.removeCallbacks(alertView.dismissTask);
                alertView.alertRoot.post(alertView.dismissTask);
                return;
            default:
                AnimTarget animTarget = (AnimTarget) this.target;
                // The work is posted to the container's message queue, so it runs after the
                // current animation callback returns.
                animTarget.host.container.post(new DelayedTask(4, animTarget));
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
