package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.callback.AccountTaskPresenter;
import io.bhex.baselib.mvp.BaseCoreActivity;

/**
 * Presenter of the Google Authenticator binding screen. orderId holds the order id of the last
 * email or SMS code request; countDown restores the code button when it ends.
 */
public final class BindGAPresenter extends BaseAppCompatActivity {
    public String orderId;
    public AccountInfoModel countDown;

    /** Attaching the screen asks for the key to bind (AccountTaskPresenter type 16 sends before_bind_ga). */
    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        super.onUIReady(activity, (GABindView) view);
        new AccountTaskPresenter(16).onUIReady(activity, view);
    }
}
