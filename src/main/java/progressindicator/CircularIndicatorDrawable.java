package progressindicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;

public final class CircularIndicatorDrawable extends DrawingDelegate {

  // The direction the indicators are drawn.
  // -1 is counter-clockwise, +1 is clockwise.
  public int direction = 1;

  // The width of the indicator line.
  public float strokeWidth;

  // The corner radius of the round cap for the indicator.
  public float cornerRadius;

  // The radius of the indicator arc.
  public float arcRadius;

  public CircularIndicatorDrawable(CircularProgressIndicatorSpec spec) {
    super(spec);
  }

  @Override
  public final void adjustCanvas(Canvas canvas, float trackThicknessFraction) {
    // Add padding from the bounds box.
    float inset = ((CircularProgressIndicatorSpec) spec).indicatorSize / 2f + ((CircularProgressIndicatorSpec) spec).indicatorInset;

    // Ensure the drawing origin is shifted to the center.
    canvas.translate(inset, inset);

    // Rotates the canvas so drawing starts at the top.
    canvas.rotate(-90f);

    // The clip square runs from -inset to inset, so its side is indicatorSize + 2 * indicatorInset, which matches
    // getPreferredWidth. For example, indicatorSize 40 and indicatorInset 4 give an inset of 24 and a 48 px square.
    float clipInset = -inset;
    canvas.clipRect(clipInset, clipInset, inset, inset);

    // An indicatorDirection of 0 draws clockwise; any other value draws counter-clockwise.
    direction = ((CircularProgressIndicatorSpec) spec).indicatorDirection == 0 ? 1 : -1;
    // Stroke and corner scale with the fraction: full at 1, nothing at 0.
    strokeWidth = ((CircularProgressIndicatorSpec) spec).trackThickness * trackThicknessFraction;
    cornerRadius = ((CircularProgressIndicatorSpec) spec).trackCornerRadius * trackThicknessFraction;
    // For example, indicatorSize 40 and trackThickness 4 give a radius of 18, so the stroke's outer edge sits at 20.
    arcRadius = (((CircularProgressIndicatorSpec) spec).indicatorSize - ((CircularProgressIndicatorSpec) spec).trackThickness) / 2f;

    // Adjusts the arc radius if it's in an expanding or a shrinking state.
    if ((helper.isShowing() && ((CircularProgressIndicatorSpec) spec).showAnimationBehavior == 2) || (helper.isHiding() && ((CircularProgressIndicatorSpec) spec).hideAnimationBehavior == 1)) {
      // This keeps the outer edge fixed while the stroke thins. With fraction 0.5 and trackThickness 4, the
      // radius becomes 19, the stroke width 2, and the outer edge is still 20.
      arcRadius += ((1 - trackThicknessFraction) * ((CircularProgressIndicatorSpec) spec).trackThickness) / 2;
    } else if ((helper.isShowing() && ((CircularProgressIndicatorSpec) spec).showAnimationBehavior == 1)
        || (helper.isHiding() && ((CircularProgressIndicatorSpec) spec).hideAnimationBehavior == 2)) {
      // This keeps the inner edge fixed. With fraction 0.5 and trackThickness 4, the radius becomes 17, and the
      // inner edge stays at 16.
      arcRadius -= ((1 - trackThicknessFraction) * ((CircularProgressIndicatorSpec) spec).trackThickness) / 2;
    }
  }

  @Override
  public final void drawIndicator(
      Canvas canvas,
      Paint paint,
      float startFraction,
      float endFraction,
      int color) {
    // Equal fractions draw nothing, so a full circle cannot be asked for this way. An end below
    // the start wraps: 0.9 to 0.1 sweeps 72 degrees.
    if (startFraction == endFraction) {
      return;
    }

    // Butt caps are used because the rounded ends are drawn separately as filled shapes.
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.BUTT);
    paint.setAntiAlias(true);
    paint.setColor(color);
    paint.setStrokeWidth(strokeWidth);

    float sweepStartAngle = 360f * startFraction * direction;
    float sweepAngle = 360f * (endFraction >= startFraction ? endFraction - startFraction : 1 + endFraction - startFraction)
        * direction;
    canvas.drawArc(
        new RectF(
            -arcRadius,
            -arcRadius,
            arcRadius,
            arcRadius),
        sweepStartAngle,
        sweepAngle,
        /* useCenter= */ false,
        paint);

    // A full circle has no visible ends, so no caps are drawn. The paint is left as FILL, and both
    // draw methods set STROKE again first.
    if (cornerRadius > 0 && Math.abs(sweepAngle) < 360) {
      paint.setStyle(Paint.Style.FILL);
      drawRoundedCap(canvas, paint, strokeWidth, cornerRadius, sweepStartAngle);
      drawRoundedCap(canvas, paint, strokeWidth, cornerRadius, sweepStartAngle + sweepAngle);
    }
  }

  @Override
  public final void drawTrack(Canvas canvas, Paint paint) {
    // The track alpha follows the helper's current alpha.
    int trackColor = MaterialColors.compositeARGBWithAlpha(((CircularProgressIndicatorSpec) spec).trackColor, helper.alpha);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.BUTT);
    paint.setAntiAlias(true);
    paint.setColor(trackColor);
    paint.setStrokeWidth(strokeWidth);

    canvas.drawArc(
        new RectF(
            -arcRadius,
            -arcRadius,
            arcRadius,
            arcRadius),
        /* startAngle= */ 0,
        360,
        /* useCenter= */ false,
        paint);
  }

  @Override
  public final int getPreferredWidth() {
    return ((CircularProgressIndicatorSpec) spec).indicatorSize + ((CircularProgressIndicatorSpec) spec).indicatorInset * 2;
  }

  @Override
  public final int getPreferredHeight() {
    return ((CircularProgressIndicatorSpec) spec).indicatorSize + ((CircularProgressIndicatorSpec) spec).indicatorInset * 2;
  }

  /**
   * Rotates to the given angle and draws a rounded rectangle straddling the arc, strokeWidth wide.
   * save/restore stops the rotation from carrying into the next cap.
   */
  public final void drawRoundedCap(
      Canvas canvas, Paint paint, float strokeWidth, float cornerRadius, float startAngle) {
    canvas.save();
    canvas.rotate(startAngle);
    canvas.drawRoundRect(
        new RectF(
            arcRadius - strokeWidth / 2f,
            cornerRadius,
            arcRadius + strokeWidth / 2f,
            -cornerRadius),
        cornerRadius,
        cornerRadius,
        paint);
    canvas.restore();
  }
}
