package io.bhex.app.account.presenter;

import app.chars.AppHelper;
import io.bhex.app.account.ui.SignUpActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.config.bean.IndexConfigBean;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import request.JsonParseCallback;

/**
 * The sign-up presenter's start-up refreshes. Type 0 takes the symbol list and with it whether
 * sign-up needs an invite code; type 1 takes the index config, whose agreement links the screen
 * opens.
 */
public final class AccountRefreshCallback extends JsonParseCallback {

    public final SignUpPresenter presenter;
    public final int type;

    public AccountRefreshCallback(SignUpPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onSuccess(Object obj) {
        // Dropped once the screen is gone.
        if (presenter.getUI() == null || !((BaseCoreActivity) presenter.getUI()).isAlive()) {
            return;
        }
        if (type == 0) {
            NewCoinPairListBean bean = (NewCoinPairListBean) obj;
            if (bean != null) {
                presenter.inviteCodeRequired = bean.checkInviteCode;
            }
        } else {
            IndexConfigBean config = (IndexConfigBean) obj;
            if (AppHelper.checkResponse(config, false)) {
                ((SignUpActivity) presenter.getUI()).indexConfig = config;
            }
        }
    }
}
