package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class OptionHoldOrderResponse extends BaseResponse {
    public List<OptionHoldOrderResponse.OptionHoldOrderBean> array;

    public static class OptionHoldOrderBean implements Serializable {
        public String availPosition;
        public String balanceId;
        public String baseTokenId;
        public String margin;
        public String position;
        public String quoteTokenId;
        public String quoteTokenName;
        public String symbolId;
        public String symbolName;
    }
}
