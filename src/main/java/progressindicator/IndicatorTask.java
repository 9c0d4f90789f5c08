package progressindicator;

import com.google.android.material.progressindicator.BaseProgressIndicator;

import app.access.MaterialAccess;

public final class IndicatorTask {
  public final BaseProgressIndicator indicator;

  public final int action;

  public IndicatorTask(BaseProgressIndicator indicator, int action) {
    this.action = action;
    this.indicator = indicator;
  }

  /**
   * Action 0 leaves indeterminate mode and then sets progress from b and c. Any other action
   * applies visibility h, skipped while g is true.
   */
  public final void execute() {
    switch (action) {
      case 0:
        indicator.setIndeterminate(false);
        indicator.setProgressCompat(MaterialAccess.storedProgress(indicator), MaterialAccess.storedProgressAnimated(indicator));
        break;
      default:
        if (!MaterialAccess.indeterminateModeChangeRequested(indicator)) {
          indicator.setVisibility(MaterialAccess.visibilityAfterHide(indicator));
        }
        break;
    }
  }
}
