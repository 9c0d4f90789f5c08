/*
 * Describes one account: its id, name and type, whether deposit, trade and withdraw are permitted,
 * its valued totals, and a list of per-token BalanceBean entries. Most members are plain getters
 * and setters. The exception is BalanceBean.isAllowWithdraw, which reads the shared UserManager
 * singleton on each call, so its result depends on global login state as well as on the object's
 * own data.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

import app.support.UserManager;

public class AssetListResponse extends BaseResponse {


    private String accountId;

    private String accountName;

    /**
     * A primitive int, so it reads 0 when no value was ever set.
     */
    private int accountType;

    /**
     * Null until set; the getter returns the stored list itself rather than a copy.
     */
    private List<BalanceBean> balance;

    private String btcValue;

    /**
     * These three permission flags are primitive booleans and read false when never set.
     */
    private boolean canDeposit;

    private boolean canTrade;

    private boolean canWithdraw;

    private String usdtValue;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public int getAccountType() {
        return accountType;
    }

    public List<BalanceBean> getBalance() {
        return balance;
    }


    public String getBtcValue() {
        return btcValue;
    }

    public String getUsdtValue() {
        return usdtValue;
    }

    public boolean isCanDeposit() {
        return canDeposit;
    }

    public boolean isCanTrade() {
        return canTrade;
    }

    public boolean isCanWithdraw() {
        return canWithdraw;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setBalance(List<BalanceBean> balance) {
        this.balance = balance;
    }


    public void setBtcValue(String btcValue) {
        this.btcValue = btcValue;
    }

    public void setCanDeposit(boolean canDeposit) {
        this.canDeposit = canDeposit;
    }

    public void setCanTrade(boolean canTrade) {
        this.canTrade = canTrade;
    }

    public void setCanWithdraw(boolean canWithdraw) {
        this.canWithdraw = canWithdraw;
    }

    public void setUsdtValue(String usdtValue) {
        this.usdtValue = usdtValue;
    }

    /**
     * Implements Serializable so an entry can be written with Java serialization. Its fields are
     * strings and booleans, but isAllowWithdraw also depends on UserManager state that is not part
     * of the serialized data.
     */
    public static class BalanceBean implements Serializable {

        private String btcValue;
        private String free;
        private String locked;
        private String tokenFullName;
        private String tokenId;
        private String tokenName;
        private String total;
        private String usdtValue;
        private boolean allowDeposit;
        private boolean allowWithdraw;
        private boolean needAddressTag;
        /**
         * Stored and returned as given; the class does not load or check the link.
         */
        private String iconUrl;


        public String getBtcValue() {
            return btcValue;
        }

        public String getFree() {
            return free;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLocked() {
            return locked;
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

        public String getTotal() {
            return total;
        }

        public String getUsdtValue() {
            return usdtValue;
        }

        /**
         * Unlike isAllowWithdraw, this returns the stored flag directly, with no user-level
         * override.
         */
        public boolean isAllowDeposit() {
            return allowDeposit;
        }

        /**
         * The singleton is queried on every call, so the same object can return different values
         * before and after the user info or its config changes. For example, with a white-list
         * config whose canWithdraw is false, a token with allowWithdraw true still reports false.
         */
        public boolean isAllowWithdraw() {
            // The user's white-list config, when present, overrides the token's own flag
            if (UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().whiteConfig != null) {
                return UserManager.getInstance().getUserInfo().whiteConfig.canWithdraw;
            } else {
                return allowWithdraw;
            }
        }

        public boolean isNeedAddressTag() {
            return needAddressTag;
        }

        public void setAllowDeposit(boolean allowDeposit) {
            this.allowDeposit = allowDeposit;
        }

        /**
         * The value stored here is returned only while there is no user info or white-list config,
         * so setting it does not decide the getter's result by itself.
         */
        public void setAllowWithdraw(boolean allowWithdraw) {
            this.allowWithdraw = allowWithdraw;
        }

        public void setBtcValue(String btcValue) {
            this.btcValue = btcValue;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setLocked(String locked) {
            this.locked = locked;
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

        public void setTotal(String total) {
            this.total = total;
        }

        public void setUsdtValue(String usdtValue) {
            this.usdtValue = usdtValue;
        }
    }

}
