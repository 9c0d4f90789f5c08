/*
 * Wraps a list of futures asset entries; each entry is a Serializable holder of public string
 * fields for balances, margins and profit-and-loss, which are read and written directly.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class FuturesAssetListResponse extends BaseResponse {
    public List<FuturesAssetBean> array;

    public static class FuturesAssetBean implements Serializable {
        public String availableMargin;
        public String iconUrl;
        public String orderMargin;
        public String positionMargin;
        public String today_realised_pnl;
        public String tokenId;
        public String tokenName;
        public String total;
        public String unrealised_pnl;
        public String wallet_balance;
        public String yesterday_margin_balance;

        /**
         * iconUrl is the only field with accessors; every other field is reached directly as a
         * public field.
         */
        public String getIconUrl() {
            return this.iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
