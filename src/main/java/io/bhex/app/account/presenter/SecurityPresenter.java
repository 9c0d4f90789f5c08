/*
 * Presenter for the security screen that only runs the base class setup when its UI becomes ready,
 * with no requests or state of its own.
 */
package io.bhex.app.account.presenter;

import io.bhex.baselib.mvp.BaseCoreActivity;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;

public final class SecurityPresenter extends BaseAppCompatActivity<SecurityView> {

    @Override
    public void onUIReady(BaseCoreActivity baseCoreActivity, SecurityView activeCheckable) {
        super.onUIReady(baseCoreActivity, activeCheckable);
    }
}
