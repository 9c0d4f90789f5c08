package io.bhex.app.account.presenter;

import io.bhex.baselib.mvp.BaseCoreActivity;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;

public final class SecurityPresenter extends BaseAppCompatActivity<SecurityView> {

    @Override
    public void r(BaseCoreActivity baseCoreActivity, SecurityView activeCheckable) {
        super.r(baseCoreActivity, activeCheckable);
    }
}
