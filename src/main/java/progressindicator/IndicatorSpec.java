/*
 * Reads a progress indicator's shared style values from the BaseProgressIndicator attributes,
 * falling back to resource and theme defaults. The values are track thickness, corner radius, show
 * and hide behaviors, indicator colors and track color. All reads come from one TypedArray that is
 * recycled at the end, so every read must happen before that. Subclasses supply validateSpec.
 */
package progressindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

import app.common.AppUtils;

public abstract class IndicatorSpec {

  public abstract void validateSpec();

  public int trackThickness;
  public int trackCornerRadius;

  public int showAnimationBehavior;
  public int hideAnimationBehavior;

  public int[] indicatorColors = new int[] {};

  public int trackColor;

  public IndicatorSpec(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int defaultTrackThickness =
        context.getResources().getDimensionPixelSize(R.dimen.mtrl_progress_track_thickness);

    int[] attrsArray = R.styleable.BaseProgressIndicator;
    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            attrsArray,
            defStyleAttr,
            defStyleRes);

    trackThickness =
        AppUtils.resolveDimensionPixelSize(context, a, R.styleable.BaseProgressIndicator_trackThickness, defaultTrackThickness);

    // The radius is capped at half the thickness, so a thickness of 4 with a requested radius of
    // 10 gives 2.
    trackCornerRadius =
        Math.min(
            AppUtils.resolveDimensionPixelSize(context, a, R.styleable.BaseProgressIndicator_trackCornerRadius, 0),
            trackThickness / 2);

    showAnimationBehavior = a.getInt(R.styleable.BaseProgressIndicator_showAnimationBehavior, 0);

    hideAnimationBehavior = a.getInt(R.styleable.BaseProgressIndicator_hideAnimationBehavior, 0);

    // Three cases are handled. A missing attribute falls back to colorPrimary, or -1 if that is
    // unresolved. A plain color value becomes a one-entry array. A resource reference is read as
    // an int array.
    if (!a.hasValue(R.styleable.BaseProgressIndicator_indicatorColor)) {
      // Obtains the default color and uses it as the sole indicator color.
      indicatorColors =
          new int[] {MaterialColors.getColor(context, R.attr.colorPrimary, -1)};
    } else if (a.peekValue(R.styleable.BaseProgressIndicator_indicatorColor).type != TypedValue.TYPE_REFERENCE) {
      // Uses the already defined color.
      indicatorColors = new int[] {a.getColor(R.styleable.BaseProgressIndicator_indicatorColor, -1)};
    } else {
      // Uses the color array with color state lists.
      indicatorColors = context.getResources().getIntArray(a.getResourceId(R.styleable.BaseProgressIndicator_indicatorColor, -1));

      // An empty array is rejected here, so indicatorColors always has at least one entry.
      if (indicatorColors.length == 0) {
        throw new IllegalArgumentException("indicatorColors cannot be empty when indicatorColor is not used.");
      }
    }

    // Without an explicit track color, the first indicator color is given the theme's
    // disabledAlpha.
    if (a.hasValue(R.styleable.BaseProgressIndicator_trackColor)) {
      trackColor = a.getColor(R.styleable.BaseProgressIndicator_trackColor, -1);
    } else {
      // Uses color of the transparency modified indicator color as the default track color.
      trackColor = indicatorColors[0];
      TypedArray tmp =
          context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.disabledAlpha});
      // If the theme lacks disabledAlpha, 0.2 is used, which gives an alpha of (int)(0.2 * 255) =
      // 51.
      float outValue = tmp.getFloat(0, 0.2f);
      tmp.recycle();
      // A disabledAlpha of 0.38, for example, becomes an alpha of (int)(0.38 * 255) = 96 applied
      // to the color.
      trackColor = MaterialColors.compositeARGBWithAlpha(trackColor, (int) (outValue * 255));
    }

    a.recycle();
  }
}
