/*
 * Configures SmartRefreshLayout with a CustomFreshHeader and with load-more turned off in both
 * constructors. It also offers a boolean setRefreshing that starts or ends a refresh, and
 * registers a RefreshListener wrapped in an ActionDispatcher2.
 */
package io.bhex.app.view;

import app.dispatch.ActionDispatcher2;

import android.content.Context;
import android.util.AttributeSet;

import refresh.RefreshListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XpGlobalRefreshLayout extends SmartRefreshLayout {
    public XpGlobalRefreshLayout(Context context) {
        super(context);
        CustomFreshHeader classicsHeader = new CustomFreshHeader(context);
        setRefreshHeader(classicsHeader);
        requestLayout();
        setEnableLoadMore(false);
    }

    public XpGlobalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFreshHeader classicsHeader = new CustomFreshHeader(context);
        setRefreshHeader(classicsHeader);
        requestLayout();
        setEnableLoadMore(false);
    }

    public void setOnRefreshListener(final RefreshListener loginListener) {
        setOnRefreshListener(new ActionDispatcher2(9, loginListener));
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // Starts only from RefreshState.None; before the first layout it waits 400 ms.
            autoRefresh();
        } else {
            // Ends the refresh with no delay and marks it as successful.
            finishRefresh(0, true);
        }
    }

    public static final int DEFAULT_VALUE = 0;
}
