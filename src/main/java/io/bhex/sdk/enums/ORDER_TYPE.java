/*
 * Numbers each order list a trade screen can show with a fixed int, from 0 to 6 in declaration
 * order, so each stored value equals its constant's ordinal; getOrderType returns it.
 */
package io.bhex.sdk.enums;

/**
 * Which order list a trade screen shows.
 */
public enum ORDER_TYPE {
    ORDER_TYPE_GENERAL_ENTRUSTMENT(0),
    ORDER_TYPE_PLANNING_ENTRUSTMENT(1),
    ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT(2),
    ORDER_TYPE_HISTOREY_PLANNING_ENTRUSTMENT(3),
    ORDER_TYPE_HOLD(4),
    ORDER_TYPE_STOP_PROFIT_LOSS(5),
    ORDER_TYPE_ALL_HOLD(6);

    private final int orderType;

    ORDER_TYPE(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderType() {
        return this.orderType;
    }
}
