/*
 * Stores images as files named from a string key. getFileForKey picks the main cache directory, or
 * the reserve one when the main one cannot be made. Both writers fill a sibling ".tmp" file
 * through a 32 KB buffer and then rename it onto that path, so a partly written file never carries
 * the final name. getFile just forwards to getFileForKey.
 */
package app.disk;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.imageloader.ImageDiskCache;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import app.util5.CrashReportHolder;

public final class DiskImageCache implements ImageDiskCache {
    public static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.PNG;
    public final Bitmap.CompressFormat compressFormat;
    public final File cacheDir;
    public final FileNameGenerator fileNameGenerator;
    public final File reserveCacheDir;

    /**
     * Only the generator is checked for null; compressFormat is always PNG.
     */
    public DiskImageCache(File file, File file2, FileNameGenerator errorReporter) {
        this.compressFormat = DEFAULT_FORMAT;
        if (errorReporter == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }
        this.cacheDir = file;
        this.reserveCacheDir = file2;
        this.fileNameGenerator = errorReporter;
    }

    /**
     * Returns true only when copyStream returned true and the rename worked. Otherwise the .tmp
     * file is deleted first, even when the copy throws. The input stream is left open.
     */
    @Override
    public final boolean saveStream(String str, InputStream inputStream, IoUtils.CopyListener listener) throws IOException {
        boolean copied = false;
        boolean saved = false;
        File file = getFileForKey(str);
        File file2 = new File(file.getAbsolutePath() + ".tmp");
        try {
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file2), 32768);
            try {
                copied = IoUtils.copyStream(inputStream, bufferedOutputStream, listener);
            } finally {
                CrashReportHolder.closeQuietly(bufferedOutputStream);
            }
        } finally {
            if (copied && file2.renameTo(file)) {
                saved = true;
            }
            if (!saved) {
                file2.delete();
            }
        }
        return saved;
    }

    /**
     * Writes at quality 100 and recycles the bitmap after a normal return. If compress throws, the
     * stream is closed, the .tmp file is deleted and the error is rethrown, with the bitmap left
     * unrecycled.
     */
    @Override
    public final boolean saveBitmap(String str, Bitmap bitmap) throws FileNotFoundException {
        boolean compress;
        File file = getFileForKey(str);
        File file2 = new File(file.getAbsolutePath() + ".tmp");
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file2), 32768);
        try {
            compress = bitmap.compress(this.compressFormat, 100, bufferedOutputStream);
        } catch (Throwable e) {
            CrashReportHolder.closeQuietly(bufferedOutputStream);
            file2.delete();
            throw e;
        }
        CrashReportHolder.closeQuietly(bufferedOutputStream);
        if (compress && !file2.renameTo(file)) {
            compress = false;
        }
        if (!compress) {
            file2.delete();
        }
        bitmap.recycle();
        return compress;
    }

    @Override
    public final File getFile(String str) {
        return getFileForKey(str);
    }

    public final File getFileForKey(String str) {
        // Key "a" has hashCode 97, so its file is named "97"; negative hashes keep the minus sign.
        String fileName = String.valueOf(str.hashCode());
        File file = this.cacheDir;
        // If neither directory exists or can be made, the path still points into cacheDir.
        if (!file.exists() && !file.mkdirs()) {
            File file2 = this.reserveCacheDir;
            if (file2.exists() || file2.mkdirs()) {
                file = file2;
            }
            return new File(file, fileName);
        }
        return new File(file, fileName);
    }
}
