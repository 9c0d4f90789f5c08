package app.callback;

import app.base.fragment.FragmentCallbacks;

/**
 * Presenter that subscribes to no events. Both event hooks do nothing.
 */
public final class NoOpPresenter extends FragmentCallbacks {
    @Override
    public final void registerEvents() {
    }

    @Override
    public final void unregisterEvents() {
    }
}
