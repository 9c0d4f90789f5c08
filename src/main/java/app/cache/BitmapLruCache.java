/*
 * Plays one of several roles chosen by constructor and recorded in kind. As a bitmap cache, it
 * keeps bitmaps in an access-ordered LinkedHashMap, counts their bytes in size and evicts least
 * recently used entries above maxSize. As an insets listener, it reuses store as the target View,
 * maxSize as a base height and size as a base top padding. Two more constructors hold a byte range
 * or a 256-slot array.
 */
package app.cache;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BitmapLruCache implements OnApplyWindowInsetsListener {
    // Selects which role this instance plays (0 = bitmap cache, 1 = insets listener).
    public final int kind;
    /**
     * Holds the LinkedHashMap, the target View, a byte array or a 256-element array, according to
     * kind.
     */
    public final Object store;
    public final int maxSize;
    public int size;

    // Adds the top system-bar inset to the view's height and top padding.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int inset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        View target = (View) this.store;
        int maxSize = this.maxSize;
        // A negative base height leaves the view's height untouched and only padding changes; for
        // example, base height 56 and a 24 px inset give height 80.
        if (maxSize >= 0) {
            target.getLayoutParams().height = maxSize + inset;
            target.setLayoutParams(target.getLayoutParams());
        }
        // Top padding is computed from the stored base plus the inset, so repeated inset
        // dispatches do not stack padding.
        target.setPadding(target.getPaddingLeft(), this.size + inset, target.getPaddingRight(), target.getPaddingBottom());
        return insets;
    }

    public BitmapLruCache(int maxSize) {
        this.kind = 0;
        this.size = 0;
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        // Access order (third argument true) moves each read or written key to the end, so the
        // iterator's first entry is the least recently used.
        this.store = new LinkedHashMap(0, 0.75f, true);
    }

    /**
     * A null key throws; a key that is absent returns null.
     */
    public Bitmap get2(String key) {
        if (key != null) {
            synchronized (this) {
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.store;
                return (Bitmap) linkedHashMap.get(key);
            }
        } else {
            throw new NullPointerException("key == null");
        }
    }

    public boolean put2(String key, Bitmap bitmap) {
        synchronized (this) {
            // Size is counted in bytes as row bytes times height. A replaced bitmap's bytes are
            // subtracted, so reusing a key does not count twice. bitmap must be non-null because
            // it is measured before being stored.
            this.size += bitmap.getRowBytes() * bitmap.getHeight();
            Bitmap put = (Bitmap) ((LinkedHashMap) this.store).put(key, bitmap);
            if (put != null) {
                this.size -= put.getRowBytes() * put.getHeight();
            }
        }
        int maxSize = this.maxSize;
        // Evict least recently used entries until the cache fits.
        while (true) {
            // The lock is taken per eviction step, so other threads can use the cache between
            // removals.
            synchronized (this) {
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.store;
                // A negative total, or a nonzero total with no entries, means the byte accounting
                // has drifted and is reported as an error.
                if (this.size < 0 || (linkedHashMap.isEmpty() && this.size != 0)) {
                    throw new IllegalStateException(BitmapLruCache.class.getName() + ".sizeOf() is reporting inconsistent results!");
                }
                // Example: maxSize 1000 and three 400-byte bitmaps total 1200, so the eldest is
                // removed and size drops to 800, within the limit.
                if (this.size > maxSize && !linkedHashMap.isEmpty()) {
                    Map.Entry entry = (Map.Entry) linkedHashMap.entrySet().iterator().next();
                    if (entry != null) {
                        String eldestKey = (String) entry.getKey();
                        Bitmap eldest = (Bitmap) entry.getValue();
                        linkedHashMap.remove(eldestKey);
                        this.size -= eldest.getRowBytes() * eldest.getHeight();
                        continue;
                    }
                }
                // Returns true whether or not anything was evicted.
                return true;
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 0 reports maxSize; the other roles use Object's default text.
        switch (this.kind) {
            case 0:
                synchronized (this) {
                    return String.format("LruCache[maxSize=%d]", Integer.valueOf(this.maxSize));
                }
            default:
                return super.toString();
        }
    }

    public BitmapLruCache(byte[] data, int offset, int length) {
        this.kind = 2;
        this.store = data;
        this.maxSize = offset;
        this.size = length;
    }

    public BitmapLruCache() {
        this.kind = 3;
        this.store = new BitmapLruCache[256];
        this.maxSize = 0;
        this.size = 0;
    }

    public BitmapLruCache(int value, int bits) {
        this.kind = 3;
        this.store = null;
        this.maxSize = value;
        int low = bits & 7;
        // Keeps the low three bits of bits and maps 0 to 8, so size is always between 1 and 8; for
        // example, 13 gives 5 and 16 gives 8.
        this.size = low == 0 ? 8 : low;
    }

    /**
     * The second argument becomes the base height and the third the base top padding that
     * onApplyWindowInsets adds the inset to.
     */
    public BitmapLruCache(View target, int statusBarHeight, int navBarHeight) {
        this.kind = 1;
        this.maxSize = statusBarHeight;
        this.store = target;
        this.size = navBarHeight;
    }
}
