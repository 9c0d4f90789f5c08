/*
 * Receives the result of the security-settings check started from the API key list. When the check
 * succeeds, it acts on the child view that was tapped. For delete and status-switch taps, it
 * stores the row's key on ApiKeyListActivity (pendingAuthKey or pendingStatusKey) and then starts
 * the verify screen with the activity's bound flags. For the settings tap, it opens
 * SettingApiWhiteListActivity with the key as an extra.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.view.View;

import com.ie.exchange.R;

import io.bhex.app.utils.BooleanCallback;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.account.bean.ApiKeyListResponse;

public final class ApiKeyActionCallback implements BooleanCallback {
    public final ApiKeyListItemClickListener listener;
    public final View view;
    public final ApiKeyListResponse.ArrayBean bean;

    public ApiKeyActionCallback(ApiKeyListItemClickListener listener, View view, ApiKeyListResponse.ArrayBean bean) {
        this.listener = listener;
        this.view = view;
        this.bean = bean;
    }

    @Override
    public final void onChanged(boolean success) {
        // A failed check does nothing: no pending key is stored and no screen opens.
        if (success) {
            View view = this.view;
            int id = view.getId();
            ApiKeyListItemClickListener listener = this.listener;
            ApiKeyListResponse.ArrayBean arrayBean = this.bean;
            ApiKeyListActivity apiKeyListActivity = listener.activity;
            if (id == R.id.tv_delete) {
                apiKeyListActivity.pendingAuthKey = arrayBean;
                // The bindGA, mobileBound and emailBound values passed here were refreshed by
                // ApiKeyListItemClickListener just before the check ran.
                NavigationUtils.startVerify(apiKeyListActivity, 13, "from_api_delete", "", "13", apiKeyListActivity.bindGA, apiKeyListActivity.mobileBound, apiKeyListActivity.emailBound, apiKeyListActivity.enabled);
            } else if (view.getId() == R.id.status_switch) {
                apiKeyListActivity.pendingStatusKey = arrayBean;
                NavigationUtils.startVerify(apiKeyListActivity, 12, "from_api_change_status", "", "12", apiKeyListActivity.bindGA, apiKeyListActivity.mobileBound, apiKeyListActivity.emailBound, apiKeyListActivity.enabled);
            } else if (view.getId() == R.id.tv_setting) {
                Intent intent = new Intent();
                // The row bean travels to the white-list screen under the extra key apiKeyBean.
                intent.putExtra("apiKeyBean", arrayBean);
                intent.setClass(apiKeyListActivity, SettingApiWhiteListActivity.class);
                apiKeyListActivity.startActivity(intent);
            }
        }
    }
}
