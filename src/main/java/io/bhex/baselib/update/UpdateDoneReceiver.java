/*
 * Handles DownloadManager broadcasts. On a completed download it compares the finished id with the
 * download_id kept in AppGlobals preferences and reads the row only for that download. A
 * successful file whose MD5 equals download_md5 is opened with a package-install intent, a file
 * that does not match is deleted, and a failed download shows a toast. A click on the download
 * notification opens the system downloads screen.
 */
package io.bhex.baselib.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.bumptech.glide.AppGlobals;

import id.AppUtils;
import java.io.File;
import java.net.URI;

import app.network.ToastUtils;

public class UpdateDoneReceiver extends BroadcastReceiver {
  @Override
  public final void onReceive(Context context, Intent intent) {
    final String action = intent.getAction();
    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
      // initPrefs runs before prefs is read, so the stored id can be fetched here.
      AppGlobals.initPrefs();
      // Both the stored id and the extra default to -1, so when neither is set the two compare
      // equal and the query runs with id -1.
      final long id = AppGlobals.prefs.getLong("download_id", -1);
      final long completedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

      if (id == completedDownloadId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(
                new DownloadManager.Query().setFilterById(id));

        // The finally block closes the cursor on every path, including the early return when the
        // query finds no row.
        try {
          if (!cursor.moveToFirst()) {
            return;
          }

          int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
          if (cursor.getInt(statusIndex) == DownloadManager.STATUS_SUCCESSFUL) {
            String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

            // COLUMN_LOCAL_URI holds a file URI string, so java.net.URI turns it into a File.
            File file = new File(URI.create(uriString));
            String targetMd5 = AppGlobals.getStringPref("download_md5", "");
            if (AppUtils.fileMd5(file).equals(targetMd5)) {
              Intent installIntent = new Intent(Intent.ACTION_VIEW);
              // NEW_TASK is required because the activity is started from a receiver's context,
              // not from an activity.
              installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              installIntent.setDataAndType(Uri.fromFile(file),
                      "application/vnd.android.package-archive");
              context.startActivity(installIntent);
            } else {
              AppUtils.fileMd5(file);
              // If the file cannot be deleted now, deleteOnExit asks the VM to remove it at
              // shutdown.
              if (!file.delete()) {
                file.deleteOnExit();
              }
            }
          } else {
            ToastUtils.showToast("更新文件下载失败");
            cursor.getInt(statusIndex);
          }
        } finally {
          cursor.close();
        }
      }
    } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
      Intent pendingIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
      pendingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(pendingIntent);
    }
  }
}
