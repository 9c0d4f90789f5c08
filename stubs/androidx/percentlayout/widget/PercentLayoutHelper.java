// Stand-in for androidx.percentlayout (not served): sizes and margins of children as a percent of their
// parent. The percent attributes are looked up by name in the app's resources (layout_widthPercent ...).
package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

public class PercentLayoutHelper {

    private static final String[] ATTRS = {"layout_widthPercent", "layout_heightPercent", "layout_marginPercent",
            "layout_marginLeftPercent", "layout_marginTopPercent", "layout_marginRightPercent",
            "layout_marginBottomPercent", "layout_marginStartPercent", "layout_marginEndPercent", "layout_aspectRatio"};

    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    /** Percents as fractions (0.5 = 50%); -1 where not set. */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;
        public float rightMarginPercent = -1f;
        public float bottomMarginPercent = -1f;
        public float startMarginPercent = -1f;
        public float endMarginPercent = -1f;
        public float aspectRatio = -1f;
        /** The child's own sizes and margins, put back after each measure. */
        public final PercentMarginLayoutParams preservedParams = new PercentMarginLayoutParams(0, 0);

        /** Sizes only: keeps the child's own width and height, then applies the size percents. */
        public void fillLayoutParams(ViewGroup.LayoutParams params, int widthHint, int heightHint) {
            preservedParams.width = params.width;
            preservedParams.height = params.height;
            boolean widthSet = widthPercent >= 0;
            boolean heightSet = heightPercent >= 0;
            if (widthSet) {
                params.width = Math.round(widthHint * widthPercent);
            }
            if (heightSet) {
                params.height = Math.round(heightHint * heightPercent);
            }
            if (aspectRatio >= 0) {
                if (widthSet && !heightSet) {
                    // Nothing in this stub sets widthComputed or heightComputed when a size comes
                    // from the aspect ratio, so restoreLayoutParams puts the child's own size back
                    // unless other code sets those flags. The library marks a size derived this
                    // way, and its restore keeps that size.
                    params.height = Math.round(params.width / aspectRatio);
                } else if (heightSet && !widthSet) {
                    params.width = Math.round(params.height * aspectRatio);
                }
            }
        }

        /** Sizes, then margins: keeps the child's own margins and applies the margin percents. */
        void fillMarginLayoutParams(ViewGroup.MarginLayoutParams params, int widthHint, int heightHint) {
            fillLayoutParams((ViewGroup.LayoutParams) params, widthHint, heightHint);
            preservedParams.leftMargin = params.leftMargin;
            preservedParams.topMargin = params.topMargin;
            preservedParams.rightMargin = params.rightMargin;
            preservedParams.bottomMargin = params.bottomMargin;
            preservedParams.setMarginStart(params.getMarginStart());
            preservedParams.setMarginEnd(params.getMarginEnd());
            if (leftMarginPercent >= 0) {
                params.leftMargin = Math.round(widthHint * leftMarginPercent);
            }
            if (topMarginPercent >= 0) {
                params.topMargin = Math.round(heightHint * topMarginPercent);
            }
            if (rightMarginPercent >= 0) {
                params.rightMargin = Math.round(widthHint * rightMarginPercent);
            }
            if (bottomMarginPercent >= 0) {
                params.bottomMargin = Math.round(heightHint * bottomMarginPercent);
            }
            if (startMarginPercent >= 0) {
                params.setMarginStart(Math.round(widthHint * startMarginPercent));
            }
            if (endMarginPercent >= 0) {
                params.setMarginEnd(Math.round(widthHint * endMarginPercent));
            }
        }

        void restoreLayoutParams(ViewGroup.MarginLayoutParams params) {
            // a size the layout settled on itself is kept
            if (!preservedParams.widthComputed) {
                params.width = preservedParams.width;
            }
            if (!preservedParams.heightComputed) {
                params.height = preservedParams.height;
            }
            preservedParams.widthComputed = false;
            preservedParams.heightComputed = false;
            params.leftMargin = preservedParams.leftMargin;
            params.topMargin = preservedParams.topMargin;
            params.rightMargin = preservedParams.rightMargin;
            params.bottomMargin = preservedParams.bottomMargin;
            params.setMarginStart(preservedParams.getMarginStart());
            params.setMarginEnd(preservedParams.getMarginEnd());
        }
    }

    /** Saved sizes and margins, with whether the width or height was settled by the layout. */
    public static class PercentMarginLayoutParams extends ViewGroup.MarginLayoutParams {
        public boolean widthComputed;
        public boolean heightComputed;

        public PercentMarginLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    private final ViewGroup host;

    PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /** Reads the percent attributes of one child; null when it has none. */
    static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        int[] ids = new int[ATTRS.length];
        int found = 0;
        for (String name : ATTRS) {
            int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
            if (id != 0) {
                ids[found++] = id;
            }
        }
        if (found == 0) {
            return null;
        }
        int[] sorted = Arrays.copyOf(ids, found);
        Arrays.sort(sorted);
        TypedArray array = context.obtainStyledAttributes(attrs, sorted);
        PercentLayoutInfo info = null;
        try {
            for (int i = 0; i < ATTRS.length; i++) {
                int id = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
                int index = id == 0 ? -1 : Arrays.binarySearch(sorted, id);
                float value = index < 0 ? -1f : array.getFraction(index, 1, 1, -1f);
                if (value == -1f) {
                    continue;
                }
                if (info == null) {
                    info = new PercentLayoutInfo();
                }
                switch (i) {
                    case 0: info.widthPercent = value; break;
                    case 1: info.heightPercent = value; break;
                    case 2:
                        info.leftMarginPercent = value;
                        info.topMarginPercent = value;
                        info.rightMarginPercent = value;
                        info.bottomMarginPercent = value;
                        break;
                    case 3: info.leftMarginPercent = value; break;
                    case 4: info.topMarginPercent = value; break;
                    case 5: info.rightMarginPercent = value; break;
                    case 6: info.bottomMarginPercent = value; break;
                    case 7: info.startMarginPercent = value; break;
                    case 8: info.endMarginPercent = value; break;
                    default: info.aspectRatio = value; break;
                }
            }
        } finally {
            array.recycle();
        }
        return info;
    }

    void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int widthHint = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int heightHint = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            // Children whose params are not MarginLayoutParams are skipped here and in
            // restoreOriginalParams. The library applies the size percents to such children
            // through fillLayoutParams and restores them too.
            if (params instanceof PercentLayoutParams && params instanceof ViewGroup.MarginLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info != null) {
                    info.fillMarginLayoutParams((ViewGroup.MarginLayoutParams) params, widthHint, heightHint);
                }
            }
        }
    }

    void restoreOriginalParams() {
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams && params instanceof ViewGroup.MarginLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info != null) {
                    info.restoreLayoutParams((ViewGroup.MarginLayoutParams) params);
                }
            }
        }
    }
}
