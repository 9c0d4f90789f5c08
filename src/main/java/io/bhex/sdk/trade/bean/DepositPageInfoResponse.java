/*
 * Holds the data for one token's deposit page: top-level ids and flags, plus nested holders for
 * the token, its chain network, deposit addresses, address quota and deposit rules. Every type
 * here is a plain getter/setter holder with no checks, so nothing ties together fields that repeat
 * across levels. For example, top-level tokenId and token.getTokenId(), or chainType and
 * network.getChainType(), are stored separately and can disagree. A field that is never set keeps
 * its Java default: null for objects and strings, false for booleans, 0 for numbers.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class DepositPageInfoResponse extends BaseResponse {
    /**
     * Stored and returned as the same reference with no copy, so changes a caller makes to the
     * list after setAddressList, or through getAddressList, show up here. It is null when never
     * set, which is distinct from an empty list.
     */
    private List<DepositAddressInfo> addressList;
    /**
     * Defaults to false, so a response with no value for this reads as deposits not allowed;
     * network.isAllowDeposit() is a separate flag and is not consulted here.
     */
    private boolean allowDeposit;
    /**
     * Free-form string; no set of allowed values is checked here, and it is not compared with
     * hasMultiChainType.
     */
    private String chainType;
    /**
     * Neither this nor newAddress is checked against addressList, so either may be null or refer
     * to an object that is not in the list.
     */
    private DepositAddressInfo currentAddress;
    private DepositRulesInfo depositRules;
    private boolean hasMultiChainType;
    /**
     * Repeated on DepositTokenInfo, together with hasMultiChainType; each copy is set on its own,
     * and reading one says nothing about the other.
     */
    private boolean needAddressTag;
    private DepositNetworkInfo network;
    private DepositAddressInfo newAddress;
    /**
     * Address-creation limits; see DepositQuotaInfo for how its counts relate.
     */
    private DepositQuotaInfo quota;
    private DepositTokenInfo token;
    private String tokenId;
    private String tokenType;

    public List<DepositAddressInfo> getAddressList() {
        return this.addressList;
    }

    public String getChainType() {
        return this.chainType;
    }

    public DepositAddressInfo getCurrentAddress() {
        return this.currentAddress;
    }

    public DepositRulesInfo getDepositRules() {
        return this.depositRules;
    }

    public DepositNetworkInfo getNetwork() {
        return this.network;
    }

    public DepositAddressInfo getNewAddress() {
        return this.newAddress;
    }

    public DepositQuotaInfo getQuota() {
        return this.quota;
    }

    public DepositTokenInfo getToken() {
        return this.token;
    }

    public String getTokenId() {
        return this.tokenId;
    }

    public String getTokenType() {
        return this.tokenType;
    }

    public boolean isAllowDeposit() {
        return this.allowDeposit;
    }

    public boolean isHasMultiChainType() {
        return this.hasMultiChainType;
    }

    public boolean isNeedAddressTag() {
        return this.needAddressTag;
    }

    /**
     * Replaces the stored reference; passing null clears it, and the previously stored list is
     * left untouched.
     */
    public void setAddressList(List<DepositAddressInfo> addressList) {
        this.addressList = addressList;
    }

    public void setAllowDeposit(boolean allowDeposit) {
        this.allowDeposit = allowDeposit;
    }

    public void setChainType(String chainType) {
        this.chainType = chainType;
    }

    public void setCurrentAddress(DepositAddressInfo currentAddress) {
        this.currentAddress = currentAddress;
    }

    public void setDepositRules(DepositRulesInfo depositRules) {
        this.depositRules = depositRules;
    }

    public void setHasMultiChainType(boolean hasMultiChainType) {
        this.hasMultiChainType = hasMultiChainType;
    }

    public void setNeedAddressTag(boolean needAddressTag) {
        this.needAddressTag = needAddressTag;
    }

    public void setNetwork(DepositNetworkInfo network) {
        this.network = network;
    }

    public void setNewAddress(DepositAddressInfo newAddress) {
        this.newAddress = newAddress;
    }

    public void setQuota(DepositQuotaInfo quota) {
        this.quota = quota;
    }

    public void setToken(DepositTokenInfo token) {
        this.token = token;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * Token description for the page; isEOS is exposed through isIsEOS and setIsEOS, which keep
     * the full field name after the accessor prefix.
     */
    public static class DepositTokenInfo {
        private boolean hasMultiChainType;
        private String iconUrl;
        private boolean isEOS;
        private boolean needAddressTag;
        private String tokenFullName;
        private String tokenId;
        private String tokenName;
        private String tokenType;

        public String getIconUrl() {
            return this.iconUrl;
        }

        public String getTokenFullName() {
            return this.tokenFullName;
        }

        public String getTokenId() {
            return this.tokenId;
        }

        public String getTokenName() {
            return this.tokenName;
        }

        public String getTokenType() {
            return this.tokenType;
        }

        public boolean isHasMultiChainType() {
            return this.hasMultiChainType;
        }

        public boolean isIsEOS() {
            return this.isEOS;
        }

        public boolean isNeedAddressTag() {
            return this.needAddressTag;
        }

        public void setHasMultiChainType(boolean hasMultiChainType) {
            this.hasMultiChainType = hasMultiChainType;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIsEOS(boolean isEOS) {
            this.isEOS = isEOS;
        }

        public void setNeedAddressTag(boolean needAddressTag) {
            this.needAddressTag = needAddressTag;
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

    /**
     * Chain identity for the page; chainType here is set independently of the outer chainType and
     * of each address's chainType.
     */
    public static class DepositNetworkInfo {
        private boolean allowDeposit;
        private String chainName;
        private String chainType;

        public String getChainName() {
            return this.chainName;
        }

        public String getChainType() {
            return this.chainType;
        }

        public boolean isAllowDeposit() {
            return this.allowDeposit;
        }

        public void setAllowDeposit(boolean allowDeposit) {
            this.allowDeposit = allowDeposit;
        }

        public void setChainName(String chainName) {
            this.chainName = chainName;
        }

        public void setChainType(String chainType) {
            this.chainType = chainType;
        }
    }

    /**
     * One deposit address with its metadata. The numeric fields are primitives, so an address
     * built without them reports index 0, confirmation counts 0, createdAt 0 and walletAddressId 0
     * rather than a missing value.
     */
    public static class DepositAddressInfo {
        private String address;
        private String addressExt;
        private int addressIndex;
        /**
         * These confirmation counts duplicate those in DepositRulesInfo; nothing keeps the two in
         * step, and no order between canWithdrawConfirmNum and requiredConfirmNum is enforced.
         */
        private int canWithdrawConfirmNum;
        private String chainType;
        private long createdAt;
        /**
         * The field names keep the is prefix while the accessors isDefault/setDefault and
         * isEffective/setEffective drop it, so bean-property tooling sees properties named default
         * and effective while the fields are isDefault and isEffective.
         */
        private boolean isDefault;
        private boolean isEffective;
        /**
         * Kept as a String and never parsed here, so any text or null passes through unchanged,
         * and callers must convert it themselves.
         */
        private String minQuantity;
        private String qrcode;
        private int requiredConfirmNum;
        private String tokenId;
        private long walletAddressId;

        public String getAddress() {
            return this.address;
        }

        public String getAddressExt() {
            return this.addressExt;
        }

        public int getAddressIndex() {
            return this.addressIndex;
        }

        public int getCanWithdrawConfirmNum() {
            return this.canWithdrawConfirmNum;
        }

        public String getChainType() {
            return this.chainType;
        }

        public long getCreatedAt() {
            return this.createdAt;
        }

        public String getMinQuantity() {
            return this.minQuantity;
        }

        public String getQrcode() {
            return this.qrcode;
        }

        public int getRequiredConfirmNum() {
            return this.requiredConfirmNum;
        }

        public String getTokenId() {
            return this.tokenId;
        }

        public long getWalletAddressId() {
            return this.walletAddressId;
        }

        public boolean isDefault() {
            return this.isDefault;
        }

        public boolean isEffective() {
            return this.isEffective;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressExt(String addressExt) {
            this.addressExt = addressExt;
        }

        public void setAddressIndex(int addressIndex) {
            this.addressIndex = addressIndex;
        }

        public void setCanWithdrawConfirmNum(int canWithdrawConfirmNum) {
            this.canWithdrawConfirmNum = canWithdrawConfirmNum;
        }

        public void setChainType(String chainType) {
            this.chainType = chainType;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        /**
         * Writes the isDefault field; a caller looking for setIsDefault will not find it.
         */
        public void setDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }

        public void setEffective(boolean isEffective) {
            this.isEffective = isEffective;
        }

        public void setMinQuantity(String minQuantity) {
            this.minQuantity = minQuantity;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setRequiredConfirmNum(int requiredConfirmNum) {
            this.requiredConfirmNum = requiredConfirmNum;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setWalletAddressId(long walletAddressId) {
            this.walletAddressId = walletAddressId;
        }
    }

    /**
     * Counters for deposit-address creation, all stored as given. canCreateAddress is not derived
     * from limit and usedCount, so limit 5 and usedCount 5 can still arrive with canCreateAddress
     * true, and nothing stops usedCount from exceeding limit.
     */
    public static class DepositQuotaInfo {
        private boolean canCreateAddress;
        private boolean isMaxLevel;
        /**
         * The list reference is kept as given and is null when unset; its order is whatever the
         * setter received.
         */
        private List<String> levelNames;
        private int limit;
        private String nextLevelName;
        /**
         * Stored independently of isMaxLevel, so at the top level it still returns whatever was
         * set, 0 by default.
         */
        private int nextLevelWalletAddressLimit;
        private int usedCount;

        public List<String> getLevelNames() {
            return this.levelNames;
        }

        public int getLimit() {
            return this.limit;
        }

        public String getNextLevelName() {
            return this.nextLevelName;
        }

        public int getNextLevelWalletAddressLimit() {
            return this.nextLevelWalletAddressLimit;
        }

        public int getUsedCount() {
            return this.usedCount;
        }

        public boolean isCanCreateAddress() {
            return this.canCreateAddress;
        }

        public boolean isMaxLevel() {
            return this.isMaxLevel;
        }

        public void setCanCreateAddress(boolean canCreateAddress) {
            this.canCreateAddress = canCreateAddress;
        }

        public void setLevelNames(List<String> levelNames) {
            this.levelNames = levelNames;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        /**
         * Writes isMaxLevel; the accessor pair is isMaxLevel/setMaxLevel, so the name matches the
         * field only on the getter side.
         */
        public void setMaxLevel(boolean isMaxLevel) {
            this.isMaxLevel = isMaxLevel;
        }

        public void setNextLevelName(String nextLevelName) {
            this.nextLevelName = nextLevelName;
        }

        public void setNextLevelWalletAddressLimit(int nextLevelWalletAddressLimit) {
            this.nextLevelWalletAddressLimit = nextLevelWalletAddressLimit;
        }

        public void setUsedCount(int usedCount) {
            this.usedCount = usedCount;
        }
    }

    /**
     * The same three rule values that DepositAddressInfo also carries; the page-level copy and the
     * per-address copies are separate objects and can differ.
     */
    public static class DepositRulesInfo {
        private int canWithdrawConfirmNum;
        private String minQuantity;
        private int requiredConfirmNum;

        public int getCanWithdrawConfirmNum() {
            return this.canWithdrawConfirmNum;
        }

        public String getMinQuantity() {
            return this.minQuantity;
        }

        public int getRequiredConfirmNum() {
            return this.requiredConfirmNum;
        }

        public void setCanWithdrawConfirmNum(int canWithdrawConfirmNum) {
            this.canWithdrawConfirmNum = canWithdrawConfirmNum;
        }

        public void setMinQuantity(String minQuantity) {
            this.minQuantity = minQuantity;
        }

        public void setRequiredConfirmNum(int requiredConfirmNum) {
            this.requiredConfirmNum = requiredConfirmNum;
        }
    }
}
