package app.callback;

import app.base.fragment.FragmentCallbacks;

/**
 * Presenter that subscribes to no events: its start and stop hooks do nothing.
 */
public final class NoOpPresenter extends FragmentCallbacks {
    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
