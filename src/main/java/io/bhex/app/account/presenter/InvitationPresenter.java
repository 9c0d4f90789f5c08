package io.bhex.app.account.presenter;

import java.util.List;

import app.user.UserInfo;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.common.AppUtils;
import app.network.NetworkClient;
import io.bhex.app.account.ui.InvitationRecordsFragment;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.invite.bean.InviteRelationListResponse;

/**
 * Presenter of the invitation screens. On the records list it pages the invited users, 20 per
 * request, and RequestObserver kind 7 fills records.
 */
public final class InvitationPresenter extends FragmentCallbacks {
    public List<UserInfo> records;
    public int page;

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable view) {
        super.onUIReady(baseCoreActivity, view);
        if (view instanceof InvitationRecordsFragment) {
            loadData(false);
        }
    }

    public final void loadData(boolean loadMore) {
        // Pages count from 1; a load-more asks for the page after the last one loaded.
        page = loadMore ? page + 1 : 1;
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.invitationRelationList;
        builder.addParam(page, "page");
        builder.addParam(20, "limit");
        NetworkClient.getInstance().enqueue(builder.build(), InviteRelationListResponse.class, new RequestObserver(this, loadMore, 7));
    }
}
