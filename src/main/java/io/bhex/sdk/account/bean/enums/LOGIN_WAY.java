package io.bhex.sdk.account.bean.enums;

/**
 * How the user logs in; the login screen keeps the value of the current way.
 */
public enum LOGIN_WAY {
    LOGIN_WAY_ACCOUNT_PASSWD("account_passwd"),
    LOGIN_WAY_QUICK_LOGIN("quick_login"),
    LOGIN_WAY_MOBILE("mobile"),
    LOGIN_WAY_EMAIL("email");

    private final String loginWay;

    LOGIN_WAY(String loginWay) {
        this.loginWay = loginWay;
    }

    public String getLoginWay() {
        return this.loginWay;
    }
}
