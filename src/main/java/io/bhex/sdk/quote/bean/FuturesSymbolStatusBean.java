/*
 * Response listing the settlement state of each futures symbol: every entry pairs a symbol id and
 * a status string with a detail object whose settlement price, dates and error reason are all kept
 * as strings.
 */
package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class FuturesSymbolStatusBean extends BaseResponse {
    public List<FuturesSymbolSettlement> array;

    public static class FuturesSettleDetail {
        public String settlementDate;
        public String settlementPrice;
        public String errorReason;
        public String createdAt;
        public String updatedAt;
    }

    public static class FuturesSymbolSettlement {
        public String symbolId;
        public String settleStatus;
        public FuturesSettleDetail settleDetail;
    }
}
