/*
 * Handles taps on child views of an API key list row. Tapping the key value copies it to the
 * clipboard. Any other child first refreshes the activity's copy of the user's security state from
 * UserManager, then runs AppUtils.checkSecuritySetting. The outcome of that check goes to an
 * ApiKeyActionCallback that holds this listener, the tapped view and the row bean.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.account.bean.ApiKeyListResponse;
import io.bhex.sdk.account.bean.UserInfoBean;

import app.support.UserManager;

public final class ApiKeyListItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final ApiKeyListActivity activity;

    public ApiKeyListItemClickListener(ApiKeyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // The row bean is looked up by adapter position, so i must index into the adapter's
        // current data.
        ApiKeyListResponse.ArrayBean arrayBean = (ApiKeyListResponse.ArrayBean) adapter.getData().get(i);
        int id = view.getId();
        ApiKeyListActivity apiKeyListActivity = this.activity;
        if (id == R.id.value_api_key) {
            AppUtils.copyText(apiKeyListActivity, arrayBean.getApiKey(), false, 0);
        } else {
            // userInfo is overwritten even when null, but in that case the bound flags keep the
            // values from an earlier tap.
            UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
            apiKeyListActivity.userInfo = userInfo;
            boolean emailBound = false;
            if (userInfo != null) {
                apiKeyListActivity.bindGA = userInfo.isBindGA();
                apiKeyListActivity.mobile = apiKeyListActivity.userInfo.getMobile();
                apiKeyListActivity.email = apiKeyListActivity.userInfo.getEmail();
                // Mobile counts as bound only when it is non-empty and the register type is not 1.
                // Email likewise needs register type not 2. Example: register type 1 with a mobile
                // set gives mobileBound false.
                apiKeyListActivity.mobileBound = !TextUtils.isEmpty(apiKeyListActivity.mobile) && apiKeyListActivity.userInfo.getRegisterType() != 1;
                if (!TextUtils.isEmpty(apiKeyListActivity.email) && apiKeyListActivity.userInfo.getRegisterType() != 2) {
                    emailBound = true;
                }
                apiKeyListActivity.emailBound = emailBound;
            }
            AppUtils.checkSecuritySetting(apiKeyListActivity, apiKeyListActivity.userInfo, new ApiKeyActionCallback(this, view, arrayBean));
        }
    }
}
