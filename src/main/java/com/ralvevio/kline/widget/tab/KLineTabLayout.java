/*
 * Lays out a horizontal row of text tabs built from a list of TabInfo entries, highlights the
 * selected one and forwards clicks to a registered listener. setTabList replaces the list and
 * rebuilds the tabs at once, and onMeasure also builds them whenever tabList is set but the layout
 * has no children yet. tabViews holds the created TabTextView children in the same order as
 * tabList, and each view's tag is its index, which onClick and selectTab rely on to pair a view
 * with its entry. Entries of type 2 act as option buttons: they show a down arrow, and clicking
 * one notifies the listener without moving the selection.
 */
package com.ralvevio.kline.widget.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvevio.kline.R;

import io.bhex.app.kline.ui.BaseKlineActivity;

import java.util.ArrayList;

import app.kline.model.KLineSettings;

import w2.TabInfo;

import app.util5.CrashReportHolder;

import androidx.core.content.ContextCompat;

import x2.TextSizeSpan;

public class KLineTabLayout extends LinearLayout implements View.OnClickListener {

    public final Context context;
    public final int normalColor;//未选中的按钮的颜色
    public final int selectColor;//选中的按钮的颜色
    /**
     * Source entries, each cast to TabInfo when read; their order defines the tab indices.
     */
    public ArrayList tabList;
    /**
     * onClick casts this to BaseKlineActivity, so the object passed to setCheckTabListener must be
     * one or a click throws ClassCastException.
     */
    public TextSizeSpan tabCheckListener;
    /**
     * Created TabTextView children, index-aligned with tabList; setTabList clears it together with
     * removeAllViews so both stay in step.
     */
    public final ArrayList tabViews;

    public KLineTabLayout(Context context) {
        this(context, null);
    }

    public KLineTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the unselected and selected text colors from the SegmentButton attributes, both
     * defaulting to white; the typed array is recycled after these reads, so it must not be read
     * again afterwards.
     */
    public KLineTabLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        this.context = context;
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentButton);
        normalColor = typedArray.getColor(R.styleable.SegmentButton_textNormalColor, Color.WHITE);
        selectColor = typedArray.getColor(R.styleable.SegmentButton_textPressColor, Color.WHITE);
        typedArray.getColor(R.styleable.SegmentButton_strokeColor, Color.parseColor("#3375E0"));
        typedArray.getColor(R.styleable.SegmentButton_normalFillColor, Color.TRANSPARENT);
        typedArray.getColor(R.styleable.SegmentButton_pressFillColor, Color.parseColor("#3375E0"));
        typedArray.recycle();
        CrashReportHolder.dpToPx(this.context, 1.5f);

        tabViews = new ArrayList();
    }

    /**
     * Appends one TabTextView per tabList entry without removing existing children, so it must run
     * only on an empty layout; setTabList clears first and onMeasure checks the child count.
     */
    public final void createTabs() {
        if (tabList != null && tabList.size() != 0) {
            for (int i = 0; i < tabList.size(); i++) {
                TabInfo klineTabData = (TabInfo) tabList.get(i);
                TabTextView tab = new TabTextView(context);
                tab.setText(klineTabData.title);
                tab.setSelectColor(selectColor);
                tab.setNormalColor(normalColor);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tab.setTextColor(normalColor);
                tab.setGravity(Gravity.CENTER);
                // Type 2 entries get a 12dp down arrow on the right, 4dp from the text.
                if (klineTabData.type == 2) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_arrow_down);
                    if (drawable != null) {
                        int size = CrashReportHolder.dpToPx(context, 12);
                        drawable.setBounds(0, 0, size, size);
                        tab.setCompoundDrawables(null, null, drawable, null);
                        tab.setCompoundDrawablePadding(CrashReportHolder.dpToPx(context, 4));
                    }
                }
                int dp4 = CrashReportHolder.dpToPx(context, 4f);
                int dp6 = CrashReportHolder.dpToPx(context, 6f);
                tab.setPadding(dp4, dp6, dp4, dp6);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                // Only the first tab has no left margin, so tabs are separated by 16dp gaps with
                // no leading gap.
                if (i == 0) {
                    params.leftMargin = 0;
                } else {
                    params.leftMargin = CrashReportHolder.dpToPx(context, 16f);
                }
                params.gravity = Gravity.CENTER_VERTICAL;
                tab.setLayoutParams(params);
                // The index tag lets onClick find the matching TabInfo entry and view.
                tab.setTag(i);
                tab.setOnClickListener(this);
                this.addView(tab);
                tabViews.add(tab);
            }
            // Restores the selection from KLineSettings.timeKind. Four fixed kinds map to tabs
            // 0 to 3. Any other "kind_t_" kind selects tab 4 and shows its name there, which needs
            // at least five tabs. Other kinds leave every tab unselected.
            if (KLineSettings.timeKind.equals("kind_t_15m")) {
                selectTab(0);
            } else if (KLineSettings.timeKind.equals("kind_t_1h")) {
                selectTab(1);
            } else if (KLineSettings.timeKind.equals("kind_t_4h")) {
                selectTab(2);
            } else if (KLineSettings.timeKind.equals("kind_t_1d")) {
                selectTab(3);
            } else if (KLineSettings.timeKind.startsWith("kind_t_")) {
                selectTab(4);
                setMoreText(KLineSettings.kindNames.get(KLineSettings.timeKind));
            }
        }
    }

    /**
     * Marks only the tab at position as selected and gives the rest the normal color; a position
     * outside 0 to size-1 clears every selection. It iterates tabList but indexes tabViews, so the
     * tabs must already be built.
     */
    public final void selectTab(int position) {
        for (int i = 0; i < tabList.size(); i++) {
            if (i == position) {
                ((TabTextView) tabViews.get(i)).setSelected(true);
                ((TabTextView) tabViews.get(i)).setTextColor(selectColor);
            } else {
                ((TabTextView) tabViews.get(i)).setSelected(false);
                ((TabTextView) tabViews.get(i)).setTextColor(normalColor);
            }
        }
    }

    /**
     * Replaces the label of the fifth tab; ArrayList.get throws IndexOutOfBoundsException when
     * fewer than five tabs exist.
     */
    public final void setMoreText(String text) {
        TabTextView view = (TabTextView) tabViews.get(4);
        view.setText(text);
    }

    /**
     * Returns true when the first selected tab found is the last one. With no tab selected,
     * position stays -1, which equals size()-1 only when there are no tabs, so an empty layout
     * reports true.
     */
    public final boolean isMoreTabSelected() {
        int position = -1;
        for (int i = 0; i < tabViews.size(); i++) {
            TabTextView textView = (TabTextView) tabViews.get(i);
            if (textView.isSelected()) {
                position = i;
                break;
            }
        }
        return position == tabViews.size() - 1;
    }

    public ArrayList<TabInfo> getTabList() {
        return tabList;
    }

    @Override
    public final void onClick(View v) {
        // The tag is the Integer set in createTabs, unboxed here.
        int i = (int) v.getTag();
        if (tabViews != null && tabViews.size() != 0) {
            TabInfo tab = (TabInfo) tabList.get(i);
            // Type 2 tabs only turn white and notify the listener; the current selection is left
            // as it was.
            if (tab.type == 2) {
                ((TabTextView) tabViews.get(i)).setTextColor(Color.WHITE);
                if (tabCheckListener != null) {
                    ((BaseKlineActivity) tabCheckListener).onKlineOptionAction(tab);
                }
            } else {
                // Same selection update as selectTab, applied to the clicked index before the
                // listener runs, so the listener sees the new selection.
                for (int j = 0; j < tabList.size(); j++) {
                    if (j == i) {
                        ((TabTextView) tabViews.get(j)).setSelected(true);
                        ((TabTextView) tabViews.get(j)).setTextColor(selectColor);
                    } else {
                        ((TabTextView) tabViews.get(j)).setSelected(false);
                        ((TabTextView) tabViews.get(j)).setTextColor(normalColor);
                    }
                }
                if (tabCheckListener != null) {
                    ((BaseKlineActivity) tabCheckListener).onKlineOptionAction(tab);
                }
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        // Builds the tabs lazily when a list is present but no child exists yet; the child-count
        // check keeps repeated measure passes from adding the tabs again.
        if (tabList != null && getChildCount() == 0) {
            createTabs();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCheckTabListener(TextSizeSpan tabCheckListener) {
        this.tabCheckListener = tabCheckListener;
    }

    /**
     * Like setMoreText, needs a fifth tab; the grey it sets is replaced by TabTextView.onDraw with
     * the normal or selected color on the next draw.
     */
    public void setMoreDefaultStyle(String text) {
        TabTextView view = (TabTextView) tabViews.get(4);
        view.setText(text);
        view.setTextColor(Color.parseColor("#919598"));
    }

    /**
     * Replaces the list, drops all current tabs and rebuilds them only for a non-empty list; a
     * null or empty list leaves the layout empty until onMeasure finds a list again.
     */
    public void setTabList(ArrayList<TabInfo> data) {
        tabList = data;
        removeAllViews();
        tabViews.clear();
        if (tabList != null && tabList.size() > 0) {
            createTabs();
        }
    }

}
