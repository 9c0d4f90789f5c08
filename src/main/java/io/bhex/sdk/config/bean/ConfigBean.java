/*
 * Holds one configuration response as plain mutable fields: an org id, a register option, feature
 * flags, and lists of countries, KYC card types, quote tokens, symbols and tokens. Each nested
 * static class models one element of those lists and is filled and read only through getters and
 * setters, with no validation. The one method with logic is TokenInfo2.isAllowWithdraw, which
 * consults the shared UserManager singleton on each call, so its answer can change after the bean
 * is built. Numeric limits in SymbolInfo are kept as strings and left to callers to parse.
 */
package io.bhex.sdk.config.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

import app.support.UserManager;

public class ConfigBean extends BaseResponse {


    /**
     * The top-level org id is an int, while QuoteTokenInfo, SymbolInfo and TokenInfo2 carry orgId
     * as a String, so comparing them needs a conversion.
     */
    private int orgId;
    /**
     * Like every list field here, null until its setter runs; no getter substitutes an empty list.
     */
    private List<CountryInfo> country;
    /**
     * A null FunctionsConfig is returned as is, so callers must check it before calling its is
     * methods.
     */
    private FunctionsConfig functions;
    private List<KycCardType> kycCardType;
    private List<QuoteTokenInfo> quoteToken;
    /**
     * Raw int passed through unchanged; this class gives its values no meaning and it reads 0 when
     * never set.
     */
    private int registerOption;
    private List<SymbolInfo> symbol;
    /**
     * Token records whose withdraw permission can be overridden per user; see
     * TokenInfo2.isAllowWithdraw.
     */
    private List<TokenInfo2> token;

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every later
     * reader of this bean.
     */
    public List<CountryInfo> getCountry() {
        return country;
    }

    public FunctionsConfig getFunctions() {
        return functions;
    }

    public List<KycCardType> getKycCardType() {
        return kycCardType;
    }

    public int getOrgId() {
        return orgId;
    }

    public List<QuoteTokenInfo> getQuoteToken() {
        return quoteToken;
    }

    public int getRegisterOption() {
        return registerOption;
    }

    public List<SymbolInfo> getSymbol() {
        return symbol;
    }

    public List<TokenInfo2> getToken() {
        return token;
    }

    /**
     * Stores the caller's list by reference without copying, so later edits to that list show
     * through this bean.
     */
    public void setCountry(List<CountryInfo> country) {
        this.country = country;
    }

    public void setFunctions(FunctionsConfig functions) {
        this.functions = functions;
    }

    public void setKycCardType(List<KycCardType> kycCardType) {
        this.kycCardType = kycCardType;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setQuoteToken(List<QuoteTokenInfo> quoteToken) {
        this.quoteToken = quoteToken;
    }

    public void setRegisterOption(int registerOption) {
        this.registerOption = registerOption;
    }

    public void setSymbol(List<SymbolInfo> symbol) {
        this.symbol = symbol;
    }

    public void setToken(List<TokenInfo2> token) {
        this.token = token;
    }

    /**
     * One country entry; every field, id and nationalCode included, is a String, so codes keep the
     * exact text they arrived in with no numeric conversion.
     */
    public static class CountryInfo {

        private String countryName;
        private String id;
        private String indexName;
        private String nationalCode;
        private String shortName;

        public String getCountryName() {
            return countryName;
        }

        public String getId() {
            return id;
        }

        public String getIndexName() {
            return indexName;
        }

        public String getNationalCode() {
            return nationalCode;
        }

        public String getShortName() {
            return shortName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIndexName(String indexName) {
            this.indexName = indexName;
        }

        public void setNationalCode(String nationalCode) {
            this.nationalCode = nationalCode;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
    }

    /**
     * Feature flags, each a primitive boolean that reads false when never set, so an absent flag
     * counts as off. Each getter returns its stored field directly.
     */
    public static class FunctionsConfig {

        private boolean bonus;
        private boolean coupon;
        private boolean exchange;
        private boolean explore;
        private boolean futures;
        private boolean guild;
        private boolean invite;
        private boolean option;
        private boolean otc;
        private boolean pointcard;
        private boolean userLevel;

        public boolean isBonus() {
            return bonus;
        }

        public boolean isCoupon() {
            return coupon;
        }

        public boolean isExchange() {
            return exchange;
        }

        public boolean isExplore() {
            return explore;
        }

        public boolean isFutures() {
            return futures;
        }

        public boolean isGuild() {
            return guild;
        }

        public boolean isInvite() {
            return invite;
        }

        public boolean isOption() {
            return option;
        }

        public boolean isOtc() {
            return otc;
        }

        public boolean isPointcard() {
            return pointcard;
        }

        public boolean isUserLevel() {
            return userLevel;
        }

        public void setBonus(boolean bonus) {
            this.bonus = bonus;
        }

        public void setCoupon(boolean coupon) {
            this.coupon = coupon;
        }

        public void setExchange(boolean exchange) {
            this.exchange = exchange;
        }

        public void setExplore(boolean explore) {
            this.explore = explore;
        }

        public void setFutures(boolean futures) {
            this.futures = futures;
        }

        public void setGuild(boolean guild) {
            this.guild = guild;
        }

        public void setInvite(boolean invite) {
            this.invite = invite;
        }

        public void setOption(boolean option) {
            this.option = option;
        }

        public void setOtc(boolean otc) {
            this.otc = otc;
        }

        public void setPointcard(boolean pointcard) {
            this.pointcard = pointcard;
        }

        public void setUserLevel(boolean userLevel) {
            this.userLevel = userLevel;
        }
    }

    /**
     * One card type option: an int key paired with a display string; nothing here checks that keys
     * are unique across the list.
     */
    public static class KycCardType {

        private int key;
        private String value;

        public int getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One quote token with the trading pairs listed under it; this class does no sorting, so any
     * ordering of the list is up to the caller.
     */
    public static class QuoteTokenInfo {

        /**
         * Raw int stored as received; it reads 0 when never set.
         */
        private int customOrder;
        private String iconUrl;
        private String orgId;
        private String tokenId;
        private String tokenName;
        /**
         * Declared with a wildcard element type, so its elements can only be read as Object,
         * unlike quoteTokenSymbols, which is typed as SymbolPair.
         */
        private List<?> baseTokenSymbols;
        private List<SymbolPair> quoteTokenSymbols;

        public List<?> getBaseTokenSymbols() {
            return baseTokenSymbols;
        }

        public int getCustomOrder() {
            return customOrder;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getOrgId() {
            return orgId;
        }

        public List<SymbolPair> getQuoteTokenSymbols() {
            return quoteTokenSymbols;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getTokenName() {
            return tokenName;
        }

        public void setBaseTokenSymbols(List<?> baseTokenSymbols) {
            this.baseTokenSymbols = baseTokenSymbols;
        }

        public void setCustomOrder(int customOrder) {
            this.customOrder = customOrder;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setQuoteTokenSymbols(List<SymbolPair> quoteTokenSymbols) {
            this.quoteTokenSymbols = quoteTokenSymbols;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }

        /**
         * One trading pair under a quote token: ids and names for both tokens plus symbol,
         * exchange and org ids, all strings as received.
         */
        public static class SymbolPair {

            private String baseTokenId;
            private String baseTokenName;
            private String exchangeId;
            private String orgId;
            private String quoteTokenId;
            private String quoteTokenName;
            private String symbolId;
            private String symbolName;

            public String getBaseTokenId() {
                return baseTokenId;
            }

            public String getBaseTokenName() {
                return baseTokenName;
            }

            public String getExchangeId() {
                return exchangeId;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getQuoteTokenId() {
                return quoteTokenId;
            }

            public String getQuoteTokenName() {
                return quoteTokenName;
            }

            public String getSymbolId() {
                return symbolId;
            }

            public String getSymbolName() {
                return symbolName;
            }

            public void setBaseTokenId(String baseTokenId) {
                this.baseTokenId = baseTokenId;
            }

            public void setBaseTokenName(String baseTokenName) {
                this.baseTokenName = baseTokenName;
            }

            public void setExchangeId(String exchangeId) {
                this.exchangeId = exchangeId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public void setQuoteTokenId(String quoteTokenId) {
                this.quoteTokenId = quoteTokenId;
            }

            public void setQuoteTokenName(String quoteTokenName) {
                this.quoteTokenName = quoteTokenName;
            }

            public void setSymbolId(String symbolId) {
                this.symbolId = symbolId;
            }

            public void setSymbolName(String symbolName) {
                this.symbolName = symbolName;
            }
        }
    }

    /**
     * Trading rules for one symbol. Precisions, minimum amount and minimum quantity are strings,
     * so a value such as 0.0001 keeps its exact decimal text instead of becoming a rounded double,
     * and callers must parse it before doing arithmetic.
     */
    public static class SymbolInfo {

        private String basePrecision;
        private String baseTokenId;
        private String baseTokenName;
        /**
         * Primitive boolean, so a record that never sets it reads as not tradable.
         */
        private boolean canTrade;
        /**
         * Kept as an unparsed string; this class neither splits nor interprets it.
         */
        private String digitMerge;
        private String exchangeId;
        private String minPricePrecision;
        private String minTradeAmount;
        private String minTradeQuantity;
        private String orgId;
        private String quotePrecision;
        private String quoteTokenId;
        private String quoteTokenName;
        private String symbolId;
        private String symbolName;

        /**
         * Returns the raw string, null when the response left it out; the same holds for every
         * String getter in this class.
         */
        public String getBasePrecision() {
            return basePrecision;
        }

        public String getBaseTokenId() {
            return baseTokenId;
        }

        public String getBaseTokenName() {
            return baseTokenName;
        }

        public String getDigitMerge() {
            return digitMerge;
        }

        public String getExchangeId() {
            return exchangeId;
        }

        public String getMinPricePrecision() {
            return minPricePrecision;
        }

        public String getMinTradeAmount() {
            return minTradeAmount;
        }

        public String getMinTradeQuantity() {
            return minTradeQuantity;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getQuotePrecision() {
            return quotePrecision;
        }

        public String getQuoteTokenId() {
            return quoteTokenId;
        }

        public String getQuoteTokenName() {
            return quoteTokenName;
        }

        public String getSymbolId() {
            return symbolId;
        }

        public String getSymbolName() {
            return symbolName;
        }

        public boolean isCanTrade() {
            return canTrade;
        }

        public void setBasePrecision(String basePrecision) {
            this.basePrecision = basePrecision;
        }

        public void setBaseTokenId(String baseTokenId) {
            this.baseTokenId = baseTokenId;
        }

        public void setBaseTokenName(String baseTokenName) {
            this.baseTokenName = baseTokenName;
        }

        public void setCanTrade(boolean canTrade) {
            this.canTrade = canTrade;
        }

        public void setDigitMerge(String digitMerge) {
            this.digitMerge = digitMerge;
        }

        public void setExchangeId(String exchangeId) {
            this.exchangeId = exchangeId;
        }

        public void setMinPricePrecision(String minPricePrecision) {
            this.minPricePrecision = minPricePrecision;
        }

        public void setMinTradeAmount(String minTradeAmount) {
            this.minTradeAmount = minTradeAmount;
        }

        public void setMinTradeQuantity(String minTradeQuantity) {
            this.minTradeQuantity = minTradeQuantity;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setQuotePrecision(String quotePrecision) {
            this.quotePrecision = quotePrecision;
        }

        public void setQuoteTokenId(String quoteTokenId) {
            this.quoteTokenId = quoteTokenId;
        }

        public void setQuoteTokenName(String quoteTokenName) {
            this.quoteTokenName = quoteTokenName;
        }

        public void setSymbolId(String symbolId) {
            this.symbolId = symbolId;
        }

        public void setSymbolName(String symbolName) {
            this.symbolName = symbolName;
        }
    }

    /**
     * One token's settings and the pairs it appears in, held in two separate lists. Deposit and
     * address-tag flags come straight from their fields; only withdraw permission can be
     * overridden per user.
     */
    public static class TokenInfo2 {

        private boolean allowDeposit;
        private boolean allowWithdraw;
        private String iconUrl;
        private String orgId;
        private String tokenFullName;
        private String tokenId;
        private String tokenName;
        /**
         * Plain string; no set of allowed values is enforced here.
         */
        private String tokenType;
        /**
         * Reads false when never set.
         */
        private boolean needAddressTag;
        private List<BaseSymbolPair> baseTokenSymbols;
        private List<QuoteSymbolPair> quoteTokenSymbols;

        public List<BaseSymbolPair> getBaseTokenSymbols() {
            return baseTokenSymbols;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getOrgId() {
            return orgId;
        }

        public List<QuoteSymbolPair> getQuoteTokenSymbols() {
            return quoteTokenSymbols;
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

        public boolean isAllowDeposit() {
            return allowDeposit;
        }

        /**
         * Reads the current user from the UserManager singleton on every call, so the answer
         * follows login state rather than being fixed when the bean is built. Example: a logged-in
         * user whose whiteConfig has canWithdraw false gets false even when allowWithdraw is true;
         * with no user, or a user with no whiteConfig, the stored allowWithdraw is returned.
         */
        public boolean isAllowWithdraw() {
            // the user's white-list config, when present, overrides the token setting
            if(UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().whiteConfig != null){
                return UserManager.getInstance().getUserInfo().whiteConfig.canWithdraw;
            }
            // Reached only when there is no user info or the user has no whiteConfig.
            return allowWithdraw;
        }

        public boolean isNeedAddressTag() {
            return needAddressTag;
        }

        public void setAllowDeposit(boolean allowDeposit) {
            this.allowDeposit = allowDeposit;
        }

        /**
         * Stores the token-level value only; it has no effect on isAllowWithdraw while the current
         * user has a whiteConfig.
         */
        public void setAllowWithdraw(boolean allowWithdraw) {
            this.allowWithdraw = allowWithdraw;
        }

        public void setBaseTokenSymbols(List<BaseSymbolPair> baseTokenSymbols) {
            this.baseTokenSymbols = baseTokenSymbols;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setNeedAddressTag(boolean needAddressTag) {
            this.needAddressTag = needAddressTag;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setQuoteTokenSymbols(List<QuoteSymbolPair> quoteTokenSymbols) {
            this.quoteTokenSymbols = quoteTokenSymbols;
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

        /**
         * Element of baseTokenSymbols; it has the same eight string fields as QuoteSymbolPair and
         * QuoteTokenInfo.SymbolPair, but the three are separate classes and cannot be assigned to
         * one another.
         */
        public static class BaseSymbolPair {

            private String baseTokenId;
            private String baseTokenName;
            private String exchangeId;
            private String orgId;
            private String quoteTokenId;
            private String quoteTokenName;
            private String symbolId;
            private String symbolName;

            public String getBaseTokenId() {
                return baseTokenId;
            }

            public String getBaseTokenName() {
                return baseTokenName;
            }

            public String getExchangeId() {
                return exchangeId;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getQuoteTokenId() {
                return quoteTokenId;
            }

            public String getQuoteTokenName() {
                return quoteTokenName;
            }

            public String getSymbolId() {
                return symbolId;
            }

            public String getSymbolName() {
                return symbolName;
            }

            public void setBaseTokenId(String baseTokenId) {
                this.baseTokenId = baseTokenId;
            }

            public void setBaseTokenName(String baseTokenName) {
                this.baseTokenName = baseTokenName;
            }

            public void setExchangeId(String exchangeId) {
                this.exchangeId = exchangeId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public void setQuoteTokenId(String quoteTokenId) {
                this.quoteTokenId = quoteTokenId;
            }

            public void setQuoteTokenName(String quoteTokenName) {
                this.quoteTokenName = quoteTokenName;
            }

            public void setSymbolId(String symbolId) {
                this.symbolId = symbolId;
            }

            public void setSymbolName(String symbolName) {
                this.symbolName = symbolName;
            }
        }

        /**
         * Element of quoteTokenSymbols; copying between it and the other pair classes must be done
         * field by field, since no shared type or conversion links them.
         */
        public static class QuoteSymbolPair {

            private String baseTokenId;
            private String baseTokenName;
            private String exchangeId;
            private String orgId;
            private String quoteTokenId;
            private String quoteTokenName;
            private String symbolId;
            private String symbolName;

            public String getBaseTokenId() {
                return baseTokenId;
            }

            public String getBaseTokenName() {
                return baseTokenName;
            }

            public String getExchangeId() {
                return exchangeId;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getQuoteTokenId() {
                return quoteTokenId;
            }

            public String getQuoteTokenName() {
                return quoteTokenName;
            }

            public String getSymbolId() {
                return symbolId;
            }

            public String getSymbolName() {
                return symbolName;
            }

            public void setBaseTokenId(String baseTokenId) {
                this.baseTokenId = baseTokenId;
            }

            public void setBaseTokenName(String baseTokenName) {
                this.baseTokenName = baseTokenName;
            }

            public void setExchangeId(String exchangeId) {
                this.exchangeId = exchangeId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public void setQuoteTokenId(String quoteTokenId) {
                this.quoteTokenId = quoteTokenId;
            }

            public void setQuoteTokenName(String quoteTokenName) {
                this.quoteTokenName = quoteTokenName;
            }

            public void setSymbolId(String symbolId) {
                this.symbolId = symbolId;
            }

            public void setSymbolName(String symbolName) {
                this.symbolName = symbolName;
            }
        }
    }
}
