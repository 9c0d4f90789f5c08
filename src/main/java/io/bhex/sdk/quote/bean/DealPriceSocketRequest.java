package io.bhex.sdk.quote.bean;

import java.io.Serializable;

public class DealPriceSocketRequest implements Serializable {
    public String event;
    public io.bhex.sdk.socket.WebSocketBaseBean.KlineParams params;
    public String symbol;
    public String topic;
}
