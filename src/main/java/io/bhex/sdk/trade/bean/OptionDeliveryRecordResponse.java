/*
 * Adds a public list, array, of OptionDeliveryRecordBean entries to BaseResponse.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class OptionDeliveryRecordResponse extends BaseResponse {
    public List<OptionDeliveryRecordResponse.OptionDeliveryRecordBean> array;

    /**
     * Each record is twelve public String fields with no accessors. Prices, rates and
     * settlementTime are all text, so callers must parse them and allow for null.
     */
    public static class OptionDeliveryRecordBean implements Serializable {
        public String available;
        public String averagePrice;
        public String changed;
        public String changedRate;
        public String margin;
        public String maxPayOff;
        public String quoteTokenName;
        public String settlementId;
        public String settlementPrice;
        public String settlementTime;
        public String strikePrice;
        public String symbolName;
    }
}
