/*
 * Mirrors the app bar's offset into ScrollHelper's two scroll flags.
 */
package app.widget;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.scroll.ScrollHelper;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final ScrollHelper owner;

    public AppBarOffsetListener(ScrollHelper obj) {
        owner = obj;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        owner.scrollDownEnabled = offset >= 0;
        // For example, with a total scroll range of 300, offset -300 gives 0 and enables scrolling
        // up, while offset -299 gives 1 and disables it.
        owner.scrollUpEnabled = (offset + appBarLayout.getTotalScrollRange() <= 0);
    }
}
