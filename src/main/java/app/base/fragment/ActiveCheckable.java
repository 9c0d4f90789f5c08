package app.base.fragment;

/**
 * The view handed to the presenter in MvpFragment.initViews must implement this.
 */
public interface ActiveCheckable {

  boolean isActive();
}
