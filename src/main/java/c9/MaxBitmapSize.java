package c9;

/**
 * The largest bitmap the image decoder produces: width by height, in pixels. 2048 is the size
 * every device can draw as one texture.
 */
public final class MaxBitmapSize {
    public static final MaxBitmapSize DEFAULT = new MaxBitmapSize(2048, 2048);

    public final int width;
    public final int height;

    public MaxBitmapSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
