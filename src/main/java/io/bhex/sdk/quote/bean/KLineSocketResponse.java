package io.bhex.sdk.quote.bean;

import io.bhex.sdk.socket.WebSocketBaseBean;

import java.util.List;

public class KLineSocketResponse extends WebSocketBaseBean {

    public List<KLineCandle> data;

    // Field names are the short keys of the socket payload
    public class KLineCandle {

        /**
         * Primitive fields, so a key missing from the payload leaves 0 rather than null.
         */
        public long t;
        public float o;
        public float c;
        public float h;
        public float l;
        public float v;
        public String s;
    }

}
