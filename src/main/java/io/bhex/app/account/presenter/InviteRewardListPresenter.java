/*
 * Pages the invitation bonus list twenty at a time, loading the first page as soon as the view is
 * ready.
 */
package io.bhex.app.account.presenter;

import util.StringUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.invite.bean.InviteRewardListResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.network.NetworkClient;

import java.util.List;

public final class InviteRewardListPresenter extends FragmentCallbacks {
    public List rewardItems;

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        // The view must implement AccountContract, or the cast throws before anything is loaded.
        super.onUIReady(baseCoreActivity, (AccountContract) activeCheckable);
        loadRewards(false);
    }

    /**
     * z selects load-more: the id of the item that StringUtils.getItem(1, rewardItems) returns
     * becomes beforeId. On a fresh load, or when there are no items yet, beforeId is the empty
     * string.
     */
    public final void loadRewards(boolean z) {
        String id = "";
        if (z && this.rewardItems != null && !this.rewardItems.isEmpty()) {
            id = ((InviteRewardListResponse.RewardItem) StringUtils.getItem(1, this.rewardItems)).getId();
        }
        InviteRewardListCallback callback = new InviteRewardListCallback(this, z);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.invitationBonusList;
        // beforeId is always added, even when it is empty on the first page.
        builder.addParam(id, "beforeId");
        builder.addParam(20, "limit");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, InviteRewardListResponse.class, callback);
    }
}
