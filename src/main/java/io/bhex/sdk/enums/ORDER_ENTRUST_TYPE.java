package io.bhex.sdk.enums;

/**
 * Futures order kinds: entrustType is the server's order type text, typeId the list item type.
 */
public enum ORDER_ENTRUST_TYPE {
    LIMIT("LIMIT", 0),
    STOP("STOP", 1),
    STOP_PROFIT_OR_LOSS("STOP_PROFIT_LOSS", 2);

    private final String entrustType;
    private final int typeId;

    ORDER_ENTRUST_TYPE(String entrustType, int typeId) {
        this.entrustType = entrustType;
        this.typeId = typeId;
    }

    public String getEntrustType() {
        return this.entrustType;
    }

    public int getTypeId() {
        return this.typeId;
    }
}
