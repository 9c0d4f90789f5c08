/*
 * Carries share-poster data for one project in a single SharePosterData under data. It holds
 * identity fields, follower figures, 7-day and 30-day returns and a share URL. Each return period
 * comes as a Bp int paired with a USDT String. The class neither relates the two nor checks them
 * against the follower figures.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class ProjectSharePosterResponse extends BaseResponse {

    private SharePosterData data;

    public SharePosterData getData() { return data; }
    public void setData(SharePosterData data) { this.data = data; }

    public static class SharePosterData {
        private String avatarUrl;
        private String follower30dPnlUsdt;
        private int followerCount;
        /**
         * leaderUserId and projectId are primitive longs and read 0 when unset.
         */
        private long leaderUserId;
        /**
         * maxDrawdown30dBp, roi30dBp and roi7dBp are ints, unlike the PnL amounts beside them,
         * which are Strings.
         */
        private int maxDrawdown30dBp;
        /**
         * followerCount and maxFollowers are separate ints; nothing here keeps followerCount
         * within maxFollowers.
         */
        private int maxFollowers;
        private String name;
        private long projectId;
        private String promoCode;
        private int roi30dBp;
        private String roi30dPnlUsdt;
        private int roi7dBp;
        private String roi7dPnlUsdt;
        /**
         * Returned exactly as set, with no encoding or validation of the URL.
         */
        private String shareUrl;

        public String getAvatarUrl() { return avatarUrl; }
        public String getFollower30dPnlUsdt() { return follower30dPnlUsdt; }
        public int getFollowerCount() { return followerCount; }
        public long getLeaderUserId() { return leaderUserId; }
        public int getMaxDrawdown30dBp() { return maxDrawdown30dBp; }
        public int getMaxFollowers() { return maxFollowers; }
        public String getName() { return name; }
        public long getProjectId() { return projectId; }
        public String getPromoCode() { return promoCode; }
        public int getRoi30dBp() { return roi30dBp; }
        public String getRoi30dPnlUsdt() { return roi30dPnlUsdt; }
        public int getRoi7dBp() { return roi7dBp; }
        public String getRoi7dPnlUsdt() { return roi7dPnlUsdt; }
        public String getShareUrl() { return shareUrl; }

        public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
        public void setFollower30dPnlUsdt(String follower30dPnlUsdt) { this.follower30dPnlUsdt = follower30dPnlUsdt; }
        public void setFollowerCount(int followerCount) { this.followerCount = followerCount; }
        public void setLeaderUserId(long leaderUserId) { this.leaderUserId = leaderUserId; }
        public void setMaxDrawdown30dBp(int maxDrawdown30dBp) { this.maxDrawdown30dBp = maxDrawdown30dBp; }
        public void setMaxFollowers(int maxFollowers) { this.maxFollowers = maxFollowers; }
        public void setName(String name) { this.name = name; }
        public void setProjectId(long projectId) { this.projectId = projectId; }
        public void setPromoCode(String promoCode) { this.promoCode = promoCode; }
        public void setRoi30dBp(int roi30dBp) { this.roi30dBp = roi30dBp; }
        public void setRoi30dPnlUsdt(String roi30dPnlUsdt) { this.roi30dPnlUsdt = roi30dPnlUsdt; }
        public void setRoi7dBp(int roi7dBp) { this.roi7dBp = roi7dBp; }
        public void setRoi7dPnlUsdt(String roi7dPnlUsdt) { this.roi7dPnlUsdt = roi7dPnlUsdt; }
        public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
    }
}
