/*
 * Lists per-symbol maker and taker fee rates as public string fields; nothing here parses them or
 * checks that symbol ids are unique.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class OptionFeeResponse extends BaseResponse {

    public List<SymbolFee> array;

    public static class SymbolFee {
        public String makerFeeRate;
        public String symbolId;
        public String symbolName;
        public String takerFeeRate;
    }
}
