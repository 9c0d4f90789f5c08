/*
 * Carries the outcome of submitting a project edit as one EditAuditResult under data. It holds the
 * audit id and status alongside the submitted name, intro and avatar. The fields are plain and are
 * not checked against each other.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class ProjectEditSubmitResponse extends BaseResponse {

    private EditAuditResult data;

    public EditAuditResult getData() { return data; }
    public void setData(EditAuditResult data) { this.data = data; }

    public static class EditAuditResult {
        private long auditId;
        private String auditStatus;
        private String avatarUrl;
        private String intro;
        /**
         * Holds only the submitted name; unlike the overview entry, this class has no
         * current/pending pair and no display selection.
         */
        private String nameSubmitted;
        private long projectId;
        /**
         * Is a String that may be null. This class does not tie it to any particular auditStatus
         * value.
         */
        private String rejectReason;
        /**
         * submittedAt, auditId and projectId are primitive longs and read 0 when unset.
         */
        private long submittedAt;

        public long getAuditId() { return auditId; }
        public String getAuditStatus() { return auditStatus; }
        public String getAvatarUrl() { return avatarUrl; }
        public String getIntro() { return intro; }
        public String getNameSubmitted() { return nameSubmitted; }
        public long getProjectId() { return projectId; }
        public String getRejectReason() { return rejectReason; }
        public long getSubmittedAt() { return submittedAt; }

        public void setAuditId(long auditId) { this.auditId = auditId; }
        public void setAuditStatus(String auditStatus) { this.auditStatus = auditStatus; }
        public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
        public void setIntro(String intro) { this.intro = intro; }
        public void setNameSubmitted(String nameSubmitted) { this.nameSubmitted = nameSubmitted; }
        public void setProjectId(long projectId) { this.projectId = projectId; }
        public void setRejectReason(String rejectReason) { this.rejectReason = rejectReason; }
        public void setSubmittedAt(long submittedAt) { this.submittedAt = submittedAt; }
    }
}
