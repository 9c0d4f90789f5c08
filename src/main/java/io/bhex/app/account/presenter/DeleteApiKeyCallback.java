/*
 * Handles the result of an API key delete request for ApiKeyListPresenter. If checkResponse
 * accepts the response, it shows a success toast and then calls loadApiKeys to refresh the list.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import request.JsonParseCallback;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import app.network.ToastUtils;
import app.chars.AppHelper;

/**
 * Reports a deleted API key and reloads the key list after a success.
 */
public final class DeleteApiKeyCallback extends JsonParseCallback {
    public final ApiKeyListPresenter presenter;

    public DeleteApiKeyCallback(ApiKeyListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object resultResponse) {
        // A rejected response does nothing here, and the key list is not reloaded.
        if (AppHelper.checkResponse((ResultResponse) resultResponse, true)) {
            ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_delete_success));
            presenter.loadApiKeys();
        }
    }
}
