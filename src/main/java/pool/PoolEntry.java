package pool;

/**
 * A reusable key/value holder kept in a pool; both parts are cleared when it goes back.
 */
public final class PoolEntry {
    public Object key;
    public Object value;
}
