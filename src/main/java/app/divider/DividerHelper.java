/*
 * Draws solid bars along chosen edges of a ViewGroup and adds padding to make room for them. The
 * constructor reads direction, color, width and per-edge insets from DividerRelativeLayout
 * attributes, then adjusts the view's padding and builds the Paint. drawDividers paints on the
 * Canvas it is given, and updatePadding adds space only when a single edge is selected.
 */
package app.divider;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import io.bhex.baselib.R;

import app.di.DensityUtils;

public final class DividerHelper {

    public final ViewGroup view;
    // Bit mask: 1 left, 2 right, 4 top, 8 bottom
    public int direction;
    public int color;
    /**
     * Bar thickness in pixels: 2 in the layout editor, 0.5dp by default when attributes are read,
     * otherwise 0.
     */
    public int dividerWidth;
    /**
     * Insets in order left, top, right, bottom, in pixels; each bar is offset from the view's
     * edges by these.
     */
    public final int[] paddings;
    public final Paint paint;
    /**
     * Blocks nested calls to updatePadding while one is already running.
     */
    public boolean paddingEnabled = true;

    public DividerHelper(ViewGroup view, AttributeSet attrs) {

        this.view = view;
        // ViewGroups skip their own drawing by default; clearing the flag lets the view's draw
        // pass run so bars can be painted.
        view.setWillNotDraw(false);
        paddings = new int[4];

        // In the layout editor no attributes are read, so direction and color stay 0 and nothing
        // is drawn.
        if (view.isInEditMode()) {
            dividerWidth = 2;
        }

        if (attrs != null && !view.isInEditMode()) {
            TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.DividerRelativeLayout);
            direction = a.getInteger(R.styleable.DividerRelativeLayout_divider_direction, 0);
            color = a.getColor(R.styleable.DividerRelativeLayout_divider_color, 0);
            dividerWidth = a.getDimensionPixelSize(R.styleable.DividerRelativeLayout_divider_width, DensityUtils.dp2px(0.5f));
            paddings[0] = a.getDimensionPixelSize(R.styleable.DividerRelativeLayout_divider_paddingLeft, 0);
            paddings[1] = a.getDimensionPixelSize(R.styleable.DividerRelativeLayout_divider_paddingTop, 0);
            paddings[2] = a.getDimensionPixelSize(R.styleable.DividerRelativeLayout_divider_paddingRight, 0);
            paddings[3] = a.getDimensionPixelSize(R.styleable.DividerRelativeLayout_divider_paddingBottom, 0);
            a.recycle();
        }
        // Runs before paint is created, which is fine because updatePadding never uses paint.
        updatePadding();

        paint = new Paint();
        paint.setColor(color);
    }

    public final void drawDividers(Canvas canvas) {
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // Left bar, dividerWidth wide from the left inset, running from the top inset to height
        // minus the bottom inset. With insets of 4, width 2 and height 100, the rect is (4, 4, 6,
        // 96).
        if ((direction & 1) > 0) {
            canvas.drawRect(paddings[0], paddings[1], paddings[0] + dividerWidth, height - paddings[3], paint);
        }
        if ((direction & 2) > 0) {
            // Right bar, ending at the right inset. With width 200, right inset 4 and dividerWidth
            // 2, it spans x 194 to 196.
            canvas.drawRect(width - dividerWidth - paddings[2], paddings[1], width - paddings[2], height - paddings[3], paint);
        }
        if ((direction & 4) > 0) {
            // Top and bottom bars run from the left inset to width minus the right inset, so they
            // overlap the side bars at the corners.
            canvas.drawRect(paddings[0], paddings[1], width - paddings[2], paddings[1] + dividerWidth, paint);
        }
        if ((direction & 8) > 0) {
            canvas.drawRect(paddings[0], height - dividerWidth - paddings[3], width - paddings[2], height - paddings[3], paint);
        }
    }

    public final void updatePadding() {
        if (!paddingEnabled) {
            return;
        }
        // Cleared before setPadding so any nested call returns at once; the finally block sets it
        // back even if setPadding throws.
        paddingEnabled = false;
        try {
            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            int paddingTop = view.getPaddingTop();
            int paddingBottom = view.getPaddingBottom();
            // Only a single direction reserves padding for the divider
            int direction = this.direction & 0xf;
            // A combined mask such as 5 (left and top) falls to default and leaves padding
            // unchanged. Each call adds to the current padding, so with width 2 and left inset 4,
            // padding-left grows by 6 on every call.
            switch (direction) {
                case 1:
                    paddingLeft += dividerWidth + paddings[0];
                    break;
                case 4:
                    paddingTop += dividerWidth + paddings[1];
                    break;
                case 2:
                    paddingRight += dividerWidth + paddings[2];
                    break;
                case 8:
                    paddingBottom += dividerWidth + paddings[3];
                    break;
                default:
                    break;
            }
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } finally {
            paddingEnabled = true;
        }
    }
}
