/*
 * Builds tint ColorStateLists. createCheckableTint turns a source list into a two-state
 * selected/default list with stronger alpha, and nonNullTint substitutes a transparent list for
 * null.
 */
package app.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public abstract class ColorStateHelper {
    public static final int[] PRESSED_STATE = new int[]{android.R.attr.state_pressed};
    public static final int[] SELECTED_PRESSED_STATE = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_STATE = new int[]{android.R.attr.state_selected};
    public static final int[] ENABLED_PRESSED_STATE = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};

    public static ColorStateList createCheckableTint(ColorStateList colorStateList) {
        final int[][] stateList = new int[2][];
        final int[] colorList = new int[2];
        int i = 0;

        final int selectedColorNotAnalog = colorStateList != null ? colorStateList.getColorForState(SELECTED_PRESSED_STATE, colorStateList.getDefaultColor()) : 0;
        // Doubles the alpha, capped at 255: alpha 0x50 (80) becomes 160, and alpha 0x90 (144)
        // would be 288, so it becomes 255. A null source yields colour 0.
        final int selectedColor = ColorUtils.setAlphaComponent(selectedColorNotAnalog, Math.min(Color.alpha(selectedColorNotAnalog) * 2, 0xFF));

        // Selected comes first because StateSet.NOTHING below matches every state, and a
        // ColorStateList uses the first entry that matches.
        stateList[i] = SELECTED_STATE;
        colorList[i] = selectedColor;
        i++;

        stateList[i] = StateSet.NOTHING;
        // The default colour comes from the pressed state, with the same alpha doubling and cap.
        final int defaultColorNotAnalog = colorStateList != null ? colorStateList.getColorForState(PRESSED_STATE, colorStateList.getDefaultColor()) : 0;
        final int defaultColor = ColorUtils.setAlphaComponent(defaultColorNotAnalog, Math.min(Color.alpha(defaultColorNotAnalog) * 2, 0xFF));
        colorList[i] = defaultColor;

        return new ColorStateList(stateList, colorList);
    }

    public static ColorStateList nonNullTint(ColorStateList tint) {
        if (tint != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && Color.alpha(tint.getDefaultColor()) == 0) {
                Color.alpha(tint.getColorForState(ENABLED_PRESSED_STATE, 0));
            }
            return tint;
        }
        // A null tint becomes a fully transparent single-colour list, so callers always get a
        // non-null list.
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
