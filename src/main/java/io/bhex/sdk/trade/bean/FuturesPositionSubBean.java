/*
 * Socket message bean whose extData is created eagerly, so callers can set extData.projectId
 * without a null check.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.sdk.socket.WebSocketBaseBean;

public class FuturesPositionSubBean extends WebSocketBaseBean {
    public static class FuturesPositionExt {
        public String projectId;
    }
    public FuturesPositionExt extData = new FuturesPositionExt();
}
