/*
 * Lists the account kinds, each with a numeric type code and the string sent as a request
 * parameter.
 */
package io.bhex.sdk.enums;

/**
 * Declaration order differs from the type codes: ASSET_FUTURES has ordinal() 1 but getType() 3, so
 * use getType() for the code.
 */
public enum ACCOUNT_TYPE {
    ASSET_WALLET(1, "coin"),
    ASSET_FUTURES(3, "futures"),
    ASSET_OPTION(2, "option"),
    ASSET_MARGIN(27,"margin"),
    ASSET_COPY_TRADE_LEADER(44,"copy_trade_leader"),
    ASSET_COPY_TRADE_FOLLOWER(45,"copy_trade_follower");


    private int type;
    private String requestParam;

    ACCOUNT_TYPE(int type, String requestParam) {
        this.type = type;
        this.requestParam = requestParam;
    }

    public String getRequestParam() {
        return requestParam;
    }

    public int getType() {
        return type;
    }
}
