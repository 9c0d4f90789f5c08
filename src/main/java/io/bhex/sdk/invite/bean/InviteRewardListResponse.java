/*
 * Wraps the invite reward list: recordList holds RewardRecord entries, each built by inheritance
 * from RewardItem, which adds the id, and InviteRewardBean, which adds bonus amount, statistics
 * time and token. A RewardRecord therefore carries all four fields while declaring none itself.
 */
package io.bhex.sdk.invite.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class InviteRewardListResponse extends BaseResponse {
    private List<InviteRewardListResponse.RewardRecord> recordList;

    public List<InviteRewardListResponse.RewardRecord> getRecordList() {
        return this.recordList;
    }

    public void setRecordList(List<InviteRewardListResponse.RewardRecord> recordList) {
        this.recordList = recordList;
    }

    /**
     * Extends RewardItem so every reward bean also carries an id; the bonus amount stays a string
     * to be parsed by the caller.
     */
    public static class InviteRewardBean extends RewardItem implements Serializable {
        private String bonusAmount;
        private String statisticsTime;
        private String token;

        public String getBonusAmount() {
            return this.bonusAmount;
        }

        public String getStatisticsTime() {
            return this.statisticsTime;
        }

        public String getToken() {
            return this.token;
        }

        public void setBonusAmount(String bonusAmount) {
            this.bonusAmount = bonusAmount;
        }

        public void setStatisticsTime(String statisticsTime) {
            this.statisticsTime = statisticsTime;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Base of the chain; its id is the only field shared by every reward type here.
     */
    public static class RewardItem implements Serializable {
        private String id;

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /** A record of the list: the reward the adapter shows, with the id load-more goes on from. */
    public static class RewardRecord extends InviteRewardBean implements Serializable {
    }
}
