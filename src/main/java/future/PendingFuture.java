package future;

/**
 * A future whose result is set later by its producer.
 */
public class PendingFuture {
}
