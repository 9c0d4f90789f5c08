/*
 * Edits the IP whitelist of one API key passed in the intent. onInitViews looks up five EditText
 * fields and five error tips, which are paired by index, so ipInputs[i] belongs with the i-th tip.
 * Each field gets an ApiWhiteListTextWatcher told its own index. On save, the fields are checked
 * against IPV4 in order, and the valid ones are joined into one comma-separated string and posted
 * with the key's id. The screen closes only when the response passes AppHelper.checkResponse.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ie.exchange.R;

import java.util.regex.Pattern;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.chars.AppHelper;
import app.network.NetworkClient;
import app.network.ToastUtils;
import io.bhex.app.account.presenter.AccountPresenterEmpty;
import io.bhex.app.account.presenter.AccountView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.ApiKeyListResponse;
import request.JsonParseCallback;

/**
 * The IP whitelist of one API key ("apiKeyBean" extra): up to five IPv4 addresses. Saving sends the
 * filled ones, comma separated; a field that is not an address shows its error tip instead.
 */
public class SettingApiWhiteListActivity extends BaseActivity<AccountPresenterEmpty, AccountView> implements AccountView, View.OnClickListener {

    private static final Pattern IPV4 = Pattern.compile("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    public ApiKeyListResponse.ArrayBean apiKeyBean;
    public final EditText[] ipInputs = new EditText[5];
    public View firstErrorTip;
    public View secondErrorTip;
    public View thirdErrorTip;
    public View fourthErrorTip;
    public View fifthErrorTip;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountPresenterEmpty();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_api_white_list_layout;
    }

    @Override
    public final void onInitViews() {
        ((TopBar) findViewById(R.id.topBar)).setTitle(getString(R.string.string_api_ip_white_list));
        // apiKeyBean is null if the extra is missing, and onClick then refuses to save.
        apiKeyBean = (ApiKeyListResponse.ArrayBean) getIntent().getSerializableExtra("apiKeyBean");
        ipInputs[0] = (EditText) findViewById(R.id.ip_input_1);
        ipInputs[1] = (EditText) findViewById(R.id.ip_input_2);
        ipInputs[2] = (EditText) findViewById(R.id.ip_input_3);
        ipInputs[3] = (EditText) findViewById(R.id.ip_input_4);
        ipInputs[4] = (EditText) findViewById(R.id.ip_input_5);
        firstErrorTip = findViewById(R.id.ip_error_1);
        secondErrorTip = findViewById(R.id.ip_error_2);
        thirdErrorTip = findViewById(R.id.ip_error_3);
        fourthErrorTip = findViewById(R.id.ip_error_4);
        fifthErrorTip = findViewById(R.id.ip_error_5);
    }

    @Override
    public final void onContentViewSet() {
        for (int i = 0; i < ipInputs.length; i++) {
            ipInputs[i].addTextChangedListener(new ApiWhiteListTextWatcher(this, i));
        }
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_save) {
            return;
        }
        if (apiKeyBean == null) {
            ToastUtils.showToast(this, getString(R.string.string_wait_retry));
            return;
        }
        View[] errorTips = {firstErrorTip, secondErrorTip, thirdErrorTip, fourthErrorTip, fifthErrorTip};
        StringBuilder ips = new StringBuilder();
        boolean valid = true;
        for (int i = 0; i < ipInputs.length; i++) {
            String ip = ipInputs[i].getText().toString().trim();
            if (TextUtils.isEmpty(ip)) {
                continue;
            }
            if (!IPV4.matcher(ip).matches()) {
                // The loop keeps going after a bad field, so every bad field's tip shows in one
                // tap. This method only ever makes tips visible and never hides one.
                errorTips[i].setVisibility(View.VISIBLE);
                valid = false;
                continue;
            }
            if (ips.length() > 0) {
                ips.append(",");
            }
            ips.append(ip);
        }
        // One invalid field blocks the whole save, even when the other fields are valid.
        if (!valid) {
            return;
        }
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.updateApiKeyIps;
        builder.addParam(apiKeyBean.getId(), "id");
        builder.addParam(ips.toString(), "ip_white_list");
        NetworkClient.getInstance().enqueue(builder.build(), ResultResponse.class, new JsonParseCallback() {
            @Override
            public void onSuccess(Object response) {
                // Saved: the list screen shows the key again on its next load.
                if (AppHelper.checkResponse((ResultResponse) response, true)) {
                    ToastUtils.showToast(SettingApiWhiteListActivity.this, getString(R.string.string_save_success));
                    finish();
                }
            }
        });
    }
}
