/*
 * Socket request with a symbol, KlineParams, and limit, from and to values that are all held as
 * strings.
 */
package io.bhex.sdk.quote.bean;

import io.bhex.sdk.socket.WebSocketBaseBean;

public class KLineSocketRequst extends WebSocketBaseBean {
    public String symbol;
    public String limit;
    public KlineParams params;
    public String from;
    public String to;

}
