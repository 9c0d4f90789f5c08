/*
 * Caches a MutableMap's hash code after the first computation and reuses it until a change. Each
 * overridden mutator zeroes the cache before it delegates.
 */
package app.util.io;

import app.collection.MutableMap;

/**
 * Caches its hash code; every mutation clears the cached value.
 */
public final class CachedHashMap extends MutableMap {

    /**
     * Zero means "not computed", so a map whose real hash is 0 is rehashed on every hashCode call.
     */
    public int hash;

    @Override
    public final void putAll(MutableMap container) {
        hash = 0;
        super.putAll(container);
    }

    @Override
    public final void clear() {
        hash = 0;
        super.clear();
    }

    @Override
    public final Object put(Object key, Object value) {
        hash = 0;
        return super.put(key, value);
    }

    @Override
    public final int hashCode() {
        if (hash == 0) {
            hash = super.hashCode();
        }
        return hash;
    }

    @Override
    public final Object removeAt(int index) {
        hash = 0;
        return super.removeAt(index);
    }

    @Override
    public final Object setValueAt(int index, Object value) {
        hash = 0;
        return super.setValueAt(index, value);
    }
}
