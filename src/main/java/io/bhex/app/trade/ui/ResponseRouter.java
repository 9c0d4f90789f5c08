/*
 * Routes the lifecycle callbacks of one network request (start, cached-content parsing, error,
 * finish and success) to a screen, presenter or helper chosen by an integer code. The constructor
 * stores the code and its target. Every override switches on that code and casts the target to the
 * class the code expects, so a code must be paired with a matching target. For several codes
 * onStart shows a loading hint and onFinish hides it. onSuccess usually checks the response with
 * AppHelper before writing results into the target's fields, views, saved user settings or
 * callbacks, while onError shows a failure toast or forwards the throwable. Codes outside 0 to 19
 * do nothing in onStart, onError and onFinish, but they reach onSuccess's default branch, which
 * treats the target as a PositionActionListener.
 */
package io.bhex.app.trade.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ie.exchange.R;
import com.tencent.mmkv.MMKV;

import app.kline.glue.TokenBriefFragment;
import app.views.RequestBuilder;
import org.greenrobot.eventbus.EventBus;
import app.callback2.ResponseCallback;
import app.zalmevik.LeaderProfile;
import app.di.DensityUtils;
import events.CopyTradeRefreshEvent;
import app.chars.AppHelper;
import app.image.RequestDefaults;
import margin.presenter.MarginPresenter;
import app.otc.presenter.OrderStatusPresenter;
import app.otc.presenter.OtcAppealPresenter;
import app.otc.presenter.OtcPresenterStub;
import app.page.PageData;
import app.adapter.PositionActionListener;
import app.main.SplashPresenter;
import app.network.ToastUtils;
import app.callback.TokenIntroPresenter;
import app.support.UserManager;
import app.web.WebFragment;
import io.bhex.app.account.presenter.LoginFlowCallback;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.ui.MarginActivity;
import io.bhex.app.otc.ui.OtcAppealActivity;
import io.bhex.app.trade.presenter.ZalmeVikProjectCreatePresenter;
import io.bhex.app.trade.presenter.MarginTradePresenter;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikFollowerTransferActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikLeaderTransferActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectCreateActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectCreateResultActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.LoanSucceedClickListener;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.CommonConfig;
import io.bhex.sdk.account.bean.QuickAuthCreateResponse;
import io.bhex.sdk.account.bean.SubAccountBean;
import io.bhex.sdk.account.bean.SubAccountListResponse;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.config.bean.IndexConfigBean;
import io.bhex.sdk.config.bean.TokenBriefIntroductionBean;
import io.bhex.sdk.data_manager.SettingsManager;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.quote.bean.NewRatesResponse;
import io.bhex.sdk.trade.zalmevik.bean.ProjectCreateResponse;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;
import io.bhex.sdk.trade.margin.bean.MarginUserInterestResponse;
import io.bhex.sdk.utils.bean.MarginConfigResponse;
import io.bhex.sdk.utils.bean.UploadImgResponse;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Extends request.JsonParseCallback; readCache still relies on super for the actual conversion of
 * raw text into a response object.
 */
public final class ResponseRouter extends request.JsonParseCallback {

    /**
     * Receiver of every callback, typed as Object. Each switch arm casts it without checking, so a
     * target whose class does not match type throws ClassCastException at the first callback that
     * casts it. Codes 12 and 14 expect a LoginFlowCallback, 13 a ResponseCallback, 18 a
     * MarginActivity and 19 a PositionActionListener.
     */
    public final Object target;

    // selects which kind of target this callback serves and how responses are handled
    public final int type;

    private void releaseC() {
    }

    private void resetQ() {
    }

    private void handleErrorL(Throwable err) {
    }

    private void handleErrorJ(Throwable err) {
    }

    private void resetR() {
    }

    private void handleErrorO(Throwable err) {
    }

    private void releaseI() {
    }

    private void resetT() {
    }

    private void handleErrorN(Throwable err) {
    }

    private void resetS() {
    }

    private void handleErrorM(Throwable err) {
    }

    private void handleErrorK(Throwable err) {
    }

    private void resetU() {
    }

    private void releaseD() {
    }

    private void handleErrorP(Throwable err) {
    }

    private void releaseH() {
    }

    /**
     * Only stores the pair; nothing is validated here, so a wrong code/target combination shows up
     * later, when a callback first runs.
     */
    public ResponseRouter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Called as the request begins. Codes 1, 8 to 10 and 17 to 19 show an empty loading hint on an
     * activity reached through the target, and 3 shows the fragment's loading view. Code 0
     * triggers the dialog callback's onRefresh, 12 and 13 forward to the target's own onStart, and
     * the other codes do nothing.
     */
    @Override
    public final void onStart() {
        Object target = this.target;
        switch (this.type) {
            case 0:
                LeverageAdjustDialog leverageDialog = (LeverageAdjustDialog) target;
                // The dialog's callback is optional; with none set, start is silent. The matching
                // onLoadMore call happens in onFinish.
                if (leverageDialog.callback != null) {
                    leverageDialog.callback.onRefresh();
                    return;
                }
                return;
            case 1:
                MarginAdjustHelper adjustHelper = (MarginAdjustHelper) target;
                // The context is reached through the presenter's listener, cast to
                // PositionActionListener, and then its adapter. The hint is shown only when that
                // context is a BaseActivity; any other context leaves the screen unchanged.
                Context listenerContext = ((PositionActionListener) adjustHelper.presenter.listener).adapter.context;
                if (listenerContext instanceof BaseActivity) {
                    ((BaseActivity) listenerContext).showLoadingHint("");
                    return;
                }
                return;
            case 2:
                return;
            case 3:
                // The wrapper's own target field holds the MarginTradeFragment whose loading view
                // is shown here and dismissed in onFinish.
                TaggedTradeCallback tradeCallback = (TaggedTradeCallback) target;
                ((MarginTradeFragment) tradeCallback.target).showLoading("");
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            case 8:
                ((BaseActivity) ((OtcAppealPresenter) target).getUI()).showLoadingHint("");
                return;
            case 9:
                ((BaseActivity) ((OtcPresenterStub) target).getUI()).showLoadingHint("");
                return;
            case 10:
                ((BaseActivity) ((OrderStatusPresenter) target).getUI()).showLoadingHint("");
                return;
            case 11:
                return;
            case 12:
                LoginFlowCallback loginCallback = (LoginFlowCallback) target;
                loginCallback.onStart();
                return;
            case 13:
                ResponseCallback responseCallback = (ResponseCallback) target;
                responseCallback.onStart();
                return;
            case 14:
                return;
            case 15:
                return;
            case 16:
                return;
            case 17:
                ((BaseActivity) ((MarginPresenter) target).getUI()).showLoadingHint("");
                return;
            case 18:
                MarginActivity marginActivity = (MarginActivity) target;
                marginActivity.showLoadingHint("");
                return;
            case 19:
                // For code 19 the target is the listener itself rather than a helper holding it,
                // with the same BaseActivity guard as code 1.
                Context adapterContext = ((PositionActionListener) target).adapter.context;
                if (adapterContext instanceof BaseActivity) {
                    ((BaseActivity) adapterContext).showLoadingHint("");
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Turns cached raw content into a response object. Codes 2 and 7 rewrite or store the text
     * first; every other code hands it unchanged to the parent parser.
     */
    @Override
    public Object readCache(Handler handler, String content, Class clazz) {
        Object resp;
        Object target = this.target;
        switch (this.type) {
            case 2:
                // Renames the prefixed key before parsing so the parent can map it into
                // MarginConfigResponse; for example {"cust.marginSettings":{...}} becomes
                // {"marginSettings":{...}}. String.replace rewrites every occurrence anywhere in
                // the text, and a null content throws NullPointerException here.
                content = content.replace("cust.marginSettings", "marginSettings");
                resp = super.readCache(handler, content, clazz);
                // The cast assumes the caller passed MarginConfigResponse as clazz; any other
                // class makes the parent's result fail this cast.
                return (MarginConfigResponse) resp;
            case 7:
                RateManager rateManager = (RateManager) target;
                // Non-empty raw rate JSON is saved under the "rates" key of the MMKV instance held
                // by SettingsManager before parsing, so the stored text is exactly the string
                // handed to the parser. Null or empty content is parsed without being stored.
                if (!TextUtils.isEmpty(content)) {
                    ((MMKV) SettingsManager.getInstance().storage).encode("rates", content);
                }
                resp = (NewRatesResponse) super.readCache(handler, content, clazz);
                return resp;
            default:
                return super.readCache(handler, content, clazz);
        }
    }

    /**
     * Reports a failed request. Codes 0, 1, 18 and 19 show a failure toast, and 0 also refreshes
     * the dialog view. Code 6 runs the activity's create-failure handler with no message, 12 to 14
     * forward the throwable, 15 answers the web page with an error payload, and the rest ignore
     * the error.
     */
    @Override
    public void onError(Throwable throwable) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                LeverageAdjustDialog leverageDialog = (LeverageAdjustDialog) target;
                ToastUtils.showToast(leverageDialog.context.getString(R.string.string_set_failed));
                // Both flags are false, the same call onSuccess makes for code 0 whether or not
                // the response passes its check.
                leverageDialog.refreshView(false, false);
                break;
            case 1:
                MarginAdjustHelper adjustHelper = (MarginAdjustHelper) target;
                ToastUtils.showToast(adjustHelper.context.getString(R.string.string_submit_failed));
                break;
            case 2:
                break;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                ZalmeVikProjectCreateActivity createActivity = (ZalmeVikProjectCreateActivity) target;
                // Passes a null message here; onSuccess passes the server's message when a create
                // response comes back with a code other than "0".
                ZalmeVikProjectCreateActivity.handleCreateFailure(createActivity, null);
                return;
            case 7:
                return;
            case 8:
                return;
            case 9:
                return;
            case 10:
                return;
            case 11:
                return;
            case 12:
                LoginFlowCallback loginCallback = (LoginFlowCallback) target;
                loginCallback.onError(throwable);
                return;
            case 13:
                ResponseCallback responseCallback = (ResponseCallback) target;
                responseCallback.onError(throwable);
                return;
            case 14:
                LoginFlowCallback userInfoCallback = (LoginFlowCallback) target;
                userInfoCallback.onError(throwable);
                return;
            case 15:
                WebFragment webFragment = (WebFragment) target;
                // The web bridge is answered only while its handler is set. The reply is a
                // PageData serialized by Gson with code "ERROR" and no data, the same shape
                // onSuccess sends when an upload response fails its check.
                if (webFragment.callbackHandler != null) {
                    PageData errorData = new PageData();
                    errorData.code = "ERROR";
                    String json = new Gson().toJson(errorData);
                    webFragment.callbackHandler.respond(json);
                }
                return;
            case 16:
                return;
            case 17:
                return;
            case 18:
                MarginActivity marginActivity = (MarginActivity) target;
                ToastUtils.showToast(marginActivity, marginActivity.getResources().getString(R.string.server_error));
                break;
            case 19:
                // The context comes straight from the listener's adapter and is used for the toast
                // without the BaseActivity test that onStart and onFinish apply before touching
                // loading state.
                Context adapterContext = ((PositionActionListener) target).adapter.context;
                ToastUtils.showToast(adapterContext, adapterContext.getString(R.string.string_create_order_failed));
                break;
            default:
                return;
        }
    }

    /**
     * Runs after the request ends and mirrors onStart: codes that showed a loading hint or view
     * hide it, 0 calls the dialog callback's onLoadMore, and 12 and 13 forward to the target's
     * onFinish. The other codes do nothing.
     */
    @Override
    public void onFinish() {
        Object target = this.target;
        switch (this.type) {
            case 0:
                LeverageAdjustDialog leverageDialog = (LeverageAdjustDialog) target;
                if (leverageDialog.callback != null) {
                    leverageDialog.callback.onLoadMore();
                    return;
                }
                return;
            case 1:
                MarginAdjustHelper adjustHelper = (MarginAdjustHelper) target;
                // Here the presenter is checked for null before its listener's context is read.
                // The hint is hidden only when that context is a BaseActivity.
                if (adjustHelper.presenter != null) {
                    Context listenerContext = ((PositionActionListener) adjustHelper.presenter.listener).adapter.context;
                    if (listenerContext instanceof BaseActivity) {
                        ((BaseActivity) listenerContext).hideLoading();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                return;
            case 3:
                TaggedTradeCallback tradeCallback = (TaggedTradeCallback) target;
                ((MarginTradeFragment) tradeCallback.target).dismissLoading();
                break;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            case 8:
                ((BaseActivity) ((OtcAppealPresenter) target).getUI()).hideLoading();
                return;
            case 9:
                ((BaseActivity) ((OtcPresenterStub) target).getUI()).hideLoading();
                return;
            case 10:
                ((BaseActivity) ((OrderStatusPresenter) target).getUI()).hideLoading();
                return;
            case 11:
                return;
            case 12:
                LoginFlowCallback loginCallback = (LoginFlowCallback) target;
                loginCallback.onFinish();
                return;
            case 13:
                ResponseCallback responseCallback = (ResponseCallback) target;
                responseCallback.onFinish();
                return;
            case 14:
                return;
            case 15:
                return;
            case 16:
                return;
            case 17:
                ((BaseActivity) ((MarginPresenter) target).getUI()).hideLoading();
                return;
            case 18:
                MarginActivity marginActivity = (MarginActivity) target;
                marginActivity.hideLoading();
                return;
            case 19:
                Context adapterContext = ((PositionActionListener) target).adapter.context;
                if (adapterContext instanceof BaseActivity) {
                    ((BaseActivity) adapterContext).hideLoading();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Handles a parsed response. Most codes first pass it through AppHelper.checkResponse or
     * isSuccessResponse and act only when that returns true. Codes 3 to 6 skip that check: 3 acts
     * on any result, 4 and 5 only test for null, and 6 reads the response code itself. The default
     * branch serves code 19 and any code not listed.
     */
    @Override
    public final void onSuccess(Object result) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                boolean checkResponse;
                Map<String, Integer> leverageBySymbol;
                // The second argument to checkResponse is true for every code here except 15,
                // which passes false.
                checkResponse = AppHelper.checkResponse((ResultResponse) result, true);
                LeverageAdjustDialog leverageDialog = (LeverageAdjustDialog) target;
                if (checkResponse) {
                    CommonConfig commonConfig = UserManager.getInstance().getCommonConfig();
                    // A missing per-symbol map is replaced by a new HashMap so the put below
                    // always has a map to write to. An existing map is updated in place and then
                    // set back on the config.
                    if (commonConfig.getLeverageBySymbol() == null) {
                        leverageBySymbol = new HashMap<>();
                    } else {
                        leverageBySymbol = commonConfig.getLeverageBySymbol();
                    }
                    // Keyed by the dialog's symbol id, so a repeated adjustment for the same
                    // symbol overwrites the earlier value; for example {A=5} becomes {A=10} after
                    // setting 10 on symbol A.
                    leverageBySymbol.put(leverageDialog.coinPair.getSymbolId(), leverageDialog.leverage);
                    commonConfig.setLeverageBySymbol(leverageBySymbol);
                    // The whole config, including the updated map, is serialized with fastjson and
                    // stored as a string in the user info, which is then saved. When getUserInfo
                    // returns null, nothing is saved, but the toast and listener below still run.
                    String json = com.alibaba.fastjson.JSON.toJSONString(commonConfig);
                    UserManager userManager = UserManager.getInstance();
                    UserInfoBean userInfoBean = userManager.getUserInfo();
                    if (userInfoBean != null) {
                        userInfoBean.setCommonConfig(json);
                        userManager.saveUserInfo(userInfoBean);
                    }
                    ToastUtils.showToast(leverageDialog.context.getString(R.string.string_leverage_adjusted_success));
                    if (leverageDialog.listener != null) {
                        // The listener receives the leverage followed by X; for example, a
                        // leverage of 10 gives "10X".
                        leverageDialog.listener.onInput(leverageDialog.leverage + "X");
                    }
                }
                // Runs whether or not the response passed the check, the same call onError makes.
                leverageDialog.refreshView(false, false);
                break;
            case 1:
                ResultResponse submitResponse = (ResultResponse) result;
                checkResponse = AppHelper.checkResponse((ResultResponse) result, true);
                MarginAdjustHelper adjustHelper = (MarginAdjustHelper) target;
                if (checkResponse) {
                    // Passing checkResponse does not count as success by itself; isSuccess is read
                    // as well. Only when it is true is a showing dialog dismissed and the
                    // completion callback, if any, called. Otherwise the failure toast is shown.
                    boolean success = submitResponse.isSuccess();
                    if (success) {
                        ToastUtils.showToast(adjustHelper.context.getString(R.string.string_submit_success));
                        if (adjustHelper.dialog != null && adjustHelper.dialog.isShowing()) {
                            adjustHelper.dialog.dismiss();
                        }
                        if (adjustHelper.completeCallback != null) {
                            adjustHelper.completeCallback.onComplete();
                        }
                    } else {
                        ToastUtils.showToast(adjustHelper.context.getString(R.string.string_submit_failed));
                    }
                }
                break;
            case 2:
                MarginConfigResponse marginConfigResponse = (MarginConfigResponse) result;
                checkResponse = AppHelper.isSuccessResponse((MarginConfigResponse) result);
                RequestBuilder requestBuilder = (RequestBuilder) target;
                if (checkResponse) {
                    // The config is stored on the builder only for a successful response; a failed
                    // one keeps whatever config the builder already held.
                    requestBuilder.marginConfig = marginConfigResponse;
                }
                break;
            case 3:
                ResultResponse accountResponse = (ResultResponse) result;
                TaggedTradeCallback tradeCallback = (TaggedTradeCallback) target;
                ((MarginTradeFragment) tradeCallback.target).presenter.refreshAccountData();
                return;
            case 4:
                SubAccountListResponse followerAccounts = (SubAccountListResponse) result;
                // Scans the sub-accounts for the first non-null entry whose type equals the
                // copy-trade follower type, and stores its account index in direction. When the
                // result or its list is null, or nothing matches, direction is left unchanged.
                if (result != null && followerAccounts.getArray() != null) {
                    ZalmeVikFollowerTransferActivity followerActivity = (ZalmeVikFollowerTransferActivity) target;
                    Iterator<SubAccountBean> it = followerAccounts.getArray().iterator();
                    SubAccountBean next;
                    // The do-while ends either by returning when the iterator is exhausted or by
                    // finding a match, so direction is written at most once.
                    do {
                        if (!it.hasNext()) {
                            return;
                        }
                        next = it.next();
                    } while (next == null || next.getAccountType() != ACCOUNT_TYPE.ASSET_COPY_TRADE_FOLLOWER.getType());
                    followerActivity.direction = next.getAccountIndex();
                    return;
                }
                return;
            case 5:
                SubAccountListResponse leaderAccounts = (SubAccountListResponse) result;
                // Same scan as code 4, matching the copy-trade leader type and writing to the
                // leader activity.
                if (result != null && leaderAccounts.getArray() != null) {
                    ZalmeVikLeaderTransferActivity leaderActivity = (ZalmeVikLeaderTransferActivity) target;
                    Iterator<SubAccountBean> it = leaderAccounts.getArray().iterator();
                    SubAccountBean next;
                    do {
                        if (!it.hasNext()) {
                            return;
                        }
                        next = it.next();
                    } while (next == null || next.getAccountType() != ACCOUNT_TYPE.ASSET_COPY_TRADE_LEADER.getType());
                    leaderActivity.direction = next.getAccountIndex();
                    return;
                }
                return;
            case 6:
                ProjectCreateResponse createResponse = (ProjectCreateResponse) result;
                ZalmeVikProjectCreateActivity createActivity = (ZalmeVikProjectCreateActivity) target;
                // Success means a null result or a response code of "0"; any other code goes to
                // handleCreateFailure with the server's message. On success a
                // CopyTradeRefreshEvent is posted on the default EventBus before anything else.
                if (result == null || "0".equals(createResponse.getCode())) {
                    EventBus.getDefault().post(new CopyTradeRefreshEvent());
                    int i = ZalmeVikProjectCreateActivity.staticState;
                    LeaderProfile profile = createActivity.presenter.projectForm;
                    // Without the presenter's form, the activity just closes and the result screen
                    // is not opened.
                    if (profile == null) {
                        createActivity.finish();
                        return;
                    }
                    // Values from the submitted form are the defaults. Fields in the server's data
                    // replace them only when the text is non-empty or, for the profit share rate
                    // and follower cap, greater than zero.
                    String name = profile.getName();
                    String avatarUrl = profile.getAvatarUrl();
                    String deposit = "0";
                    if (profile.getDepositUsdt() != null) {
                        // A non-zero deposit drops trailing zeros and is printed without an
                        // exponent; for example, 100.50 gives "100.5", and 100.00 gives "100"
                        // rather than "1E+2".
                        BigDecimal depositUsdt = profile.getDepositUsdt();
                        // a zero amount is written as plain "0" rather than with trailing zeros
                        deposit = (depositUsdt.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0)
                                : depositUsdt.stripTrailingZeros()).toPlainString();
                    }
                    int profitShareRateBp = profile.getProfitShareRateBp();
                    int maxFollowers = profile.getMaxFollowers();
                    // Stays 0 when the response carries no data, so the result screen then
                    // receives 0 as the project id.
                    long projectId = 0;
                    if (result != null && createResponse.getData() != null) {
                        ProjectCreateResponse.ProjectInfo data = createResponse.getData();
                        if (!TextUtils.isEmpty(data.getName())) {
                            name = data.getName();
                        }
                        if (!TextUtils.isEmpty(data.getAvatarUrl())) {
                            avatarUrl = data.getAvatarUrl();
                        }
                        if (!TextUtils.isEmpty(data.getDepositUsdt())) {
                            deposit = data.getDepositUsdt();
                        }
                        if (data.getProfitShareRateBp() > 0) {
                            profitShareRateBp = data.getProfitShareRateBp();
                        }
                        if (data.getMaxFollowers() > 0) {
                            maxFollowers = data.getMaxFollowers();
                        }
                        // Copied as it is, without the empty or positive test the other fields
                        // get.
                        projectId = data.getProjectId();
                    }
                    // Opens the result screen with the merged values under the
                    // extra_copy_trade_project_* keys, then finishes this activity so it leaves
                    // the back stack.
                    Intent intent = new Intent(createActivity, ZalmeVikProjectCreateResultActivity.class);
                    intent.putExtra("extra_copy_trade_project_id", projectId);
                    intent.putExtra("extra_copy_trade_project_name", name);
                    intent.putExtra("extra_copy_trade_project_avatar", avatarUrl);
                    intent.putExtra("extra_copy_trade_project_deposit", deposit);
                    intent.putExtra("extra_copy_trade_project_profit_share_bp", profitShareRateBp);
                    intent.putExtra("extra_copy_trade_project_max_followers", maxFollowers);
                    createActivity.startActivity(intent);
                    createActivity.finish();
                    return;
                }
                ZalmeVikProjectCreateActivity.handleCreateFailure(createActivity, createResponse.getMsg());
                return;
            case 7:
                NewRatesResponse ratesResponse = (NewRatesResponse) result;
                checkResponse = AppHelper.isSuccessResponse((NewRatesResponse) result);
                RateManager rateManager = (RateManager) target;
                if (checkResponse) {
                    // Rates are replaced only for a successful response; a failed one leaves the
                    // current rates in place.
                    rateManager.updateRates(ratesResponse);
                    return;
                }
                return;
            case 8:
                checkResponse = AppHelper.checkResponse((ResultResponse) result, true);
                if (checkResponse) {
                    // The presenter's UI is cast to OtcAppealActivity here, a stricter cast than
                    // the BaseActivity one in onStart and onFinish. After the success toast the
                    // screen closes.
                    OtcAppealActivity appealActivity = (OtcAppealActivity) ((OtcAppealPresenter) target).getUI();
                    ToastUtils.showSuccessToast(appealActivity, appealActivity.getString(R.string.string_otc_appeal_submited));
                    appealActivity.finish();
                    return;
                }
                return;
            case 9:
                boolean checkResponse2 = AppHelper.checkResponse((ResultResponse) result, true);
                OtcPresenterStub otcPresenter = (OtcPresenterStub) target;
                if (checkResponse2) {
                    // The toast text comes from the presenter's getString, while its activity
                    // field supplies the context and is finished afterwards.
                    ToastUtils.showSuccessToast((BaseCoreActivity) otcPresenter.activity, otcPresenter.getString(R.string.string_set_success));
                    ((BaseCoreActivity) otcPresenter.activity).finish();
                    return;
                }
                return;
            case 10:
                ResultResponse statusResponse = (ResultResponse) result;
                checkResponse = AppHelper.checkResponse((ResultResponse) result, true);
                if (checkResponse && statusResponse.isSuccess()) {
                    return;
                }
                return;
            case 11:
                boolean checkResponse5;
                TokenBriefIntroductionBean introBean = (TokenBriefIntroductionBean) result;
                checkResponse5 = AppHelper.checkResponse((TokenBriefIntroductionBean) result, true);
                TokenIntroPresenter tokenPresenter = (TokenIntroPresenter) target;
                if (checkResponse5) {
                    // The parsed bean is kept on the fragment, and then four fields are shown,
                    // each falling back to string_placeholder when its value is null or empty. The
                    // description is set as it is, even when empty.
                    TokenBriefFragment briefFragment = (TokenBriefFragment) tokenPresenter.getUI();
                    briefFragment.tokenBrief = introBean;
                    TextView tokenName = (TextView) briefFragment.viewFinder.find(R.id.tokenName);
                    tokenName.setText(TextUtils.isEmpty(introBean.getTokenName()) ? briefFragment.getHostContext().getResources().getString(R.string.string_placeholder) : introBean.getTokenName());
                    TextView tokenPublishTime = (TextView) briefFragment.viewFinder.find(R.id.value1);
                    tokenPublishTime.setText(TextUtils.isEmpty(introBean.getPublishTime()) ? briefFragment.getHostContext().getResources().getString(R.string.string_placeholder) : introBean.getPublishTime());
                    TextView tokenMaxQuantitySupply = (TextView) briefFragment.viewFinder.find(R.id.value2);
                    tokenMaxQuantitySupply.setText(TextUtils.isEmpty(introBean.getMaxQuantitySupplied()) ? briefFragment.getHostContext().getResources().getString(R.string.string_placeholder) : introBean.getMaxQuantitySupplied());
                    TextView tokenCurrentTurnover = (TextView) briefFragment.viewFinder.find(R.id.value3);
                    tokenCurrentTurnover.setText(TextUtils.isEmpty(introBean.getCurrentTurnover()) ? briefFragment.getHostContext().getResources().getString(R.string.string_placeholder) : introBean.getCurrentTurnover());
                    TextView tokenIntroductionContent = (TextView) briefFragment.viewFinder.find(R.id.tokenBriefIntroductionContent);
                    tokenIntroductionContent.setText(introBean.getDescription());
                    return;
                }
                return;
            case 12:
                QuickAuthCreateResponse authResponse = (QuickAuthCreateResponse) result;
                checkResponse = AppHelper.checkResponse((QuickAuthCreateResponse) result, true);
                LoginFlowCallback loginCallback = (LoginFlowCallback) target;
                if (checkResponse) {
                    // The logged-in user is set only when no password check is needed, but the
                    // callback receives the response in both cases once the check passes.
                    if (!authResponse.isNeedCheckPassword()) {
                        com.bumptech.glide.CommonHelper.setLoggedInUser(authResponse.getUser());
                    }
                    loginCallback.onSuccess(authResponse);
                    return;
                }
                return;
            case 13:
                UserInfoBean userInfo = (UserInfoBean) result;
                if (AppHelper.checkResponse((UserInfoBean) result, true)) {
                    // Codes 13 and 14 do the same work, setting the logged-in user before
                    // forwarding. They differ only in the callback class the target is cast to.
                    com.bumptech.glide.CommonHelper.setLoggedInUser(userInfo);
                    ((ResponseCallback) target).onSuccess(userInfo);
                    return;
                }
                return;
            case 14:
                UserInfoBean loginUserInfo = (UserInfoBean) result;
                if (AppHelper.checkResponse((UserInfoBean) result, true)) {
                    com.bumptech.glide.CommonHelper.setLoggedInUser(loginUserInfo);
                    ((LoginFlowCallback) target).onSuccess(loginUserInfo);
                    return;
                }
                return;
            case 15:
                UploadImgResponse uploadResponse = (UploadImgResponse) result;
                checkResponse = AppHelper.checkResponse((UploadImgResponse) result, false);
                WebFragment webFragment = (WebFragment) target;
                if (checkResponse) {
                    // The reply carries code "OK" with the response's array field as data. If no
                    // handler is set, nothing is sent and no file is touched.
                    if (webFragment.callbackHandler != null) {
                        PageData pageData = new PageData();
                        pageData.code = "OK";
                        ArrayList<String> urls = new ArrayList<>();
                        String url = uploadResponse.getUrl();
                        urls.add(url);
                        pageData.data = uploadResponse.array;
                        String json = new Gson().toJson(pageData);
                        webFragment.callbackHandler.respond(json);
                        // After replying, the parent directory of the picked-image file is deleted
                        // if it exists. getImageFile must return a file with a parent directory
                        // for this to run.
                        File file = com.bumptech.glide.manager.ImagePicker.getImageFile(webFragment.requireContext(), true);
                        File parentFile = file.getParentFile();
                        if (parentFile.exists()) {
                            parentFile.delete();
                            return;
                        }
                        return;
                    }
                    return;
                } else if (webFragment.callbackHandler != null) {
                    PageData errorData = new PageData();
                    errorData.code = "ERROR";
                    String json = new Gson().toJson(errorData);
                    webFragment.callbackHandler.respond(json);
                    return;
                } else {
                    return;
                }
            case 16:
                if (AppHelper.isSuccessResponse((IndexConfigBean) result)) {
                    SplashPresenter splashPresenter = (SplashPresenter) target;
                    return;
                }
                return;
            case 17:
                MarginUserInterestResponse interestResponse = (MarginUserInterestResponse) result;
                checkResponse = AppHelper.checkResponse((MarginUserInterestResponse) result, true);
                if (checkResponse && interestResponse != null) {
                    MarginActivity marginActivity = (MarginActivity) ((MarginPresenter) target).getUI();
                    // The figure is shown only when the response's token id matches the activity's
                    // current token, ignoring case; a response for another token is ignored.
                    if (interestResponse.getTokenId().equalsIgnoreCase(marginActivity.token)) {
                        // Converts the interest to a daily percentage. The parsed rate is
                        // multiplied by 86400 (24*3600) and divided by the interest period in
                        // double arithmetic, rounded by AppUtils.roundToScale at scale 6,
                        // multiplied by "100", and suffixed with %. For example, interest "0.0001"
                        // with a period of 3600 gives 0.0001*86400/3600 = 0.0024, which times 100
                        // is 0.24 before the % is added.
                        String interestPeriod = AppUtils.multiplyDecimal(AppUtils.roundToScale(Double.parseDouble(interestResponse.getInterest()) * 24 * 3600 / interestResponse.getInterestPeriod(), 6), "100") + "%";
                        TextView tvDailyInterest = (TextView) marginActivity.dataManager.findView(R.id.daily_interest_value);
                        tvDailyInterest.setText(interestPeriod);
                        return;
                    }
                    return;
                }
                return;
            case 18:
                checkResponse = AppHelper.checkResponse((ResultResponse) result, true);
                MarginActivity loanActivity = (MarginActivity) target;
                if (checkResponse) {
                    // The handler is built with 26 and this router, and both dialog buttons share
                    // it. Their listeners differ only in the last argument: 0 for confirm and 1
                    // for cancel.
                    MultiTypeHandler confirmHandler = new MultiTypeHandler(26, this);
                    AlertDialog create = new AlertDialog.Builder(loanActivity).create();
                    // Touching outside does not dismiss the dialog, but the back key still does
                    // because it stays cancelable.
                    create.setCanceledOnTouchOutside(false);
                    create.setCancelable(true);
                    // show() comes before the window's content and size are set, because
                    // AlertDialog installs its own layout when it is first shown; content set
                    // earlier would be replaced.
                    create.show();
                    // Inflated with no parent, so the root's own layout parameters are not
                    // applied; the window layout set below sizes it instead.
                    LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) loanActivity.getSystemService("layout_inflater")).inflate(R.layout.dialog_loan_succeed_layout, null);
                    TextView tvMessage = (TextView) linearLayout.findViewById(R.id.msg);
                    Button btnConfirm = (Button) linearLayout.findViewById(R.id.btnConfirm);
                    btnConfirm.setOnClickListener(new LoanSucceedClickListener(create, confirmHandler, 0));
                    Button btnCancel = (Button) linearLayout.findViewById(R.id.btnCancel);
                    btnCancel.setOnClickListener(new LoanSucceedClickListener(create, confirmHandler, 1));
                    int screenWidth = DensityUtils.getScreenWidth();
                    // The window background is made transparent so the inflated layout's own
                    // background shows instead of the default dialog frame.
                    create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // The width is the screen width minus 48dp; for example, 1080 px at density 3
                    // gives 936 px. The height wraps the content.
                    create.getWindow().setLayout(screenWidth - DensityUtils.dpToPx(48.0F), WindowManager.LayoutParams.WRAP_CONTENT);
                    create.getWindow().setContentView(linearLayout);
                    return;
                }
                return;
            default:
                // Serves code 19 and any unlisted code. When the check passes, it shows the
                // order-success toast with the adapter's context and calls the adapter listener's
                // onComplete if one is set.
                FuturesOrderResponse orderResponse = (FuturesOrderResponse) result;
                checkResponse = AppHelper.checkResponse((FuturesOrderResponse) result, true);
                PositionActionListener positionListener = ((PositionActionListener) target);
                if (checkResponse) {
                    Context listenerContext = positionListener.adapter.context;
                    ToastUtils.showToast(listenerContext, listenerContext.getString(R.string.string_create_order_success));
                    if (positionListener.adapter.listener != null) {
                        positionListener.adapter.listener.onComplete();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
