package contentimpl;

import android.view.ContentInfo;

/** Holds the platform ContentInfo (API 31 and later) that a built content wraps. */
public final class PlatformContentInfo {
    public final ContentInfo wrapped;

    public PlatformContentInfo(ContentInfo wrapped) {
        this.wrapped = wrapped;
    }
}
