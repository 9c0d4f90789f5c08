package app.clicks;

/**
 * Told the position of the tab the user selected.
 */
public interface TabSelectCallback {
    void onTabSelected(int position);
}
