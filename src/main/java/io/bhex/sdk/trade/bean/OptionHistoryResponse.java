/*
 * Holds one page of option settlement records; every record field is a string, including prices,
 * times and volume.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class OptionHistoryResponse extends BaseResponse {
    public List<SettlementRecord> data;

    /**
     * page and total are ints that read as 0 when absent; total is not checked against the list
     * size.
     */
    public int page;
    public int total;

    public static class SettlementRecord {
        public String quoteTokenId;
        public String quoteTokenName;
        public String settlementPrice;
        public String settlementTime;
        public String strikePrice;
        public String symbolFullName;
        public String symbolId;
        public String symbolName;
        public String volume;
    }
}
