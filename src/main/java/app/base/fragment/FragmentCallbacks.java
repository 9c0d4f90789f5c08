/*
 * Lifecycle and visibility hooks with empty bodies, driven by MvpFragment. MvpFragment.onAttach
 * sets host to itself, and its overrides call these hooks, so subclasses override only those they
 * need.
 */
package app.base.fragment;

import android.os.Bundle;

import androidx.appcompat.app.BasePresenter;

public abstract class FragmentCallbacks extends BasePresenter {

  public MvpFragment host;

  public void onFirstVisible() {}

  public void onActivityCreated(Bundle savedInstanceState) {}

  public void onResume() {}

  public void onStart() {}

  public void onStop() {}

  public void onPause() {}

  public void onHiddenChanged(boolean hidden) {}

  public void onVisibilityChanged(boolean visible) {}

  public void onUserVisibleChanged(boolean isVisibleToUser) {}

  /** The page was pulled to refresh. */
  public void onRefresh() {}
}
