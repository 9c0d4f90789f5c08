package app.refresh;

import refresh.RefreshContent;

/**
 * Callback handed the RefreshContent on which a load started.
 */
public interface LoadListener {
    void onLoad(RefreshContent refreshContent);
}
