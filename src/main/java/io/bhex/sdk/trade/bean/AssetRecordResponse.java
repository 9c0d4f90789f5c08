/*
 * Wraps a list of asset flow records, each describing one change to a token balance in an account.
 * All values are strings passed through plain getters and setters, with no conversion or checks.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class AssetRecordResponse extends BaseResponse {

    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<FlowRecord> array;

    public List<FlowRecord> getArray() {
        return array;
    }

    public void setArray(List<FlowRecord> array) {
        this.array = array;
    }

    /**
     * One ledger entry. Its change and total values are kept as text, so any number or date
     * handling is left to the caller.
     */
    public static class FlowRecord {


        private String accountId;

        /**
         * Stored as given; nothing here ties it arithmetically to total or checks its sign.
         */
        private String change;

        private String created;

        private String flowType;

        private String id;

        private String tokenId;

        private String tokenName;

        private String total;

        public String getAccountId() {
            return accountId;
        }

        public String getChange() {
            return change;
        }

        /**
         * Returned as the raw string with no date parsing.
         */
        public String getCreated() {
            return created;
        }

        public String getFlowType() {
            return flowType;
        }

        public String getId() {
            return id;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getTokenName() {
            return tokenName;
        }

        public String getTotal() {
            return total;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setFlowType(String flowType) {
            this.flowType = flowType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
