/*
 * Serializable holder for an APK update, so it can be passed as an Intent extra to the download
 * service. It carries the download URL, the version string and a local path that is set
 * separately.
 */
package io.bhex.app.download;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
    public String downloadUrl;
    public String apkVersion;
    public String apkLocalPath;

    public DownloadInfo(String downloadUrl, String apkVersion) {
        this.downloadUrl = downloadUrl;
        this.apkVersion = apkVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    /**
     * The name is fixed and does not depend on apkVersion.
     */
    public String getApkFileName() {
        return "v-app.apk";
    }

    /**
     * The constructor does not set this, so it stays null until setApkLocalPath is called.
     */
    public String getApkLocalPath() {
        return apkLocalPath;
    }

    public void setApkLocalPath(String apkLocalPath) {
        this.apkLocalPath = apkLocalPath;
    }
}
