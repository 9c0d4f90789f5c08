package app.refresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Callback handed the SmartRefreshLayout on which a refresh started.
 */
public interface RefreshListener {
    void onRefresh(SmartRefreshLayout refreshLayout);
}
