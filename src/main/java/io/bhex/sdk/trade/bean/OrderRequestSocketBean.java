/*
 * Socket request bean with an eagerly created extData holding accountId, dataType, symbolId,
 * fromId and limit, all strings, so limit is set as text.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.sdk.socket.WebSocketBaseBean;

public class OrderRequestSocketBean extends WebSocketBaseBean {

    public static class OrderRequestExt {

        public String accountId;
        public String dataType;
        public String symbolId;
        public String fromId;
        public String limit;
    }

    public OrderRequestExt extData = new OrderRequestExt();
}
