package app.refresh;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Callback handed the RefreshLayout on which a pull-up load started (onLoadMore).
 */
public interface RefreshListener extends OnLoadMoreListener {
}
