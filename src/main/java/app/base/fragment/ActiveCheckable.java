package app.base.fragment;

import android.view.Window;

/**
 * The view handed to the presenter in MvpFragment.initViews must implement this.
 */
public interface ActiveCheckable {

  boolean isActive();

  /**
   * From Android 10 the system would lay a contrast scrim under the transparent navigation bar;
   * screens turn it off so their content shows through.
   */
  static void configureWindow(Window window) {
    window.setNavigationBarContrastEnforced(false);
  }
}
