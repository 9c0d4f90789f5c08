/*
 * Scales ViewPager pages between 0.85 and 1 according to their distance from the center; pages
 * more than one position away stay at 0.85.
 */
package transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ScalePageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View view, float f) {
        if (f < -1.0F || f > 1.0F) {
            view.setScaleX(0.85F);
            view.setScaleY(0.85F);
        } else {
            // Example: position -0.5 gives 0.5 here, so the scale is 0.5*0.15+0.85=0.925; position
            // 0 gives 1.
            float abs = 1.0F - Math.abs(f);

            f = abs * 0.14999998F + 0.85F;
            view.setScaleX(f);
            view.setScaleY(f);
        }
    }
}
