package progressindicator;

import com.google.android.material.progressindicator.BaseProgressIndicator;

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
        indicator.setProgressCompat(indicator.b, indicator.c);
        break;
      default:
        if (!indicator.g) {
          indicator.setVisibility(indicator.h);
        }
        break;
    }
  }
}
