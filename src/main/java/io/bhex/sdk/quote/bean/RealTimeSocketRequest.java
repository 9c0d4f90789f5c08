/*
 * Socket request body with markets and symbol strings plus KlineParams.
 */
package io.bhex.sdk.quote.bean;

import io.bhex.sdk.socket.WebSocketBaseBean;

public class RealTimeSocketRequest extends WebSocketBaseBean {
    public String markets;
    public String symbol;
    public KlineParams params;
}
