/*
 * Gathers many unrelated framework callbacks and factories in one open class, where the kind value
 * chosen at construction decides which container construct returns. The main work is image
 * loading: decodeImage opens a stream, reads only the bounds, asks computeSampleOptions for an
 * inSampleSize that fits the target and the maximum bitmap size, decodes, then rescales for the
 * exact scale types. Other members write GIF data to files, build transport scheduler settings
 * with an instance of this class as clock, and rebuild Firebase components with a new factory. The
 * companion strips HTTP response bodies, filters hop-by-hop headers and opens the transfer result
 * screen. The file-level suppression lets the code reach members that are not normally visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package support

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Log

import androidx.appcompat.widget.SlotHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dispatch.ActionDispatcher
import com.nostra13.universalimageloader.core.assist.ImageSize

import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.util.ByteBufferUtil
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfigs
import com.google.firebase.components.Component
import com.google.android.datatransport.runtime.time.Clock
import com.google.firebase.components.ComponentRegistrar
import com.google.gson.internal.ObjectConstructor
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.assist.ViewScaleType
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.bhex.app.account.ui.transfer.InnerTransferResultActivity
import io.bhex.app.base.BaseActivity
import io.bhex.app.trade.ui.CompleteCallback

import okhttp3.Response

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.TreeMap
import javax.inject.Provider

/**
 * kind is exposed as a public JVM field; construct compares it with 5.
 */
open class ImageDecoder(@JvmField val kind: Int): ResourceEncoder<GifDrawable>, Lifecycle,
    com.bumptech.glide.manager.m_2, ObjectConstructor<Any>, Clock, CompleteCallback, Provider<Any>,
    Downsampler.DecodeCallbacks, app.refresh.RefreshListener, ViewModelProvider.Factory, x3.o_2, z0.d_2, app.alertview.OnDismissListener {

    /**
     * The secondary constructor ignores both arguments and always sets kind to 4.
     */
    constructor(manager: com.bumptech.glide.manager.LifecycleRequestManagerRetriever?, fragmentManager: androidx.fragment.app.FragmentManager?) : this(4)

    private fun noOpFirst() {

    }

    /**
     * Ignores modelClass and builds a v0.EmptyViewModel for every request, cast to T without a
     * runtime check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return v0.EmptyViewModel() as T
    }
    /**
     * Wall-clock milliseconds since the epoch, so values jump if the device clock is changed.
     */
    override fun getTime(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Each call returns a new empty container: a TreeMap when kind is 5 and an ArrayDeque for any
     * other kind, including 4 from the secondary constructor.
     */
    override fun construct(): Any {
        return when(kind) {
            5 -> {
                return TreeMap<Any, Any>()
            }
            else -> {
                return ArrayDeque<Any>()
            }
        }
    }

    /**
     * The listener is started at once and not stored, so it receives no later lifecycle calls and
     * removeListener has nothing to remove.
     */
    override fun addListener(h: LifecycleListener) {
        h.onStart()
    }

    override fun e() {
    }

    /**
     * SOURCE makes Glide cache the original encoded data, which encode below writes out from the
     * GIF's byte buffer.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    override fun g(i: Int, any: Serializable?) {
    }

    /**
     * Builds the transport scheduler configuration in milliseconds: DEFAULT uses a delta of
     * 30,000, HIGHEST 1,000 and VERY_LOW 86,400,000 (one day) with the DEVICE_IDLE flag; all three
     * cap the allowed delay at one day.
     */
    override fun get(): Any {
        // A new instance of this class serves as the Clock, so times come from getTime above.
        val time = ImageDecoder(13)
        val jobSchedulerConfigs = HashMap<Priority, SchedulerConfig.ConfigValue>()
        val noFlags: Set<SchedulerConfig.Flag> = Collections.emptySet()
        jobSchedulerConfigs[Priority.DEFAULT] = SchedulerConfig.ConfigValue.builder().setDelta(30000L).setMaxAllowedDelay(86400000L).setFlags(noFlags).build()
        jobSchedulerConfigs[Priority.HIGHEST] = SchedulerConfig.ConfigValue.builder().setDelta(1000L).setMaxAllowedDelay(86400000L).setFlags(noFlags).build()
        val idleFlags: Set<SchedulerConfig.Flag> =
            Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulerConfig.Flag.DEVICE_IDLE)))
        jobSchedulerConfigs[Priority.VERY_LOW] = SchedulerConfig.ConfigValue.builder().setDelta(86400000L).setMaxAllowedDelay(86400000L).setFlags(idleFlags).build()
        // Any Priority value left without a config makes this throw instead of returning a partial
        // set.
        if (jobSchedulerConfigs.keys.size < Priority.values().size) {
            val errorMsg = "Not all priorities have been configured"
            throw IllegalStateException(errorMsg)
        }
        val jobSchedulerFactories: Map<Class<*>, Any> = HashMap()
        return SchedulerConfigs.create(time, jobSchedulerConfigs)
    }

    /**
     * Copies the GIF drawable's raw byte buffer into the file; true means it was written, and
     * false means an IOException occurred and was swallowed, so the caller sees only the flag.
     */
    override fun encode(o: Resource<GifDrawable>, file: File, g: Options): Boolean {
        val drawable = (o as Resource<*>).get() as GifDrawable
        try {
            ByteBufferUtil.toFile(drawable.buffer, file)
            return true
        } catch (ex: IOException) {
            Log.isLoggable("GifEncoder", Log.WARN)
            return false
        }
    }

    override fun removeListener(h: LifecycleListener) {
    }

    override fun onObtainBounds() {
    }

    private fun noOpSecond() {}

    override fun onDecodeComplete(bitmapPool: BitmapPool?, downsampled: Bitmap?) {
    }

    fun isSpecialized() = this is h7.f_2

    /**
     * Ends the load-more state after a 1000 ms delay with the success flag false; the cast throws
     * ClassCastException for any other RefreshLayout implementation.
     */
    override fun onLoadMore(layout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        (layout as SmartRefreshLayout).finishLoadMore(1000, false)
    }

    override fun onDismiss() {
        val current = kind
    }

    override fun onComplete() {
    }

    fun applyOffset(x: Float, parallax: Float, scale: Float, ht: h7.v_2) {
        ht.d(x, 0f)
    }

    override fun q(): Any {
        return q3.r_2()
    }

    companion object {
        @JvmStatic
        fun stripResponseBody(response: Response?): Response? {
            // A null response, or one whose body is already null, is returned as is. Otherwise a copy
            // is built with body cleared, and the original is not modified.
            return if (response?.body == null) response else {
                val builder = response.newBuilder()
                builder.body(null)
                builder.build()
            }
        }

        /** Returns true when the header is not one of the hop-by-hop headers. */
        @JvmStatic
        fun isEndToEnd(name: String?): Boolean {
            // A null name equals none of the eight names, so it counts as end-to-end; case is
            // ignored, so "connection" is hop-by-hop as well.
            return (!"Connection".equals(name, ignoreCase = true)
                    && !"Keep-Alive".equals(name, ignoreCase = true)
                    && !"Proxy-Authenticate".equals(name, ignoreCase = true)
                    && !"Proxy-Authorization".equals(name, ignoreCase = true)
                    && !"TE".equals(name, ignoreCase = true)
                    && !"Trailers".equals(name, ignoreCase = true)
                    && !"Transfer-Encoding".equals(name, ignoreCase = true)
                    && !"Upgrade".equals(name, ignoreCase = true))
        }

        /**
         * Opens the transfer result screen for an outgoing transfer: direction is always "OUT",
         * the initial status is null and from-record is false, while null address, token, amount
         * or fee are passed through as null extras.
         */
        @JvmStatic
        fun startTransferResult(
            activity: BaseActivity<*, *>,
            orderNo: String,
            address: String?,
            tokenId: String?,
            quantity: String?,
            fee: String?,
            tokenPrecision: Int
        ) {
            val intent = Intent(activity, InnerTransferResultActivity::class.java)
            intent.putExtra("key_order_no", orderNo)
            intent.putExtra("key_receiver", address)
            intent.putExtra("key_coin", tokenId)
            intent.putExtra("key_amount", quantity)
            intent.putExtra("key_fee", fee)
            intent.putExtra("key_token_precision", tokenPrecision)
            intent.putExtra("key_direction", "OUT")
            // The cast picks the String overload of putExtra, since a bare null would be ambiguous
            // between overloads.
            intent.putExtra("key_initial_status", null as String?)
            intent.putExtra("key_from_record", false)
            activity.startActivity(intent)
        }
    }

    /**
     * Throws NameNotFoundException when no package with that name is installed; the result is null
     * if the package info carries no signatures.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * Picks inSampleSize from the source size, target size, scale type and view scale type, then
     * writes it into the options object taken from decodingInfo and returns that same object, so
     * those options are changed in place. Scale type NONE keeps 1, and NONE_SAFE only fits the
     * maximum bitmap size.
     */
    fun computeSampleOptions(imageSize: ImageSize, decodingInfo: SlotHolder): BitmapFactory.Options {
        var sampleSize = 1
        val scaleType = decodingInfo.d as ImageScaleType
        if (scaleType != ImageScaleType.NONE) {
            val srcHeight = imageSize.height
            val srcWidth = imageSize.width
            if (scaleType != ImageScaleType.NONE_SAFE) {
                val powerOf2 = scaleType == ImageScaleType.IN_SAMPLE_POWER_OF_2
                val targetSize = decodingInfo.a as ImageSize
                val targetWidth = targetSize.width
                val targetHeight = targetSize.height
                when (decodingInfo.e as ViewScaleType) {
                    ViewScaleType.FIT_INSIDE -> {
                        if (powerOf2) {
                            val halfWidth = srcWidth / 2
                            val halfHeight = srcHeight / 2
                            sampleSize = 1
                            // FIT_INSIDE doubles until both halves fit, e.g. 4000 by 1000 into 500
                            // by 500: halves are 2000 and 500, sizes 1 and 2 still leave width
                            // over 500, so it stops at 4.
                            while (halfWidth / sampleSize > targetWidth || halfHeight / sampleSize > targetHeight) {
                                sampleSize *= 2
                            }
                        } else {
                            // Without power-of-2 rounding, FIT_INSIDE takes the larger integer
                            // ratio: 4000 by 1000 into 500 by 500 gives max(8, 2) = 8.
                            sampleSize = Math.max(srcWidth / targetWidth, srcHeight / targetHeight)
                        }
                    }

                    ViewScaleType.CROP -> {
                        if (powerOf2) {
                            val halfWidth = srcWidth / 2
                            val halfHeight = srcHeight / 2
                            sampleSize = 1
                            // CROP stops as soon as either half fits, so for 4000 by 1000 into 500
                            // by 500 the half height 500 is not over 500 and the size stays 1.
                            while (halfWidth / sampleSize > targetWidth && halfHeight / sampleSize > targetHeight) {
                                sampleSize *= 2
                            }
                        } else {
                            // Without power-of-2 rounding, CROP takes the smaller ratio, min(8, 2)
                            // = 2 for the same sizes.
                            sampleSize = Math.min(srcWidth / targetWidth, srcHeight / targetHeight)
                        }
                    }

                    else -> { sampleSize = 1 }
                }
                // Integer division gives 0 when the source is smaller than the target, e.g. 300 /
                // 500, and a sample size must be at least 1.
                if (sampleSize < 1) {
                    sampleSize = 1
                }
                val maxSize = c9.MaxBitmapSize.DEFAULT
                val maxWidth = maxSize.width
                // Grow the sample size until the decoded image fits the maximum bitmap size
                while (srcWidth / sampleSize > maxWidth || srcHeight / sampleSize > maxSize.height) {
                    // Power-of-2 mode keeps doubling so the value stays a power of two; otherwise
                    // it grows by one per step.
                    if (powerOf2) {
                        sampleSize *= 2
                        continue
                    }
                    sampleSize++
                }
            } else {
                val maxSize = c9.MaxBitmapSize.DEFAULT
                // NONE_SAFE divides each side by the limit and rounds up: against a limit of 2048
                // per side, a 5000 by 3000 source gives ceil(2.44) = 3 and ceil(1.46) = 2, so 3.
                val ceilWidth = Math.ceil((srcWidth.toFloat() / maxSize.width).toDouble()).toInt()
                val ceilHeight = Math.ceil((srcHeight.toFloat() / maxSize.height).toDouble()).toInt()
                sampleSize = Math.max(ceilWidth, ceilHeight)
            }
        }
        val decodingOptions = decodingInfo.g as BitmapFactory.Options
        decodingOptions.inSampleSize = sampleSize
        return decodingOptions
    }

    /**
     * Reads the stream twice, a bounds-only pass and a sampled decode, and returns null when no
     * stream opens or the data cannot be decoded; IOExceptions from the fetcher or decoder
     * propagate after the stream is closed.
     */
    @Throws(IOException::class)
    fun decodeImage(decodingInfo: SlotHolder): Bitmap? {
        val streamFetcher = decodingInfo.f as app.imagestream.ImageStreamFetcher
        val imageUri = decodingInfo.c as String
        var imageStream: InputStream? = streamFetcher.openStream(imageUri)
        val memoryCacheKey = decodingInfo.b as String
        // A missing stream is logged with the memory cache key and ends the load with null before
        // anything is decoded.
        if (imageStream == null) {
            app.network.ToastUtils.log(
                6,
                null,
                "No stream for image [%s]",
                memoryCacheKey
            )
            return null
        }
        var bitmap: Bitmap? = try {
            // Read only the bounds first to pick the sample size
            val boundsOptions = BitmapFactory.Options()
            boundsOptions.inJustDecodeBounds = true
            BitmapFactory.decodeStream(imageStream, null, boundsOptions)
            // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills outWidth
            // and outHeight, but it still consumes the stream, hence the reset or reopen below.
            val imageSize = ImageSize(boundsOptions.outWidth, boundsOptions.outHeight, 0)
            var streamAlreadyReset = false
            if (imageStream.markSupported()) {
                try {
                    // A failed reset is swallowed and handled by reopening below.
                    imageStream.reset()
                    streamAlreadyReset = true
                } catch (ignored: IOException) {
                }
            }
            // A stream that cannot be rewound is opened again
            if (!streamAlreadyReset) {
                com.nostra13.universalimageloader.utils.IoUtils.closeSilently(imageStream)
                imageStream = streamFetcher.openStream(imageUri)
            }
            BitmapFactory.decodeStream(imageStream, null, computeSampleOptions(imageSize, decodingInfo))
        } finally {
            // Closes whichever stream is current, which is the reopened one if the first was
            // replaced.
            com.nostra13.universalimageloader.utils.IoUtils.closeSilently(imageStream)
        }
        if (bitmap == null) {
            app.network.ToastUtils.log(
                6,
                null,
                "Image can't be decoded [%s]",
                memoryCacheKey
            )
        } else {
            val m = Matrix()
            val scaleType = decodingInfo.d as ImageScaleType
            // Only the two EXACTLY types rescale; for other types the matrix stays identity.
            if (scaleType == ImageScaleType.EXACTLY || scaleType == ImageScaleType.EXACTLY_STRETCHED) {
                var srcWidth = bitmap.width
                var srcHeight = bitmap.height
                val rotation = 0
                if (rotation % 180 != 0) {
                    val swap = srcHeight
                    srcHeight = srcWidth
                    srcWidth = swap
                }
                val stretch = scaleType == ImageScaleType.EXACTLY_STRETCHED
                val targetSize = decodingInfo.a as ImageSize
                var destWidth = targetSize.width
                val widthScale = srcWidth.toFloat() / destWidth
                var destHeight = targetSize.height
                val heightScale = srcHeight.toFloat() / destHeight
                val viewScaleType = decodingInfo.e as ViewScaleType
                // Keeps the aspect ratio and fixes the side that decides the fit: a 1000 by 500
                // bitmap into 200 by 200 has width scale 5 and height scale 2.5, so FIT_INSIDE
                // gives 200 by 100 and CROP gives 400 by 200.
                if (viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale
                    || viewScaleType == ViewScaleType.CROP && widthScale < heightScale) {
                    destHeight = (srcHeight / widthScale).toInt()
                } else {
                    destWidth = (srcWidth / heightScale).toInt()
                }
                // EXACTLY only shrinks, when both target sides are smaller, while
                // EXACTLY_STRETCHED scales up or down whenever both sides differ; the factor comes
                // from width alone, e.g. 200 / 1000 = 0.2 in the FIT_INSIDE case above.
                val scale = if (!stretch && destWidth < srcWidth && destHeight < srcHeight
                    || stretch && destWidth != srcWidth && destHeight != srcHeight) {
                    destWidth / srcWidth.toFloat()
                } else {
                    1.0f
                }
                if (scale.compareTo(1.0f) != 0) {
                    m.setScale(scale, scale)
                }
            }
            // createBitmap runs even with an identity matrix; when it returns a new bitmap, the
            // source is recycled to free its memory and the new one is returned.
            val b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
            if (b != bitmap) {
                bitmap.recycle()
                bitmap = b
            }
        }
        return bitmap
    }

    /**
     * Order is preserved. Components with a null a are copied unchanged, and the rest are rebuilt
     * with ActionDispatcher(13, name, original) as factory, keeping all other fields.
     */
    fun wrapComponents(componentRegistrar: ComponentRegistrar): List<Component<*>> {
        val result = ArrayList<Component<*>>()
        // The components are read once from the registrar into a new result list, and the
        // registrar's list is left as it was.
        for (component in componentRegistrar.components as List<Component<*>>) {
            val name = component.name
            var wrapped = component
            // The test is on the component's name, and unnamed components are added as they are.
            if (name != null) {
                val factory = ActionDispatcher(13, name, wrapped)
                val type = wrapped.type
                val publishedEvents = wrapped.publishedEvents
                val interfaces = wrapped.providedInterfaces
                val dependencies = wrapped.dependencies
                val instantiation = wrapped.instantiation
                // Arguments are passed in the constructor's order, which differs from the order
                // they were read in, so keep each position when editing.
                wrapped = Component(name, interfaces, dependencies, instantiation, type, factory, publishedEvents)
            }
            result.add(wrapped)
        }
        return result
    }
}
