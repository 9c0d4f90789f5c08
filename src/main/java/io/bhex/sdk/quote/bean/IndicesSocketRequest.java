/*
 * Socket request body with public fields for a symbol and its KlineParams.
 */
package io.bhex.sdk.quote.bean;

import io.bhex.sdk.socket.WebSocketBaseBean;

public class IndicesSocketRequest extends WebSocketBaseBean {
    public KlineParams params;
    public String symbol;
}
