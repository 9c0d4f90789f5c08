/*
 * Reports the result of stopping a project as one StopResult under data: the project id, the
 * resulting status, the stop time and a close-reason String.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class ProjectStopResponse extends BaseResponse {

    private StopResult data;

    public StopResult getData() { return data; }
    public void setData(StopResult data) { this.data = data; }

    public static class StopResult {
        private String opsCloseReason;
        private long projectId;
        private String status;
        /**
         * A primitive long here, reading 0 when unset, unlike the nullable Long stoppedAt in the
         * overview's project entry.
         */
        private long stoppedAt;

        public String getOpsCloseReason() { return opsCloseReason; }
        public long getProjectId() { return projectId; }
        public String getStatus() { return status; }
        public long getStoppedAt() { return stoppedAt; }

        public void setOpsCloseReason(String opsCloseReason) { this.opsCloseReason = opsCloseReason; }
        public void setProjectId(long projectId) { this.projectId = projectId; }
        public void setStatus(String status) { this.status = status; }
        public void setStoppedAt(long stoppedAt) { this.stoppedAt = stoppedAt; }
    }
}
