package pool;

/**
 * A pool key that goes back to its key pool once a bucket no longer needs it.
 */
public interface PoolKey {
    void release();
}
