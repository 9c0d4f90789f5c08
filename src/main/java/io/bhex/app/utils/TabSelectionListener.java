/*
 * Tab listener that restyles tabs when the selection changes and reports the new position.
 * Unselect and select both call BaseHelper.updateTabStyle with the stored context and showText
 * flag and differ only in the selected flag.
 */
package io.bhex.app.utils;

import android.content.Context;

import tabs.TabSelectedListener;

public final class TabSelectionListener implements TabSelectedListener {

    public final Context context;
    public final boolean showText;
    public final TabPositionListener positionListener;

    public TabSelectionListener(Context context, boolean showText, TabPositionListener positionListener) {
        this.context = context;
        this.showText = showText;
        this.positionListener = positionListener;
    }

    @Override
    public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        boolean showText = this.showText;
        BaseHelper.updateTabStyle(context, tab, false, showText);
    }

    @Override
    public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        boolean showText = this.showText;
        BaseHelper.updateTabStyle(context, tab, true, showText);
        // The position listener is called only on selection, after the restyle; unselecting
        // reports nothing.
        positionListener.onPositionSelected(tab.getPosition());
    }

    @Override
    public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        // Reselecting a tab needs no action.
    }
}
