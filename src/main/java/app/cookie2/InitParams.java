package app.cookie2;

import android.content.ContextWrapper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import app.bean.CookieDomainSource;
import app.config.ServerConfig;

/**
 * Background cookie sync for when no backup domain list is known yet (kind 0): the cookies go to
 * the web view for the app's own hosts, the app, web and OTC servers.
 */
public final class InitParams implements Runnable {
    public final ContextWrapper context;
    public final int kind;

    public InitParams(ContextWrapper context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ArrayList<CookieDomainSource> hosts = new ArrayList<>();
        for (String url : new String[]{ServerConfig.appUrl, ServerConfig.webUrl, ServerConfig.otcUrl}) {
            String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
            if (TextUtils.isEmpty(host)) continue;
            CookieDomainSource source = new CookieDomainSource();
            source.setDomain(host);
            hosts.add(source);
        }
        // With no host known either, there is nothing to sync to.
        if (!hosts.isEmpty()) {
            CookieSession.syncCookiesToWebView(context, hosts);
        }
    }
}
