package progressindicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;

/**
 * Draws one kind of progress indicator (its track and its indicator) on a canvas prepared by
 * adjustCanvas; subclasses give the shape.
 */
public abstract class DrawingDelegate {

  public final BaseProgressIndicatorSpec spec;

  /** The drawable drawn for; its show/hide state and alpha shape the drawing. */
  public AnimatedVisibilityDrawable helper;

  public DrawingDelegate(BaseProgressIndicatorSpec spec) {
    this.spec = spec;
  }

  public abstract int getPreferredWidth();

  public abstract int getPreferredHeight();

  public abstract void adjustCanvas(Canvas canvas, float trackThicknessFraction);

  public abstract void drawIndicator(Canvas canvas, Paint paint, float startFraction, float endFraction, int color);

  public abstract void drawTrack(Canvas canvas, Paint paint);
}
