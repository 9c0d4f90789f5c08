package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class OtcConfigResponse extends BaseResponse {
    private List<OtcConfigResponse.BankBean> bank;

    public List<OtcConfigResponse.BankBean> getBank() {
        return this.bank;
    }

    public void setBank(List<OtcConfigResponse.BankBean> bank) {
        this.bank = bank;
    }

    public static class BankBean implements Serializable {
        private String name;

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class CurrencyBean implements Serializable {
        private String currencyId;
        private boolean localSelect;

        public String getCurrencyId() {
            return this.currencyId;
        }

        public boolean isLocalSelect() {
            return this.localSelect;
        }

        public void setCurrencyId(String currencyId) {
            this.currencyId = currencyId;
        }

        public void setLocalSelect(boolean localSelect) {
            this.localSelect = localSelect;
        }
    }

    public static class TokenBean implements Serializable {
        private String tokenId;
        private String tokenName;

        public String getTokenId() {
            return this.tokenId;
        }

        public String getTokenName() {
            return this.tokenName;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }
    }
}
