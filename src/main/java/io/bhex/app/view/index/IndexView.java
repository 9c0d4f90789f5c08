/*
 * Draws a vertical strip of index labels, by default A to Z, and turns touches on it into list
 * jumps. The view height is split into equal rows, one per label. Pressing or dragging picks the
 * row under the finger, highlights it and shows it in an optional tip TextView. When a delegate is
 * set, it also scrolls the country code list of the delegate's target activity to the first entry
 * for that label. Two indices drive the highlight. selectedIndex tracks the active touch and takes
 * priority while it is set. labelIndex marks a label chosen from outside through setSelectedLabel.
 */
package io.bhex.app.view.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import com.ie.exchange.R;

import androidx.core.content.ContextCompat;

import app.country.code.CountryCodeIndex;

import app.dispatch.ActionDispatcher2;

import io.bhex.app.account.ui.MobileCodeListActivity;
import io.bhex.app.utils.FontUtils;

public class IndexView extends View {
    //索引内容
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z"};

    /**
     * Row under the current touch, or -1 when no touch is active. It is cleared on release or
     * cancel.
     */
    public int selectedIndex = -1;

    /**
     * Shared by every row. Its color and typeface are switched per row while drawing.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //字母数数组
    public String[] labels = LETTERS;
    //正常状态下的颜色
    public final int normalColor;
    //选中状态的颜色
    public final int selectedColor;
    //普通的字体
    public final Typeface regularTypeface;
    //选中字母后的字体样式
    public final Typeface selectedTypeface;
    //辅助提示textView
    public TextView tipView;
    //代理方法里用到
    public ActionDispatcher2 delegate;
    //高亮显示的标签位置
    public int labelIndex = -1;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalColor = ContextCompat.getColor(context, R.color.xp_ds_text_tertiary);
        selectedColor = ContextCompat.getColor(context, R.color.xp_ds_text_primary);
        regularTypeface = FontUtils.resolveTypeface(R.attr.xpFontFamilySans, context, "sans");
        selectedTypeface = FontUtils.getMediumFont(context);
        paint.setTypeface(regularTypeface);
        paint.setAntiAlias(true);
        paint.setDither(true);
        // The default text size is 14sp, converted to pixels with the current display metrics.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // With no labels there is nothing to draw, and no row height is computed from a zero
        // count.
        if (labels.length == 0)
            return;
        // Each label gets an equal slice. For example, a 520 px tall view with 26 labels gives 20
        // px rows.
        float height = (float) getHeight() / (float) labels.length;
        for (int i = 0; i < labels.length; i++) {
            // Reset on every row, because the previous row may have left the highlight color and
            // typeface on the shared paint.
            paint.setColor(normalColor);
            paint.setTypeface(regularTypeface);
            int fixSelectedIndex = selectedIndex >= 0 ? selectedIndex : labelIndex;
            if (i == fixSelectedIndex) {
                paint.setColor(selectedColor);
                paint.setTypeface(selectedTypeface);
            }
            float xPos = width / 2f - paint.measureText(labels[i]) / 2f;
            // Centers the text vertically in its row. The row midpoint, for example 50 for row 2
            // of 20 px rows, minus half of (descent + ascent), which is negative, lowers the
            // baseline so the glyphs straddle that midpoint.
            float yPos = height * i + height * 0.5f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(labels[i], xPos, yPos, paint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Leaves the event unconsumed when there are no rows to hit or the view has no height to
        // divide by.
        if (labels.length == 0 || getHeight() == 0) {
            return false;
        }
        float eventY = event.getY();
        // Maps the touch to a row. For example, y = 130 on a 520 px view with 26 labels gives 130
        // / 520 * 26 = 6.5, which truncates to 6 ("G"). The clamp keeps drags above or below the
        // view on the first or last row.
        int index = (int) (eventY / getHeight() * labels.length);
        index = Math.max(0, Math.min(labels.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                if (tipView != null) {
                    tipView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                getParent().requestDisallowInterceptTouchEvent(true);
                // Moves within the same row do nothing, so the list scroll and tip update only
                // when the row changes.
                if (selectedIndex == index || index < 0 || index >= labels.length)
                    break;
                if (delegate != null) {
                    //将列表滚动到该字母对应的位置
                    String label = labels[index];
                    // The delegate's target must be a MobileCodeListActivity; any other kind throws
                    // ClassCastException here.
                    MobileCodeListActivity activity = (MobileCodeListActivity) delegate.getTarget();
                    // If the activity has no country data yet, no scroll happens, but the tip and
                    // highlight below still update.
                    CountryCodeIndex countryCodeIndex = activity.countryData;
                    if (countryCodeIndex != null) {
                        // A label with no entry in firstIndexByLabel leaves the list where it is,
                        // but the tip still updates.
                        Integer position = countryCodeIndex.firstIndexByLabel.get(label);
                        if (position != null) {
                            // Offset 0 places the first entry of that label at the top of the
                            // list. The activity's index view then receives the same label as its
                            // labelIndex.
                            activity.layoutManager.scrollToPositionWithOffset(position, 0);
                            activity.indexView.setSelectedLabel(label);
                        }
                    }
                }
                if (tipView != null) {
                    tipView.setText(labels[index]);
                    tipView.setVisibility(View.VISIBLE);
                }
                // Recorded after the work above so that further moves in this row are skipped by
                // the check at the top.
                selectedIndex = index;
                invalidate();
                break;
        }

        return true;
    }

    public void setDelegate(ActionDispatcher2 delegate) {
        this.delegate = delegate;
    }

    public void setIndexLabels(String[] labels) {
        // The array is copied, so later changes to the caller's array do not alter the drawn
        // labels. Both highlight indices are cleared because old positions may not match the new
        // labels.
        this.labels = labels.clone();
        selectedIndex = -1;
        labelIndex = -1;
        invalidate();
    }

    /**
     * Finds the first label equal to the argument. If none matches, the index becomes -1, which
     * clears the highlight. The view redraws only when the index actually changes.
     */
    public void setSelectedLabel(String label) {
        int newIndex = -1;
        for (int i = 0; i < labels.length; ++ i) {
            if (labels[i].equals(label)) {
                newIndex = i;
                break;
            }
        }
        if (labelIndex != newIndex) {
            labelIndex = newIndex;
            invalidate();
        }
    }

    /**
     * The value is treated as sp and converted to pixels before use.
     */
    public void setTextSize(float dpz) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dpz, getResources().getDisplayMetrics()));
        invalidate();
    }

    /**
     * The tip view is shown with the touched label during a touch and made invisible on release or
     * cancel.
     */
    public void setTipTv(TextView tipView) {
        this.tipView = tipView;
    }

}
