/*
 * Styles a TabLayout tab's title: updateTabStyle finds the first TextView in the tab's custom
 * view, or in its stock view when there is none, then sets its colour, weight and visibility from
 * the two flags. When findText finds no TextView, nothing changes.
 */
package io.bhex.app.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab styling shared by the tab rows.
 */
public final class BaseHelper {
    private BaseHelper() {
    }

    /**
     * The selected tab's title in the selected colour and bold, the others in the normal colour;
     * without showText the title is hidden.
     */
    public static void updateTabStyle(Context context, TabLayout.Tab tab, boolean selected, boolean showText) {
        if (tab == null) {
            return;
        }
        // A custom view, when set, is searched instead of the stock tab view.
        TextView title = findText(tab.getCustomView() != null ? tab.getCustomView() : tab.view);
        if (title == null) {
            return;
        }
        title.setTextColor(selected ? AppUtils.getTabSelectedColor(context) : AppUtils.getTabUnselectedColor(context));
        title.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
        // GONE, unlike INVISIBLE, also frees the title's space in the layout.
        title.setVisibility(showText ? View.VISIBLE : View.GONE);
    }

    public static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order: an icon child returns null, so the search goes on to
            // later children and into nested groups until a TextView turns up.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
