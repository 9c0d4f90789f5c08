// Stand-in for the skin library's resource id check (the library is not served), written from its callers.
package app.util;

/**
 * Whether a resource id read from attributes can be skinned: 0 stays 0, and the framework's own
 * ids (package 0x01) give 0; any other id comes back unchanged.
 */
public final class ResourceIdChecker {
    private ResourceIdChecker() {
    }

    public static int checkResourceId(int resId) {
        if (resId == 0 || (resId >>> 24) == 0x01) {
            return 0;
        }
        return resId;
    }
}
