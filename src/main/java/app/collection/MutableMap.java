package app.collection;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * An array-backed map; putAll also takes another MutableMap.
 */
public class MutableMap extends ArrayMap {

    public void putAll(MutableMap container) {
        super.putAll((SimpleArrayMap) container);
    }
}
