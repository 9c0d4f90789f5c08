package httputil

import okhttp3.internal.closeQuietly
import okhttp3.internal.delimiterOffset
import okhttp3.internal.trimSubstring
import java.io.Closeable

/** OkHttp's header-parsing helpers under the name the web-socket upgrade code calls them by. */
object HttpUtil {

    @JvmField
    val userAgent: String = okhttp3.internal.userAgent

    @JvmStatic
    fun closeQuietly(closeable: Closeable) = closeable.closeQuietly()

    @JvmStatic
    fun delimiterOffset(s: String, delimiter: Char, start: Int, end: Int): Int = s.delimiterOffset(delimiter, start, end)

    /** Mask bit 4 means no end was given: the search then runs to the end of s. */
    @JvmStatic
    fun delimiterOffsetToEnd(s: String, delimiter: Char, start: Int, end: Int, mask: Int): Int =
        s.delimiterOffset(delimiter, start, if (mask and 4 != 0) s.length else end)

    @JvmStatic
    fun trimSubstring(start: Int, end: Int, s: String): String = s.trimSubstring(start, end)
}
