package io.bhex.sdk.enums;

/**
 * Plan order kinds as the server names them in planOrderType.
 */
public enum PLAN_ORDER_ENTRUST_TYPE {
    STOP_COMMON("STOP_COMMON");

    private final String entrustType;

    PLAN_ORDER_ENTRUST_TYPE(String entrustType) {
        this.entrustType = entrustType;
    }

    public String getEntrustType() {
        return this.entrustType;
    }
}
