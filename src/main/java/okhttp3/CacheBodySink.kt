@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package okhttp3

import io.bhex.app.trade.ui.TaskHolder
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

/**
 * The cache request's body sink (TaskHolder kind 3): closing it once counts a successful write and
 * commits the editor; a close after the request is done or aborted does nothing.
 */
class CacheBodySink(private val cache: Cache, private val request: TaskHolder, delegate: Sink) : ForwardingSink(delegate) {

    @Throws(IOException::class)
    override fun close() {
        synchronized(cache) {
            if (request.attached) {
                return
            }
            request.attached = true
            cache.writeSuccessCount++
        }
        super.close()
        (request.target as okhttp3.internal.cache.DiskLruCache.Editor).commit()
    }
}
