/*
 * Runnable that resizes every tab of a TabLayout to fit its label, reading each label through
 * reflection and converting the given left and right dp values with DensityUtils. Mode 0 clears
 * tab padding and spaces tabs with margins. Any other mode forces single-line labels and puts the
 * spacing inside each tab as padding, widening the tab to match.
 */
package io.bhex.app.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import java.lang.reflect.Field;

import app.di.DensityUtils;

/** Sizes each tab of a TabLayout to its label, with margins (mode 0) or padding (other modes). */
public final class TabLayoutPaddingTask implements Runnable {
    public final int mode;
    public final TabLayout tabLayout;

    public final int leftPadding;

    public final int rightPadding;

    public TabLayoutPaddingTask(TabLayout tabLayout, int leftPadding, int rightPadding, int mode) {
        this.mode = mode;
        this.tabLayout = tabLayout;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
    }

    @Override
    public void run() {
        switch(mode) {
            case 0 : {
                try {
                    // The strip must be the TabLayout's first child and a LinearLayout; anything
                    // else throws ClassCastException, which is not caught here.
                    ViewGroup tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int left = DensityUtils.dp2px(leftPadding);
                    int right = DensityUtils.dp2px(rightPadding);
                    // A caught exception ends the whole loop, so tabs after a failing one keep
                    // their old size.
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        // the tab view keeps its label in the private field mTextView
                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);
                        TextView textView = (TextView) textViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        // A label not yet laid out reports width 0, so it is measured with both
                        // specs 0, meaning UNSPECIFIED, to get its natural width.
                        int width = textView.getWidth();
                        if (width == 0) {
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        int minWidth = (int) tabLayout.getContext().getResources().getDimension(R.dimen.dip_32);
                        // Labels narrower than the dip_32 dimension are widened to it, so short
                        // labels still get a minimum tab width.
                        if (width < minWidth) {
                            width = minWidth;
                        }
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        layoutParams.width = width;
                        // Example: a label 150 px wide, with dp2px giving 16 for each side, yields
                        // a tab 150 px wide with 16 px margins on both sides.
                        layoutParams.leftMargin = left;
                        layoutParams.rightMargin = right;
                        tabView.setLayoutParams(layoutParams);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                try {
                    ViewGroup tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int left = DensityUtils.dp2px(leftPadding);
                    int right = DensityUtils.dp2px(rightPadding);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        // the tab view keeps its label in the private field mTextView
                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);
                        TextView textView = (TextView) textViewField.get(tabView);
                        // Set before measuring so the width reflects a single line of text.
                        textView.setSingleLine(true);
                        tabView.setPadding(left, 0, right, 0);
                        int width = textView.getWidth();
                        if (width == 0) {
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        int minWidth = (int) tabLayout.getContext().getResources().getDimension(R.dimen.dip_32);
                        if (width < minWidth) {
                            width = minWidth;
                        }
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Padding sits inside the tab, so the width adds both sides: with the same
                        // 150 px label and 16 px sides the tab is 182 px wide.
                        layoutParams.width = width + left + right;
                        tabView.setLayoutParams(layoutParams);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    // Only reflection failures are caught and printed; other exceptions propagate
                    // to the caller of run.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
