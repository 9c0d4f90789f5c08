/*
 * Base fragment that builds its content view once and then reuses it. onCreateView calls the
 * abstract createContentView and then initViews only while rootView is null, and stores the result
 * through setRootView. Later view creations hand back the same cached view after detaching it from
 * any old parent, so subclasses see initViews once per instance unless rootView is reset to null.
 * onHiddenChanged passes the hidden state down to child fragments that are added.
 */
package app.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;
import java.util.List;
import android.app.Activity;

public abstract class BaseLazyFragment extends Fragment {

  /**
   * Null until the first onCreateView; onDestroyView here does not clear it, so the view tree
   * outlives the fragment's view lifecycle and is reused on the next onCreateView.
   */
  public View rootView;

  /**
   * Overridable hook that runs before initViews, so state an override sets up here (MvpFragment
   * builds its view helpers) is ready by the time initViews runs.
   */
  public void setRootView(View rootView) {
    this.rootView = rootView;
  }

  public abstract View createContentView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState);

  public abstract void initViews();


  /**
   * An empty arguments Bundle is set at construction, so getArguments() returns a Bundle rather
   * than null and callers can put values into it before the fragment is added.
   */
  public BaseLazyFragment() {
    setArguments(new Bundle());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    this.getClass().getSimpleName().concat("------enter------");
    if (rootView == null) {
      View contentView = createContentView(inflater, container, savedInstanceState);
      setRootView(contentView);
      initViews();
    }
    // a cached view may still be attached to the previous container
    if (rootView.getParent() != null) {
      ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public void onDetach() {
    super.onDetach();
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    // Each non-null child for which isAdded() holds gets hidden ORed with its own isHidden(), so a hidden
    // parent hides all of those children.
    List list = getChildFragmentManager().getFragments();
    if (list != null) {
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
        Fragment fragment;
        if ((fragment = (Fragment) iterator.next()) != null && fragment.isAdded()) {
          fragment.onHiddenChanged(hidden || fragment.isHidden());
        }
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public void onResume() {
    super.onResume();
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public void onStart() {
    super.onStart();
    this.getClass().getSimpleName().concat("------enter------");
  }

  @Override
  public void onStop() {
    super.onStop();
    this.getClass().getSimpleName().concat("------enter------");
  }
}
