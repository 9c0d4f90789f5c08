package app.main;

import app.base.fragment.ActiveCheckable;

/**
 * Interface for the splash screen's view, adding nothing to ActiveCheckable.
 */
public interface SplashView extends ActiveCheckable {
}
