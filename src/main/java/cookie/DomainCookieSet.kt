/*
 * Wraps a collection whose type depends on kind, iterates over it, and merges newly received
 * cookies into it. updateCookies first checks a user_id cookie against the stored user; if a
 * logged-in user's id changed, it reports the mismatch, clears the user and cookie session, posts
 * a logout event and stops. Otherwise each cookie is copied onto every backup domain, or stored as
 * received when there are none, replacing any equal entry. updateCookies needs items to be a
 * HashSet of CookieEntry.
 */
package cookie

import android.text.TextUtils

import app.domain.BackupDomainManager
import org.greenrobot.eventbus.EventBus
import app.network.ToastUtils
import app.cookie2.CookieSession
import util.StringUtils
import app.support.LogoutEvent
import app.support.UserManager

import com.bumptech.glide.AppGlobals

import io.bhex.app.app.BHexApplication
import io.bhex.baselib.network.params.UploadParam

import okhttp3.Cookie

import java.util.ArrayList
import java.util.HashSet

/**
 * Kind decides the runtime type items must have: a HashSet for 0, a Sequence for 1, a List
 * otherwise. Any other type throws ClassCastException.
 */
class DomainCookieSet(@JvmField val kind: Int, @JvmField var items: Any?) : Iterable<Any?> {

    /**
     * Items start null, so they must be set before iterating or updating.
     */
    constructor() : this(0, null)

    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> {
                val iterator = CookieIterator()
                iterator.delegate = (items as java.util.HashSet<Any>).iterator()
                iterator
            }
            1 -> {
                val sequence = items as Sequence<*>
                sequence.iterator()
            }
            else -> (items as List<*>).iterator()
        }
    }

    fun updateCookies(cookies: List<Cookie>) {
        val resList = ArrayList<CookieEntry>(cookies.size)

        for (cookie in cookies) {
            resList.add(CookieEntry(cookie));
        }
        for (entry in resList) {
            val cookie = entry.cookie;
            val cookieValue = cookie.value;
            if (cookie.name.equals("user_id")) {
                val oldUserString = UserManager.getInstance().getUserId();
                // Only a change counts: no stored id, the same id, or a logged-out user lets the
                // cookie be saved normally.
                if (!TextUtils.isEmpty(oldUserString) &&
                    oldUserString != cookieValue && UserManager.getInstance().isLoggedIn()) {
                    ToastUtils.showToast("The status is abnormal, please log in again [-1]");
                    val user_id = UserManager.getInstance().getUserId();
                    val param = UploadParam();
                    param.timestamp = System.currentTimeMillis().toString();
                    param.error_code = "-1";
                    param.error_message = "The status is abnormal, please log in again [-1]";
                    param.exception_data = StringUtils.concat(user_id, ",", cookieValue);
                    param.net = AppGlobals.application?.let { AppGlobals.getNetworkType(it) };
                    param.success = false;
                    // The mismatch is queued for upload with both the old id and the new cookie
                    // value.
                    AppGlobals.queueUpload(param);

                    val instance: BHexApplication = AppGlobals.application!!;
                    UserManager.getInstance().clearUserInfo();
                    CookieSession.getInstance().clear2(instance);
                    EventBus.getDefault().post(LogoutEvent());
                    // Returning here leaves this cookie and every later one unstored, while
                    // earlier ones stay saved.
                    return;
                }
            }

            // Backup domains are read again for every cookie.
            val domainSources = BackupDomainManager.getInstance().getDomains();
            val cookieSet = items as java.util.HashSet<CookieEntry>
            if (domainSources != null && domainSources.size > 0) {
                // Copy the cookie onto every backup domain
                for (domainSource in domainSources) {
                    if (domainSource != null) {
                        var domain = domainSource.getDomain()?.trim();
                        if (TextUtils.isEmpty(domain)) {
                            continue;
                        }
                        val nameCookie = cookie.name
                        val expiresAt = cookie.expiresAt


                        val builder = Cookie.Builder()
                        // A domain that cannot be canonicalized throws IllegalArgumentException,
                        // abandoning the rest of the batch.
                        val cookieDomain =
                            ToastUtils.canonicalizeHost(domain) ?: throw IllegalArgumentException("unexpected domain: $domain");
                        // Only domain, expiry, name and value are copied; with OkHttp's builder
                        // defaults the copy is a domain cookie with path "/" and without secure or
                        // httpOnly flags.
                        builder.domain(cookieDomain);
                        builder.expiresAt(expiresAt);
                        builder.name(nameCookie);
                        builder.value(cookieValue);

                        val newCookie = builder.build()
                        val newCookieItem = CookieEntry(newCookie)
                        // HashSet.add keeps an existing equal element, so removing first makes the
                        // new entry, with its new value and expiry, the stored one.
                        cookieSet.remove(newCookieItem)
                        cookieSet.add(newCookieItem)


                    }
                }
                // With backup domains present, the cookie is stored only under them and never
                // under its own domain.
                continue;
            }
            cookieSet.remove(entry)
            cookieSet.add(entry)
        }
    }
}
