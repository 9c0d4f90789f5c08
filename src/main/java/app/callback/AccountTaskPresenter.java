/*
 * Drives several account screens from one class, with the constant type picking both the view
 * interface the screen must implement and the requests that run. onUIReady attaches the view
 * through a cast to the interface for that type. For some types it then starts one request at
 * once, whose ResultCallback carries a fixed code and this presenter. onUIResume reruns work that
 * must follow the user back to the screen: level visibility with user and voucher data, the
 * privacy state, or user details. Types with no case attach through the plain superclass call and
 * do nothing on resume.
 */
package app.callback;

import android.view.View;
import app.api.VoucherApi;
import com.ie.exchange.R;
import app.chars.AppHelper;
import io.bhex.app.account.bean.AgentInfoMergeResponse;
import io.bhex.app.account.presenter.AccountDataCallback;
import io.bhex.app.account.presenter.AllFuturesOrdersView;
import io.bhex.app.account.presenter.AllOrdersView;
import io.bhex.app.account.presenter.AccountOverviewView;
import io.bhex.app.account.presenter.AccountPageView;
import io.bhex.app.account.presenter.BrokerAccountView;
import io.bhex.app.account.presenter.SharePosterAccountView;
import io.bhex.app.account.presenter.AuthenticateSubmitView;
import io.bhex.app.account.presenter.GoogleAuthView;
import io.bhex.app.account.presenter.InvitationView;
import io.bhex.app.account.presenter.InviteManageView;
import io.bhex.app.account.presenter.MarginAssetView;
import io.bhex.app.account.presenter.OrderSubViewB;
import io.bhex.app.account.presenter.PrivacyCenterView;
import io.bhex.app.account.presenter.ResultCallback;
import io.bhex.app.account.presenter.SpotBalanceView;
import io.bhex.app.account.presenter.UserDetailCallback;
import io.bhex.app.account.ui.AccountActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.config.bean.FunctionsBean;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.security.bean.GAInfoResponse;
import kyc.KycSettingsResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import privacy.PrivacyApi;
import app.callback2.ProductView;
import util.StringUtils;
public final class AccountTaskPresenter extends BaseAppCompatActivity {
    /**
     * Fixed at construction and read by every switch below, so one instance always serves the same
     * kind of screen.
     */
    public final int type;

    public AccountTaskPresenter(int type) {
        this.type = type;
    }

    @Override
    public void onUIResume() {
        // Only types 3, 22 and 25 do work on resume; every other type returns at once.
        switch (this.type) {
            case 3:
                // The grade row follows the functions config: it is shown when isUserLevel is
                // true, and hidden otherwise, including while no config has loaded and the bean is
                // null.
                FunctionsBean functionsBean = DataManager.getInstance().getFunctions();
                if (functionsBean != null) {
                    OrderSubViewB orderSubViewB = (OrderSubViewB) getUI();
                    boolean isUserLevel = functionsBean.isUserLevel();
                    // The view must be both an OrderSubViewB and an AccountActivity; any other UI
                    // throws ClassCastException here.
                    AccountActivity accountActivity = (AccountActivity) orderSubViewB;
                    accountActivity.levelVisible = isUserLevel;
                    // INVISIBLE rather than GONE keeps the row's space in the layout, so the page
                    // does not shift when the flag changes.
                    accountActivity.dataManager.findView(R.id.account_grade_rela).setVisibility(isUserLevel ? View.VISIBLE : View.INVISIBLE);
                    // Both branches redraw the level with the stored name after levelVisible has
                    // been set.
                    accountActivity.showLevel(accountActivity.levelName);
                } else {
                    AccountActivity accountActivity2 = (AccountActivity) ((OrderSubViewB) getUI());
                    accountActivity2.levelVisible = false;
                    accountActivity2.dataManager.findView(R.id.account_grade_rela).setVisibility(View.INVISIBLE);
                    accountActivity2.showLevel(accountActivity2.levelName);
                }
                // User info and the voucher check are fetched only for a logged-in user, and each
                // AccountDataCallback gets its own code, 0 and 1.
                if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                    com.bumptech.glide.CommonHelper.requestUserInfo(new AccountDataCallback(this, 0));
                    VoucherApi.fetchVoucherCheck(new AccountDataCallback(this, 1));
                }
                return;
            case 22:
                // Requested again on every resume, with the same code 21 that onUIReady uses, so
                // both replies take the same callback path.
                PrivacyApi.requestPrivacyState(new ResultCallback(21, this));
                return;
            case 25:
                // Nothing happens for a logged-out user; a logged-in user who is offline gets a
                // toast instead, so details are fetched only with a connection.
                if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                    if (!AppUtils.isNetworkConnected((BaseCoreActivity) this.activity)) {
                        BaseCoreActivity activity = (BaseCoreActivity) this.activity;
                        StringUtils.showToast(activity, R.string.hint_network_not_connect, activity);
                    } else {
                        com.bumptech.glide.CommonHelper.requestUserInfo(new UserDetailCallback(this, 0));
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        switch (this.type) {
            case 1:
                // Each cast checks that the view fits this type's interface; a mismatched view
                // fails with ClassCastException before super attaches it.
                super.onUIReady(baseCoreActivity, (ProductView) activeCheckable);
                return;
            case 3:
                super.onUIReady(baseCoreActivity, (OrderSubViewB) activeCheckable);
                return;
            case 4:
                super.onUIReady(baseCoreActivity, (AllFuturesOrdersView) activeCheckable);
                return;
            case 5:
                super.onUIReady(baseCoreActivity, (MarginAssetView) activeCheckable);
                return;
            case 6:
                super.onUIReady(baseCoreActivity, (AllOrdersView) activeCheckable);
                return;
            case 10:
                {
                    super.onUIReady(baseCoreActivity, (AuthenticateSubmitView) activeCheckable);
                    // Code 5 marks the KYC settings reply, and the request goes out only after
                    // super has attached the view.
                    ResultCallback resultCallback = new ResultCallback(5, this);
                    PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                    builder.url = app.common.AppUtils.customKv;
                    // addParam takes the value first and the key second, so this sends key
                    // custom_keys with value cust.kycSettings.
                    builder.addParam("cust.kycSettings", "custom_keys");
                    PostParams postParams = builder.build();
                    NetworkClient.getInstance().enqueue(postParams, KycSettingsResponse.class, resultCallback);
                    return;
                }
            case 11:
                {
                    super.onUIReady(baseCoreActivity, (BrokerAccountView) activeCheckable);
                    ResultCallback resultCallback = new ResultCallback(6, this);
                    GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
                    builder.url = app.common.AppUtils.agentInfoMerge;
                    // Unlike the POST cases, the GET parameters come from passing the builder to
                    // the GetParams constructor rather than from build().
                    GetParams params = new GetParams(builder);
                    NetworkClient.getInstance().enqueue(params, AgentInfoMergeResponse.class, resultCallback);
                    return;
                }
            case 12:
                super.onUIReady(baseCoreActivity, (SharePosterAccountView) activeCheckable);
                return;
            case 13:
                super.onUIReady(baseCoreActivity, (AccountPageView) activeCheckable);
                return;
            case 16:
                {
                    super.onUIReady(baseCoreActivity, (GoogleAuthView) activeCheckable);
                    ResultCallback resultCallback = new ResultCallback(12, this);
                    PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                    // This POST adds no parameters of its own; the reply is parsed as
                    // GAInfoResponse and routed with code 12.
                    builder.url = app.common.AppUtils.beforeBindGa;
                    PostParams postParams2 = builder.build();
                    NetworkClient.getInstance().enqueue(postParams2, GAInfoResponse.class, resultCallback);
                    return;
                }
            case 19:
                super.onUIReady(baseCoreActivity, (InvitationView) activeCheckable);
                // The invite request goes through its own helper, and its reply comes back with
                // code 16.
                AppHelper.requestInvite(new ResultCallback(16, this));
                return;
            case 20:
                super.onUIReady(baseCoreActivity, (InviteManageView) activeCheckable);
                return;
            case 22:
                super.onUIReady(baseCoreActivity, (PrivacyCenterView) activeCheckable);
                PrivacyApi.requestPrivacyState(new ResultCallback(21, this));
                return;
            case 24:
                super.onUIReady(baseCoreActivity, (AccountOverviewView) activeCheckable);
                return;
            case 25:
                super.onUIReady(baseCoreActivity, (SpotBalanceView) activeCheckable);
                return;
            default:
                // Types with no case here attach the view unchanged, with no cast and no request.
                super.onUIReady(baseCoreActivity, activeCheckable);
                return;
        }
    }
}
