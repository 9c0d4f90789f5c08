package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.connectivity.AppHelper;
import io.bhex.baselib.mvp.BaseCoreActivity;

/**
 * Presenter of the API key create screen. Attaching loads the accounts a key can be made for.
 */
public final class ApiKeyCreatePresenter extends BaseAppCompatActivity {
    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        super.onUIReady(baseCoreActivity, (ApiKeyCreateView) activeCheckable);
        AppHelper.fetchSubAccounts(new ApiKeyCreateCallback(this, 0));
    }
}
