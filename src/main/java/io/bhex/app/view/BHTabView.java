/*
 * Builds a horizontally scrolling row of text tabs with an indicator bar under the selected one.
 * readAttributes fills the style fields from XML. setTabs creates one TextView per title, tags it
 * with its position and styles it through styleTab, then clicks the current tab through
 * selectCurrentTab, so selection runs through the tab's click listener as a tap would. For a
 * selected tab, styleTab also scrolls it toward the middle and calls setIndicatorStyle, which
 * sizes the indicator from the tab's measured width and paddings and animates it into place.
 * currentIndex and tabViews are the state shared by setTabs, setCurrentTab and selectCurrentTab.
 */
package io.bhex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ie.exchange.R;

import app.clicks.TabClickListener;
import app.clicks.TabSelectCallback;

import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.core.CApplication;

import java.util.ArrayList;
import java.util.List;

public class BHTabView extends HorizontalScrollView {

    public int currentIndex;
    public int baseTextColor;
    public float normalTextSize;

    public int selectedTextColor;
    public float selectedTextSize;
    public int selectedAppearance;
    public int selectedNormalAppearance;

    public int normalTextColor;
    public float normalTabTextSize;
    public int normalAppearance;
    public int unselectedAppearanceAlt;

    public float tabHorizontalPadding;
    public float tabHorizontalMargin;
    public float tabTopMargin;
    public float tabBottomMargin;
    public float indicatorHorizontalPadding;
    public float indicatorEndPadding;
    public float tabBottomPadding;
    public float tabTopPadding;

    public boolean indicatorVisible;
    public int indicatorColor;
    /**
     * -1 means no fixed width: setIndicatorStyle then takes the selected tab's measured width
     * minus both indicator paddings.
     */
    public float indicatorWidth;
    public float indicatorHeight;
    public float indicatorTopMargin;

    public LinearLayout tabLayout;
    public View indicatorView;

    public final ArrayList<TextView> tabViews = new ArrayList<>();

    /**
     * Picks the appearance pair styleTab applies: when true, selectedNormalAppearance and
     * unselectedAppearanceAlt are used in place of selectedAppearance and normalAppearance.
     */
    public boolean useSelectedAppearance = false;

    public TabSelectCallback tabSelectCallback;

    /**
     * Converts dp to whole pixels with the application's display density, rounding to nearest: 2dp
     * at density 2.75 gives 5.5 + 0.5 = 6.
     */
    public static int dpToPx(float dp) {
        float density = CApplication.instance.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Without attributes readAttributes never runs, so every style field keeps its Java default:
     * indicatorVisible is false, colours are 0 (Color.TRANSPARENT, so skipped) and text sizes are
     * 0.
     */
    public BHTabView(Context context) {
        super(context, null);
        initViews(context);
    }

    public BHTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        readAttributes(context, attrs);
    }

    public BHTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The numeric indices are positions in the BHTabView styleable array; defaults are
            // given in pixels, text sizes via sp conversion and spacing via dpToPx.
            TypedArray attributes = context.obtainStyledAttributes(attrs, io.bhex.app.R.styleable.BHTabView);
            // Color.TRANSPARENT is the value the checks in styleTab and setIndicatorStyle treat
            // as unset, so an unset colour is never applied.
            baseTextColor = attributes.getColor(18, Color.TRANSPARENT);
            normalTextSize = attributes.getDimension(19, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f, context.getResources().getDisplayMetrics()));

            selectedTextColor = attributes.getColor(15, Color.TRANSPARENT);
            selectedTextSize = attributes.getDimension(16, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20.0f, context.getResources().getDisplayMetrics()));
            selectedAppearance = attributes.getResourceId(13, -1);
            selectedNormalAppearance = attributes.getResourceId(14, -1);

            normalTextColor = attributes.getColor(22, Color.TRANSPARENT);
            normalTabTextSize = attributes.getDimension(23, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f, context.getResources().getDisplayMetrics()));
            normalAppearance = attributes.getResourceId(20, -1);
            unselectedAppearanceAlt = attributes.getResourceId(21, -1);

            tabHorizontalPadding = attributes.getDimension(7, dpToPx(8f));
            tabHorizontalMargin = attributes.getDimension(6, dpToPx(8f));
            tabTopMargin = attributes.getDimension(8, dpToPx(4f));
            tabBottomMargin = attributes.getDimension(5, dpToPx(4f));

            indicatorHorizontalPadding = attributes.getDimension(11, dpToPx(8f));
            indicatorEndPadding = attributes.getDimension(10, dpToPx(8f));
            tabBottomPadding = attributes.getDimension(12, dpToPx(8f));
            tabTopPadding = attributes.getDimension(9, dpToPx(6f));

            currentIndex = attributes.getInteger(0, 0);

            indicatorVisible = attributes.getBoolean(17, true);
            indicatorColor = attributes.getColor(1, Color.TRANSPARENT);
            indicatorWidth = attributes.getDimension(4, -1f);
            indicatorHeight = attributes.getDimension(2, dpToPx(2f));
            indicatorTopMargin = attributes.getDimension(3, dpToPx(2f));

            attributes.recycle();
        }
    }

    public final void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.bh_table_layout, this, true);
        this.tabLayout = view.findViewById(R.id.tabLayout);
        this.indicatorView = view.findViewById(R.id.indicator);

        // Both attribute constructors call initViews before readAttributes, so indicatorVisible is
        // still false here and the indicator starts GONE; setIndicatorStyle makes it visible once
        // a tab is selected.
        this.indicatorView.setVisibility(this.indicatorVisible ? View.VISIBLE : View.GONE);

        this.setHorizontalScrollBarEnabled(false);
    }

    public final void styleTab(TextView textView, boolean isSelected) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) tabHorizontalPadding;
        params.topMargin = (int) tabTopMargin;
        params.rightMargin = (int) tabHorizontalMargin;
        params.bottomMargin = (int) tabBottomMargin;
        textView.setLayoutParams(params);
        // The side paddings are indicatorHorizontalPadding and indicatorEndPadding, the same
        // values setIndicatorStyle subtracts from the measured width, so a default-width indicator
        // spans only the text between them.
        textView.setPadding((int) indicatorHorizontalPadding, (int) tabBottomPadding, (int) indicatorEndPadding, (int) tabTopPadding);

        // The base colour goes on first; the selected or unselected colour then replaces it only
        // when set, so an unset state colour leaves the base colour in place.
        if (baseTextColor != Color.TRANSPARENT) {
            textView.setTextColor(baseTextColor);
        }

        if (isSelected) {
            if (selectedTextColor != Color.TRANSPARENT) {
                textView.setTextColor(selectedTextColor);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            // setTextAppearance runs after the size and colour calls, so any text size or colour
            // defined in that style replaces them.
            if (selectedAppearance != -1) {
                textView.setTextAppearance(useSelectedAppearance ? selectedNormalAppearance : selectedAppearance);
            }
            // Scrolls so the tab's left edge sits half the view width in: a tab at x 600 in a
            // 400-px-wide view scrolls to 400; targets below 0 are clamped by
            // HorizontalScrollView.
            smoothScrollTo((int) (textView.getX() - getWidth() / 2), 0);
            setIndicatorStyle(textView);
        } else {
            if (normalTextColor != Color.TRANSPARENT) {
                textView.setTextColor(normalTextColor);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTabTextSize);
            if (normalAppearance != -1) {
                textView.setTextAppearance(useSelectedAppearance ? unselectedAppearanceAlt : normalAppearance);
            }
        }
    }

    /**
     * Returns at once when the indicator is disabled; otherwise the indicator is shown, sized and
     * moved under the selected tab.
     */
    private void setIndicatorStyle(TextView selectedItem) {
        float newX;
        boolean isSpecifiedWidth;

        if (!indicatorVisible) {
            return;
        }

        indicatorView.setVisibility(View.VISIBLE);

        // measure(0, 0) passes UNSPECIFIED specs, so itemWidth is the tab's natural width
        // including padding; the Integer tag from setTabs gives its position, and a tab without
        // one fails the cast.
        selectedItem.measure(0, 0);
        int itemWidth = selectedItem.getMeasuredWidth();
        int index = (int) selectedItem.getTag();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();
        isSpecifiedWidth = indicatorWidth != -1;
        if (isSpecifiedWidth) {
            params.width = (int) indicatorWidth;
        } else {
            // A 100-px tab with both indicator paddings at 8 gives an 84-px indicator.
            params.width = itemWidth - (int) indicatorHorizontalPadding - (int) indicatorEndPadding;
        }
        params.height = (int)indicatorHeight;
        // The first tab carries tabHorizontalPadding as its left layout margin (see styleTab), so
        // that amount is added to the indicator's margin here.
        if (index == 0) {
            params.leftMargin = (int) tabHorizontalPadding + (int) indicatorHorizontalPadding;
        } else {
            params.leftMargin = (int) indicatorHorizontalPadding;
        }
        params.topMargin = (int) indicatorTopMargin;
        indicatorView.setLayoutParams(params);
        if (indicatorColor != Color.TRANSPARENT) {
            indicatorView.setBackgroundColor(indicatorColor);
        }
        // A fixed-width indicator is centred under the text: itemWidth 101, indicatorWidth 20 and
        // padding 8 give 101/2 - 10 - 8 = 32 for the first tab, with itemWidth/2 using integer
        // division.
        if (isSpecifiedWidth) {
            if (index == 0) {
                newX = itemWidth / 2 - indicatorWidth / 2 - indicatorHorizontalPadding;
            } else {
                newX = selectedItem.getLeft() + itemWidth / 2 - indicatorWidth / 2 - indicatorHorizontalPadding;
            }
        } else {
            if (index == 0) {
                newX = 0;
            } else {
                newX = selectedItem.getLeft();
            }
        }
        indicatorView.getX();
        AppUtils.animateViewX(indicatorView, indicatorView.getX(), newX);
    }

    /**
     * Only an index below the tab count is accepted; the selection goes through performClick, so
     * the tab's click listener handles it as it would a tap.
     */
    public void setCurrentTab(int index) {
        if (tabViews != null && tabViews.size() > 0 && index < tabViews.size()) {
            currentIndex = index;
            TextView textView = tabViews.get(index);
            textView.performClick();
        }
    }

    /**
     * Replaces all tabs and the callback; index is adopted only when it is below the title count,
     * otherwise the previous currentIndex stays. A null or empty list leaves the row empty and
     * selects nothing.
     */
    public void setTabs(List<String> tabs, int index, TabSelectCallback callback) {
        tabSelectCallback = callback;
        tabViews.clear();
        this.tabLayout.removeAllViews();
        if (tabs != null && tabs.size() > 0) {
            if (index < tabs.size()) {
                this.currentIndex = index;
            }
            for (int i = 0; i < tabs.size(); i++) {

                String title = tabs.get(i);
                TextView textView = new TextView(getContext());
                textView.setTag(i);
                textView.setText(title);
                // The two setTabs overloads differ only in index handling and in the second
                // argument passed to TabClickListener here.
                textView.setOnClickListener(new TabClickListener(this, 1));

                if (i == currentIndex) {
                    styleTab(textView, true);
                } else {
                    styleTab(textView, false);
                }
                tabViews.add(textView);
                this.tabLayout.addView(textView);
            }

            selectCurrentTab();
        }
    }

    /**
     * Keeps the existing currentIndex; when it is not below the new title count, no tab is styled
     * as selected and selectCurrentTab does nothing.
     */
    public void setTabs(List<String> tabs, TabSelectCallback callback) {
        tabSelectCallback = callback;
        tabViews.clear();
        this.tabLayout.removeAllViews();
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {

                String title = tabs.get(i);
                TextView textView = new TextView(getContext());
                textView.setTag(i);
                textView.setText(title);
                textView.setOnClickListener(new TabClickListener(this, 0));

                if (i == currentIndex) {
                    styleTab(textView, true);
                } else {
                    styleTab(textView, false);
                }
                tabViews.add(textView);
                this.tabLayout.addView(textView);
            }

            selectCurrentTab();
        }
    }

    public final void selectCurrentTab() {
        if (tabViews != null && tabViews.size() > 0 && currentIndex < tabViews.size()) {
            TextView textView = tabViews.get(currentIndex);
            textView.performClick();
        }
    }

}
