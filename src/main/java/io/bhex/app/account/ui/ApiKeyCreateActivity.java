/*
 * Collects the settings for a new API key and sends the create request when a verification result
 * comes back. onInitViews caches the user's bound contacts from UserManager, and the account row
 * and confirm button are handled by ApiKeyCreateClickListener. onActivityResult for request code
 * 11 reads the TwoVerifyBean, the chosen sub-account, the key type and the remark. It then posts
 * them to the create-key endpoint with ApiKeyCreateCallback.
 */
package io.bhex.app.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.CommonHelper;
import com.ie.exchange.R;

import io.bhex.app.account.presenter.ApiKeyCreateCallback;
import io.bhex.app.account.presenter.ApiKeyCreatePresenter;
import io.bhex.app.account.presenter.ApiKeyCreateView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.CreateApiResultResponse;
import io.bhex.sdk.account.bean.SubAccountBean;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.trade.bean.TwoVerifyBean;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.network.NetworkClient;
import app.network.ToastUtils;
import util.StringUtils;
import app.support.UserManager;

import java.util.ArrayList;

public class ApiKeyCreateActivity extends BaseActivity<ApiKeyCreatePresenter, ApiKeyCreateView> implements ApiKeyCreateView {

    public UserInfoBean userInfo;
    public RadioButton enableRadio;
    public RadioButton readonlyRadio;
    public final ArrayList accountList = new ArrayList();
    public final ArrayList keyList = new ArrayList();
    /**
     * The account the key is created for; onActivityResult refuses to send while it is null.
     */
    public SubAccountBean subAccount;
    public boolean hasGoogleAuth = false;
    public boolean hasMobileBound = false;
    public boolean hasEmailBound = false;
    public String mobile;
    public String email;
    /**
     * True after construction; being final, it is set only in the constructor.
     */
    public final boolean isSupported;

    public ApiKeyCreateActivity() {
        isSupported = true;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new ApiKeyCreatePresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.select_account_rela).setOnClickListener(new ApiKeyCreateClickListener(this, 0));
        viewFinder.findView(R.id.btn_sure).setOnClickListener(new ApiKeyCreateClickListener(this, 1));
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_api_key_create;
    }

    @Override
    public final void onInitViews() {
        TopBar topBar = (TopBar) viewFinder.findView(R.id.topBar);
        topBar.setTitleAppearance(R.style.XpSettingsNavTitle);

        UserInfoBean info = UserManager.getInstance().getUserInfo();
        this.userInfo = info;
        // A null user leaves all three flags false and mobile and email null.
        if (info != null) {
            this.hasGoogleAuth = info.isBindGA();
            this.mobile = info.getMobile();
            this.email = info.getEmail();
            // A contact counts only when present and not excluded by register type: type 1
            // excludes the mobile, type 2 the email. For example, type 1 with a mobile number
            // gives hasMobileBound false.
            this.hasMobileBound = !TextUtils.isEmpty(this.mobile) && info.getRegisterType() != 1;
            this.hasEmailBound = !TextUtils.isEmpty(this.email) && info.getRegisterType() != 2;
        }

        this.enableRadio = (RadioButton) viewFinder.findView(R.id.api_type_enable);
        this.readonlyRadio = (RadioButton) viewFinder.findView(R.id.api_type_readonly);
        CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.api_account_label), 20.0F, true);
        CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.item_account_name), 20.0F, true);
        CommonHelper.setLineHeight(this.enableRadio, 20.0F, true);
        CommonHelper.setLineHeight(this.readonlyRadio, 20.0F, true);
        CommonHelper.setLineHeight((TextView) viewFinder.findView(R.id.api_remark_label), 20.0F, true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 11 with RESULT_OK is handled. A null Intent returns silently, while a
        // missing verify bean, a missing sub-account or a blank remark shows the retry toast.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            TwoVerifyBean twoVerifyBean = (TwoVerifyBean) data.getSerializableExtra("twoVerify");
            EditText remarkEt = (EditText) viewFinder.findView(R.id.remark_et);
            String remark = StringUtils.textOf(remarkEt);
            if (twoVerifyBean == null || this.subAccount == null || TextUtils.isEmpty(remark)) {
                ToastUtils.showToast(this, this.getString(R.string.string_wait_retry));
                return;
            }
            ApiKeyCreatePresenter presenter = this.presenter;
            SubAccountBean account = this.subAccount;
            // The key type is 1 when the enable radio is checked, otherwise 0.
            int type = this.enableRadio.isChecked() ? 1 : 0;
            account.getAccountId();
            int accountType = account.getAccountType();
            int accountIndex = account.getAccountIndex();
            int authType = twoVerifyBean.getAuth_type();
            String orderId = twoVerifyBean.getOrder_id();
            String verifyCode = twoVerifyBean.getVerify_code();
            ApiKeyCreateCallback callback = new ApiKeyCreateCallback(presenter, 1);
            PostParamsBuilder builder = CommonHelper.newPostParams();
            // Account type and index come from the sub-account, and auth type, order id and code
            // come from the verify bean. The remark is sent as tag.
            builder.url = app.common.AppUtils.createApiKey;
            builder.addParam(accountType, "account_type");
            builder.addParam(accountIndex, "account_index");
            builder.addParam(type, "type");
            builder.addParam(remark, "tag");
            builder.addParam(authType, "auth_type");
            builder.addParam(orderId, "order_id");
            builder.addParam(verifyCode, "verify_code");
            PostParams params = builder.build();
            // The response is parsed as CreateApiResultResponse and handled by presenter callback
            // 1.
            NetworkClient.getInstance().enqueue(params, CreateApiResultResponse.class, callback);
        }
    }
}
