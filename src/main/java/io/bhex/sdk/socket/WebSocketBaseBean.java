/*
 * Plain data holder for socket messages, built on BaseResponse and holding only public fields with
 * no logic. It covers the keep-alive ping and pong values, subscription metadata such as topic,
 * event and sid, and a send timestamp, while the nested KlineParams groups the settings of a kline
 * request.
 */
package io.bhex.sdk.socket;

import io.bhex.baselib.network.response.BaseResponse;

public class WebSocketBaseBean extends BaseResponse {
    /**
     * All settings are public fields with no defaults set here, so any field a caller leaves unset
     * stays null, 0 or false.
     */
    public static class KlineParams {
        public String org;
        public int type;
        public String klineType;
        public String limit;
        public String dumpScale;
        public String realtimeInterval;
        public boolean binary;
    }

    public String ping;
    public String pong;
    public String status;
    public String id;
    public String key;
    public String event;
    public String topic;
    public String sid;
    public String needReSub;
    public Boolean f;
    public long sendTime;

}
