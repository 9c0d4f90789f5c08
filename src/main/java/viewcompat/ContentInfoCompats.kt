package viewcompat

import androidx.core.view.ContentInfoCompat
import contentimpl.PlatformContentInfo

/** The content of a platform ContentInfo: the same clip, source, flags, link and extras. */
fun toContentInfoCompat(platform: PlatformContentInfo): ContentInfoCompat {
    val info = platform.wrapped
    return ContentInfoCompat.Builder(info.clip, info.source)
        .setFlags(info.flags)
        .setLinkUri(info.linkUri)
        .setExtras(info.extras)
        .build()
}
