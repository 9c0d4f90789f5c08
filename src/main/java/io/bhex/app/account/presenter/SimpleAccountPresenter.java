/*
 * Binds a SimpleAccountView through the base class's onUIReady and adds no state or behaviour of
 * its own.
 */
package io.bhex.app.account.presenter;

import io.bhex.baselib.mvp.BaseCoreActivity;
import app.base.fragment.BaseAppCompatActivity;

public final class SimpleAccountPresenter extends BaseAppCompatActivity<SimpleAccountView> {
    @Override
    public void onUIReady(BaseCoreActivity iBaseView, SimpleAccountView view) {
        super.onUIReady(iBaseView, view);
    }

}
