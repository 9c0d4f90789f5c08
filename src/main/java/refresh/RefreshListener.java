package refresh;

/**
 * A screen's pull-to-refresh: the list reloads from its first page.
 */
public interface RefreshListener {
    void onRefresh();
}
