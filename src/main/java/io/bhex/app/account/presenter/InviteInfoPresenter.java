package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;
import app.chars.AppHelper;
import io.bhex.app.account.ui.MyInvitationActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.invite.bean.InviteResponse;
import request.JsonParseCallback;

/**
 * Presenter of the invitation page: once the page is attached it loads the share template, whose
 * invite code and link the page shows and hands to the QR dialog and the poster.
 */
public final class InviteInfoPresenter extends BaseAppCompatActivity<InvitationView> {

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, InvitationView view) {
        super.onUIReady(baseCoreActivity, view);
        AppHelper.requestInvite(new JsonParseCallback() {
            @Override
            public void onSuccess(Object obj) {
                InviteResponse response = (InviteResponse) obj;
                if (AppHelper.checkResponse(response, true) && getUI() != null) {
                    MyInvitationActivity activity = (MyInvitationActivity) getUI();
                    activity.inviteInfo = response;
                    activity.inviteCodeText.setText(response.getInviteCode());
                    activity.inviteUrlText.setText(response.getShareUrl());
                }
            }
        });
    }
}
