/*
 * Runnable that applies one of two visibility steps to a progress indicator, chosen by action.
 * Action 0 makes the view VISIBLE. Any other value hides the current drawable, then makes the view
 * INVISIBLE.
 */
package progressindicator;

import android.os.SystemClock;
import android.view.View;

import com.google.android.material.progressindicator.BaseProgressIndicator;

import app.access.MaterialAccess;

public final class VisibilityRunnable implements Runnable {
  public final BaseProgressIndicator indicator;
  public final int action;

  public VisibilityRunnable(BaseProgressIndicator indicator, int action) {
    this.action = action;
    this.indicator = indicator;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:

        if (MaterialAccess.minHideDelay(indicator) > 0) {
          SystemClock.uptimeMillis();
        }
        indicator.setVisibility(View.VISIBLE);
        break;

      default:

        // The second false asks the drawable not to restart its animation.
        indicator.getCurrentDrawable().setVisible(false, false);
        // Hides the view once neither drawable is visible any more.
        if ((indicator.getProgressDrawable() == null || !indicator.getProgressDrawable().isVisible())
            && (indicator.getIndeterminateDrawable() == null || !indicator.getIndeterminateDrawable().isVisible())) {
          indicator.setVisibility(View.INVISIBLE);
        }
        break;
    }
  }
}
