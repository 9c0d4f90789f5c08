package app.refresh;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Callback handed the RefreshLayout on which a pull-down refresh started (onRefresh).
 */
public interface LoadListener extends OnRefreshListener {
}
