package tabs;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab row's selection listener (TabLayout's).
 */
public interface TabSelectedListener extends TabLayout.OnTabSelectedListener {
}
