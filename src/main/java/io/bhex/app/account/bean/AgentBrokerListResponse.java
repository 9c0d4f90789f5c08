/*
 * Holds one page of agent-broker data: a list of AgentItem records plus two counters, on top of
 * whatever BaseResponse carries. Every member is a plain getter or setter that stores or returns
 * the reference unchanged. A caller that edits the list from getAgentList therefore edits this
 * object's own list. Nothing checks that totalCount or allSubMemberCount agree with the list size.
 */
package io.bhex.app.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class AgentBrokerListResponse extends BaseResponse {

    /**
     * Null until setAgentList is called, and the getter does no substitution, so callers must
     * check for null before iterating.
     */
    private List<AgentItem> agentList;
    /**
     * Kept apart from the per-item subMemberCount values. Nothing sums those into this field, so
     * the two can disagree.
     */
    private int allSubMemberCount;
    /**
     * Primitive, so it reads 0 when never set, and that cannot be told apart from a real count of
     * zero.
     */
    private int totalCount;

    public List<AgentItem> getAgentList() {
        return agentList;
    }

    public int getAllSubMemberCount() {
        return allSubMemberCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setAgentList(List<AgentItem> agentList) {
        this.agentList = agentList;
    }

    public void setAllSubMemberCount(int allSubMemberCount) {
        this.allSubMemberCount = allSubMemberCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
    /**
     * One agent row. It is static nested, so it can be built without an enclosing response. Every
     * number field is a primitive that reads 0 when unset, while every String field reads null.
     */
    public static class AgentItem {

        private String agentName;
        private long agentUserId;
        private String aliasUserId;
        /**
         * The four rate fields are plain doubles with no range or sign check. A value such as 0.3
         * is stored and returned exactly as given, so any percent conversion or rounding belongs
         * to the caller.
         */
        private double childrenCoinRate;
        private double childrenContractRate;
        private double coinRate;
        private double contractRate;
        private String email;
        private long id;
        private String leader;
        private String leaderMobile;
        private int level;
        private String mark;
        private String mobile;
        /**
         * A bare long with no unit attached in this class. Turning it into a displayed date is
         * left to whoever reads it.
         */
        private long registerTime;
        /**
         * Set independently of AgentBrokerListResponse.allSubMemberCount, so adding up these
         * per-agent counts need not match that total.
         */
        private int subMemberCount;

        public String getAgentName() {
            return agentName;
        }

        public long getAgentUserId() {
            return agentUserId;
        }

        public String getAliasUserId() {
            return aliasUserId;
        }

        public double getChildrenCoinRate() {
            return childrenCoinRate;
        }

        public double getChildrenContractRate() {
            return childrenContractRate;
        }

        public double getCoinRate() {
            return coinRate;
        }

        public double getContractRate() {
            return contractRate;
        }

        public String getEmail() {
            return email;
        }

        public long getId() {
            return id;
        }

        public String getLeader() {
            return leader;
        }

        public String getLeaderMobile() {
            return leaderMobile;
        }

        public int getLevel() {
            return level;
        }

        public String getMark() {
            return mark;
        }

        public String getMobile() {
            return mobile;
        }

        public long getRegisterTime() {
            return registerTime;
        }

        public int getSubMemberCount() {
            return subMemberCount;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setAgentUserId(long agentUserId) {
            this.agentUserId = agentUserId;
        }

        public void setAliasUserId(String aliasUserId) {
            this.aliasUserId = aliasUserId;
        }

        public void setChildrenCoinRate(double childrenCoinRate) {
            this.childrenCoinRate = childrenCoinRate;
        }

        public void setChildrenContractRate(double childrenContractRate) {
            this.childrenContractRate = childrenContractRate;
        }

        public void setCoinRate(double coinRate) {
            this.coinRate = coinRate;
        }

        public void setContractRate(double contractRate) {
            this.contractRate = contractRate;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLeader(String leader) {
            this.leader = leader;
        }

        public void setLeaderMobile(String leaderMobile) {
            this.leaderMobile = leaderMobile;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setRegisterTime(long registerTime) {
            this.registerTime = registerTime;
        }

        public void setSubMemberCount(int subMemberCount) {
            this.subMemberCount = subMemberCount;
        }
    }

}
