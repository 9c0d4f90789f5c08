package app.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;
import java.util.List;

/**
 * Builds the content view once, caches it in rootView and returns the same view on later view
 * creations.
 */
public abstract class BaseLazyFragment extends Fragment {

  public View rootView;

  /**
   * Subclasses override this to build helpers around the new root view.
   */
  public void setRootView(View rootView) {
    this.rootView = rootView;
  }

  public abstract View createContentView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState);

  public abstract void initViews();


  public BaseLazyFragment() {
    I0(new Bundle());
  }

  @Override
  public void e0(Bundle savedInstanceState) {
    D = true;
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public void h0(FragmentActivity activity) {
    super.h0(activity);
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public void i0(Bundle savedInstanceState) {
    super.i0(savedInstanceState);
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public View j0(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    this.getClass().getSimpleName().concat("------enter------");
    // createContentView and initViews run only on the first pass, so state set on the views
    // survives later view creations.
    if (rootView == null) {
      View contentView = createContentView(inflater, container, savedInstanceState);
      setRootView(contentView);
      // Runs after setRootView, so initViews can rely on rootView and anything an override of
      // setRootView builds from it.
      initViews();
    }
    // a cached view may still be attached to the previous container
    if (rootView.getParent() != null) {
      ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
    return rootView;
  }

  @Override
  public void k0() {
    D = true;
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public void l0() {
    D = true;
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public void m0() {
    D = true;
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public void o0(boolean hidden) {
    // Each non-null child for which b0() holds gets hidden ORed with its own z_3, so a hidden
    // parent hides all of those children.
    List list = U().c.f();
    if (list != null) {
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
        Fragment fragment;
        if ((fragment = (Fragment) iterator.next()) != null && fragment.b0()) {
          fragment.o0(hidden || fragment.z_3);
        }
      }
    }
  }

  @Override
  public void p0() {
    D = true;
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public void r0() {
    D = true;
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public void t0() {
    D = true;
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public void u0() {
    D = true;
    this.getClass().getSimpleName().concat("------enter------");
  }
}
