/*
 * Wraps the result of a follow exit request: the follow id, a status string and a flag telling
 * whether the exit is still in progress.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class FollowExitResponse extends BaseResponse {

    private FollowExitData data;

    public FollowExitData getData() {
        return data;
    }

    public void setData(FollowExitData data) {
        this.data = data;
    }

    public static class FollowExitData {

        private boolean exitInProgress;
        private long followId;
        private String status;

        public long getFollowId() {
            return followId;
        }

        public String getStatus() {
            return status;
        }

        /**
         * False until set; it is stored apart from status, so the two are not kept consistent
         * here.
         */
        public boolean isExitInProgress() {
            return exitInProgress;
        }

        public void setExitInProgress(boolean exitInProgress) {
            this.exitInProgress = exitInProgress;
        }

        public void setFollowId(long followId) {
            this.followId = followId;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
