package progressindicator;

import android.graphics.drawable.Drawable;

/**
 * A drawable that grows in when shown and shrinks away when hidden.
 */
public abstract class AnimatedVisibilityDrawable extends Drawable {

  /** The alpha the drawable draws with (0 to 255). */
  public int alpha = 255;

  /** True while the show animation runs. */
  public abstract boolean isShowing();

  /** True while the hide animation runs. */
  public abstract boolean isHiding();
}
