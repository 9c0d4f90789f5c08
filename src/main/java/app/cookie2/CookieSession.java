/*
 * Keeps one shared in-memory map of cookies keyed by name and pushes them into the WebView cookie
 * store. getInstance builds the session lazily and seeds the map from ViewDispatcher.loadAll. As
 * loadCookies fills the map, it also records the au_token and c_token values. clear2 empties the
 * map, the tokens, the WebView cookies, the CookiePersistence preferences and the OkHttp cookie
 * jar. syncCookiesToWebView copies every mapped cookie, plus every non-empty value from the
 * AppGlobals cache, onto each domain it is given.
 */
package app.cookie2;

import app.dispatch2.ViewDispatcher;

import app.cookie.PersistentCookieJar;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import io.bhex.baselib.core.CApplication;
import io.bhex.baselib.network.cookie.persistentcookiejar.persistence.SerializableCookie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import app.bean.CookieDomainSource;
import app.async.AsyncTask;

import app.network.NetworkClient;
import app.network.ToastUtils;

public final class CookieSession {

    public static volatile CookieSession instance = null;

    /**
     * Double-checked locking: every field is set before the volatile instance is assigned, so
     * other threads only see a fully seeded session.
     */
    public static CookieSession getInstance() {
        if (instance == null) {
            synchronized (CookieSession.class) {
                if (instance == null) {
                    CookieSession session = new CookieSession();
                    session.authToken = "";
                    session.cToken = "";
                    session.cookieMap = new ConcurrentHashMap();
                    session.loadCookies(new ViewDispatcher(CApplication.instance).loadAll());
                    instance = session;
                }
            }
        }

        return instance;
    }

    /**
     * Keyed by cookie name alone, so a later cookie with the same name replaces the earlier one
     * whatever its domain.
     */
    public volatile ConcurrentHashMap cookieMap;

    public String authToken;

    public String cToken;

    /**
     * An empty list returns at once and null entries are skipped. The name match uses contains, so
     * a name such as x_au_token also sets authToken, and the last matching cookie wins. A null
     * list throws.
     */
    public final void loadCookies(List<Cookie> loadCookies) {
        if (loadCookies.isEmpty()) return;

        for (Cookie loadCookie : loadCookies) {
            if (loadCookie != null) {
                cookieMap.put(loadCookie.name(), loadCookie);
                if (loadCookie.name().contains("au_token")) {
                    authToken = loadCookie.value();
                }
                if (loadCookie.name().contains("c_token")) {
                    cToken = loadCookie.value();
                }
            }
        }
    }

    /**
     * Reads the CookiePersistence preferences directly rather than cookieMap, and decodes each
     * stored entry until one is named exactly au_token. It returns "" when none matches.
     */
    public static String getAuthToken() {
        SharedPreferences sharedPreferences = CApplication.instance.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty("au_token")) {
            Map<String, ?> itemMap = sharedPreferences.getAll();
            Iterator<? extends Map.Entry<String, ?>> iterator = itemMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ?> entry = iterator.next();
                //循环获取所有保存的cookie
                String encodeCookie = (String) entry.getValue();
                SerializableCookie serializableCookie = new SerializableCookie();
                // Entries that decode to null are skipped and the loop moves on to the next one.
                Cookie cookie = serializableCookie.decode(encodeCookie);
                if (cookie != null && cookie.name().equals("au_token")) {
                    return cookie.value();
                }
            }
        }
        return "";
    }

    //清除所有cookie
    public final void clear2(Context context) {
        if (cookieMap != null) {
            cookieMap.clear();
        }
        authToken = "";
        cToken = "";
        clearWebCookies(context);

        SharedPreferences sharedPreferences = CApplication.instance.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().apply();

        // The OkHttp jar is cleared as well, so later network requests stop sending the old
        // cookies.
        OkHttpClient okHttpClient = NetworkClient.getInstance().okHttpClient;
        if (okHttpClient != null) {
            CookieJar jar = okHttpClient.cookieJar();
            if (jar != null) {
                // Assumes the client's jar is a PersistentCookieJar. The jar's in-memory set and
                // its preferences are cleared together while holding the jar's own lock.
                PersistentCookieJar cookieJar = (PersistentCookieJar) jar;
                synchronized (cookieJar) {
                    ((HashSet) cookieJar.cookies.items).clear();
                    ((SharedPreferences) cookieJar.storage.target).edit().clear().apply();
                }
            }
        }
    }

    public static void clearWebCookies(Context context) {
        // CookieSyncManager.createInstance must run before CookieSyncManager.getInstance, which
        // otherwise throws IllegalStateException.
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Does nothing unless the user is logged in and the map has cookies. With no domains given, it
     * only queues InitParams on the thread pool and returns without setting any cookies.
     */
    public static void syncCookiesToWebView(ContextWrapper contextWrapper, ArrayList<CookieDomainSource> cookieDomainSource) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) return;
        CookieSession cookieSession = getInstance();
        if (cookieSession.cookieMap == null || cookieSession.cookieMap.isEmpty()) {
            return;
        }

        if (cookieDomainSource == null || cookieDomainSource.size() <= 0) {
            if (com.bumptech.glide.AppGlobals.isLoggedIn()) AsyncTask.THREAD_POOL_EXECUTOR.execute(new InitParams(contextWrapper, 0));
            return;
        }

        HashMap cacheHashMap = com.bumptech.glide.AppGlobals.cache;

        CookieSyncManager.createInstance(contextWrapper);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (CookieDomainSource item : cookieDomainSource) {
            //去掉端口部份
            String domain = item.getDomain();
            if (TextUtils.isEmpty(domain)) continue;
            // Strips the port and adds a leading dot so the cookie covers subdomains. For example,
            // "a.b:8443" becomes "a.b", then ".a.b".
            if (domain.contains(":")) domain = domain.split(":")[0];
            if (!domain.startsWith(".")) {
                domain = "." + domain;
            }
            //将cookies同步到WebView
            Iterator keyItem = cookieSession.cookieMap.keySet().iterator();
            while (keyItem.hasNext()) {
                String key = (String) keyItem.next();
                Cookie v = (Cookie) cookieSession.cookieMap.get(key);
                // Only name=value is written, so the path, expiry and secure attributes of the
                // OkHttp cookie are not carried over.
                cookieManager.setCookie(domain, v.name() + "=" + v.value() + ";", new CookieResultCallback());
            }
            //将缓存中的值放入cookie
            keyItem = cacheHashMap.keySet().iterator();
            while (keyItem.hasNext()) {
                String key = (String) keyItem.next();
                // Cache entries with empty values are not written as cookies.
                if (TextUtils.isEmpty((CharSequence) cacheHashMap.get(key))) continue;
                StringBuilder builder = (new StringBuilder()).append(key).append("=");
                String value = (String) cacheHashMap.get(key);
                if (TextUtils.isEmpty(value)) value = "";
                else value = (value).replaceAll(" ", "");
                cookieManager.setCookie(domain, builder.append(ToastUtils.encode(value)).append(";").toString());
            }
        }
        // Writes the cookies set above to persistent storage.
        cookieManager.flush();
    }
}
