package future;

/**
 * A thread waiting for a pending future's result, linked to the next waiter.
 */
public class WaiterNode {
}
