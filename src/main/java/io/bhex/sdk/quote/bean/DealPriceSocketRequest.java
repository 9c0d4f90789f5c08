package io.bhex.sdk.quote.bean;

import java.io.Serializable;

public class DealPriceSocketRequest implements Serializable {
    public String event;
    public String params;
    public String symbol;
    public String topic;
}
