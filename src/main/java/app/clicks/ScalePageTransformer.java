/*
 * Shrinks ViewPager pages as they move away from the centre and slides them sideways into the gap
 * the scaling leaves. The reverse flag picks which translation rule applies.
 */
package app.clicks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/*
 * ViewPager页面切换
 */
public final class ScalePageTransformer implements ViewPager.PageTransformer {
    public final float minScale;
    public final boolean reverse;

    public ScalePageTransformer(float minScale, boolean reverse) {
        this.minScale = minScale;
        this.reverse = reverse;
    }

    @Override
    public final void transformPage(View view, float position) {
        if (position >= -1 || position <= 1) {
            int pageHeight = view.getHeight();
            int pageWidth = view.getWidth();
            // Example: with minScale 0.8, position 0.1 gives a scale of 0.9, while position 0.5
            // gives 0.8, the floor.
            float scaleFactor = Math.max(this.minScale, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            // Example: a 1000 by 2000 page at scale 0.9 gives a horzMargin of 50 and a vertMargin
            // of 100.
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;

            view.setPivotY(pageHeight * .5f);
            view.setPivotX(pageWidth * .5f);

            // Pages left of centre move right and pages right of centre move left. With reverse
            // on, the numbers above give 50 and -50; with it off, both give 0.
            if (position < 0) {
                if (!reverse) {
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(horzMargin);
                }
            } else {
                if (reverse) {
                    view.setTranslationX(-horzMargin);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
