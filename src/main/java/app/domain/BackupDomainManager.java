/*
 * Keeps the app's list of backup domains, drops one excluded host from it, and tracks which entry
 * is current by index. saveBackupDomains filters a server list into the shared in-memory list,
 * passes the filtered list to CookieSession for WebView cookies, and stores the whole response as
 * JSON in MMKV under "backup_domain_list". getDomains returns the in-memory list when it has
 * entries; otherwise it rebuilds the list from that stored JSON, and filterDomains refills the
 * shared list on the way. getInstance makes the singleton and selects index 0 at once, so the
 * first call already loads the stored list.
 */
package app.domain;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.bean.CookieDomainSource;
import app.cookie2.GsonHolder;
import app.cookie2.CookieSession;
import io.bhex.app.app.BHexApplication;
import io.bhex.sdk.config.bean.BackupDomainList;
import io.bhex.sdk.data_manager.SettingsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class BackupDomainManager {
    public static volatile BackupDomainManager instance;
    public ArrayList<CookieDomainSource> domains;
    public int domainIndex;
    public static CookieDomainSource currentDomain;
    public static HashMap domainMap;

    /**
     * Double-checked locking on the volatile field; the list and map are set up before
     * setCurrentDomain(0) runs, because that call reads them through getDomains.
     */
    public static BackupDomainManager getInstance() {
        if (instance == null) {
            synchronized (BackupDomainManager.class) {
                if (instance == null) {
                    BackupDomainManager manager = new BackupDomainManager();
                    manager.domains = new ArrayList<>();
                    domainMap = new HashMap();
                    manager.setCurrentDomain(0);
                    instance = manager;
                }
            }
        }
        return instance;

    }

    public synchronized ArrayList<CookieDomainSource> getDomains() {
        if (domains != null && !domains.isEmpty()) {
            return domains;
        }
        // Reached when the in-memory list is empty, for example on a fresh instance.
        String json = ((MMKV) SettingsManager.getInstance().storage).decodeString("backup_domain_list");
        if (!TextUtils.isEmpty(json)) {
            BackupDomainList responseBody = GsonHolder.gson.fromJson(json, BackupDomainList.class);
            if (responseBody == null) {
                return null;
            }
            ArrayList<CookieDomainSource> arrayList = new ArrayList<>();
            List<CookieDomainSource> normal = responseBody.getNormal();
            if (normal != null) {
                // filterDomains also replaces this.domains, so the next call returns from memory;
                // the caller gets a separate copy.
                arrayList.addAll(filterDomains(normal));
            }
            return arrayList;
        }
        return null;
    }


    public boolean hasNextDomain() {
        // Reads this.domains directly, so it counts only domains already loaded and never triggers
        // a load from storage.
        return this.domainIndex < this.domains.size();
    }

    public boolean isKnownDomain(String host) {

        if (host.startsWith("app.")) {
            host = host.replaceFirst("app.", "");
        } else if (host.startsWith("otc.")) {
            host = host.replaceFirst("otc.", "");
        } else if (host.startsWith("ws.")) {
            host = host.replaceFirst("ws.", "");
        } else if (host.startsWith("www.")) {
            host = host.replaceFirst("www.", "");
        }

        ArrayList<CookieDomainSource> backupDomains = getDomains();
        if (backupDomains != null && backupDomains.size() > 0) {
            for (CookieDomainSource domainSource : backupDomains) {
                String targetDomain = domainSource.getDomain();
                if (!TextUtils.isEmpty(targetDomain) && host.equals(targetDomain)) {
                    return true;
                }
            }
        }
        return false;
    }

    public ArrayList<CookieDomainSource> filterDomains(List<CookieDomainSource> responseBodys) {
        // Removes entries from the list passed in, not from a copy, so the caller's list loses the
        // excluded domain too.
        Iterator itt = responseBodys.iterator();
        while (itt.hasNext()) {
            CookieDomainSource source = (CookieDomainSource) itt.next();
            if (source != null) {
                String domain = source.getDomain();
                if ("excluded.example".equals(domain)) {
                    itt.remove();
                }
            }
        }
        // Clearing first means the shared list holds only the latest filtered input, with no
        // leftovers from an earlier load.
        this.domains.clear();
        this.domains.addAll(responseBodys);

        return this.domains;
    }

    public void saveBackupDomains(BackupDomainList responseBody) {
        if (responseBody != null) {
            // Copying into a new list keeps the response's own list unfiltered, so the stored JSON
            // still contains the excluded domain, and getDomains filters it again on load.
            ArrayList<CookieDomainSource> allDomains = new ArrayList<>();
            List<CookieDomainSource> resLevels = responseBody.getNormal();
            if (resLevels != null) {
                allDomains.addAll(resLevels);
            }

            filterDomains(allDomains);
            allDomains.toString();
            CookieSession cookieSession = CookieSession.getInstance();
            BHexApplication context = com.bumptech.glide.AppGlobals.application;

            // The WebView cookie sync gets the filtered copy, not the raw response list.
            CookieSession.syncCookiesToWebView(context, allDomains);

            String json = GsonHolder.gson.toJson(responseBody);
            if (!TextUtils.isEmpty(json)) {
                ((MMKV) SettingsManager.getInstance().storage).encode("backup_domain_list", json);
            }

        }
    }

    public void setCurrentDomain(int index) {
        ArrayList list = getDomains();

        if (list != null && list.size() > 0) {
            // An index past the end falls back to 0; with three domains, index 5 selects entry 0.
            // A null or empty list leaves the index and current domain unchanged.
            if (index < list.size()) {
                this.domainIndex = index;
                currentDomain = (CookieDomainSource) list.get(index);
            } else {
                this.domainIndex = 0;
                currentDomain = (CookieDomainSource) list.get(0);
            }
            // Stops at the first level-1 domain; the match is not used further.
            Iterator itt = list.iterator();
            while (itt.hasNext()) {
                CookieDomainSource source = (CookieDomainSource) itt.next();
                if (source != null && source.getLevel() == 1) {
                    break;
                }
            }
        }
    }
}
