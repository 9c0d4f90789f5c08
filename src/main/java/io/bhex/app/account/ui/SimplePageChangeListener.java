package io.bhex.app.account.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener of the option close dialog's pager; switching between its limit and market pages
 * needs nothing beyond the pager's own change.
 */
public final class SimplePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final int kind;

    public SimplePageChangeListener(int kind) {
        this.kind = kind;
    }
}
