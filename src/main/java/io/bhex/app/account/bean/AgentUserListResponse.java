/*
 * Carries a list of AgentUser rows that may come under userList or array, plus a totalCount.
 * getData chooses between the two lists. getData has no matching setter, since it is worked out
 * again on each call from the two list fields.
 */
package io.bhex.app.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class AgentUserListResponse extends BaseResponse {

    private List<AgentUser> array;
    /**
     * Set on its own, with nothing tying it to the size of either list, so it can differ from the
     * number of rows held here.
     */
    private int totalCount;
    private List<AgentUser> userList;

    public List<AgentUser> getArray() {
        return array;
    }

    public List<AgentUser> getData() {
        // userList wins whenever it is non-null, empty or not. For example, with userList empty
        // and array holding two users, the result is empty. array is used only when userList is
        // null, and null comes back if both are null.
        return userList != null ? userList : array;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<AgentUser> getUserList() {
        return userList;
    }

    public void setArray(List<AgentUser> array) {
        this.array = array;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUserList(List<AgentUser> userList) {
        this.userList = userList;
    }

    public static class AgentUser {

        private String aliasUserId;
        private String country;
        private String email;
        /**
         * id and userid are separate longs set by separate setters, and nothing links or compares
         * them.
         */
        private long id;
        /**
         * An int rather than a boolean, reading 0 when unset, with no check on which values it may
         * hold.
         */
        private int isAgent;
        private String mobile;
        private long registerTime;
        private String userName;
        private long userid;

        public String getAliasUserId() {
            return aliasUserId;
        }

        public String getCountry() {
            return country;
        }

        public String getEmail() {
            return email;
        }

        public long getId() {
            return id;
        }

        public int getIsAgent() {
            return isAgent;
        }

        public String getMobile() {
            return mobile;
        }

        public long getRegisterTime() {
            return registerTime;
        }

        public String getUserName() {
            return userName;
        }

        public long getUserid() {
            return userid;
        }

        public void setAliasUserId(String aliasUserId) {
            this.aliasUserId = aliasUserId;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsAgent(int isAgent) {
            this.isAgent = isAgent;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setRegisterTime(long registerTime) {
            this.registerTime = registerTime;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }
    }

}
