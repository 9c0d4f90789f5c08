package cookie;

import okhttp3.Cookie;

/**
 * A cookie as the jar's set holds it: two entries are the same cookie when name, domain, path,
 * secure and host-only agree, whatever their values and expiry, so a newer one can replace an
 * older one.
 */
public final class CookieEntry {
    public final Cookie cookie;

    public CookieEntry(Cookie cookie) {
        this.cookie = cookie;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CookieEntry)) {
            return false;
        }
        Cookie that = ((CookieEntry) other).cookie;
        return that.name().equals(cookie.name())
                && that.domain().equals(cookie.domain())
                && that.path().equals(cookie.path())
                && that.secure() == cookie.secure()
                && that.hostOnly() == cookie.hostOnly();
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.path().hashCode();
        hash = 31 * hash + (cookie.secure() ? 0 : 1);
        return 31 * hash + (cookie.hostOnly() ? 0 : 1);
    }
}
