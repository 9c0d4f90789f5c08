/*
 * Confirms or cancels a login started by scanning a QR code. The scanned value arrives as the
 * loginQRCode intent extra. The login button posts it as a ticket, with authorize_login set to
 * true, to the authorizeLoginQrcode endpoint, and the response goes to a ResultCallback bound to
 * the presenter. The cancel button closes the page without sending anything.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.CommonHelper;
import com.ie.exchange.R;

import app.network.NetworkClient;
import app.network.ToastUtils;
import io.bhex.app.account.presenter.AccountDetailPresenter;
import io.bhex.app.account.presenter.AssetView;
import io.bhex.app.account.presenter.ResultCallback;
import io.bhex.app.base.BaseActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
public class ScanLoginActivity extends BaseActivity<AccountDetailPresenter, AssetView> implements AssetView, View.OnClickListener {

    /**
     * Scanned value from the intent. It is null when that extra is missing, which the login click
     * treats as invalid.
     */
    public String loginQRCode;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountDetailPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.login).setOnClickListener(this);
        viewFinder.findView(R.id.cancelLogin).setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_scan_login_layout;
    }

    @Override
    public final void onInitViews() {
        final Intent intent = getIntent();

        if (intent != null) {
            loginQRCode = intent.getStringExtra("loginQRCode");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // A null or empty code sends nothing and shows a toast asking the user to scan
                // again.
                if (!TextUtils.isEmpty(loginQRCode)) {
                    AccountDetailPresenter loginPresenter = presenter;
                    String ticket = loginQRCode;
                    ResultCallback callback = new ResultCallback(24, loginPresenter);
                    PostParamsBuilder builder = CommonHelper.newPostParams();
                    builder.url = app.common.AppUtils.authorizeLoginQrcode;
                    // As elsewhere, addParam takes the value first and the key second, so the
                    // scanned code is posted under "ticket".
                    builder.addParam(ticket, "ticket");
                    builder.addParam(Boolean.TRUE, "authorize_login");
                    PostParams params = builder.build();
                    // The request is asynchronous, so the page stays open after the click, and the
                    // outcome is handled by the presenter's callback.
                    NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
                } else {
                    ToastUtils.showMessage(getString(R.string.string_login_invalid_scan_again));
                }
                break;
            case R.id.cancelLogin:
                // Cancelling sends no request and only closes the page.
                finish();
                break;
        }
    }

}
