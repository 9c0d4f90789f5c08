package com.bumptech.glide.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.image.ImageCallback;
import app.image.ImageConfig;

/**
 * Shared camera and gallery picker. The calling activity hands its activity results to
 * onActivityResult, and callback (an ImageCallback) gets the picked image: onResult with its Uri,
 * onConfirm on a cancel, onFinish on a failure.
 */
public final class ImagePicker {
    public static final int REQUEST_GALLERY = 126;
    public static final int REQUEST_CROP = 127;
    public static final int REQUEST_CAMERA = 128;
    public static final String AUTHORITY = "com.ie.exchange.fileprovider";

    public Object callback;
    // When set, a picked or taken image goes through the crop screen before it is delivered.
    public boolean crop;
    public ImageConfig config;

    // A photo is written to the image file through the file provider; a video comes back in the
    // result data.
    public static void openCamera(Activity activity, boolean video) {
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (!video) {
            Uri output = FileProvider.getUriForFile(activity, AUTHORITY, getImageFile(activity, false));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void openGallery(Activity activity, boolean video) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                video ? "video/*" : "image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * The picked image (cropped false) and the crop output (cropped true) share one folder in the
     * cache directory, which is created when missing.
     */
    public static File getImageFile(Context context, boolean cropped) {
        File dir = new File(context.getCacheDir(), "picker");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, cropped ? "crop.jpg" : "image.jpg");
    }

    public static File getCompressedFile(Context context) {
        return new File(getImageFile(context, false).getParentFile(), "compressed.jpg");
    }

    // Replaces target with the content behind source; a failed copy deletes target.
    public static void copyToFile(Context context, Uri source, File target) {
        if (source == null) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(source);
            if (in == null) {
                return;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            target.delete();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    // Crops the image file into the crop file, at most config.maxWidth x config.maxHeight.
    public void startCrop(Activity activity) {
        Uri input = FileProvider.getUriForFile(activity, AUTHORITY, getImageFile(activity, false));
        Uri output = FileProvider.getUriForFile(activity, AUTHORITY, getImageFile(activity, true));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", config.maxWidth);
        intent.putExtra("outputY", config.maxHeight);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", config.format);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.setClipData(ClipData.newRawUri(null, output));
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * A cancel (result code 0) of any request ends with onConfirm. A gallery pick is copied into
     * the image file and a photo into the compressed file; either is cropped first when crop is
     * set. Nothing happens without a callback.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ImageCallback callback = (ImageCallback) this.callback;
        if (callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onConfirm();
            return;
        }
        switch (requestCode) {
            case REQUEST_GALLERY:
                if (data == null) {
                    callback.onFinish();
                    return;
                }
                copyToFile(activity, data.getData(), getImageFile(activity, false));
                if (!getImageFile(activity, false).exists()) {
                    callback.onFinish();
                    return;
                }
                if (crop) {
                    startCrop(activity);
                    return;
                }
                callback.onResult(Uri.fromFile(getImageFile(activity, false)));
                return;
            case REQUEST_CROP:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                copyToFile(activity, Uri.fromFile(getImageFile(activity, true)), getCompressedFile(activity));
                if (!getCompressedFile(activity).exists()) {
                    callback.onFinish();
                    return;
                }
                callback.onResult(Uri.fromFile(getCompressedFile(activity)));
                return;
            case REQUEST_CAMERA:
                if (resultCode != Activity.RESULT_OK) {
                    callback.onFinish();
                    return;
                }
                copyToFile(activity, Uri.fromFile(getImageFile(activity, false)), getCompressedFile(activity));
                if (!getCompressedFile(activity).exists()) {
                    callback.onFinish();
                    return;
                }
                if (crop) {
                    startCrop(activity);
                    return;
                }
                callback.onResult(Uri.fromFile(getCompressedFile(activity)));
                return;
            default:
                break;
        }
    }
}
