/*
 * Gathers small implementations of many library callback interfaces in one class, so one instance
 * can act as executor provider, clock, object constructor, bitmap pool, cache-key updater, pool
 * resetter, media source initializer and value formatter. Most callbacks do nothing or allocate
 * directly instead of reusing anything, and kind is read only by construct. The companion turns
 * OkHttp protocol lists into length-prefixed bytes. The card helpers push a card's padding
 * settings into its background drawable and then into the shadow padding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.media

import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.SystemClock

import androidx.cardview.widget.CardViewDelegate
import androidx.cardview.widget.CardView

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import okio.Buffer
import androidx.cardview.widget.RoundRectDrawable
import androidx.cardview.widget.RoundRectDrawableWithShadow
import com.google.android.datatransport.runtime.time.Clock
import di.scope.ScopedProviderDelegate
import com.bumptech.glide.load.Option
import com.google.android.datatransport.runtime.SafeLoggingExecutors
import app.handler.CallbackDispatcher
import com.bumptech.glide.util.pool.FactoryPools
import q2.ValueFormatter
import com.bumptech.glide.load.resource.bitmap.MediaSourceInitializer

import com.google.gson.internal.ObjectConstructor

import io.bhex.app.utils.ActionCallback

import java.io.EOFException
import java.io.IOException
import java.security.MessageDigest
import java.util.ArrayList
import java.util.concurrent.Executors

import okhttp3.Protocol

import kotlin.math.ceil

open class MediaUtils(@JvmField val kind: Int) : ScopedProviderDelegate, ObjectConstructor<Any>, ActionCallback,
        Clock, BitmapPool, Option.CacheKeyUpdater<Any>, FactoryPools.Resetter<Any>, MediaSourceInitializer, ValueFormatter {

    override fun get(): Any {
        // Each call builds a new single-thread executor rather than returning a shared one.
        return SafeLoggingExecutors.wrap(Executors.newSingleThreadExecutor())
    }

    companion object {
        @JvmStatic
        fun protocolsToStrings(protocols: List<Protocol>): ArrayList<String> {
            val tags = ArrayList<Protocol>()
            for (protocol in protocols) {
                // HTTP/1.0 is dropped and the rest keep their order.
                if (protocol !== Protocol.HTTP_1_0) tags.add(protocol)
            }
            val strings = ArrayList<String>(tags.size)
            for (tag in tags) {
                strings.add(tag.toString())
            }
            return strings
        }

        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val buffer = Buffer()
            for (protocol in protocolsToStrings(protocols)) {
                // Each name is written as one length byte followed by its UTF-8 text: [HTTP_1_1,
                // HTTP_2] becomes 8, "http/1.1", 2, "h2", twelve bytes in all.
                buffer.writeByte(protocol.length)
                buffer.writeUtf8(protocol)
            }
            return buffer.readByteArray(buffer.size)
        }

        @JvmStatic
        fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

    }

    override fun getTime(): Long {
        // Elapsed real time keeps counting through deep sleep and is not moved by wall-clock
        // changes.
        return SystemClock.elapsedRealtime()
    }

    override fun trimMemory(i1: Int) {
    }

    override fun clearMemory() {
    }

    override fun construct(): Any {
        return when (kind) {
            // Kind 5 yields a ConcurrentHashMap; any other kind gets a LinkedHashSet, which keeps
            // insertion order.
            5 -> java.util.concurrent.ConcurrentHashMap<Any, Any>()
            else -> java.util.LinkedHashSet<Any>()
        }
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        // Every request allocates a new bitmap, and a null config fails at the !! with
        // NullPointerException.
        return Bitmap.createBitmap(width, height, config!!)
    }

    override fun format(value: Float): String {
        // US grouping and two decimals, so 1234.5f formats as "1,234.50".
        return String.format(java.util.Locale.US, "%,.2f", value)
    }

    override fun reset(list: Any) {
        (list as MutableList<*>).clear()
    }

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        return Bitmap.createBitmap(width, height, config!!)
    }

    /**
     * The option value adds nothing to the cache key digest.
     */
    override fun update(t: ByteArray, key: Any, digest: MessageDigest) {
    }

    override fun put(bitmap: Bitmap) {
        // The bitmap is recycled at once instead of pooled, so the caller must not draw it
        // afterwards.
        bitmap.recycle();
    }

    override fun onCancel2() {
    }

    override fun onConfirm() {
    }

    override fun initializeRetriever(retriever: MediaMetadataRetriever, data: Any) {
        (data as android.os.ParcelFileDescriptor).apply {
            // The data must be a ParcelFileDescriptor, whose raw descriptor becomes the source.
            retriever.setDataSource(fileDescriptor)
        }
    }

    fun applyCardRadius(b1: CardViewDelegate, e1: Float) {
        val primary = b1.cardBackground as RoundRectDrawable
        val secondary = b1.cardView as CardView
        val useCompatPadding = secondary.useCompatPadding
        val preventCornerOverlap = secondary.preventCornerOverlap
        // e1 is stored as the drawable's padding along with the card's compat-padding and
        // corner-overlap flags; bounds are recomputed and the drawable redrawn only when one of
        // the three changed.
        if (e1 != primary.mPadding || primary.mInsetForPadding != useCompatPadding ||
            primary.mInsetForRadius != preventCornerOverlap) {
            primary.mPadding = e1
            primary.mInsetForPadding = useCompatPadding
            primary.mInsetForRadius = preventCornerOverlap
            primary.updateBounds(null)
            primary.invalidateSelf()
        }
        // Shadow padding is refreshed on every call, after the drawable already holds the values
        // it reads.
        applyCardPadding(b1)
    }

    fun applyCardPadding(b1: CardViewDelegate) {
        // Without compat padding the card reserves no shadow space.
        if (!(b1.cardView as CardView).useCompatPadding) {
            b1.setShadowPadding(0, 0, 0, 0);
            return;
        }
        val primary = b1.cardBackground as RoundRectDrawable
        val secondary = b1.cardView as CardView
        // Fractional padding is rounded up to whole pixels, so 2.1 becomes 3, and each value goes
        // on both opposite sides.
        val horizontalPadding = ceil(RoundRectDrawableWithShadow.calculateHorizontalPadding(primary.mPadding, primary.mRadius, secondary.preventCornerOverlap).toDouble()).toInt()

        val verticalPadding = ceil(RoundRectDrawableWithShadow.calculateVerticalPadding(primary.mPadding, primary.mRadius, secondary.preventCornerOverlap).toDouble()).toInt()
        b1.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

    }

    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, data: Any) {
        (data as android.os.ParcelFileDescriptor).apply {
            extractor.setDataSource(fileDescriptor)
        }
    }

    // Nothing is pooled: the pool holds no bytes and a size multiplier changes nothing.
    override fun getMaxSize(): Long = 0

    override fun setSizeMultiplier(multiplier: Float) {
    }
}
