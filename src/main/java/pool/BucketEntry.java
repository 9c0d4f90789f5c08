package pool;

import java.util.List;

/**
 * One bucket of a grouped linked map: the values kept under one key, linked to the buckets used
 * before and after it. A new bucket is linked to itself.
 */
public final class BucketEntry {
    public final PoolKey key;
    public List<Object> values;
    public BucketEntry next;
    public BucketEntry prev;

    public BucketEntry(PoolKey key) {
        next = this;
        prev = this;
        this.key = key;
    }
}
