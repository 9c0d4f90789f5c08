package future;

/**
 * A listener to run once a pending future completes, linked to the next one.
 */
public class ListenerNode {
}
