/*
 * Receives the results of the add-coin-address screen's requests and branches on the type fixed at
 * construction. Type 0 expects a UserInfoBean. It stores the user info and, when the screen
 * already holds a user, runs the verification check against the screen. Any other type expects a
 * ResultResponse and, on success, shows a success toast and closes the activity. The finish and
 * error handlers do nothing for either type.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import app.dispatch2.ViewDispatcher;
import request.JsonParseCallback;
import app.network.ToastUtils;
import io.bhex.app.account.ui.AddCoinAddressActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.UserInfoBean;
import app.chars.AppHelper;
import app.support.UserManager;
public class AddCoinAddressCallback extends JsonParseCallback {

    /**
     * 业务类型：0、查询用户信息；1、添加提币地址
     */
    public final int type;

    /**
     * Source of the UI and the activity. getUI() is cast to AddCoinAddressActivity and activity to
     * BaseCoreActivity, so the presenter must be attached to that screen.
     */
    public final AddCoinAddressPresenter presenter;

    public AddCoinAddressCallback(AddCoinAddressPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    private void onQueryUserError(Throwable error) {}

    private void onAddAddressError(Throwable error) {}

    private void onQueryUserFinish() {}

    private void onAddAddressFinish() {}

    @Override
    public void onFinish() {
        switch (type) {
            case 0:
                break;
            case 1:
                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
        switch (type) {
            case 0:
                // The fresh response is what gets stored, but the verify check below reads
                // activity.userInfo, so it is skipped while that field is still null.
                UserInfoBean userInfoBean = (UserInfoBean) o;
                if (AppHelper.checkResponse(userInfoBean, true)) {
                    UserManager.getInstance().saveUserInfo(userInfoBean);

                    AddCoinAddressActivity activity = (AddCoinAddressActivity) presenter.getUI();
                    UserInfoBean userInfo = activity.userInfo;
                    if (userInfo != null) {
                        AppUtils.checkUserVerify(activity, userInfo, new ViewDispatcher(29, activity));
                    }
                }
                break;
            default:
                ResultResponse resultResponse = (ResultResponse) o;
                if (AppHelper.checkResponse(resultResponse, true)) {
                    ToastUtils.showMessage((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_add_address_success));
                    ((BaseCoreActivity) presenter.activity).finish();
                }
                break;
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (type) {
            case 0:
                break;
            case 1:
                break;
        }
    }
}
