/*
 * Socket request body whose only own field is a KlineParams object.
 */
package io.bhex.sdk.quote.bean;

import io.bhex.sdk.socket.WebSocketBaseBean;

public class TopNSocketRequest extends WebSocketBaseBean {
    public KlineParams params;
}
