package app.callback2;

import app.base.fragment.BaseAppCompatActivity;

/**
 * Overrides onUIResume() with an empty body, so it does nothing.
 */
public final class ReceiverPresenter extends BaseAppCompatActivity {

    @Override
    public final void onUIResume() {

    }

}
