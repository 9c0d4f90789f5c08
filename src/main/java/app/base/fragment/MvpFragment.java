package app.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.data_manager.GeneralHelper;
import android.app.Activity;

/**
 * Creates its presenter once and forwards lifecycle calls to it. visibleToUser is tracked so
 * onVisibilityChanged fires only when visibility actually changes.
 */
public abstract class MvpFragment<P extends FragmentCallbacks, V>
    extends BaseLazyFragment {

  public P presenter;

  public boolean viewCreated;

  public boolean firstVisibleDispatched;

  public boolean visibleToUser = false;

  public GeneralHelper statusLayout;

  /** The same helper as statusLayout; fragments read it under this name. */
  public GeneralHelper viewFinder;


  @Override
  public final void initViews() {
    boolean checked = getActivity() instanceof BaseCoreActivity;
    // The host activity must be a BaseCoreActivity, or this cast throws ClassCastException.
    presenter.onUIReady((BaseCoreActivity) getActivity(), createView());
  }

  public abstract FragmentCallbacks createPresenter();

  public abstract ActiveCheckable createView();

  @Override
  public void setRootView(View rootView) {
    this.rootView = rootView;
    // Wraps each new root view in a fresh statusLayout.
    statusLayout = new GeneralHelper(rootView);
    viewFinder = statusLayout;
  }

  public void dispatchFirstVisible() {
    // The flag is set even with no presenter, so onFirstVisible is dispatched at most once per
    // instance.
    firstVisibleDispatched = true;
    FragmentCallbacks callbacks = presenter;
    if (callbacks != null) {
      callbacks.onFirstVisible();
    }
  }

  public void notifyVisibilityChanged(boolean visible) {
    FragmentCallbacks callbacks = presenter;
    if (callbacks != null) {
      callbacks.onVisibilityChanged(visible);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The first setUserVisibleHint(true) after the view exists triggers onFirstVisible.
    // onActivityCreated covers the case where the hint is already set.
    if (isVisibleToUser && viewCreated && !firstVisibleDispatched) {
      dispatchFirstVisible();
    }

    if (viewCreated && isAdded()) {
      // Counts as visible only when the user can see it and isVisibleInHierarchy() is false. Only
      // changes of this value are broadcast.
      boolean broardcastVisibility = isVisibleToUser && !isVisibleInHierarchy();
      if (visibleToUser != broardcastVisibility) {
        visibleToUser = broardcastVisibility;
        notifyVisibilityChanged(broardcastVisibility);
      }
    }

    FragmentCallbacks callbacks = presenter;
    if (callbacks != null) {
      callbacks.onUserVisibleChanged(isVisibleToUser);
    }
  }

  // true when this fragment or one of its parents is hidden
  public final boolean isVisibleInHierarchy() {
    // Recurses through MvpFragment parents and stops at the first parent of another type.
    Fragment parent = getParentFragment();
    if (parent == null) {
      return isHidden();
    }

    if (parent instanceof MvpFragment) {
      return ((MvpFragment) parent).isVisibleInHierarchy() || isHidden();
    }
    return isHidden() || parent.isHidden();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This and the later presenter calls need onAttach to have run first, or they throw
    // NullPointerException.
    presenter.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    presenter.getClass();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The presenter survives detach and re-attach, but host is reassigned on every attach.
    if (presenter == null) {
      presenter = (P) createPresenter();
    }

    presenter.host = this;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    presenter.getClass();
    // Once the view is bound to the presenter (initViews); shares firstVisibleDispatched with
    // setUserVisibleHint, so the two paths never both dispatch.
    if (getUserVisibleHint() && !firstVisibleDispatched) {
      dispatchFirstVisible();
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Set before the view is built, and nothing in this class clears it.
    viewCreated = true;
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.onUIDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenter.onResume();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    presenter.onPause();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Shown counts as visible here, whatever the user-visible flag says. Only a change is
    // broadcast.
    boolean broardcastVisibility = !hidden;
    if (visibleToUser != broardcastVisibility) {
      visibleToUser = broardcastVisibility;
      notifyVisibilityChanged(broardcastVisibility);
    }

    presenter.onHiddenChanged(hidden);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Reports invisible once when leaving, and only if it was reported visible.
    if (isAdded() && visibleToUser) {
      visibleToUser = false;
      notifyVisibilityChanged(false);
    }

    presenter.onUIPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (isAdded()) {
      // Recomputes visibility from the hierarchy and the user-visible hint on return.
      boolean z = !isVisibleInHierarchy() && getUserVisibleHint();
      if (visibleToUser != z) {
        visibleToUser = z;
        notifyVisibilityChanged(z);
      }
    }
    presenter.onUIResume();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    presenter.onSaveInstanceState(outState);
  }

  public final boolean isActive() {
    // Active only while isAdded() holds and the host BaseCoreActivity reports itself active.
    return isAdded() && ((BaseCoreActivity) getActivity()).isActive();
  }

  @Override
  public void onStart() {
    super.onStart();
    presenter.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.onStop();
  }

  // The fragment is attached to an activity that is not finishing
  public boolean isAlive() {
    return isAdded() && getActivity() != null && !getActivity().isFinishing();
  }
}
