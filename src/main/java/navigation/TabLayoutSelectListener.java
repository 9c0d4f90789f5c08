package navigation;

import io.bhex.app.bottom.LottieTabView;

/**
 * Told by the bottom tab layout which tab the user selected.
 */
public interface TabLayoutSelectListener {

    void onTabSelected(LottieTabView lottieTabView, int tabId);
}
