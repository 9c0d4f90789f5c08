package io.bhex.sdk.enums;

/**
 * Futures order direction as the server names it.
 */
public enum ORDER_SIDE {
    BUY_OPEN("BUY_OPEN"),
    SELL_OPEN("SELL_OPEN"),
    BUY_CLOSE("BUY_CLOSE"),
    SELL_CLOSE("SELL_CLOSE");

    private final String orderSide;

    ORDER_SIDE(String orderSide) {
        this.orderSide = orderSide;
    }

    public String getOrderSide() {
        return this.orderSide;
    }
}
