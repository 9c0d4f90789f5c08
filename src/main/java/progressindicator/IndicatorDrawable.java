package progressindicator;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;

/**
 * The state of an indeterminate indicator animation that its animator listener steps: the colour
 * offset on each repeat, and a reset plus the completion task at the end.
 */
public abstract class IndicatorDrawable {

  public final BaseProgressIndicatorSpec spec;

  /** Index of the indicator colour in use. */
  public int colorIndexOffset;

  /** Run once the animation has ended, or null. */
  public IndicatorTask completeTask;

  public IndicatorDrawable(BaseProgressIndicatorSpec spec) {
    this.spec = spec;
  }

  /** Puts the animated values back to their start. */
  public abstract void resetAnimation();
}
