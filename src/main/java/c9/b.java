package c9;

/**
 * The largest bitmap the image decoder produces: b wide and c high, in pixels. 2048 is the size
 * every device can draw as one texture.
 */
public final class b {
    public static final b a = new b(2048, 2048);

    public final int b;
    public final int c;

    public b(int width, int height) {
        this.b = width;
        this.c = height;
    }
}
