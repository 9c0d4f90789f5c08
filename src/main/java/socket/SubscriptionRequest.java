package socket;

import io.bhex.sdk.socket.WebSocketBaseBean;

/**
 * Stores the bean, target type, and listener for a single subscription request.
 */
public final class SubscriptionRequest
{
    /**
     * All fields start null; nothing in this class sets them.
     */
    public WebSocketBaseBean bean;
    public Class type;
    public WebSocketSubscriber listener;

    public SubscriptionRequest() {
        super();
    }
}
