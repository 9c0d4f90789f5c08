/*
 * String-keyed disk cache contract: save a bitmap, or copy a stream with a CopyListener passed
 * along, and look up the cached file. Both save methods report success as a boolean and may throw
 * IOException.
 */
package app.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface ImageDiskCache {
    boolean saveBitmap(String str, Bitmap bitmap) throws IOException;

    boolean saveStream(String str, InputStream inputStream, IoUtils.CopyListener iClose) throws IOException;
    File getFile(String str);
}
