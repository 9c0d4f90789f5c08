/*
 * Holds a list of product balance entries. Every field is public, and amounts and rates are kept
 * as strings.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CoinplusAssetResponse extends BaseResponse {

    /**
     * Starts as an empty list, so a new instance iterates as zero items. Because the field is
     * public and not final, it can still be reassigned, including to null.
     */
    public List<ProductBalance> balanceInfoList = new ArrayList<>();

    public static class ProductBalance {
        public String id;
        public String userId;
        public String accountId;
        public String orgId;
        public String productId;
        public String productName;
        public String token;
        /**
         * Primitive flags that read false when no value was set.
         */
        public boolean allowPurchase;
        public boolean allowRedeem;
        public String balance;
        public String total;
        public String available;
        public String purchase;
        public String redeem;
        public String totalProfit;
        public String sevenYearRate;
        public String lastProfit;
    }

}
