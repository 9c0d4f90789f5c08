package app.queue;

import eventqueue.QueuedPost;

import java.util.logging.Logger;

/**
 * The bus a QueueWorker drains: each queued post's event is delivered through the app's default
 * (served) event bus, on the worker's thread.
 */
public class EventBus {

    public final Logger logger = Logger.getLogger("EventBus");

    public void dispatch(QueuedPost post) {
        org.greenrobot.eventbus.EventBus.getDefault().post(post.event);
    }
}
