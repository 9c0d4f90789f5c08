package io.bhex.app.account.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Page-change listener the tab screens add to their pagers (kind 0 token detail, 1 contract
 * calculator, 3 K-line). It holds no screen, so page changes need nothing beyond the tab strip's
 * own listener.
 */
public final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public TabPageChangeListener(int kind) {
    }
}
