/*
 * Click handler for one network line row: it marks the line selected in the adapter, points the
 * backup domain manager at it, switches the server environment, then redraws the list.
 */
package io.bhex.app.account.ui;

import android.view.View;

import java.util.ArrayList;

import app.config.ServerConfig;
import app.domain.BackupDomainManager;
import app.bean.CookieDomainSource;
public final class LineSelectClickListener implements View.OnClickListener {

    public final NetworkLineActivity.LinesAdapter adapter;
    public final CookieDomainSource line;

    public LineSelectClickListener(NetworkLineActivity.LinesAdapter adapter, CookieDomainSource line) {
        this.adapter = adapter;
        this.line = line;
    }

    @Override
    public final void onClick(View v) {
        CookieDomainSource critical = line;
        adapter.setSelectedSource(critical);
        BackupDomainManager backupDomainManager = BackupDomainManager.getInstance();
        ArrayList domains = backupDomainManager.getDomains();
        int index = backupDomainManager.domainIndex;
        // With a non-empty domain list the index is the line's position in it, or -1 if absent;
        // otherwise the manager's current index is set again.
        backupDomainManager.setCurrentDomain(domains != null && domains.size() > 0 ? domains.indexOf(critical) : index);
        ServerConfig.switchEnvironment();
        adapter.notifyDataSetChanged();
    }
}
