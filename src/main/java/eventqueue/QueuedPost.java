package eventqueue;

/**
 * An event waiting in a posting queue; next is the one posted after it.
 */
public final class QueuedPost {
    public QueuedPost next;
    /** The event to deliver. */
    public Object event;
}
