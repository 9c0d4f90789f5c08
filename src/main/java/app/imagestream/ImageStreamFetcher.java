/*
 * Declares one call that opens an input stream for a URL string.
 */
package app.imagestream;

import java.io.IOException;
import java.io.InputStream;

public interface ImageStreamFetcher {

    InputStream openStream(String url) throws IOException;

}
