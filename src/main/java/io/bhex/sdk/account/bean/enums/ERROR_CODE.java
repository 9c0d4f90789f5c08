package io.bhex.sdk.account.bean.enums;

/**
 * Server error codes the app acts on.
 */
public enum ERROR_CODE {
    // The session is gone: the user must log in again.
    NO_LOGIN("30000");

    private final String code;

    ERROR_CODE(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
