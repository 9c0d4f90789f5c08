package io.bhex.sdk.quote.bean;

import io.bhex.sdk.socket.WebSocketBaseBean;

/**
 * Subscription to a pair's depth: topic and event come from the base bean.
 */
public class DepthSocketRequest extends WebSocketBaseBean {
    public int limit;
    public KlineParams params;
    public String symbol;
}
