/*
 * Text view for one tab that keeps a selected and a normal color and, on every draw, forces 12sp
 * text and recolors its text and its two paints from the current selection state. The fill paint
 * is solid, and the stroke paint draws 1dp outlines with 2dp rounded corners; both start in the
 * selected color. KLineTabLayout sets the two colors before it toggles selection.
 */
package com.ralvevio.kline.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.util5.CrashReportHolder;

public class TabTextView extends AppCompatTextView {

    public final Paint fillPaint;//填充颜色的paint
    public final Paint strokePaint;//描边的paint
    public int selectColor;//选中的按钮的颜色
    public int normalColor;//未选中的按钮的颜色
    public final Context context;

    public TabTextView(Context context) {
        this(context, null);
    }

    public TabTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults that stay in use until setSelectColor or setNormalColor replaces them.
        selectColor = Color.parseColor("#3375E0");
        normalColor = Color.parseColor("#919598");
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.context = context;

        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(selectColor);
        fillPaint.setStrokeWidth(CrashReportHolder.dpToPx(context, 1.5f));

        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(selectColor);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setDither(true);

        // Corner radius for the stroke path effect: 2dp converted to pixels.
        int dp2 = CrashReportHolder.dpToPx(getContext(), 2f);

        PathEffect pathEffect = new CornerPathEffect(dp2);
        strokePaint.setPathEffect(pathEffect);
        strokePaint.setStrokeWidth(CrashReportHolder.dpToPx(context, 1f));

    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectColor() {
        return selectColor;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fixes the size at 12sp on every draw, so a size set from outside does not persist;
        // because this runs after super.onDraw, it takes effect on the next draw.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int dp0 = 0;
        Rect rect = new Rect(dp0, dp0, dp0, dp0);
        Paint paint = getPaint();
        paint.getTextBounds(getText().toString(), 0, getText().toString().length(), rect);
        int measuredHeight = getMeasuredHeight();
        // Baseline that centers the text vertically: half the height, plus half the font box
        // height, minus the font bottom. For a measured height of 41, a top of -12 and a bottom of
        // 4: 41/2 is 20 by integer division, then 20 + 8 - 4 = 24.
        float textBaseY = (measuredHeight / 2) + (paint.getFontMetrics().bottom - paint.getFontMetrics().top) / 2 - paint.getFontMetrics().bottom;
        float bottom = textBaseY - paint.getFontMetrics().bottom;
        Drawable drawable = getCompoundDrawables()[2];
        if (drawable != null) {
            CrashReportHolder.dpToPx(context, 11);
        }
        getMeasuredWidth();
        rect.width();
        rect.width();
        // Text color is reapplied from the selection state here, so a color set from outside with
        // setTextColor, such as the white on a clicked option tab, holds only until the next draw.
        // Unselected tabs get a transparent fill.
        boolean selected = isSelected();
        if (selected) {
            fillPaint.setColor(selectColor);
            strokePaint.setColor(selectColor);
            setTextColor(selectColor);
        } else {
            strokePaint.setColor(normalColor);
            fillPaint.setColor(Color.TRANSPARENT);
            setTextColor(normalColor);
        }
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

}
