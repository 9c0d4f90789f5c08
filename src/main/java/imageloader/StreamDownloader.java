package imageloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the data behind an image URI that is not fetched over the network.
 */
public interface StreamDownloader {
    InputStream openStream(String imageUri) throws IOException;
}
