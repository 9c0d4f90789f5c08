package socket;

import io.bhex.baselib.network.params.AbstractParams;
import io.bhex.sdk.socket.WebSocketBaseBean;

/**
 * Stores the subscription record for a single socket registration: the bean, target type,
 * two {@link SocketListener} callbacks, params, response type and a sequence number.
 */
public final class SubscriptionEntry {
    /**
     * callback is used by WebSocketSubscriber and by SubscriberFanout outside mode 0;
     * errorCallback only by SubscriberFanout mode 0. Either may be null and is then skipped.
     */
    public SocketListener callback;
    public SocketListener errorCallback;
    public WebSocketBaseBean bean;
    public AbstractParams params;
    public Class type;

    /** Response type of the subscription. */
    public Class responseType;

    /** Sequence number set on registration. */
    public int sequence;

    public SubscriptionEntry() {

    }
}
