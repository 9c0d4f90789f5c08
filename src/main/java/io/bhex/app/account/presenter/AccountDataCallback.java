/*
 * Handles the results of two account-screen requests; the constructor's type picks how onSuccess
 * reads them. Type 0 reads a user-info response, and any other value reads a voucher check. A good
 * user-info response is stored in UserManager and on the AccountActivity, which then shows it. A
 * NO_LOGIN error code switches the screen to its logged-out state. A good voucher check sets
 * whether the coupon entry is visible. Both branches cast the presenter's getUI() through
 * OrderSubViewB to AccountActivity, so the UI must be that activity.
 */
package io.bhex.app.account.presenter;

import android.view.View;
import com.ie.exchange.R;

import request.JsonParseCallback;
import app.callback.AccountTaskPresenter;
import io.bhex.app.account.ui.AccountActivity;
import io.bhex.baselib.mvp.BaseMVPActivity;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.account.bean.enums.ERROR_CODE;
import io.bhex.sdk.trade.bean.VoucherCheckResponse;
import app.chars.AppHelper;
import app.support.UserManager;
public final class AccountDataCallback extends JsonParseCallback {
    /**
     * Fixed per instance: 0 means a user-info response, and every other value means a
     * voucher-check response.
     */
    public final int type;
    public final AccountTaskPresenter view;
    
    public AccountDataCallback(final AccountTaskPresenter view, final int type) {
        this.type = type;
        this.view = view;
    }
    
    private final void onUserInfoError(final Throwable e) {}
    
    private final void onVoucherError(final Throwable e) {}
    
    private final void onUserInfoFinish() {}
    
    private final void onVoucherFinish() {}
    
    @Override
    public final void onFinish() {
        final int currentType = this.type;
    }
    
    @Override
    public final void onSuccess(final Object o) {
        switch (this.type) {
            case 0: {
                final UserInfoBean userInfoBean = (UserInfoBean)o;
                final boolean success = AppHelper.checkResponse(userInfoBean, true);
                final androidx.appcompat.app.BasePresenter presenter = this.view;
                // When the check fails, only a NO_LOGIN code changes the screen; any other error
                // code leaves it as it was.
                if (success) {
                    // The global user cache is written before the activity cast, so it is updated
                    // even when the UI step below does not run.
                    UserManager.getInstance().setUserInfo(userInfoBean);
                    final AccountActivity activity = (AccountActivity)(OrderSubViewB)presenter.getUI();
                    // A null bean leaves the activity's userInfo and display untouched.
                    if (userInfoBean != null) {
                        activity.userInfo = userInfoBean;
                        activity.showUserInfo(userInfoBean);
                    }
                    else {
                        activity.getClass();
                    }
                }
                else if (userInfoBean.getCode().equals(ERROR_CODE.NO_LOGIN.getCode())) {
                    ((AccountActivity)(OrderSubViewB)presenter.getUI()).showLoggedOutState();
                }
                return;
            }
            default: {
                // Every non-zero type takes this branch, so the result must be a
                // VoucherCheckResponse or the cast throws.
                final VoucherCheckResponse voucherCheckResponse = (VoucherCheckResponse)o;
                if (AppHelper.checkResponse(voucherCheckResponse, true)) {
                    final BaseMVPActivity activity = (AccountActivity)(OrderSubViewB)this.view.getUI();
                    activity.getClass();
                    // The coupon entry shows if any voucher can be activated, received or used;
                    // INVISIBLE keeps its layout space.
                    if (!voucherCheckResponse.getHasActivatable() && !voucherCheckResponse.getHasReceivable() && !voucherCheckResponse.getHasUsable()) {
                        activity.viewFinder.find(R.id.viewCoupon).setVisibility(View.INVISIBLE);
                    }
                    else {
                        activity.viewFinder.find(R.id.viewCoupon).setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
        }
    }
    
    @Override
    public final void onError(final Throwable e) {
        final int currentType = this.type;
    }
}
