/*
 * Response that lists rate entries for tokens; each RateItem holds a time, a token id and name,
 * and one string value under each of the keys CNY, USD and BTC.
 */
package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class RatesResponse extends BaseResponse {

    private List<RateItem> array;

    public List<RateItem> getArray() {
        return array;
    }

    public void setArray(List<RateItem> array) {
        this.array = array;
    }

    /**
     * Every field is a string with a plain getter and setter, and nothing is parsed or checked, so
     * missing values remain null.
     */
    public static class RateItem {

        /**
         * The time is kept as the raw string received, with no format applied or enforced here.
         */
        private String time;
        private String tokenId;
        private String tokenName;
        /**
         * The upper-case field names give the getters getCNY, getUSD and getBTC; renaming a field
         * also changes the key that a name-based deserializer maps it from.
         */
        private String CNY;
        private String USD;
        private String BTC;

        public String getBTC() {
            return BTC;
        }

        public String getCNY() {
            return CNY;
        }

        public String getTime() {
            return time;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getTokenName() {
            return tokenName;
        }

        public String getUSD() {
            return USD;
        }

        public void setBTC(String BTC) {
            this.BTC = BTC;
        }

        public void setCNY(String CNY) {
            this.CNY = CNY;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }

        public void setUSD(String USD) {
            this.USD = USD;
        }
    }

}
