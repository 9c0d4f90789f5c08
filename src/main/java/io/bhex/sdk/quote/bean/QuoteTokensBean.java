package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import app.support.UserManager;

/**
 * Response that holds a list of TokenItem entries, each describing one token: identity and display
 * names, deposit and withdraw settings, chain types and the coin pairs linked to it. Nearly every
 * member is a plain accessor, and only two carry logic. getCoinPairMap creates an empty
 * insertion-ordered map on its first call and keeps it, so callers can add pairs without checking
 * for null. isAllowWithdraw consults the current user's white-list configuration through
 * UserManager before it falls back to the token's own flag, so its answer can change with the
 * signed-in user.
 */
public class QuoteTokensBean extends BaseResponse {

    private List<TokenItem> array;

    public List<TokenItem> getArray() {
        return array;
    }

    public void setArray(List<TokenItem> mArray) {
        this.array = mArray;
    }

    /**
     * Serializable so a token can be passed as a serialized object, and any non-null CoinPairBean
     * or ChainType it holds must be serializable as well for that to succeed.
     */
    public static class TokenItem implements Serializable {

        private String firstLetter;
        private String tabName;
        private String tokenId;
        private String tokenName;
        private String orgId;
        private String tokenFullName;
        private String tokenType;
        private String iconUrl;
        private boolean allowWithdraw;
        private boolean allowDeposit;
        /**
         * Quantities are kept as the strings received and are never parsed into numbers here.
         */
        private String minDepositQuantity;
        private boolean needAddressTag;
        private boolean isEOS;
        private boolean isHighRiskToken;
        private String needKycQuantity;
        private int customOrder = 0;
        private int addressCount;//一个币种的地址数量

        private List<CoinPairBean> baseTokenSymbols;
        private List<CoinPairBean> quoteTokenSymbols;

        /**
         * Insertion-ordered, so iterating it follows the order in which pairs were put;
         * getCoinPairMap creates it on demand.
         */
        private LinkedHashMap<String, CoinPairBean> coinPairMap;

        private List<ChainType> chainTypes;

        public int getAddressCount() {
            return addressCount;
        }

        public List<CoinPairBean> getBaseTokenSymbols() {
            return baseTokenSymbols;
        }

        public List<ChainType> getChainTypes() {
            return chainTypes;
        }

        public LinkedHashMap<String, CoinPairBean> getCoinPairMap() {
            // The first call on a token with no map installs an empty one, and later calls return
            // that same instance; setCoinPairMap(null) clears it, so the next call builds a fresh
            // map.
            if (coinPairMap == null) {
                coinPairMap = new LinkedHashMap<>();
            }
            return coinPairMap;
        }

        public int getCustomOrder() {
            return customOrder;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getMinDepositQuantity() {
            return minDepositQuantity;
        }

        public String getNeedKycQuantity() {
            return needKycQuantity;
        }

        public String getOrgId() {
            return orgId;
        }

        public List<CoinPairBean> getQuoteTokenSymbols() {
            return quoteTokenSymbols;
        }

        public String getTabName() {
            return tabName;
        }

        public String getTokenFullName() {
            return tokenFullName;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getTokenName() {
            return tokenName;
        }

        public String getTokenType() {
            return tokenType;
        }

        /**
         * Unlike withdrawal, deposit permission comes only from the token's own flag, with no user
         * override.
         */
        public boolean isAllowDeposit() {
            return allowDeposit;
        }

        // A user white-list configuration overrides the token's own withdraw flag
        public boolean isAllowWithdraw() {
            // Each null check falls through to the token flag: no signed-in user info, or user
            // info without whiteConfig, means allowWithdraw decides.
            if (UserManager.getInstance().getUserInfo() != null) {
                if (UserManager.getInstance().getUserInfo().whiteConfig != null) {
                    // When whiteConfig exists its canWithdraw wins even when it is false: a token
                    // with allowWithdraw true and canWithdraw false reports false. The answer is
                    // then the same for every token.
                    return UserManager.getInstance().getUserInfo().whiteConfig.canWithdraw;
                }
            }
            return allowWithdraw;
        }

        public boolean isIsEOS() {
            return isEOS;
        }

        public boolean isIsHighRiskToken() {
            return isHighRiskToken;
        }

        public boolean isNeedAddressTag() {
            return needAddressTag;
        }

        public void setAddressCount(int addressCount) {
            this.addressCount = addressCount;
        }

        public void setAllowDeposit(boolean allowDeposit) {
            this.allowDeposit = allowDeposit;
        }

        /**
         * The stored value is seen through isAllowWithdraw only while the user has no white-list
         * configuration.
         */
        public void setAllowWithdraw(boolean allowWithdraw) {
            this.allowWithdraw = allowWithdraw;
        }

        public void setBaseTokenSymbols(List<CoinPairBean> baseTokenSymbols) {
            this.baseTokenSymbols = baseTokenSymbols;
        }

        public void setChainTypes(List<ChainType> chainTypes) {
            this.chainTypes = chainTypes;
        }

        public void setCoinPairMap(LinkedHashMap<String, CoinPairBean> coinPairMap) {
            this.coinPairMap = coinPairMap;
        }

        public void setCustomOrder(int customOrder) {
            this.customOrder = customOrder;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIsEOS(boolean isEOS) {
            this.isEOS = isEOS;
        }

        public void setIsHighRiskToken(boolean isHighRiskToken) {
            this.isHighRiskToken = isHighRiskToken;
        }

        public void setMinDepositQuantity(String minDepositQuantity) {
            this.minDepositQuantity = minDepositQuantity;
        }

        public void setNeedAddressTag(boolean needAddressTag) {
            this.needAddressTag = needAddressTag;
        }

        public void setNeedKycQuantity(String needKycQuantity) {
            this.needKycQuantity = needKycQuantity;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setQuoteTokenSymbols(List<CoinPairBean> quoteTokenSymbols) {
            this.quoteTokenSymbols = quoteTokenSymbols;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public void setTokenFullName(String tokenFullName) {
            this.tokenFullName = tokenFullName;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }

        public void setTokenType(String tokenType) {
            this.tokenType = tokenType;
        }
    }

}
