/*
 * Holds one page of withdrawal history: a total count, a flag saying whether more records exist,
 * and a list of summary items. The outer class and the nested item class only store and return
 * their fields. The total and the flag are kept apart from the list, so neither is derived from
 * the list's size.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * 提币记录响应
 */
public class WithdrawalRecordsResponse extends BaseResponse {

    /** 总条数 */
    private int total;
    /** 是否还有更多 */
    private boolean hasMore;
    /** 提币记录列表 */
    private List<WithdrawalRecordItem> list;

    /**
     * Returns the list as set, or null; its length need not match getTotal.
     */
    public List<WithdrawalRecordItem> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Named isHasMore because the field is hasMore; it is false until set.
     */
    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<WithdrawalRecordItem> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A shorter form of a withdrawal record with id, coin, amount, network, status and request
     * time only; amounts and times are strings, and id is 0 until set.
     */
    public static class WithdrawalRecordItem {
        /** 提币记录ID */
        private long id;
        /** 币种 */
        private String coin;
        /** 提币金额 */
        private String amount;
        /** 提币网络 */
        private String network;
        /** 状态 */
        private String status;
        /** 提币申请时间 */
        private String createTime;
        /** 时间戳 */
        private String createTimestamp;

        public String getAmount() {
            return amount;
        }

        public String getCoin() {
            return coin;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateTimestamp() {
            return createTimestamp;
        }

        public long getId() {
            return id;
        }

        public String getNetwork() {
            return network;
        }

        public String getStatus() {
            return status;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimestamp(String createTimestamp) {
            this.createTimestamp = createTimestamp;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
