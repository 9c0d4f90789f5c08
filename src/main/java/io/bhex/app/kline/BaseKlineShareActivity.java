/*
 * Detects a fresh screenshot and turns it into a share poster. onUriChanged passes each changed
 * image-store URI to queryLatestScreenshot. That method reads the newest image's path and capture
 * time, and if isRecentScreenshot accepts them, klineExtActivity either requests permissions with
 * code 2 or calls shareKlineImage directly. Permission results come back through
 * onRequestPermissionsResult and AppHelper to onPermissionsGranted or onPermissionsDenied, where
 * code 2 resumes the share. shareKlineImage captures the activity; when shareConfig has an open
 * URL it combines the capture with a QR-code footer rendered from contentView and shows the poster
 * in a dialog, otherwise it saves the plain capture.
 */
package io.bhex.app.kline;

import app.dispatch.TaskRunnable;
import app.di.DensityUtils;
import app.barcode2.QrCodeImage;
import app.network.ToastUtils;
import screencapture.ScreenCaptureUtils;
import app.uri.UriObserver;
import app.kline.glue.SharePosterDialog;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.chars.AppHelper;
import androidx.core.content.ContextCompat;
import permission.PermissionListener;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ie.exchange.R;

import io.bhex.app.kline.ui.BaseKlineActivity;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.trade.ui.TaggedTradeCallback;
import io.bhex.app.utils.DialogHelper;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.config.bean.ShareConfigBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKlineShareActivity<P extends BaseAppCompatActivity<?>, V extends ActiveCheckable> extends BaseKlineActivity<P, V> implements PermissionListener {
   // 截图文件路径中常见的关键字
   public static final String[] SCREENSHOT_KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture",
         "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap"};
   /**
    * Projection for the image query; the two names are the MediaStore DATA and DATE_TAKEN column
    * names that queryLatestScreenshot reads back by index.
    */
   public static final String[] MEDIA_COLUMNS = {"_data", "datetaken"};
   public Bitmap shareBitmap;
   public View contentView;
   public ShareConfigBean shareConfig;
   public String customUrl;
   public final boolean sloganEnabled = true;
   public ImageView qrImageView;
   public TextView titleView;
   public TextView descriptionView;
   public ImageView logoImageView;
   public UriObserver primaryLoader;
   public UriObserver secondaryLoader;
   public HandlerThread handlerThread;
   public Handler handler;
   public ContentResolver contentResolver;
   /**
    * Activity on which queryLatestScreenshot requests permissions and calls shareKlineImage; while
    * it is null a detected screenshot is ignored.
    */
   public KlineExtActivity klineExtActivity;
   // 早于该时间的截图不触发分享
   public long shareStartTime;

   @Override
   public final void onPermissionsGranted(int requestCode, ArrayList grantedPermissions) {
      // Code 2 is the request made in queryLatestScreenshot, so granting it resumes the share; any
      // other granted code only shows a toast.
      if (requestCode == 2) {
         shareKlineImage();
      } else {
         Toast.makeText(this, "request permission fail!", Toast.LENGTH_SHORT).show();
      }
   }

   @Override
   public final void onPermissionsDenied(List deniedPermissions) {
      // Any denial shows a one-button reminder explaining the file permission, with a callback
      // that receives this activity.
      String hint = getString(R.string.file_read_write_permission_hint);
      String iKnow = getString(R.string.string_i_know);
      DialogHelper.showOneButtonDialog(this, getString(R.string.string_reminder), hint, iKnow, false,
            new TaggedTradeCallback(12, this));
   }

   @Override
   public final int getDefaultStatusBarColor() {
      return ContextCompat.getColor(this, AppUtils.isNightMode() ? R.color.color_bg_2_night : R.color.color_bg_2);
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Hands the raw system result to AppHelper, with this activity as the PermissionListener.
      AppHelper.dispatchPermissionResult(requestCode, permissions, grantResults, this);
   }

   // 检测截图是否合法
   public final boolean isRecentScreenshot(long ts, String fileUri) {
      String[] keywords = SCREENSHOT_KEYWORDS;
      if (fileUri == null) {
         return false;
      }
      if (ts < this.shareStartTime) {
         return false;
      }
      // Ten-second window against the wall clock in milliseconds: an image dated 12 000 ms ago
      // fails, while one dated 3 000 ms ago passes on to the keyword test.
      if (System.currentTimeMillis() - ts > 1000 * 10) {
         return false;
      }
      // Lower-cased so that a path such as /DCIM/Screenshots/Screenshot_1.png matches the keyword
      // "screenshot"; the first keyword found accepts the file.
      fileUri = fileUri.toLowerCase();
      for (String keyword : keywords) {
         if (fileUri.contains(keyword)) {
            return true;
         }
      }
      return false;
   }

   // 查询最新一张图片，判断为截屏后触发分享
   public final void queryLatestScreenshot(Uri demander) {
      Cursor cursor = null;
      try {
         // The sort clause both orders newest first and limits the result, so at most one row is
         // read.
         cursor = this.getContentResolver().query(demander, MEDIA_COLUMNS, null, null, "date_added desc limit 1");
         if (cursor == null) {
            return;
         }
         if (!cursor.moveToFirst()) {
            return;
         }
         int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
         int timeIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
         String storedFileDir = cursor.getString(dataIndex);
         long timeOfDate = cursor.getLong(timeIndex);
         long clockWaitedTime = 0;
         // While the check fails, this sleeps the calling thread in 100 ms steps, six times at
         // most (waited 0 to 500), about 600 ms in all.
         while (!isRecentScreenshot(timeOfDate, storedFileDir) && clockWaitedTime <= 500) {
            clockWaitedTime += 100;
            try {
               Thread.sleep(100);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         }
         if (isRecentScreenshot(timeOfDate, storedFileDir)) {
            KlineExtActivity activity = klineExtActivity;
            if (activity != null) {
               String[] permissions = new String[0];
               // The request passes code 2, which onPermissionsGranted answers by calling
               // shareKlineImage.
               if (!AppHelper.hasPermissions(activity, permissions)) {
                  AppHelper.requestPermissions(activity,
                        activity.getString(R.string.file_read_write_permission_hint), 2, permissions);
               } else {
                  activity.shareKlineImage();
               }
            }
         }
      } catch (Exception e) {
         // Any failure while querying or reading is printed and swallowed; the finally block still
         // closes the cursor.
         e.printStackTrace();
      } finally {
         if (cursor != null && !cursor.isClosed()) {
            cursor.close();
         }
      }
   }

   // 截屏后生成带二维码的分享图；未配置分享链接时直接保存截图
   public final void shareKlineImage() {
      // A failed capture (null) leaves the method without sharing or saving.
      Bitmap screenshot = ScreenCaptureUtils.captureActivityBitmap(this);
      if (screenshot != null) {
         ShareConfigBean config = shareConfig;
         if (config != null && !TextUtils.isEmpty(config.getOpenUrl())) {
            // customUrl, when non-empty, replaces the configured open URL; the code is drawn 50 dp
            // in size, black on white, with the logo bitmap.
            Bitmap qrBitmap = QrCodeImage.generateQrCode(TextUtils.isEmpty(customUrl) ? shareConfig.getOpenUrl() : customUrl,
                  DensityUtils.dp2px(50.0F),
                  ContextCompat.getColor(this, R.color.color_black),
                  ContextCompat.getColor(this, R.color.color_white),
                  ToastUtils.loadBitmap(this, R.mipmap.ie_kline_qr_logo));
            ToastUtils.cacheBitmap(this, qrBitmap);
            qrImageView.setImageBitmap(qrBitmap);
            View view = contentView;
            boolean slogan = sloganEnabled;
            // sloganEnabled is a final true field, so the footer is always as wide as the screen
            // and 88 dp tall; the other branch would take the longer screen side.
            shareBitmap = ToastUtils.createBitmapFromView(view, slogan ? DensityUtils.getScreenWidth()
                  : DensityUtils.getScreenWidth() > DensityUtils.getScreenHeight() ? DensityUtils.getScreenWidth()
                  : DensityUtils.getScreenHeight(), DensityUtils.dp2px(88.0F));
            ToastUtils.cacheBitmap(this, shareBitmap);
            // Combines the capture with the footer into the poster that is passed to the dialog
            // under the key "bitmap".
            Bitmap poster = ToastUtils.composeShareBitmap(this, slogan, screenshot, shareBitmap);
            SharePosterDialog dialog = new SharePosterDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("bitmap", poster);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "KlineShareBottomSheet");
            return;
         }
         // Without a configured open URL, the capture is saved under a name built from the current
         // time, and a task holding it is posted to the UI thread.
         ToastUtils.saveBitmap(this, "share_" + System.currentTimeMillis(), screenshot);
         runOnUiThread(new TaskRunnable(11, this, screenshot));
      }
   }

   /** A change in the image store may be a new screenshot: look for it. */
   @Override
   public void onUriChanged(Uri uri) {
      queryLatestScreenshot(uri);
   }
}
