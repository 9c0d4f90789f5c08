/*
 * Copies a leader project's detail into the follow settings and rebinds the settings activity.
 * Each value prefers the top-level LeaderDetail field and falls back to the nested ProjectInfo. It
 * returns early on a null response, a code other than "0", missing data or missing settings.
 */
package io.bhex.app.trade.presenter;

import request.JsonParseCallback;
import zalmevik.LeaderDetail;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikFollowSettingActivity;
import io.bhex.sdk.trade.zalmevik.bean.ProjectDetailResponse;

import java.math.BigDecimal;

public final class ProjectDetailCallback extends JsonParseCallback {
    public final ZalmeVikFollowPresenter presenter;

    public ProjectDetailCallback(ZalmeVikFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        ProjectDetailResponse detailResponse = (ProjectDetailResponse) result;
        if (detailResponse == null || !"0".equals(detailResponse.getCode()) || detailResponse.getData() == null) {
            return;
        }

        if (presenter.settings == null) return;

        LeaderDetail detail = detailResponse.getData();
        LeaderDetail.ProjectInfo projectInfo = detail.getProject();

        // A count of 0 or below at the top level falls back to the project's count. For example,
        // top 0 and project 12 gives 12; with no project, it gives 0.
        int followerCount = detail.getFollowerCount() > 0 ? detail.getFollowerCount() :
                (projectInfo != null ? projectInfo.getFollowerCount() : 0);
        int maxFollowers = detail.getMaxFollowers() > 0 ? detail.getMaxFollowers() :
                (projectInfo != null ? projectInfo.getMaxFollowers() : 0);
        // Same fallback rule. The rate is later divided by 100, so 2500 becomes 25.
        int profitShareBp = detail.getProfitShareRateBp() > 0 ? detail.getProfitShareRateBp() :
                (projectInfo != null ? projectInfo.getProfitShareRateBp() : 0);
        // Only null falls back. An empty top-level name is kept here and then skipped below, so
        // the earlier settings name stays.
        String leaderName = detail.getName() != null ? detail.getName() :
                (projectInfo != null ? projectInfo.getNamePublic() : null);
        // The avatar comes only from the project.
        String leaderAvatar = projectInfo != null ? projectInfo.getAvatarPublic() : null;

        // Update settings
        presenter.settings.setFollowerCount(followerCount);
        // The follower count is always written, even as 0, but the limit and ratio only overwrite
        // the settings when positive.
        if (maxFollowers > 0) {
            presenter.settings.setFollowerLimit(maxFollowers);
        }
        if (profitShareBp > 0) {
            presenter.settings.setProfitShareRatio(
                    new BigDecimal(profitShareBp).divide(new BigDecimal(100))
            );
        }
        if (leaderName != null && !leaderName.isEmpty()) {
            presenter.settings.setNamePublic(leaderName);
        }
        if (leaderAvatar != null) {
            presenter.settings.setLeaderAvatarUrl(leaderAvatar);
        }
        
        if (presenter.getUI() != null) {
            ((ZalmeVikFollowSettingActivity) presenter.getUI()).bindSettings(presenter.settings);
        }
    }
}
