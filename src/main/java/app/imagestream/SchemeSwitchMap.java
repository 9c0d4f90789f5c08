/*
 * Builds a lookup table from each ImageDownloader.Scheme constant's ordinal to a fixed case number
 * from 1 to 7. A switch can then branch on these stable numbers instead of on the enum's ordinals
 * directly. The static initializer fills the table once, when the class is first used.
 */
package app.imagestream;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * Maps the image URI schemes to the case numbers of a switch over {@link ImageDownloader.Scheme}.
 */
public abstract class SchemeSwitchMap {
    /**
     * The array is sized by the enum's constant count at run time, and it is indexed by ordinal. A
     * slot that is never assigned stays 0, which matches none of the case numbers 1 to 7.
     */
    public static final int[] $SwitchMap$com$nostra13$universalimageloader$core$download$ImageDownloader$Scheme = new int[ImageDownloader.Scheme.values().length];

    static {
        // Each assignment sits in its own try. If a constant is missing from the loaded library's
        // enum, the NoSuchFieldError skips only that entry. Without the catch, the error would
        // escape the static initializer and class initialization would fail.
        try {
            $SwitchMap$com$nostra13$universalimageloader$core$download$ImageDownloader$Scheme[ImageDownloader.Scheme.HTTP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nostra13$universalimageloader$core$download$ImageDownloader$Scheme[ImageDownloader.Scheme.HTTPS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nostra13$universalimageloader$core$download$ImageDownloader$Scheme[ImageDownloader.Scheme.FILE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nostra13$universalimageloader$core$download$ImageDownloader$Scheme[ImageDownloader.Scheme.CONTENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nostra13$universalimageloader$core$download$ImageDownloader$Scheme[ImageDownloader.Scheme.ASSETS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nostra13$universalimageloader$core$download$ImageDownloader$Scheme[ImageDownloader.Scheme.DRAWABLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nostra13$universalimageloader$core$download$ImageDownloader$Scheme[ImageDownloader.Scheme.UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
