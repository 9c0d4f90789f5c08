// Stand-in for skin-support 4 (skin.support): remembers a view's background resource (from its XML or
// setBackgroundResource) and sets it again on applySkin.
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public class SkinCompatBackgroundHelper {

    private final View view;
    private int backgroundResId;

    public SkinCompatBackgroundHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background}, defStyleAttr, 0);
        try {
            backgroundResId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }

    public void setBackgroundResId(int resId) {
        backgroundResId = resId;
    }

    public void applySkin() {
        if (backgroundResId != 0) {
            int paddingLeft = view.getPaddingLeft();
            int paddingTop = view.getPaddingTop();
            int paddingRight = view.getPaddingRight();
            int paddingBottom = view.getPaddingBottom();
            // This takes the drawable from the app's own resources, while skin-support's helper
            // resolves it from the active skin, which may be another package.
            view.setBackground(view.getContext().getDrawable(backgroundResId));
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }
}
