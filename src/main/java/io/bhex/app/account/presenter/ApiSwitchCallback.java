/*
 * Handles the reply to a request that turns an API key on or off. On a response that
 * AppHelper.checkResponse accepts, it shows the success toast that matches the enable flag and
 * then reloads the presenter's key list. A rejected response, onFinish and onError change nothing.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import request.JsonParseCallback;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import app.network.ToastUtils;
import app.chars.AppHelper;
public final class ApiSwitchCallback extends JsonParseCallback
{
    public final int enable;

    public final ApiKeyListPresenter presenter;

    public ApiSwitchCallback(ApiKeyListPresenter apiKeyListPresenter, int enable) {
        presenter = apiKeyListPresenter;
        this.enable = enable;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(Object resultResponse) {
        if (AppHelper.checkResponse((ResultResponse) resultResponse, true))
        {
            // Only 1 counts as enabling; 0 or any other value shows the disable message.
            if (enable == 1) {
                ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_enable_api_success));
            } else {
                ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_disable_api_success));
            }
            presenter.loadApiKeys();
        }
    }

    @Override
    public final void onError(Throwable e) {
    }
}
