/*
 * Describes whether a project can be closed, held in one StopPreview under data. It pairs a
 * canClose flag and a blockReason with follower and open-position counts. The flag and the counts
 * are separate fields, and canClose is not derived from the counts here.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class ProjectStopPreviewResponse extends BaseResponse {

    private StopPreview data;

    public StopPreview getData() { return data; }
    public void setData(StopPreview data) { this.data = data; }

    public static class StopPreview {
        /**
         * A String that may be null. It is stored independently of canClose, so both fields should
         * be read.
         */
        private String blockReason;
        /**
         * A primitive boolean that reads false when never set, so a missing value looks like
         * "cannot close". Its getter is isCanClose.
         */
        private boolean canClose;
        private int followerCount;
        /**
         * followerCount, followerOpenPositionCount and leaderOpenPositionCount are ints that read
         * 0 when unset.
         */
        private int followerOpenPositionCount;
        private int leaderOpenPositionCount;
        private long projectId;
        private String projectStatus;

        public String getBlockReason() { return blockReason; }
        public int getFollowerCount() { return followerCount; }
        public int getFollowerOpenPositionCount() { return followerOpenPositionCount; }
        public int getLeaderOpenPositionCount() { return leaderOpenPositionCount; }
        public long getProjectId() { return projectId; }
        public String getProjectStatus() { return projectStatus; }
        public boolean isCanClose() { return canClose; }

        public void setBlockReason(String blockReason) { this.blockReason = blockReason; }
        public void setCanClose(boolean canClose) { this.canClose = canClose; }
        public void setFollowerCount(int followerCount) { this.followerCount = followerCount; }
        public void setFollowerOpenPositionCount(int followerOpenPositionCount) { this.followerOpenPositionCount = followerOpenPositionCount; }
        public void setLeaderOpenPositionCount(int leaderOpenPositionCount) { this.leaderOpenPositionCount = leaderOpenPositionCount; }
        public void setProjectId(long projectId) { this.projectId = projectId; }
        public void setProjectStatus(String projectStatus) { this.projectStatus = projectStatus; }
    }
}
