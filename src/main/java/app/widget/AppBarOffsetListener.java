package app.widget;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.f_2;

import app.ui.scroll.ScrollHelper;

public final class AppBarOffsetListener implements f_2 {

    public final ScrollHelper owner;

    public AppBarOffsetListener(ScrollHelper obj) {
        owner = obj;
    }

    @Override
    public final void a(AppBarLayout appBarLayout, int offset) {
        // The offset is 0 when the bar is fully expanded and reaches -totalScrollRange when it is
        // fully collapsed.
        owner.scrollDownEnabled = offset >= 0;
        owner.scrollUpEnabled = (offset + appBarLayout.getTotalScrollRange() <= 0);
    }
}
