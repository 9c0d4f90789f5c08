/*
 * Shows the high-level KYC screen with a single finish button. Each tap posts a request to the
 * Veriff session URL, and the response, typed as KycVeriffResponse, goes to a ResultCallback built
 * around the presenter.
 */
package io.bhex.app.account.ui;

import android.view.View;

import com.ie.exchange.R;

import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.network.NetworkClient;
import io.bhex.app.account.presenter.KycVeriffPresenter;
import io.bhex.app.account.presenter.OrderSubView;
import io.bhex.app.account.presenter.ResultCallback;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.kyc.KycVeriffResponse;

public class KycHighAuthActivity extends BaseActivity<KycVeriffPresenter, OrderSubView> implements OrderSubView, View.OnClickListener {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_kyc_auth_high_layout;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new KycVeriffPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onInitViews() {
        TopBar topBar = viewFinder.find(R.id.topBar);
        topBar.setTitleAppearance(R.style.XpDsHeading3Medium);
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.find(R.id.btn_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if (id == R.id.btn_finish) {
            // The callback wraps the presenter, so the session response is handled there and not
            // in this method.
            ResultCallback callback = new ResultCallback(17, presenter);
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            // The URL comes from app.common.AppUtils, not from the io.bhex AppUtils used on other
            // screens.
            builder.url = app.common.AppUtils.veriffSession;
            PostParams params = builder.build();
            // The request is handed to the shared NetworkClient, and its outcome arrives only
            // through the callback.
            NetworkClient.getInstance().enqueue(params, KycVeriffResponse.class, callback);
        }
    }
}
