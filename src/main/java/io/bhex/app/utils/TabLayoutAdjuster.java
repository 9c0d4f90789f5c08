/*
 * Runnable that reshapes a TabLayout's tab strip (the layout's first child) in one of three ways
 * chosen by mode. Mode 0 centres each tab and sizes custom tab views to full width with a fixed
 * height. Mode 1 moves spacing from the layout onto the strip and fills each tab with its custom
 * view. Any other mode packs the tabs from the start at content width, with gaps between them. The
 * padding value serves as height, padding or gap, depending on the mode.
 */
package io.bhex.app.utils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutAdjuster implements Runnable {

    public final int mode;
    public final TabLayout tabLayout;
    public final int padding;

    public TabLayoutAdjuster(TabLayout tabLayout, int padding, int mode) {
        this.mode = mode;
        this.tabLayout = tabLayout;
        this.padding = padding;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // If the layout has no child yet, nothing changes; strip child i is paired with
                // getTabAt(i), and tabs without a custom view keep their size.
                ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
                if (slidingTabStrip != null) {
                    for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
                        View v = slidingTabStrip.getChildAt(i);
                        if (v instanceof LinearLayout) {
                            ((LinearLayout) v).setGravity(Gravity.CENTER);
                        }
                        com.google.android.material.tabs.TabLayout.Tab tab = tabLayout.getTabAt(i);
                        View tabView = tab == null ? null : tab.getCustomView();
                        if (tabView != null) {
                            ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            // In this mode, padding is the custom view's height in pixels, not
                            // spacing.
                            layoutParams.height = padding;
                            tabView.setLayoutParams(layoutParams);
                        }
                    }
                }
                return;
            }
            case 1: {
                // The layout's own padding is cleared and the same value is applied on all four
                // sides of the strip, while each tab loses its own padding.
                tabLayout.setPadding(0, 0, 0, 0);
                ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
                if (slidingTabStrip != null) {
                    slidingTabStrip.setPadding(padding, padding, padding, padding);
                    for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
                        View v = slidingTabStrip.getChildAt(i);
                        v.setPadding(0, 0, 0, 0);
                        com.google.android.material.tabs.TabLayout.Tab tab = tabLayout.getTabAt(i);
                        View tabView = tab == null ? null : tab.getCustomView();
                        if (tabView != null) {
                            ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            tabView.setLayoutParams(layoutParams);
                        }
                    }
                }
                return;
            }
            default: {
                ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
                if (slidingTabStrip != null) {
                    // Only a LinearLayout strip can be aligned to the start; other strip types
                    // keep their gravity but still get the per-tab changes.
                    if (slidingTabStrip instanceof LinearLayout) {
                        ((LinearLayout) slidingTabStrip).setGravity(Gravity.START);
                    }
                    for (int j = 0; j < slidingTabStrip.getChildCount(); j++) {
                        View v = slidingTabStrip.getChildAt(j);
                        // Clearing the minimum width and the padding lets each tab shrink to its
                        // content.
                        v.setMinimumWidth(0);
                        v.setPadding(0, 0, 0, 0);
                        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                            // When the params support margins, every tab except the last gets an
                            // end margin of padding; for three tabs and padding 8 the margins are
                            // 8, 8 and 0, so gaps appear only between tabs.
                            marginLayoutParams.setMarginEnd(j == slidingTabStrip.getChildCount() - 1 ? 0 : padding);
                        }
                        v.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }
}
