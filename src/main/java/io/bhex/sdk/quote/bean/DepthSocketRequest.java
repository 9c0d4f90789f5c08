package io.bhex.sdk.quote.bean;

import java.io.Serializable;

public class DepthSocketRequest implements Serializable {
    public String event;
    public int limit;
    public String params;
    public String symbol;
    public String topic;
}
