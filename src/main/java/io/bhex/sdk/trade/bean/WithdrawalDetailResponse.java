/*
 * Holds the fields of a single withdrawal record as plain values: identity, coin and network,
 * destination address, amounts, status and reason, chain transaction references, and request and
 * arrival times. Every field has one getter that returns the stored value and one setter that
 * stores the argument, with no parsing, validation or derived values. Amounts, fees and timestamps
 * are kept as strings exactly as set, so any numeric or time handling happens in the caller.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * 提币详情响应
 */
public class WithdrawalDetailResponse extends BaseResponse {

    /** 提币记录ID */
    private long id;
    /** 币种 */
    private String coin;
    /** 提币金额 */
    private String amount;
    /** 提币网络 */
    private String network;

    /** 提币地址 */
    private String address;
    /** 手续费 */
    private String fee;
    /** 实际到账金额 */
    private String actualAmount;
    /** 状态 */
    private String status;
    /** 原因 */
    private String reason;
    /** 区块交易哈希 */
    private String txHash;
    /** 链上浏览器交易详情地址 */
    private String blockExplorerUrl;
    /** 提币申请时间 */
    private String createTime;
    /** 时间戳 */
    private String createTimestamp;
    /** 到账时间 */
    private String arrivalTime;
    /** 到账时间戳 */
    private String arrivalTimestamp;

    /**
     * Returns the stored text as is; the class never computes it from amount and fee, so it need
     * not equal their difference.
     */
    public String getActualAmount() {
        return actualAmount;
    }

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    /**
     * Kept as a string like the other time fields; it stays null until set, and no conversion to a
     * number is done here.
     */
    public String getArrivalTimestamp() {
        return arrivalTimestamp;
    }

    /**
     * The link is returned as stored; it is not built from txHash or network here.
     */
    public String getBlockExplorerUrl() {
        return blockExplorerUrl;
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

    public String getFee() {
        return fee;
    }

    /**
     * A primitive long, so it reads 0 rather than null before setId is called.
     */
    public long getId() {
        return id;
    }

    public String getNetwork() {
        return network;
    }

    /**
     * Null unless set; nothing here ties it to a particular status value.
     */
    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public String getTxHash() {
        return txHash;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setArrivalTimestamp(String arrivalTimestamp) {
        this.arrivalTimestamp = arrivalTimestamp;
    }

    public void setBlockExplorerUrl(String blockExplorerUrl) {
        this.blockExplorerUrl = blockExplorerUrl;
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

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }
}
