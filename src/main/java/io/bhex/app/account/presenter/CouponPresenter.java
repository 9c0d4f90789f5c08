/*
 * Binds a CouponView through the base class's onUIReady with no added behaviour; onUIDestroy has
 * an empty body and does not call the base version.
 */
package io.bhex.app.account.presenter;

import io.bhex.baselib.mvp.BaseCoreActivity;
import app.base.fragment.BaseAppCompatActivity;

public final class CouponPresenter extends BaseAppCompatActivity<CouponView> {
    @Override
    public void onUIReady(BaseCoreActivity baseActivity, CouponView bhAccountView) {
        super.onUIReady(baseActivity, bhAccountView);
    }

    @Override
    public void onUIDestroy() {
        // Nothing to release.
    }
}
