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
   * Action 0 leaves indeterminate mode and then sets the stored progress and its animated flag. Any other action
   * applies the visibility kept for after hiding, skipped while an indeterminate mode change is requested.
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
