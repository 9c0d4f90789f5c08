/*
 * Carries an application status flag, a block reason and the active follows as the data of a
 * BaseResponse. Active follows come in two lists: activeFollowInfo holds ActiveFollow id-name
 * pairs, and the deprecated activeFollowName holds bare names. The two lists are set separately
 * and never synced.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class LeaderCanApplyResponse extends BaseResponse {
    private CanApplyData data;

    public CanApplyData getData() {
        return data;
    }

    public void setData(CanApplyData data) {
        this.data = data;
    }

    /**
     * Pairs a project id with its name; the id reads 0 when unset.
     */
    public static class ActiveFollow {
        private long projectId;
        private String projectName;

        public long getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }

    public static class CanApplyData {
        private List<ActiveFollow> activeFollowInfo;
        /**
         * Nothing copies names from activeFollowInfo into this list, so it may be null, or may
         * differ, while activeFollowInfo is filled.
         */
        @Deprecated
        private List<String> activeFollowName;
        private String applyBlockReason;
        private boolean applyLeaderStatus;

        public List<ActiveFollow> getActiveFollowInfo() {
            return activeFollowInfo;
        }

        @Deprecated
        public List<String> getActiveFollowName() {
            return activeFollowName;
        }

        public String getApplyBlockReason() {
            return applyBlockReason;
        }

        /**
         * Primitive, so an absent value reads as false; applyBlockReason is a separate field and
         * is not filled in automatically.
         */
        public boolean isApplyLeaderStatus() {
            return applyLeaderStatus;
        }

        public void setActiveFollowInfo(List<ActiveFollow> activeFollowInfo) {
            this.activeFollowInfo = activeFollowInfo;
        }

        @Deprecated
        public void setActiveFollowName(List<String> activeFollowName) {
            this.activeFollowName = activeFollowName;
        }

        public void setApplyBlockReason(String applyBlockReason) {
            this.applyBlockReason = applyBlockReason;
        }

        public void setApplyLeaderStatus(boolean applyLeaderStatus) {
            this.applyLeaderStatus = applyLeaderStatus;
        }
    }
}
