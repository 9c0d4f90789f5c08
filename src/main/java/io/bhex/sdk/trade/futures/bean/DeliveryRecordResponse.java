/*
 * Holds a list of settlement entries on top of the shared response fields.
 */
package io.bhex.sdk.trade.futures.bean;

import trade.SettlementInfo;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.ArrayList;

public class DeliveryRecordResponse extends BaseResponse {
    /**
     * Null until set, and the getter hands back this same instance.
     */
    private ArrayList<SettlementInfo> array;

    public ArrayList<SettlementInfo> getArray() {
        return array;
    }

    public void setArray(ArrayList<SettlementInfo> array) {
        this.array = array;
    }
}
