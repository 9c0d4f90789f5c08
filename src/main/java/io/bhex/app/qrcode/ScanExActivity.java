/*
 * Starts the camera scanner once camera permission is held and asks for it otherwise, or decodes a
 * picked album image with ZXing. The scanner fragment gets two callbacks that hold this screen,
 * and they must be set again after the system restores the fragment. A decoded album text ends the
 * screen and goes back with it; a picture with no code only shows a toast.
 */
package io.bhex.app.qrcode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ie.exchange.R;

import java.io.InputStream;

import app.listeners.ScanActivityClickListener;
import app.network.ToastUtils;
import io.bhex.app.trade.ui.MultiTypeHandler;
import io.bhex.app.trade.ui.TaggedTradeCallback;
import io.bhex.baselib.mvp.BaseCoreActivity;
import qrscan.CaptureFragment;

/**
 * QR scanner: the camera (CaptureFragment) or a picture from the album (request 18). The code
 * read goes back to the caller as extra "result" with RESULT_OK.
 */
public class ScanExActivity extends BaseCoreActivity {
    public static final int REQUEST_CAMERA = 17;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_layout);
        findViewById(R.id.scan_back).setOnClickListener(new ScanActivityClickListener(this, 0));
        findViewById(R.id.scan_album).setOnClickListener(new ScanActivityClickListener(this, 1));
        // After recreation the fragment manager brings back the CaptureFragment but not its
        // callback fields, so they are set again. Returning here keeps a second fragment from
        // being added.
        if (savedInstanceState != null) {
            if (getSupportFragmentManager().findFragmentById(R.id.scan_container) instanceof CaptureFragment) {
                CaptureFragment restored = (CaptureFragment) getSupportFragmentManager().findFragmentById(R.id.scan_container);
                restored.listener = new TaggedTradeCallback(30, this);
                restored.captureCallback = new MultiTypeHandler(30, this);
            }
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            addScanner();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    public final void addScanner() {
        CaptureFragment fragment = new CaptureFragment();
        Bundle args = new Bundle();
        args.putInt("key_layout_id", -1);
        fragment.setArguments(args);
        // Both hold this screen: the decoder hands its result here, a camera failure too.
        fragment.listener = new TaggedTradeCallback(30, this);
        fragment.captureCallback = new MultiTypeHandler(30, this);
        // replace leaves at most one scanner in the container. Allowing state loss lets this run
        // from the permission result without throwing if the state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.scan_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults means the request was cancelled and counts as a denial. The screen
        // stays open, so the album still works.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addScanner();
        } else {
            ToastUtils.showToast(this, getString(R.string.toast_deny_permission_save_failed));
        }
    }

    /** The camera could not be opened: told, and the screen closes. */
    public static void onCameraOpenFailed(ScanExActivity activity) {
        ToastUtils.showToast(activity, activity.getString(R.string.string_not_find_qrcode));
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful album pick (request 18) that carries a content URI is handled;
        // anything else is ignored.
        if (requestCode != 18 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = decodeImage(data.getData());
        // With no code found, the screen stays open for another try.
        if (text == null || text.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.string_not_find_qrcode));
            return;
        }
        Intent result = new Intent();
        result.putExtra("result", text);
        setResult(RESULT_OK, result);
        finish();
    }

    /** Reads a QR code from a picked picture; null when there is none. */
    public final String decodeImage(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Large photos are read at most about 1000 px wide, which is plenty for a code.
            options.inJustDecodeBounds = true;
            // The first pass only fills outWidth and outHeight and returns no bitmap. It uses up
            // the stream, so the second decode opens the URI again.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // Example: a 4000x3000 photo gives 4000/1000 = 4 and is read at about 1000x750;
            // anything under 2000 px gives 1. BitmapFactory rounds a value that is not a power of
            // two down, so 3 acts as 2. If the bounds could not be read, outWidth and outHeight
            // are -1 and the sample size falls to 1.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1000);
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // ZXing throws when no code is found; that and any read failure land in the catch and
            // give null.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
