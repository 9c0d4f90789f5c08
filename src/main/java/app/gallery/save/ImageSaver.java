/*
 * Saves a finished image download as a new, visible picture, and shows toasts when the load
 * starts, succeeds or fails. The target callbacks drive it: onLoadStarted and onLoadFailed only
 * show toasts, and onResourceReady hands the downloaded File to saveFile. saveFile names the copy
 * from the current time in milliseconds plus the extension that AppUtils.getImageMimeType gives.
 * It reads the album folder from the shared PreviewOptions.options. On Android 10 and later it
 * inserts a MediaStore row and streams the bytes into it. On older versions it copies the file
 * into an album folder under the app's external Pictures files directory, falling back to the
 * cache directory, and passes the result to MediaFileScanner.
 */
package app.gallery.save;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.image2.MultiTypeHelper;
import imagepreview.GallerySettings;
import imagepreview.PreviewOptions;
import app.media2.MediaFileScanner;
import app.target.BaseTarget;
import util.StringUtils;
import app.tls.AppUtils;
import app.network.ToastUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public final class ImageSaver extends BaseTarget {
        public final Context context;

        public ImageSaver(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final void onResourceReady(Object obj) {
            // The cast assumes the loader delivers a File; any other resource type throws
            // ClassCastException here.
            saveFile((File) obj);
        }

        @Override
        public final void onLoadStarted(Drawable drawable) {
            ToastUtils.showToast(this.context, this.context.getString(com.ralvevio.imagelib.R.string.toast_start_download));
        }

        @Override
        public final void onLoadFailed(Drawable drawable) {
            ToastUtils.showToast(this.context, this.context.getString(com.ralvevio.imagelib.R.string.toast_save_failed));
        }

        @Override
        public final void saveFile(File input) {
            // PreviewOptions.options is static and shared, so the default written below stays for
            // every later reader.
            GallerySettings previewOptions = PreviewOptions.options;
            if (TextUtils.isEmpty(previewOptions.folderName)) {
                previewOptions.folderName = "Download";
            }
            String albumName = previewOptions.folderName;
            StringBuilder sb = new StringBuilder();
            sb.append(System.currentTimeMillis());
            // The same value serves as the file extension here and as the MIME subtype below: for
            // "png" the name becomes "<millis>.png" and the type "image/png".
            String mime = AppUtils.getImageMimeType(input.getAbsolutePath());
            String fileName = StringUtils.concat(sb.toString(), ".", mime);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.Q) {
                // Android 10+ writes through MediaStore
                ContentResolver contentResolver = this.context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                // These keys are the MediaStore column names for display name, description, MIME
                // type and relative path, so the image lands in Pictures/<album>/.
                contentValues.put("_display_name", fileName);
                contentValues.put("description", fileName);
                contentValues.put("mime_type", "image/" + mime);
                contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/" + albumName + "/");
                // insert can return null; then no output stream is opened and the IOException
                // below sends control to the failure path.
                Uri fileUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                BufferedInputStream bufferedInputStream = null;
                OutputStream outputStream = null;
                try {
                    // The input is opened before the URI is checked, so a missing source file
                    // raises FileNotFoundException, which is an IOException, and the row just
                    // inserted is removed in the catch.
                    bufferedInputStream = new BufferedInputStream(new FileInputStream(input.getAbsolutePath()));
                    if (fileUri != null) {
                        outputStream = contentResolver.openOutputStream(fileUri);
                    }
                    if (outputStream != null) {
                        // Copies in 4 KB chunks until read returns -1 at end of stream.
                        byte[] buffer = new byte[4096];
                        while (true) {
                            int read = bufferedInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                        }
                        outputStream.flush();
                    } else {
                        throw new IOException("Cannot open output stream");
                    }
                    ToastUtils.showToast(this.context, this.context.getString(com.ralvevio.imagelib.R.string.toast_save_success, Environment.DIRECTORY_PICTURES + "/" + albumName));
                } catch (IOException e) {
                    e.printStackTrace();
                    // Deleting the inserted row keeps an empty or partly written entry out of the
                    // media collection.
                    if (fileUri != null) {
                        contentResolver.delete(fileUri, null, null);
                    }
                    ToastUtils.showToast(this.context, this.context.getString(com.ralvevio.imagelib.R.string.toast_save_failed));
                } finally {
                    // Each stream is closed in its own try, so a failure closing the output still
                    // lets the input close.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (bufferedInputStream != null) {
                        try {
                            bufferedInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // getExternalFilesDir returns null when external storage is not available, hence
                // the internal cache directory fallback.
                File externalCacheDir = this.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File rootCacheDir = externalCacheDir != null ? externalCacheDir : this.context.getCacheDir();
                // The trailing separator lets path.concat(fileName) below build a valid child
                // path.
                String path = new File(rootCacheDir, albumName).getAbsolutePath() + File.separator;
                File file = null;
                String absolutePath = StringUtils.combine(path, fileName);
                // A file object is made only if the combined path holds at least one
                // non-whitespace character; a null or blank path leaves file null and skips
                // creation.
                if (absolutePath != null) {
                    int length = absolutePath.length();
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            break;
                        } else if (!Character.isWhitespace(absolutePath.charAt(index))) {
                            file = new File(absolutePath);
                            break;
                        } else {
                            index++;
                        }
                    }
                }
                // A file that is already there is deleted first; if that delete fails, the whole
                // creation step is skipped.
                if (file != null && (!file.exists() || file.delete())) {
                    File parentFile = file.getParentFile();
                    // The parent must already be a directory, or mkdirs must succeed, before
                    // createNewFile is tried.
                    if (parentFile != null && (parentFile.exists() ? parentFile.isDirectory() : parentFile.mkdirs())) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (!TextUtils.isEmpty(path)) {
                    File mediaDirectory = new File(path);
                    if (mediaDirectory.exists()) {
                        mediaDirectory.delete();
                    } else {
                        try {
                            mediaDirectory.mkdirs();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    File mediaFile = new File(path.concat(fileName));
                    if (mediaFile.exists()) {
                        mediaFile.delete();
                    } else {
                        try {
                            mediaFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    FileChannel in = null;
                    FileChannel out = null;
                    try {
                        in = new FileInputStream(input).getChannel();
                        out = new FileOutputStream(mediaFile).getChannel();
                        // Copies from position 0 through the source's full size in one channel
                        // call.
                        in.transferTo(0L, in.size(), out);
                        try {
                            // Closing early here is harmless because the finally block closes
                            // again, and closing a closed channel has no effect.
                            in.close();
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.showToast(this.context, this.context.getString(com.ralvevio.imagelib.R.string.toast_save_success, path));
                        // The scanner gets the full path of the saved copy.
                        new MediaFileScanner(this.context, path.concat(fileName), new MultiTypeHelper(12));
                        // Returning here skips the failure toast at the end of the method.
                        return;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        app.common.AppUtils.closeQuietly(in);
                        app.common.AppUtils.closeQuietly(out);
                    }
                }
                // Reached when either copy step throws, or when the path is empty.
                ToastUtils.showToast(this.context, this.context.getString(com.ralvevio.imagelib.R.string.toast_save_failed));
            }
        }
    }
