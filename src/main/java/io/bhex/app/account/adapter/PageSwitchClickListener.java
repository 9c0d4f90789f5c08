/*
 * On click, moves the asset ViewPager to the page that holds a given card view. The page is found
 * by the card's position in the supplied view list.
 */
package io.bhex.app.account.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class PageSwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final AssetPagerAdapter adapter;
    public final ArrayList views;
    public final View view;

    public PageSwitchClickListener(
            AssetPagerAdapter adapter,
            ArrayList views,
            View view,
            int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.views = views;
        this.view = view;

    }

    @Override
    public final void onClick(View v) {
        // Only the default branch exists, so the mode value never changes what a click does.
        switch (mode) {
            default:
                ViewPager pager = adapter.viewPager;
                // Before a pager is assigned to the adapter, the click does nothing.
                if (pager != null) {
                    // The index in this list is used as the page number, so the list must be in
                    // the same order as the adapter's pages.
                    pager.setCurrentItem(views.indexOf(view));
                    return;
                }
        }
    }
}
