/*
 * Carries a list of commission records that may arrive under either of two fields, data or array.
 * getData is the single accessor that picks between them. CommissionRecord keeps every value, fee
 * and time included, as a String, so any parsing or number handling is up to the caller.
 */
package io.bhex.app.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class AgentCommissionListResponse extends BaseResponse {

    private List<CommissionRecord> array;
    private List<CommissionRecord> data;

    public List<CommissionRecord> getArray() {
        return array;
    }

    /**
     * Prefers data whenever it is non-null, even if it is empty. For example, with data set to an
     * empty list and array holding three records, the result is the empty list. Only when data is
     * null does array come back, and null is returned if both are unset.
     */
    public List<CommissionRecord> getData() {
        return data != null ? data : array;
    }

    public void setArray(List<CommissionRecord> array) {
        this.array = array;
    }

    public void setData(List<CommissionRecord> data) {
        this.data = data;
    }

    public static class CommissionRecord {

        /**
         * Text rather than a number, so the value is returned exactly as stored, with no parsing
         * or rounding here.
         */
        private String agentFee;
        private String agentName;
        private String id;
        private String superiorName;
        private String superiorUserId;
        private String time;
        private String tokenId;
        private String userId;


        public String getAgentFee() {
            return agentFee;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getId() {
            return id;
        }

        public String getSuperiorName() {
            return superiorName;
        }

        public String getSuperiorUserId() {
            return superiorUserId;
        }

        public String getTime() {
            return time;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getUserId() {
            return userId;
        }

        public void setAgentFee(String agentFee) {
            this.agentFee = agentFee;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSuperiorName(String superiorName) {
            this.superiorName = superiorName;
        }

        public void setSuperiorUserId(String superiorUserId) {
            this.superiorUserId = superiorUserId;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
