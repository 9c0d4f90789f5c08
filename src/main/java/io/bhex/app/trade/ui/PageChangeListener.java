/*
 * On each page selection, posts a TaskRunnable built from 5, the pager and the newly selected
 * page's view onto the pager's message queue, so it runs after the current selection callback
 * returns. Scroll events are ignored.
 */
package io.bhex.app.trade.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.dispatch.TaskRunnable;

import java.util.ArrayList;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final FuturesCloseOrderHelper owner;

    public final ViewPager pager;

    public final ArrayList pageViews;


    public PageChangeListener(FuturesCloseOrderHelper owner, ViewPager pager, ArrayList pageViews) {
        this.owner = owner;
        this.pager = pager;
        this.pageViews = pageViews;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // pageViews must hold a View at every page index the pager can select.
        View currentPageView = (View) pageViews.get(position);
        View pagerView = pager;
        pagerView.post(new TaskRunnable(5, pagerView, currentPageView));
    }

}
