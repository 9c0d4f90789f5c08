/*
 * Handles ApiKeyCreatePresenter's requests: type 0 is the account list loaded on attach, any other
 * type is key creation. onSuccess casts obj by type, so type must match the request it was
 * enqueued with.
 */
package io.bhex.app.account.presenter;

import android.app.Activity;
import android.content.Intent;

import request.JsonParseCallback;
import io.bhex.app.account.ui.ApiKeyCreateActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.sdk.account.bean.CreateApiResultResponse;
import io.bhex.sdk.account.bean.SubAccountBean;
import io.bhex.sdk.account.bean.SubAccountListResponse;
import app.chars.AppHelper;

import java.util.List;

/**
 * Type 0 receives the account list for the picker; any other type receives the created key and
 * returns its secret to the caller as "secretKey".
 */
public final class ApiKeyCreateCallback extends JsonParseCallback {
    public final ApiKeyCreatePresenter presenter;
    public final int type;

    public ApiKeyCreateCallback(ApiKeyCreatePresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public final void onStart() {
        // The account list loads without a loading hint, so only key creation shows one.
        if (type != 0) {
            ((BaseActivity) presenter.getUI()).showLoadingHint("");
        }
    }

    @Override
    public final void onFinish() {
        if (type != 0) {
            ((BaseActivity) presenter.getUI()).hideLoading();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Cast once up front because both branches write to the activity.
        ApiKeyCreateActivity activity = (ApiKeyCreateActivity) presenter.getUI();
        if (type == 0) {
            SubAccountListResponse response = (SubAccountListResponse) obj;
            // A failed check or a null array leaves the previous lists untouched.
            if (AppHelper.checkResponse(response, true) && response.getArray() != null) {
                // accountList and keyList stay index-aligned: the picker shows keyList and the
                // chosen index is read from accountList.
                List<SubAccountBean> accounts = response.getArray();
                // Both lists are cleared before refilling, so a repeated load cannot duplicate
                // entries. Example: accounts A and B give accountList [A, B] and keyList [name of
                // A, name of B].
                activity.accountList.clear();
                activity.keyList.clear();
                for (SubAccountBean account : accounts) {
                    activity.accountList.add(account);
                    activity.keyList.add(account.getAccountName());
                }
            }
            // Returning here keeps a type 0 response from being cast to CreateApiResultResponse.
            return;
        }
        CreateApiResultResponse response = (CreateApiResultResponse) obj;
        if (AppHelper.checkResponse(response, true)) {
            Intent data = new Intent();
            data.putExtra("secretKey", response.getSecretKey());
            // The secret travels back in the result Intent, which the starting activity receives
            // in onActivityResult; a failed check sets no result and keeps the screen open.
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
