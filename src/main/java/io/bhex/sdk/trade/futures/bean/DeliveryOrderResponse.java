/*
 * Carries one page of futures trade records together with the paging state for two separate
 * streams, trial orders and contract orders. Each stream has its own from/end trade id, from/end
 * order id and has-more flag, so a caller can page through one stream without disturbing the
 * other. Records sit in either array or list. The class only stores references and does no
 * checking, copying or merging.
 */
package io.bhex.sdk.trade.futures.bean;

import trade.TradeRecord;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class DeliveryOrderResponse extends BaseResponse {
    /**
     * Trade-id cursors are plain strings, and a null value simply means nothing set one.
     */
    private String trialEndTradeId;//分页标识
    private String contractEndTradeId;
    private String contractEndOrderId;
    private String contractFromTradeId;//分页标识
    private String trialFromTradeId;//分页标识
    private String contractFromOrderId;
    private String trialEndOrderId;
    private String trialFromOrderId;
    /**
     * Primitive flags default to false when never set, so an absent value reads the same as the
     * end of that stream.
     */
    private boolean hasMoreTrial;//	是否还有更多数据体验单
    private boolean hasMoreContract;//是否还有更多数据,合约
    /**
     * Two containers hold the same record type: array is typed as ArrayList and list as the wider
     * List. Each getter returns its field as stored, possibly null.
     */
    private ArrayList<TradeRecord> array;
    private List<TradeRecord> list;

    public ArrayList<TradeRecord> getArray() {
        return array;
    }

    public String getContractEndOrderId() {
        return contractEndOrderId;
    }

    public String getContractEndTradeId() {
        return contractEndTradeId;
    }

    public String getContractFromOrderId() {
        return contractFromOrderId;
    }

    public String getContractFromTradeId() {
        return contractFromTradeId;
    }

    public List<TradeRecord> getList() {
        return list;
    }

    public String getTrialEndOrderId() {
        return trialEndOrderId;
    }

    public String getTrialEndTradeId() {
        return trialEndTradeId;
    }

    public String getTrialFromOrderId() {
        return trialFromOrderId;
    }

    public String getTrialFromTradeId() {
        return trialFromTradeId;
    }

    public boolean isHasMoreContract() {
        return hasMoreContract;
    }

    public boolean isHasMoreTrial() {
        return hasMoreTrial;
    }

    /**
     * Setters accept null and keep the caller's reference, so later changes to the passed
     * collection show through getArray.
     */
    public void setArray(ArrayList<TradeRecord> array) {
        this.array = array;
    }

    public void setContractEndOrderId(String contractEndOrderId) {
        this.contractEndOrderId = contractEndOrderId;
    }

    public void setContractEndTradeId(String contractEndTradeId) {
        this.contractEndTradeId = contractEndTradeId;
    }

    public void setContractFromOrderId(String contractFromOrderId) {
        this.contractFromOrderId = contractFromOrderId;
    }

    public void setContractFromTradeId(String contractFromTradeId) {
        this.contractFromTradeId = contractFromTradeId;
    }

    public void setHasMoreContract(boolean hasMoreContract) {
        this.hasMoreContract = hasMoreContract;
    }

    public void setHasMoreTrial(boolean hasMoreTrial) {
        this.hasMoreTrial = hasMoreTrial;
    }

    public void setList(List<TradeRecord> list) {
        this.list = list;
    }

    public void setTrialEndOrderId(String trialEndOrderId) {
        this.trialEndOrderId = trialEndOrderId;
    }

    public void setTrialEndTradeId(String trialEndTradeId) {
        this.trialEndTradeId = trialEndTradeId;
    }

    public void setTrialFromOrderId(String trialFromOrderId) {
        this.trialFromOrderId = trialFromOrderId;
    }

    public void setTrialFromTradeId(String trialFromTradeId) {
        this.trialFromTradeId = trialFromTradeId;
    }
}
