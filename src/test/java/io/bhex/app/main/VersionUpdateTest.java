package io.bhex.app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.bhex.app.ScreenTest;
import io.bhex.app.download.ApkDownLoadService;
import io.bhex.app.main.ui.VersionUpdateDetailActivity;
import io.bhex.app.download.DownloadInfo;

/**
 * Release notes and the update. Nothing in the tree opens the page (its version check is
 * not there), so it is opened from the extras it reads.
 */
public class VersionUpdateTest extends ScreenTest {

    @Test
    public void updateAsksForInstallRightsThenDownloadsTheApkAndOpensTheInstaller() {
        String url = server.url() + "app/exchange-2.1.0.apk";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VersionUpdateDetailActivity.class)
                .putExtra("version_update_version", "2.1.0")
                .putExtra("version_update_content", "Faster charts")
                .putExtra("version_update_download_url", url);
        VersionUpdateDetailActivity page = open(intent);
        assertEquals("V2.1.0", ((TextView) page.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("Faster charts", ((TextView) page.findViewById(R.id.tv_update_content)).getText().toString());

        // Not a store build and no right to install yet: the unknown-sources setting opens first.
        click(page.findViewById(R.id.btn_update));
        Intent settings = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());

        shadowOf(page).receiveResult(settings, Activity.RESULT_OK, null);
        Intent download = shadowOf(page).getNextStartedService();
        assertEquals(ApkDownLoadService.class.getName(), download.getComponent().getClassName());
        assertEquals(url, ((DownloadInfo) download.getSerializableExtra("taskInfo")).getDownloadUrl());

        // The service hands the APK to the system's download manager.
        ApkDownLoadService service = Robolectric.buildService(ApkDownLoadService.class, download).create().get();
        service.onHandleIntent(download);
        DownloadManager.Request request = shadowOf((DownloadManager) page.getSystemService(android.content.Context.DOWNLOAD_SERVICE)).getRequest(service.downloadId);
        assertEquals(url, shadowOf(request).getUri().toString());

        // Once the download is done, the installer opens on the APK, handed on by the app's file provider.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Intent[] install = {null};
        waitFor("the installer", () -> {
            for (Intent started; install[0] == null && (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(started.getAction())) install[0] = started;
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content", install[0].getData().getScheme());
    }
}
