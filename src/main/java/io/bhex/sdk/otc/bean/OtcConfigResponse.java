/*
 * Holds configuration lists for a trading screen: banks, currencies and tokens, each a list of its
 * own serializable nested bean. A currency carries two int scales and a min and max quote. A token
 * carries its scale, its quote bounds and a TradeFeeRateBean fee. A caller picks a token and
 * currency from these lists and reads the precision and limits from the chosen entries.
 */
package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class OtcConfigResponse extends BaseResponse {
    private List<OtcConfigResponse.BankBean> bank;
    private List<OtcConfigResponse.CurrencyBean> currency;
    private List<OtcConfigResponse.TokenBean> token;

    public List<OtcConfigResponse.BankBean> getBank() {
        return this.bank;
    }

    public List<OtcConfigResponse.CurrencyBean> getCurrency() {
        return this.currency;
    }

    public List<OtcConfigResponse.TokenBean> getToken() {
        return this.token;
    }

    public void setBank(List<OtcConfigResponse.BankBean> bank) {
        this.bank = bank;
    }

    /**
     * A bank entry: its id and display name, both strings stored as given.
     */
    public static class BankBean implements Serializable {
        private String bankId;

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }
        private String name;

        public String getBankId() {
            return this.bankId;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One currency's settings: two int scales plus a min and max quote held as strings.
     */
    public static class CurrencyBean implements Serializable {
        private int amountScale;
        private String currencyId;
        /**
         * Unlike the other fields, localSelect is a boolean, and it reads false until set.
         */
        private boolean localSelect;
        /**
         * Quote bounds are strings; neither setter checks that min stays at or below max.
         */
        private String maxQuote;
        private String minQuote;
        private int scale;

        public int getAmountScale() {
            return this.amountScale;
        }

        public String getCurrencyId() {
            return this.currencyId;
        }

        public boolean isLocalSelect() {
            return this.localSelect;
        }

        public String getMaxQuote() {
            return this.maxQuote;
        }

        public String getMinQuote() {
            return this.minQuote;
        }

        public int getScale() {
            return this.scale;
        }

        public void setAmountScale(int amountScale) {
            this.amountScale = amountScale;
        }

        public void setCurrencyId(String currencyId) {
            this.currencyId = currencyId;
        }

        public void setLocalSelect(boolean localSelect) {
            this.localSelect = localSelect;
        }

        public void setMaxQuote(String maxQuote) {
            this.maxQuote = maxQuote;
        }

        public void setMinQuote(String minQuote) {
            this.minQuote = minQuote;
        }

        public void setScale(int scale) {
            this.scale = scale;
        }
    }

    /**
     * One token's settings; minQuote and maxQuote are declared below the other accessors but work
     * the same way.
     */
    public static class TokenBean implements Serializable {
        /**
         * The fee is a TradeFeeRateBean object, not a string, so a token with no fee data leaves
         * it null.
         */
        private TradeFeeRateBean fee;
        /**
         * Token scale is an int and reads 0 if the server omits it.
         */
        private int scale;
        private String tokenId;
        private String tokenName;

        public TradeFeeRateBean getFee() {
            return this.fee;
        }

        public int getScale() {
            return this.scale;
        }

        public String getTokenId() {
            return this.tokenId;
        }

        public String getTokenName() {
            return this.tokenName;
        }

        public void setFee(TradeFeeRateBean fee) {
            this.fee = fee;
        }

        public void setScale(int scale) {
            this.scale = scale;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }

        private String minQuote;

        public String getMinQuote() {
            return this.minQuote;
        }

        public void setMinQuote(String minQuote) {
            this.minQuote = minQuote;
        }

        private String maxQuote;

        public String getMaxQuote() {
            return this.maxQuote;
        }

        public void setMaxQuote(String maxQuote) {
            this.maxQuote = maxQuote;
        }
    }
}
