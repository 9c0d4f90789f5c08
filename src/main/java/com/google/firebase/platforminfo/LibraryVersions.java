package com.google.firebase.platforminfo;

/** Reaches LibraryVersion's package-private factory: a library's name with its version. */
public final class LibraryVersions {
    private LibraryVersions() {
    }

    public static Object create(String name, String version) {
        return LibraryVersion.create(name, version);
    }
}
