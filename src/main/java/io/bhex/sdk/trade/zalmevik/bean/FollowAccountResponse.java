/*
 * Wraps follow-account asset totals in USDT, which can arrive either nested under an account
 * object or as four flat fields on the data object. getAccount merges the two shapes: it prefers
 * the nested object and otherwise builds one from the flat fields. Both asset classes keep amounts
 * as strings and do no arithmetic.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * 跟单账户资产响应
 */
public class FollowAccountResponse extends BaseResponse {

    private FollowAccountData data;

    public FollowAccountData getData() {
        return data;
    }

    public void setData(FollowAccountData data) {
        this.data = data;
    }

    public static class FollowAccountData {

        private FollowAccountAssets account;
        private String totalAssetUsdt;
        private String occupiedUsdt;
        private String availableUsdt;
        private String unrealizedPnlUsdt;

        /**
         * Returns the nested account whenever it is set, ignoring the flat fields even if they
         * hold other values. With no nested account and all four flat fields null it returns null.
         * Otherwise it copies the four flat values into a new FollowAccountAssets; for example,
         * totalAssetUsdt "100" with the rest null gives an object whose total is "100" and whose
         * other three fields are null.
         */
        public FollowAccountAssets getAccount() {
            if (account != null) {
                return account;
            }
            if (totalAssetUsdt == null && occupiedUsdt == null
                    && availableUsdt == null && unrealizedPnlUsdt == null) {
                return null;
            }
            // A fresh object is built on every call and not stored, so changes to it do not reach
            // these fields and two calls return different instances.
            FollowAccountAssets fallback = new FollowAccountAssets();
            fallback.setTotalAssetUsdt(totalAssetUsdt);
            fallback.setOccupiedUsdt(occupiedUsdt);
            fallback.setAvailableUsdt(availableUsdt);
            fallback.setUnrealizedPnlUsdt(unrealizedPnlUsdt);
            return fallback;
        }

        public String getAvailableUsdt() {
            return availableUsdt;
        }

        public String getOccupiedUsdt() {
            return occupiedUsdt;
        }

        public String getTotalAssetUsdt() {
            return totalAssetUsdt;
        }

        public String getUnrealizedPnlUsdt() {
            return unrealizedPnlUsdt;
        }

        public void setAccount(FollowAccountAssets account) {
            this.account = account;
        }

        public void setAvailableUsdt(String availableUsdt) {
            this.availableUsdt = availableUsdt;
        }

        public void setOccupiedUsdt(String occupiedUsdt) {
            this.occupiedUsdt = occupiedUsdt;
        }

        public void setTotalAssetUsdt(String totalAssetUsdt) {
            this.totalAssetUsdt = totalAssetUsdt;
        }

        public void setUnrealizedPnlUsdt(String unrealizedPnlUsdt) {
            this.unrealizedPnlUsdt = unrealizedPnlUsdt;
        }
    }

    public static class FollowAccountAssets {
        private String totalAssetUsdt;
        private String occupiedUsdt;
        private String availableUsdt;
        private String unrealizedPnlUsdt;

        public String getAvailableUsdt() {
            return availableUsdt;
        }

        public String getOccupiedUsdt() {
            return occupiedUsdt;
        }

        public String getTotalAssetUsdt() {
            return totalAssetUsdt;
        }

        public String getUnrealizedPnlUsdt() {
            return unrealizedPnlUsdt;
        }

        public void setAvailableUsdt(String availableUsdt) {
            this.availableUsdt = availableUsdt;
        }

        public void setOccupiedUsdt(String occupiedUsdt) {
            this.occupiedUsdt = occupiedUsdt;
        }

        public void setTotalAssetUsdt(String totalAssetUsdt) {
            this.totalAssetUsdt = totalAssetUsdt;
        }

        public void setUnrealizedPnlUsdt(String unrealizedPnlUsdt) {
            this.unrealizedPnlUsdt = unrealizedPnlUsdt;
        }
    }
}
