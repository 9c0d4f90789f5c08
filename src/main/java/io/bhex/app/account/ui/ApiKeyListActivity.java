/*
 * Shows the user's API keys in a pull-to-refresh list and finishes the create, delete and
 * enable/disable flows when other screens return results under request codes 11, 13 and 12. Each
 * time the screen resumes, it asks for fresh user info and has the presenter reload the keys.
 * Delete and status changes combine the TwoVerifyBean returned under "twoVerify" with the key held
 * in pendingAuthKey or pendingStatusKey. They send a post request whose reply goes to a callback
 * built around the presenter. A newly created key's secret is shown in a dialog that cannot be
 * cancelled and is copied when the user confirms.
 */
package io.bhex.app.account.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util4.MultiTypeHelper;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import androidx.core.content.ContextCompat;
import app.di.DensityUtils;
import io.bhex.app.account.presenter.AccountDetailView;
import io.bhex.app.account.presenter.ApiKeyListPresenter;
import io.bhex.app.account.presenter.ApiSwitchCallback;
import io.bhex.app.account.presenter.DeleteApiKeyCallback;
import io.bhex.app.account.presenter.ResponseHandler;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.ApiKeyListResponse;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.trade.bean.TwoVerifyBean;
import app.refresh.LoadListener;
import app.network.NetworkClient;
import app.network.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.support.UserManager;

/**
 * Serves as its own presenter view, because createView returns this, and also as the click and
 * refresh listener for its widgets.
 */
public class ApiKeyListActivity extends BaseActivity<ApiKeyListPresenter, AccountDetailView> implements
        AccountDetailView, View.OnClickListener, LoadListener {
    public final static int REQUEST_NONE = 0;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ApiKeyListAdapter adapter;
    public TopBar topBar;
    /**
     * Set in createApiKey: true only when the mobile number is non-empty and the register type is
     * not 1.
     */
    public boolean mobileBound = false; //手机号是否绑定
    public boolean emailBound = false; //邮箱是否绑定
    public boolean bindGA; //是否开启GA
    public String mobile; //手机号
    public UserInfoBean userInfo; //用户信息
    public String email; //邮箱
    /**
     * Key to delete when request 13 returns; if it is still null at that point, only a retry toast
     * is shown and no request is sent.
     */
    public ApiKeyListResponse.ArrayBean pendingAuthKey;
    /**
     * Key whose status is flipped when request 12 returns; a null value leads to the same retry
     * toast.
     */
    public ApiKeyListResponse.ArrayBean pendingStatusKey;
    public final boolean enabled;

    public ApiKeyListActivity() {
        enabled = true;
    }

    @Override
    public final ApiKeyListPresenter createPresenter() {
        return new ApiKeyListPresenter();
    }

    @Override
    public final AccountDetailView createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        // Relies on onInitViews having already assigned refreshLayout; otherwise this call throws
        // NullPointerException.
        refreshLayout.setOnRefreshListener(this);
        viewFinder.find(R.id.tv_create_api).setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_api_key_list_activity;
    }

    @Override
    public final void onInitViews() {
        topBar = (TopBar) viewFinder.find(R.id.topBar);
        topBar.setTitleAppearance(R.style.XpSettingsNavTitle);
        topBar.setRightTextColor(ContextCompat.getColor(this, R.color.xp_ds_brand_text));
        topBar.setRightOnClickListener(new androidx.appcompat.app.ScreenClickListener(20, this));
        refreshLayout = (SmartRefreshLayout) viewFinder.find(R.id.swipeRefresh);
        recyclerView = (RecyclerView) viewFinder.find(R.id.recyclerView);
    }

    @Override
    public final boolean isAddressListPage() {
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the deletion result; a cancelled result or one with no intent is ignored without
        // any message.
        if (requestCode == 13 && resultCode == RESULT_OK && data != null) {
            TwoVerifyBean twoVerifyBeans = (TwoVerifyBean) data.getSerializableExtra("twoVerify");
            ApiKeyListResponse.ArrayBean key = pendingAuthKey;
            if (key != null && twoVerifyBeans != null) {
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                builder.url = app.common.AppUtils.deleteApiKey;
                builder.addParam(key.getId(), "id");
                builder.addParam(twoVerifyBeans.getAuth_type(), "auth_type");
                builder.addParam(twoVerifyBeans.getOrder_id(), "order_id");
                builder.addParam(twoVerifyBeans.getVerify_code(), "verify_code");
                PostParams params = builder.build();
                // The request runs asynchronously, and the outcome is handled by
                // DeleteApiKeyCallback through the presenter rather than here.
                NetworkClient.getInstance().enqueue(params, ResultResponse.class, new DeleteApiKeyCallback(presenter));
            } else {
                ToastUtils.showToast(this, getString(R.string.string_wait_retry));
            }
        }

        if (requestCode == 12 && resultCode == RESULT_OK && data != null) {
            TwoVerifyBean twoVerifyBeans = (TwoVerifyBean) data.getSerializableExtra("twoVerify");
            ApiKeyListResponse.ArrayBean arrayBean = pendingStatusKey;
            if (arrayBean != null && twoVerifyBeans != null) {
                // Status 1 becomes 2, and any other value becomes 1. For example, a key with
                // status 2 is sent with status 1.
                int newStatus = arrayBean.getStatus() == 1 ? 2 : 1;
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                builder.url = app.common.AppUtils.changeApiKeyStatus;
                builder.addParam(arrayBean.getId(), "id");
                builder.addParam(newStatus, "status");
                builder.addParam(twoVerifyBeans.getAuth_type(), "auth_type");
                builder.addParam(twoVerifyBeans.getOrder_id(), "order_id");
                builder.addParam(twoVerifyBeans.getVerify_code(), "verify_code");
                PostParams params = builder.build();
                // The callback receives newStatus so the result can be applied to the presenter
                // without reloading the list.
                NetworkClient.getInstance().enqueue(params, ResultResponse.class, new ApiSwitchCallback(presenter, newStatus));
            } else {
                ToastUtils.showToast(this, getString(R.string.string_wait_retry));
            }
        }

        // Request 11 carries the new key's secret; a missing or empty secret shows nothing.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            String secretKey = data.getStringExtra("secretKey");
            if (!TextUtils.isEmpty(secretKey)) {
                Runnable copySecretKey = () -> MultiTypeHelper.copyContent(this, secretKey);
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setCanceledOnTouchOutside(false);
                // Both the outside-touch and back-button cancels are disabled, so the confirm
                // button is the only way to close the dialog.
                dialog.setCancelable(false);
                // The dialog is shown before its window content is replaced, so the custom layout
                // and size apply to a window that already exists.
                dialog.show();
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_api_secret_key_layout, null);
                TextView msg = layout.findViewById(R.id.msg);
                msg.setText(secretKey);
                Button btnGotIt = layout.findViewById(R.id.btnConfirm);
                btnGotIt.setOnClickListener(v -> {
                    dialog.dismiss();
                    // The copy runs after dismissal, so the secret reaches the clipboard only when
                    // the user confirms.
                    copySecretKey.run();
                });
                // On a 1080 px screen at density 3, 90 dp is 270 px, which gives a dialog width of
                // 810 px.
                int width = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(90.0F);
                // A transparent window background lets the inflated layout's own background and
                // corners show.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setContentView(layout);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the create button is routed here; any other id falls through with no action.
        if (id == R.id.tv_create_api) {
            createApiKey();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including when the create and verify screens return, so the list
        // reflects any change.
        com.bumptech.glide.CommonHelper.requestUserInfo(new ResponseHandler(0));
        presenter.loadApiKeys();
    }

    @Override
    public final void onRefresh(RefreshLayout refreshContent) {
        presenter.loadApiKeys();
        ((SmartRefreshLayout)refreshContent).finishRefresh(1000, true);
    }

    /**
     * 创建apiKey
     */
    public final void createApiKey() {
        // If no user info is cached, the bound flags keep their earlier values and a null userInfo
        // is still passed to showVerifyDialog.
        userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            bindGA = userInfo.isBindGA();
            mobile = userInfo.getMobile();
            email = userInfo.getEmail();
            mobileBound = !TextUtils.isEmpty(mobile) && userInfo.getRegisterType() != 1;
            // For example, a non-empty email with register type 2 gives false, and the same email
            // with register type 1 gives true.
            emailBound = !TextUtils.isEmpty(email) && userInfo.getRegisterType() != 2;

        }
        // The new key's secret comes back under 11 and is shown once in a dialog; the list
        // reloads in onResume.
        AppUtils.showVerifyDialog(this, userInfo, () -> startActivityForResult(new Intent(ApiKeyListActivity.this, ApiKeyCreateActivity.class), 11));
    }

}
