/*
 * Wraps the result of creating a project as one ProjectInfo under data. ProjectInfo is a flat
 * holder of the new project's settings and audit state. Values pass through its getters and
 * setters unchanged, without checks.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class ProjectCreateResponse extends BaseResponse {

    /**
     * Stays null until setData is called.
     */
    private ProjectInfo data;

    public ProjectInfo getData() { return data; }
    public void setData(ProjectInfo data) { this.data = data; }

    public static class ProjectInfo {
        /**
         * auditStatus is a free String; no set of allowed values is enforced here.
         */
        private String auditStatus;
        private String avatarUrl;
        /**
         * createdAt, maxFollowers, profitShareRateBp and projectId are primitives that read 0 when
         * unset, so a 0 projectId cannot be told apart from an absent one.
         */
        private long createdAt;
        /**
         * depositUsdt is a String amount that is not parsed here.
         */
        private String depositUsdt;
        private String intro;
        private int maxFollowers;
        private String name;
        private int profitShareRateBp;
        private long projectId;

        public String getAuditStatus() { return auditStatus; }
        public String getAvatarUrl() { return avatarUrl; }
        public long getCreatedAt() { return createdAt; }
        public String getDepositUsdt() { return depositUsdt; }
        public String getIntro() { return intro; }
        public int getMaxFollowers() { return maxFollowers; }
        public String getName() { return name; }
        public int getProfitShareRateBp() { return profitShareRateBp; }
        public long getProjectId() { return projectId; }

        public void setAuditStatus(String auditStatus) { this.auditStatus = auditStatus; }
        public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
        public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }
        public void setDepositUsdt(String depositUsdt) { this.depositUsdt = depositUsdt; }
        public void setIntro(String intro) { this.intro = intro; }
        public void setMaxFollowers(int maxFollowers) { this.maxFollowers = maxFollowers; }
        public void setName(String name) { this.name = name; }
        public void setProfitShareRateBp(int profitShareRateBp) { this.profitShareRateBp = profitShareRateBp; }
        public void setProjectId(long projectId) { this.projectId = projectId; }
    }
}
