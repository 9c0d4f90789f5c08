package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the content a view receives (a paste, a drop, an image from the keyboard): the link and
 * extras and flags are set first, then build() makes the content.
 */
public interface ContentBuilder {
    ContentInfoModel build();

    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
