package imagesource;

/**
 * An image for the preview's scale view taken from a drawable resource.
 */
public final class ResourceImageSource {
    public final int resId;

    public ResourceImageSource(int resId) {
        this.resId = resId;
    }
}
