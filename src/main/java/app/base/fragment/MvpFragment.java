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

/**
 * Creates its presenter once and forwards lifecycle calls to it. visibleToUser is tracked so
 * onVisibilityChanged fires only when visibility actually changes.
 */
public abstract class MvpFragment<P extends FragmentCallbacks, V>
    extends BaseLazyFragment {

  public FragmentCallbacks presenter;

  public boolean viewCreated;

  public boolean firstVisibleDispatched;

  public boolean visibleToUser = false;

  public GeneralHelper statusLayout;


  @Override
  public final void initViews() {
    boolean checked = T() instanceof BaseCoreActivity;
    // The host activity must be a BaseCoreActivity, or this cast throws ClassCastException.
    presenter.r((BaseCoreActivity) T(), createView());
  }

  public abstract FragmentCallbacks createPresenter();

  public abstract ActiveCheckable createView();

  @Override
  public void setRootView(View rootView) {
    this.rootView = rootView;
    // Wraps each new root view in a fresh statusLayout.
    statusLayout = new GeneralHelper(rootView);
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
  public void J0(boolean isVisibleToUser) {
    super.J0(isVisibleToUser);
    // The first J0(true) after the view exists triggers onFirstVisible. e0 covers the case where H
    // is already set.
    if (isVisibleToUser && viewCreated && !firstVisibleDispatched) {
      dispatchFirstVisible();
    }

    if (viewCreated && b0()) {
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
    Fragment parent = v;
    if (parent == null) {
      return z_3;
    }

    if (parent instanceof MvpFragment) {
      return ((MvpFragment) parent).isVisibleInHierarchy() || z_3;
    }
    return z_3 && parent.z_3;
  }

  @Override
  public void e0(Bundle savedInstanceState) {
    super.e0(savedInstanceState);
    // Also shares firstVisibleDispatched with J0, so the two paths never both dispatch.
    if (H && !firstVisibleDispatched) {
      dispatchFirstVisible();
    }
    presenter.getClass();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    presenter.getClass();
  }

  @Override
  public void h0(FragmentActivity activity) {
    super.h0(activity);
    // The presenter survives detach and re-attach, but host is reassigned on every attach.
    if (presenter == null) {
      presenter = createPresenter();
    }

    presenter.host = this;
  }

  @Override
  public void i0(Bundle savedInstanceState) {
    super.i0(savedInstanceState);
    // This and the later presenter calls need h0 to have run first, or they throw
    // NullPointerException.
    presenter.onActivityCreated(savedInstanceState);
  }

  @Override
  public final View j0(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Set before the view is built, and nothing in this class clears it.
    viewCreated = true;
    return super.j0(inflater, container, savedInstanceState);
  }

  @Override
  public void k0() {
    super.k0();
    presenter.l();
  }

  @Override
  public void l0() {
    super.l0();
    presenter.onResume();
  }

  @Override
  public void m0() {
    super.m0();
    presenter.onPause();
  }

  @Override
  public void o0(boolean hidden) {
    super.o0(hidden);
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
  public void p0() {
    super.p0();
    // Reports invisible once when leaving, and only if it was reported visible.
    if (b0() && visibleToUser) {
      visibleToUser = false;
      notifyVisibilityChanged(false);
    }

    presenter.m();
  }

  @Override
  public void r0() {
    super.r0();
    if (b0()) {
      // Recomputes visibility from the hierarchy and H on return.
      boolean z = !isVisibleInHierarchy() && H;
      if (visibleToUser != z) {
        visibleToUser = z;
        notifyVisibilityChanged(z);
      }
    }
    presenter.n();
  }

  @Override
  public final void s0(Bundle outState) {
    presenter.o(outState);
  }

  public final boolean isActive() {
    // Active only while b0() holds and the host BaseCoreActivity reports itself active.
    return b0() && ((BaseCoreActivity) T()).isActive();
  }

  @Override
  public void t0() {
    super.t0();
    presenter.p();
  }

  @Override
  public void u0() {
    super.u0();
    presenter.q();
  }
}
