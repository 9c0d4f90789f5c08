/*
 * Response carrying a list of ArrayBean entries in its array field, next to the code and msg it
 * inherits from BaseResponse. Each entry is a plain holder of one record's fields with getters and
 * setters. No method here checks, converts or orders any value, so callers get the values exactly
 * as they were set.
 */
package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class ApiKeyListResponse extends BaseResponse {

    /**
     * One list entry. It is Serializable, so it can be passed as a single object wherever java.io
     * serialization is required, without its enclosing response.
     */
    public static class ArrayBean implements Serializable {
        private int accountIndex;
        private String accountName;
        private int accountType;
        private String apiKey;
        /**
         * created and id are kept as strings and never parsed, so any date formatting or numeric
         * comparison is left to callers.
         */
        private String created;
        private String id;
        /**
         * status and type are raw ints. This class defines no constants for their values, and an
         * unset int reads 0.
         */
        private int status;
        private String tag;
        private int type;

        public int getAccountIndex() {
            return this.accountIndex;
        }

        public String getAccountName() {
            return this.accountName;
        }

        public int getAccountType() {
            return this.accountType;
        }

        public String getApiKey() {
            return this.apiKey;
        }

        public String getCreated() {
            return this.created;
        }

        public String getId() {
            return this.id;
        }

        public int getStatus() {
            return this.status;
        }

        public String getTag() {
            return this.tag;
        }

        public int getType() {
            return this.type;
        }

        public void setAccountIndex(int accountIndex) {
            this.accountIndex = accountIndex;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Nothing here creates a list, so it stays null until it is set, not empty.
     */
    private List<ArrayBean> array;

    public List<ArrayBean> getArray() {
        return this.array;
    }

    public void setArray(List<ArrayBean> array) {
        this.array = array;
    }
}
