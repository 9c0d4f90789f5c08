package io.bhex.sdk.quote.bean;

import java.io.Serializable;

public class DepthSocketRequest implements Serializable {
    public String event;
    public int limit;
    public io.bhex.sdk.socket.WebSocketBaseBean.KlineParams params;
    public String symbol;
    public String topic;
}
