/*
 * Holds image size limits and an output format; a new instance compresses to 500 by 498, caps both
 * sides at 600, and uses the JPEG enum name.
 */
package app.image;

import android.graphics.Bitmap;

public final class ImageConfig
{
    public static final String DEFAULT_FORMAT;
    public final String format;
    public int compressWidth;
    public int compressHeight;
    public int maxHeight;
    public int maxWidth;

    public ImageConfig()
    {
        compressHeight = 498;
        compressWidth = 500;
        maxWidth = 600;
        maxHeight = 600;
        format = DEFAULT_FORMAT;
    }

    static 
    {
        // CompressFormat does not override toString, so this is the constant's name, JPEG.
        DEFAULT_FORMAT = Bitmap.CompressFormat.JPEG.toString();
    }
}
