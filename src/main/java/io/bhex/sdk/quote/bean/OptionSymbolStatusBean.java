package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class OptionSymbolStatusBean extends BaseResponse {

    public List<OptionSymbolSettlement> array;

    /**
     * Same shape as the futures settlement beans but a separate type; every value stays a string.
     */
    public static class OptionSettleDetail {
        public String settlementDate;
        public String settlementPrice;
        public String errorReason;
        public String createdAt;
        public String updatedAt;
    }

    public static class OptionSymbolSettlement {
        public String symbolId;
        public String settleStatus;
        public OptionSettleDetail settleDetail;
    }
}
