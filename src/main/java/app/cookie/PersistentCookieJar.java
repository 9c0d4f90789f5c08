/*
 * Keeps OkHttp cookies in an in-memory DomainCookieSet and mirrors them into SharedPreferences,
 * reached through the storage dispatcher's target, as one encoded string per cookie name.
 * saveFromResponse writes cookies to both places and also hands them to CookieSession.
 * loadForRequest reads them back and purges expired ones as it goes. Both methods are synchronized
 * on the jar, so a purge and a save never interleave on the shared set.
 */
package app.cookie;

import app.dispatch2.ViewDispatcher;

import android.content.SharedPreferences;

import cookie.CookieIterator;
import cookie.DomainCookieSet;

import io.bhex.baselib.core.CApplication;
import io.bhex.baselib.network.cookie.persistentcookiejar.persistence.SerializableCookie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import app.cookie2.CookieSession;

public final class PersistentCookieJar implements CookieJar {
    public DomainCookieSet cookies;
    public ViewDispatcher storage;

    /**
     * Returns a new list of unexpired cookies that match the url, or an empty list when none
     * match; a cookie with expiresAt 1000 seen at time 2000 is dropped instead of returned.
     */
    @Override
    public final synchronized List<Cookie> loadForRequest(HttpUrl url) {
        ArrayList<Cookie> expired = new ArrayList<>();
        ArrayList<Cookie> matched = new ArrayList<>();
        CookieIterator iterator = (CookieIterator) this.cookies.iterator();
        // Expired cookies are dropped from memory and preferences; the rest are returned if they
        // match the url
        while (iterator.delegate.hasNext()) {
            Cookie next = (Cookie) iterator.next();
            if (next.expiresAt() < System.currentTimeMillis()) {
                expired.add(next);
                iterator.remove();
            } else if (next.matches(url)) {
                matched.add(next);
            }
        }
        // Removals are batched into one editor and a single apply(), keyed by cookie name alone,
        // and the editor is skipped when nothing expired.
        if (!expired.isEmpty()) {
            SharedPreferences.Editor editor = ((SharedPreferences) this.storage.target).edit();
            for (Cookie cookie : expired) {
                editor.remove(cookie.name());
            }
            editor.apply();
        }
        return matched;
    }

    @Override
    public final synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        CookieSession.getInstance().loadCookies(list);
        this.cookies.updateCookies(list);
        ViewDispatcher dispatcher = this.storage;
        ArrayList<Cookie> toPersist = new ArrayList<>();
        for (Cookie cookie : list) {
            // A name that only contains au_token also counts; with several such cookies, the last
            // one in the list sets CApplication.startTime.
            if (cookie.name().contains("au_token")) {
                CApplication.startTime = cookie.expiresAt();
            }
            toPersist.add(cookie);
        }
        SharedPreferences.Editor editor = ((SharedPreferences) dispatcher.target).edit();
        Iterator<Cookie> it = toPersist.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            // Entries are keyed by bare cookie name, so a later cookie with the same name
            // overwrites an earlier one in this batch.
            editor.putString(cookie.name(), new SerializableCookie().encode(cookie));
        }
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }
}
