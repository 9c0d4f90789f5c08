package viewcompat;

import contentimpl.PlatformContentInfo;

/** Content received by a view, backed by the platform's ContentInfo. */
public final class ContentInfoModel {
    public final PlatformContentInfo compat;

    public ContentInfoModel(PlatformContentInfo compat) {
        this.compat = compat;
    }
}
