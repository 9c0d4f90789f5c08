/*
 * Builds a space-separated text of name/version pairs. One part is fixed at construction from a
 * given set. The other comes from the versions registered in a DispatchListener and is read again
 * on each describe call. joinVersions formats any set, and describe locks the listener's set while
 * wrapping it in a read-only view.
 */
package app.dispatch3;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {
    public final DispatchListener cache;
    public final String versionsText;

    public LibraryVersionSet(Set<LibraryVersion> versions, DispatchListener cache) {
        // The constructor set is formatted once here, so later changes to that set do not show up
        // in describe.
        this.versionsText = joinVersions(versions);
        this.cache = cache;
    }

    /**
     * Formats each entry as name/version, in the set's iteration order, separated by single spaces
     * with no trailing space. For example, {a/1, b/2} gives "a/1 b/2". An empty set gives an empty
     * string.
     */
    public static String joinVersions(Set<LibraryVersion> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> iterator = versions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = iterator.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            // Checking hasNext again places the separator only between entries.
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * With no registered versions, returns versionsText alone. Otherwise returns versionsText, a
     * space, and the joined registered versions; for example, "a/1" plus {c/3} gives "a/1 c/3".
     */
    public final String describe() {
        DispatchListener dispatchListener = this.cache;
        Set<LibraryVersion> registered;
        // Locks on the listener's set object itself, so code that also synchronizes on that set is
        // excluded while the view is taken.
        synchronized ((HashSet) dispatchListener.versions) {
            registered = Collections.unmodifiableSet((HashSet) dispatchListener.versions);
        }
        if (registered.isEmpty()) {
            return this.versionsText;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.versionsText);
        sb.append(' ');
        Set<LibraryVersion> current;
        // The registered set is wrapped again under the same lock before it is joined.
        synchronized ((HashSet) dispatchListener.versions) {
            current = Collections.unmodifiableSet((HashSet) dispatchListener.versions);
        }
        sb.append(joinVersions(current));
        return sb.toString();
    }
}
