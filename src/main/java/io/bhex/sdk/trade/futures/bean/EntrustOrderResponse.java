/*
 * Carries a page of futures orders with separate order-id paging cursors and has-more flags for
 * trial and contract orders, so each stream can be fetched on its own. Orders can sit in array or
 * list, and nothing here fills, merges or checks them.
 */
package io.bhex.sdk.trade.futures.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class EntrustOrderResponse extends BaseResponse {

    //分页条件 起始订单ID（体验单、合约单）
    private String trialEndOrderId;
    /**
     * Contract cursors mirror the trial ones, and all four are strings that stay null unless set.
     */
    private String contractEndOrderId;
    private String trialFromOrderId;
    private String contractFromOrderId;
    /**
     * Being primitives, both flags read false when absent, which a pager would treat as no further
     * pages.
     */
    private boolean hasMoreTrial;//true:has more data,false:end
    private boolean hasMoreContract;//true:has more data,false:end

    /**
     * Both collections hold the order type declared in this package, and the getters return the
     * stored reference, not a copy.
     */
    private List<FuturesOrderResponse> array;
    private List<FuturesOrderResponse> list;

    public List<FuturesOrderResponse> getArray() {
        return array;
    }

    public String getContractEndOrderId() {
        return contractEndOrderId;
    }

    public String getContractFromOrderId() {
        return contractFromOrderId;
    }

    public List<FuturesOrderResponse> getList() {
        return list;
    }

    public String getTrialEndOrderId() {
        return trialEndOrderId;
    }

    public String getTrialFromOrderId() {
        return trialFromOrderId;
    }

    public boolean isHasMoreContract() {
        return hasMoreContract;
    }

    public boolean isHasMoreTrial() {
        return hasMoreTrial;
    }

    public void setArray(List<FuturesOrderResponse> array) {
        this.array = array;
    }

    public void setContractEndOrderId(String contractEndOrderId) {
        this.contractEndOrderId = contractEndOrderId;
    }

    public void setContractFromOrderId(String contractFromOrderId) {
        this.contractFromOrderId = contractFromOrderId;
    }

    public void setHasMoreContract(boolean hasMoreContract) {
        this.hasMoreContract = hasMoreContract;
    }

    public void setHasMoreTrial(boolean hasMoreTrial) {
        this.hasMoreTrial = hasMoreTrial;
    }

    public void setList(List<FuturesOrderResponse> list) {
        this.list = list;
    }

    public void setTrialEndOrderId(String trialEndOrderId) {
        this.trialEndOrderId = trialEndOrderId;
    }

    public void setTrialFromOrderId(String trialFromOrderId) {
        this.trialFromOrderId = trialFromOrderId;
    }
}
