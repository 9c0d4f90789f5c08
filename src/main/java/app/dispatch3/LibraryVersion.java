/*
 * Immutable pair of a library name and a version string, with value-based equality, hashing and a
 * readable text form. Only version is null-checked at construction. A null libraryName is stored
 * as given, and equals and hashCode then dereference it.
 */
package app.dispatch3;

import util.StringUtils;
public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) o;
            // Both fields must match; instances of other types, null included, fall through to
            // false.
            return this.libraryName.equals(other.libraryName) && this.version.equals(other.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the two field hashes with the odd multiplier 1000003, so swapping name and version
        // usually changes the hash. Equal instances hash alike because the same two fields are
        // used.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return StringUtils.concat(sb, this.version, "}");
    }
}
