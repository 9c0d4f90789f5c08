/*
 * Response body holding a list of finance orders in the public field array; each order keeps ids,
 * amount, token, status and timestamps as Strings.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class FinanceOrderListResponse extends BaseResponse {

    public List<FinanceOrder> array;


    public static class FinanceOrder {
        public String accountId;
        public String amount;
        public String createdAt;
        public String id;
        public String orgId;
        public String productId;
        public String productName;
        public String statisticsTime;
        public String status;
        public String token;
        /**
         * Plain int, so it reads as 0 when never set.
         */
        public int type;
        public String updatedAt;
        public String userId;
    }
}
