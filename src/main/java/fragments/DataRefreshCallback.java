package fragments;

/**
 * A tab that can load its list again from the first page.
 */
public interface DataRefreshCallback {
    void refreshData();
}
