package io.bhex.sdk.quote.bean;

import io.bhex.sdk.socket.WebSocketBaseBean;

/**
 * Subscription to a pair's latest trades: topic and event come from the base bean.
 */
public class DealPriceSocketRequest extends WebSocketBaseBean {
    public KlineParams params;
    public String symbol;
}
