package viewcompat

import androidx.core.view.ContentInfoCompat
import contentimpl.PlatformContentInfo

/** Content a view receives (a paste, a drop, an image from the keyboard). */
typealias ContentInfoModel = ContentInfoCompat

/** The content of a platform ContentInfo: the same clip, source, flags, link and extras. */
fun ContentInfoModel(platform: PlatformContentInfo): ContentInfoCompat {
    val info = platform.wrapped
    return ContentInfoCompat.Builder(info.clip, info.source)
        .setFlags(info.flags)
        .setLinkUri(info.linkUri)
        .setExtras(info.extras)
        .build()
}
