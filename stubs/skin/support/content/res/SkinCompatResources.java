// Stand-in for skin-support 4 (skin.support): colours of the current skin. Only the app's own skin exists
// here, so they come from the app's resources.
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;

public final class SkinCompatResources {

    private SkinCompatResources() {
    }

    public static int getColor(Context context, int resId) {
        return context.getColor(resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return context.getColorStateList(resId);
    }
}
