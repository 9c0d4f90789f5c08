/*
 * Runnable that reshapes a TabLayout's tab views, choosing its job by mode. Mode 0 removes each
 * tab view's background. Mode 1 sizes each tab to its text width and spreads the leftover strip
 * width as gaps between tabs. Any other mode removes vertical padding, minimum height and margins
 * and makes tabs and their custom views fill the height. Each job treats the layout's first child
 * as the container of tab views, so it must run once the tabs have been added.
 */
package app.clicks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.di.DensityUtils;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import java.lang.reflect.Field;

public final class TabLayoutAdjuster implements Runnable {
    public final int mode;
    public final TabLayout tabLayout;

    public TabLayoutAdjuster(TabLayout tabLayout, int mode) {
        this.mode = mode;
        this.tabLayout = tabLayout;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                TabLayout tabLayout = this.tabLayout;
                // The first child holds the tab views; if it is not a ViewGroup, nothing changes.
                View firstChild = tabLayout.getChildAt(0);
                if (firstChild instanceof ViewGroup) {
                    ViewGroup tabContainer = (ViewGroup) firstChild;
                    for (int i = 0; i < tabContainer.getChildCount(); i++) {
                        View tabView = tabContainer.getChildAt(i);
                        tabView.setBackground(null);
                    }
                }
                break;
            case 1:
                TabLayout layout = this.tabLayout;
                try {
                    final LinearLayout tabStrip = (LinearLayout) layout.getChildAt(0);

                    DensityUtils.dpToPx(15);
                    DensityUtils.dpToPx(15);

                    final int tabCount = tabStrip.getChildCount();
                    for (int i = 0; i < tabCount; i++) {
                        final View tabView = tabStrip.getChildAt(i);
                        // Reads the tab view's private mTextView field by reflection. A missing
                        // field or refused access is printed and skips every remaining tab.
                        Field field = tabView.getClass().getDeclaredField("mTextView");
                        field.setAccessible(true);
                        TextView mTextView = (TextView) field.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        int width = 0;

                        width = mTextView.getWidth();
                        // Before layout the width is 0, so the text is measured without limits,
                        // because a measure spec of 0 means UNSPECIFIED.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        // No tab is made narrower than the dip_32 dimension.
                        int minWidth = (int) layout.getContext().getResources().getDimension(R.dimen.dip_32);
                        if (width < minWidth) {
                            width = minWidth;
                        }

                        int outerPadding = 0;
                        if (tabCount > 1) {
                            // Each tab computes the gap from its own width as if every tab had it.
                            // Example: a 300px strip with three tabs 60px wide leaves 120px,
                            // giving 60px gaps. A single tab takes all the leftover width as its
                            // gap.
                            outerPadding = (tabStrip.getMeasuredWidth() - width * (tabCount)) / (tabCount - 1);
                        } else {
                            outerPadding = tabStrip.getMeasuredWidth() - width * tabCount;
                        }

                        // 更新TabView的宽度和边距, layoutParams.width, leftMargin, rightMargin
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        layoutParams.width = width;
                        // Every tab but the last gets the gap as its right margin and no left
                        // margin. A lone tab, being index 0, gets it too, while the last of
                        // several keeps its margins.
                        if (i == 0 || i != tabCount - 1) {
                            layoutParams.rightMargin = outerPadding;
                            layoutParams.leftMargin = 0;
                        }
                        tabView.setLayoutParams(layoutParams);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any mode other than 0 and 1 lands here.
                TabLayout layout1 = this.tabLayout;
                ViewGroup tabLayout1 = (ViewGroup) layout1.getChildAt(0);
                if (tabLayout1 != null) {
                    // Strip padding, tab vertical padding and minimum height all go to zero, so
                    // the MATCH_PARENT height below fills the layout.
                    tabLayout1.setPadding(0, 0, 0, 0);
                    for (int i = 0; i < tabLayout1.getChildCount(); i++) {
                        View tabView1 = tabLayout1.getChildAt(i);
                        tabView1.setPadding(tabView1.getPaddingLeft(), 0, tabView1.getPaddingRight(), 0);
                        tabView1.setMinimumHeight(0);

                        ViewGroup.LayoutParams layoutParams = tabView1.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        tabView1.setLayoutParams(layoutParams);
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                            marginLayoutParams.setMargins(0, 0, 0, 0);
                            tabView1.setLayoutParams(marginLayoutParams);
                            tabView1.requestLayout();
                        }

                        // A custom view set on a tab is stretched to fill the tab both ways; tabs
                        // without a custom view are left as they are.
                        com.google.android.material.tabs.TabLayout.Tab tab = layout1.getTabAt(i);
                        View customView = null;
                        if (tab == null) {
                            customView = null;
                        } else {
                            customView = tab.getCustomView();
                        }
                        if (customView != null) {
                            ViewGroup.LayoutParams customLayoutParams = customView.getLayoutParams();
                            customLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            customLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            customView.setLayoutParams(customLayoutParams);
                        }
                    }
                }
                break;
        }
    }
}
