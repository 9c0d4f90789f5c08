/*
 * A Serializable holder of a single tokenId String, stored and returned unchanged; it is null
 * until set.
 */
package io.bhex.sdk.trade.futures.bean;

import java.io.Serializable;

public class TradableBean implements Serializable {
    private String tokenId;

    public String getTokenId() {
        return this.tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
