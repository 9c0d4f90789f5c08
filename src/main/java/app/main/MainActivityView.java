package app.main;

import app.base.fragment.ActiveCheckable;

/**
 * Interface for the main activity's view, adding nothing to ActiveCheckable.
 */
public interface MainActivityView extends ActiveCheckable {
}
