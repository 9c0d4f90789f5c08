package entries;

import java.util.HashMap;

/**
 * Collects key/value entries before they are frozen into a read-only map.
 */
public final class EntriesBuilder {
    public final HashMap entries = new HashMap();
}
