/*
 * Animator listener whose behavior is chosen by the action code. With action 1, the end of an
 * animation resets the indicator's animation and then runs its completeTask if one is set. With
 * action 0, each repeat moves colorIndexOffset on by four.
 */
package progressindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IndicatorAnimatorListener extends AnimatorListenerAdapter {
  public final IndicatorDrawable indicator;
  public final int action;

  public IndicatorAnimatorListener(IndicatorDrawable indicatorDrawable, int action) {
    this.action = action;
    this.indicator = indicatorDrawable;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    switch (action) {
      case 1:
        super.onAnimationEnd(animator);

        indicator.resetAnimation();
        IndicatorTask task = indicator.completeTask;
        if (task != null) {
          task.execute();
        }
        break;

      default:
        super.onAnimationEnd(animator);
        break;
    }

  }

  @Override
  public void onAnimationRepeat(Animator animation) {

    switch (action) {
      case 0:
        super.onAnimationRepeat(animation);
        // With three colors and offset 0, successive repeats give 1, 2, then 0 again.
        indicator.colorIndexOffset = (indicator.colorIndexOffset + 4) % indicator.spec.indicatorColors.length;
        break;

      default:
        super.onAnimationRepeat(animation);
        break;
    }

  }
}
