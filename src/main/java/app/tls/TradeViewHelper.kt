/*
 * Provides stateless helpers for trading screens, plus a set of process-wide flags held as
 * volatile static fields in the companion. The helpers take all input as arguments and keep no
 * state. They cover directional focus geometry on Rects, bitmap tinting and rotation, color
 * blending through linear light, reading a metadata list out of a mapped font buffer, and binding
 * leverage, side and liquidation text in adapter rows. The row binders build on formatMarginMode
 * and bindMarginLeverage, and beamBeats builds on beamsOverlap and majorAxisDistance.
 */
package app.tls

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R

import request.JsonParseCallback
import androidx.core.content.ContextCompat
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.math.MathUtils
import io.bhex.app.account.ui.RechargeCoinV2Activity
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.FontUtils
import io.bhex.app.view.UnitTextView
import io.bhex.baselib.network.params.PostParams
import io.bhex.baselib.network.params.PostParamsBuilder
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.otc.bean.OtcUserInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import app.network.NetworkClient
import app.support.UserManager
import app.image2.GreenRoseHolder
import okio.Buffer

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer

abstract class TradeViewHelper {

    /**
     * The default does nothing, so subclasses override it only when they need the change.
     */
    open fun onFlagChanged(value: Boolean) {
    }

    abstract fun applyFlag(value: Boolean)

    companion object {

        // @Volatile makes a write from one thread visible to reads on other threads, and @JvmField
        // exposes each flag to Java as a plain static field. Nothing in this class reads or writes
        // these flags.
        @JvmField
        @Volatile
        var haveFollow: Boolean = false

        @JvmField
        @Volatile
        var globalEnabled: Boolean = false

        @JvmField
        @Volatile
        var haveLeader: Boolean = false

        @JvmField
        @Volatile
        var isLeader: Boolean = false

        @JvmField
        @Volatile
        var followAccountFunded: Boolean = false

        @JvmField
        @Volatile
        var leaderAccountFunded: Boolean = false

        // State of the copy-trade sync that a config update starts (ResponseHandler kind 4): it is
        // not started again while it runs, after it completed, or when it is turned off.
        @JvmField
        @Volatile
        var isRunning: Boolean = false

        @JvmField
        @Volatile
        var isCompleted: Boolean = false

        @JvmField
        @Volatile
        var isDisabled: Boolean = false

        @JvmStatic
        fun tintBitmap(bitmap: Bitmap?, color: Int): Bitmap? {
            if (bitmap == null) {
                return null
            }
            // The result is a new bitmap with the same size and config as the source, and the
            // source is left untouched.
            val createBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
            val canvas = Canvas(createBitmap)
            val paint = Paint().apply {
                // SRC_IN keeps each source pixel's alpha and replaces its color with the given
                // one. A transparent pixel stays transparent, while an opaque pixel of any color
                // comes out fully in that color.
                colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            return createBitmap
        }

        @JvmStatic
        fun minorAxisDistance(direction: Int, rect: Rect, rect2: Rect): Int {
            // Measures how far apart the centres of the two rects are on the axis perpendicular to
            // the move. For FOCUS_DOWN, with rect spanning x 0..100 (centre 50) and rect2 spanning
            // x 80..120 (centre 100), the result is 50.
            return when (direction) {
                View.FOCUS_DOWN, View.FOCUS_UP -> {
                    val left = rect.left
                    val width = rect.width()
                    val otherLeft = rect2.left
                    Math.abs((left + width / 2) - (otherLeft + rect2.width() / 2))
                }
                View.FOCUS_LEFT, View.FOCUS_RIGHT -> {
                    val top = rect.top
                    val height = rect.height()
                    val otherTop = rect2.top
                    Math.abs((top + height / 2) - (otherTop + rect2.height() / 2))
                }
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        fun getStoredUserId(): Long {
            // The org id string is parsed as the value. An empty string or a non-numeric string
            // both give 0, so callers cannot tell a missing id from an unparseable one.
            val text = DataManager.getInstance().getOrgId()
            if (!TextUtils.isEmpty(text)) {
                try {
                    return text.toLong()
                } catch (ignored: NumberFormatException) {
                }
            }
            return 0L
        }

        @JvmStatic
        fun formatMarginMode(context: Context, marginType: String?, leverage: String?, fallbackLeverage: String?): String {
            val sb = StringBuilder()
            // Only "ISOLATED", in any letter case, selects the isolated label. Null, empty or any
            // other value falls through to the cross label.
            val marginModeResId = if ("ISOLATED".equals(marginType, ignoreCase = true)) {
                R.string.string_each_account
            } else {
                R.string.string_msg_margin_mode_cross
            }
            sb.append(context.getString(marginModeResId))
            var value = leverage
            // The fallback is used only when the primary leverage is null or empty. For example,
            // ("isolated", "", "20") yields the isolated label followed by " 20X".
            if (TextUtils.isEmpty(leverage)) {
                value = fallbackLeverage
            }
            if (!TextUtils.isEmpty(value)) {
                sb.append(" ")
                sb.append(value)
                sb.append("X")
            }
            return sb.toString()
        }

        /**
         * Reads the font's table directory, finds the metadata table and returns the
         * metadata list stored in it.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(mappedByteBuffer: MappedByteBuffer): MetadataList {
            // duplicate() shares the bytes but has its own position and order, so the caller's
            // buffer position and byte order are left unchanged by the reads below.
            val duplicate = mappedByteBuffer.duplicate()
            duplicate.order(ByteOrder.BIG_ENDIAN)
            duplicate.position(duplicate.position() + 4)
            // The count is read as an unsigned 16-bit value. Any count above 100 is rejected
            // before the table records are walked.
            val tableCount = duplicate.getShort().toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            duplicate.position(duplicate.position() + 6)
            var metadataOffset = -1L
            var tableIndex = 0
            // Each table record takes 16 bytes: tag, four skipped bytes, an unsigned 32-bit
            // offset, and four more skipped bytes. The loop stops at the first record whose tag
            // matches the constant.
            while (true) {
                if (tableIndex >= tableCount) {
                    break
                }
                val tag = duplicate.getInt()
                duplicate.position(duplicate.position() + 4)
                // Masking with 0xFFFFFFFF widens the int as unsigned, so offsets at or above 2^31
                // do not turn negative.
                val offset = duplicate.getInt().toLong() and 4294967295L
                duplicate.position(duplicate.position() + 4)
                if (1835365473 == tag) {
                    metadataOffset = offset
                    break
                }
                tableIndex++
            }
            if (metadataOffset != -1L) {
                // This moves the buffer to the absolute offset of the table found above, then
                // skips its first 12 bytes to reach the list count.
                duplicate.position(duplicate.position() + ((metadataOffset - duplicate.position()).toInt()))
                duplicate.position(duplicate.position() + 12)
                val listCount = duplicate.getInt().toLong() and 4294967295L
                var listIndex = 0
                // Each list entry is 12 bytes: tag, data offset relative to the table start, and
                // one skipped int. Either of the two accepted tags ends the search.
                while (true) {
                    if (listIndex >= listCount) {
                        break
                    }
                    val listTag = duplicate.getInt()
                    val dataOffset = duplicate.getInt().toLong() and 4294967295L
                    duplicate.getInt()
                    if (1164798569 == listTag || 1701669481 == listTag) {
                        duplicate.position((dataOffset + metadataOffset).toInt())
                        // From here on the buffer is read little-endian, unlike the big-endian
                        // directory above. The list keeps this buffer and reads its root there.
                        return MetadataList.getRootAsMetadataList(duplicate)
                    }
                    listIndex++
                }
            }
            // Reached both when no table carries the searched tag and when the table has no list
            // with an accepted tag.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun setRegularValueText(unitTextView: UnitTextView, str: String?) {
            setValueTextWithFont(unitTextView, str, R.font.inter_regular)
        }

        @JvmStatic
        fun setMediumValueText(unitTextView: UnitTextView, str: String?) {
            setValueTextWithFont(unitTextView, str, R.font.inter_medium)
        }

        @JvmStatic
        fun setValueTextWithFont(unitTextView: UnitTextView, str: String?, fontResId: Int) {
            // The text passes through AppUtils.formatValue before display. The "tnum" font feature
            // asks for tabular figures, so digits keep equal widths as values change.
            unitTextView.setValueTextNoUnit(AppUtils.formatValue(str))
            val textView = unitTextView.findViewById<TextView>(R.id.value)
            val font = ResourcesCompat.getFont(unitTextView.context, fontResId)
            if (font != null) {
                textView.setTypeface(font, Typeface.NORMAL)
            }
            textView.fontFeatureSettings = "tnum"
        }

        @JvmStatic
        fun resetValueText(unitTextView: UnitTextView, str: String?) {
            // Reverses what setValueTextWithFont applied: medium font, no feature settings, and
            // the raw string without formatValue. The font and feature settings are written only
            // when they differ, to avoid needless view updates.
            val textView = unitTextView.findViewById<TextView>(R.id.value)
            val mediumFont = FontUtils.getMediumFont(unitTextView.context)
            if (!mediumFont.equals(textView.typeface)) {
                textView.typeface = mediumFont
            }
            if (textView.fontFeatureSettings != null) {
                textView.fontFeatureSettings = null
            }
            unitTextView.setValueTextNoUnit(str)
        }

        @JvmStatic
        fun showNetworkTimeout(rechargeCoinV2Activity: RechargeCoinV2Activity, str: String?) {
            rechargeCoinV2Activity.showLoadError(R.string.string_network_timeout, str)
        }

        @JvmStatic
        fun startCoroutineCancellable(block: Function2<Any?, Continuation<Any?>, Any?>, receiver: Any?, completion: Continuation<Any>) {
            try {
                @Suppress("UNCHECKED_CAST")
                val intercepted = (block as suspend Any?.() -> Any).createCoroutineUnintercepted(receiver, completion).intercepted()
                intercepted.resume(Unit)
            } catch (th: Throwable) {
                completion.resumeWith(Result.failure(th))
                throw th
            }
        }

        /** XORs every readable byte under the cursor with the repeating key. */
        @JvmStatic
        fun toggleMask(bufferCursor: Buffer.UnsafeCursor, key: ByteArray) {
            // keyIndex carries over between segments, so the key continues where the previous
            // segment stopped rather than restarting. With a 4-byte key, bytes 0 to 5 use key
            // positions 0, 1, 2, 3, 0, 1. An empty key makes the modulo throw ArithmeticException
            // as soon as any byte is read.
            val length = key.size
            var keyIndex = 0
            do {
                val data = bufferCursor.data
                var start = bufferCursor.start
                val end = bufferCursor.end
                if (data != null) {
                    while (start < end) {
                        // Each segment exposes its bytes in data between start and end, and they
                        // are changed in place.
                        val index = keyIndex % length
                        data[start] = (data[start].toInt() xor key[index].toInt()).toByte()
                        start++
                        keyIndex = index + 1
                    }
                }
                if (bufferCursor.offset == bufferCursor.buffer!!.size) {
                    throw IllegalStateException("no more bytes")
                }
                val offset = bufferCursor.offset
            } while (bufferCursor.seek(if (offset == -1L) 0L else offset + (bufferCursor.end - bufferCursor.start)) != -1)
        }

        @JvmStatic
        fun srgbToLinear(value: Float): Float {
            return if (value <= 0.04045f) {
                value / 12.92f
            } else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }

        @JvmStatic
        fun linearToSrgb(value: Float): Float {
            // This is the inverse of srgbToLinear: the linear segment up to 0.0031308, and a 1/2.4
            // power curve above it. For example, 0.5 maps back to about 0.735.
            return if (value <= 0.0031308f) {
                value * 12.92f
            } else (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        @JvmStatic
        fun rotateBitmap90(bitmap: Bitmap?): Bitmap? {
            if (bitmap == null) {
                return null
            }
            val matrix = Matrix()
            // After rotating about the centre, the translation below moves the rotated image so it
            // fills the swapped-size output. The net mapping is x' = height - y and y' = x, which
            // is a clockwise turn. A 200x100 bitmap becomes 100x200, and its top-left pixel lands
            // at the top-right.
            matrix.setRotate(90f, bitmap.width / 2.0f, bitmap.height / 2.0f)
            val height = bitmap.height.toFloat()
            val values = FloatArray(9)
            matrix.getValues(values)
            matrix.postTranslate(height - values[2], 0.0f - values[5])
            // The output is always ARGB_8888, whatever the source config.
            val createBitmap = Bitmap.createBitmap(bitmap.height, bitmap.width, Bitmap.Config.ARGB_8888)
            Canvas(createBitmap).drawBitmap(bitmap, matrix, Paint())
            return createBitmap
        }

        @JvmStatic
        fun beamBeats(direction: Int, source: Rect, rect1: Rect, rect2: Rect): Boolean {
            val rect1InBeam = beamsOverlap(direction, source, rect1)
            // rect1 can only win when it lies in the source's beam and rect2 does not. In every
            // other case the result is false.
            if (!beamsOverlap(direction, source, rect2) && rect1InBeam) {
                val rect2Behind = when (direction) {
                    View.FOCUS_LEFT -> source.left < rect2.right
                    View.FOCUS_UP -> source.top < rect2.bottom
                    View.FOCUS_RIGHT -> source.right > rect2.left
                    View.FOCUS_DOWN -> source.bottom > rect2.top
                    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
                // rect2 does not lie fully past the source in the search direction, so rect1 wins
                // outright.
                if (rect2Behind) {
                    return true
                }
                // For left and right moves, rect1 wins as soon as it is in the beam. For up and
                // down moves, it must also be closer than rect2's far edge.
                if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
                    val distance = majorAxisDistance(direction, source, rect1)
                    // Distance from the source to the far edge of rect2
                    val farEdgeDistance = when (direction) {
                        View.FOCUS_LEFT -> source.left - rect2.left
                        View.FOCUS_UP -> source.top - rect2.top
                        View.FOCUS_RIGHT -> rect2.right - source.right
                        View.FOCUS_DOWN -> rect2.bottom - source.bottom
                        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    }
                    // Math.max keeps the far-edge distance at least 1. For FOCUS_DOWN with rect1's
                    // major-axis gap 10 and rect2's far edge 30 away, 10 < 30, so rect1 wins. With
                    // a gap of 30 or more, it does not.
                    if (distance >= Math.max(1, farEdgeDistance)) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun beamsOverlap(direction: Int, rect: Rect, rect2: Rect): Boolean {
            return when (direction) {
                // Edges are compared inclusively, so rects that only touch at a shared edge count
                // as overlapping.
                View.FOCUS_LEFT, View.FOCUS_RIGHT -> rect2.bottom >= rect.top && rect2.top <= rect.bottom
                View.FOCUS_UP, View.FOCUS_DOWN -> rect2.right >= rect.left && rect2.left <= rect.right
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        fun bindOpenOrderLeverage(context: Context, holder: BaseViewHolder, isOpen: Boolean, side: String?, crossedOrIsolated: String?, leverage: String?, fallbackLeverage: String?) {
            val view = holder.getView<TextView>(R.id.orderLeverage)
            var finalStr = ""
            // Leverage is shown only for open orders on an opening side. Every other case leaves
            // finalStr empty, so the view is cleared and hidden.
            if (isOpen && ("BUY_OPEN" == side || "SELL_OPEN" == side)) {
                var trimmed = leverage?.trim { it <= ' ' } ?: ""
                if (TextUtils.isEmpty(trimmed)) {
                    trimmed = fallbackLeverage?.trim { it <= ' ' } ?: ""
                }
                if (!TextUtils.isEmpty(trimmed)) {
                    try {
                        // The value must parse as a finite number above zero. NaN fails the
                        // comparison, and zero, negative or non-numeric input leaves the view
                        // empty. For example, " 10 " with "crossed" shows the cross label followed
                        // by " 10X".
                        val value = trimmed.toDouble()
                        if (value > 0.0 && !java.lang.Double.isInfinite(value)) {
                            // Any margin value other than "CROSSED" (in any case), including null,
                            // is passed on as "ISOLATED".
                            finalStr = formatMarginMode(context, if ("CROSSED".equals(crossedOrIsolated, ignoreCase = true)) "CROSSED" else "ISOLATED", trimmed, trimmed)
                        }
                    } catch (ignored: NumberFormatException) {
                    }
                }
            }
            // The text and visibility are written only when they differ from the current values.
            if (!TextUtils.equals(view.text, finalStr)) {
                view.text = finalStr
            }
            val visibility = if (finalStr.isEmpty()) View.GONE else View.VISIBLE
            if (view.visibility != visibility) {
                view.visibility = visibility
            }
        }

        @JvmStatic
        fun bindDirectionAndSymbol(context: Context, holder: BaseViewHolder, directionViewId: Int, symbolViewId: Int, side: String?, symbol: String?) {
            val view = holder.getView<TextView>(directionViewId)
            view.text = AppUtils.getSideText(context, side)
            view.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_text_on_brand))
            // The green background is chosen when the buy-side test matches
            // GreenRoseHolder.isGreenRose. When that flag flips, buy and sell swap colors.
            view.setBackgroundResource(if (AppUtils.isBuySide(side) == GreenRoseHolder.isGreenRose) R.drawable.bg_xp_futures_direction_green else R.drawable.bg_xp_futures_direction_red)
            val view2 = holder.getView<TextView>(symbolViewId)
            view2.text = stripSlash(symbol)
            val font = ResourcesCompat.getFont(context, R.font.inter_medium)
            if (font != null) {
                view2.setTypeface(font, Typeface.NORMAL)
            }
        }

        @JvmStatic
        fun bindLeverageText(viewId: Int, holder: BaseViewHolder, str: String?) {
            val view = holder.getView<TextView>(viewId)
            // When the string is null or empty the view is hidden but its old text is kept. When
            // it is shown, an "X" is appended.
            val empty: Boolean = TextUtils.isEmpty(str)
            view.visibility = if (!empty) View.VISIBLE else View.GONE
            if (!empty) {
                view.text = str + "X"
                view.fontFeatureSettings = "tnum"
            }
        }

        @JvmStatic
        fun bindLiquidationTag(textView: TextView, str: String?) {
            val isIoc = "IOC".equals(str, ignoreCase = true)
            val isAdl = "ADL".equals(str, ignoreCase = true)
            // Only "IOC" and "ADL" (in any case) show a tag. Any other value resets text,
            // background and color before hiding the view, so a recycled row does not keep a
            // previous tag.
            if (!isIoc && !isAdl) {
                textView.text = ""
                textView.setBackgroundResource(0)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.xp_ds_text_primary))
                textView.visibility = View.GONE
                return
            }
            textView.setText(if (isIoc) R.string.string_force_close else R.string.string_force_reduce_position)
            textView.setTextColor(ContextCompat.getColor(textView.context, if (isIoc) R.color.xp_ds_red else R.color.xp_ds_green))
            textView.setBackgroundResource(if (isIoc) R.drawable.bg_xp_futures_liquidation_ioc else R.drawable.bg_xp_futures_liquidation_adl)
            textView.visibility = View.VISIBLE
        }

        @JvmStatic
        fun bindMarginLeverage(context: Context, holder: BaseViewHolder, viewId: Int, marginMode: String?, leverage: String?, fallbackLeverage: String?) {
            val view = holder.getView<TextView>(viewId)
            // The fallback leverage is used when the primary one is null or empty, before either
            // branch runs.
            val usedLeverage = leverage.takeIf { !TextUtils.isEmpty(it) } ?: fallbackLeverage
            // Without a margin mode, the row shows only "<leverage>X", or is hidden when no
            // leverage is available.
            if (TextUtils.isEmpty(marginMode)) {
                bindLeverageText(viewId, holder, usedLeverage)
                return
            }
            view.visibility = View.VISIBLE
            view.text = formatMarginMode(context, marginMode, usedLeverage, usedLeverage)
            view.fontFeatureSettings = "tnum"
        }

        @JvmStatic
        fun bindOrderLeverage(context: Context, holder: BaseViewHolder, side: String?, marginMode: String?, leverage: String?, fallbackLeverage: String?) {
            val view = holder.getView<TextView>(R.id.orderLeverage)
            // Closing sides always hide the view. Every other side, including null, gets the
            // margin and leverage text.
            if ("BUY_CLOSE" != side && "SELL_CLOSE" != side) {
                bindMarginLeverage(context, holder, R.id.orderLeverage, marginMode, leverage, fallbackLeverage)
                return
            }
            view.visibility = View.GONE
        }

        @JvmStatic
        fun bindPositionLeverage(context: Context, holder: BaseViewHolder, viewId: Int, side: String?, marginMode: String?, leverage: String?, fallbackLeverage: String?) {
            val isOpen = "BUY_OPEN" == side || "SELL_OPEN" == side
            // An empty mode becomes "ISOLATED", so bindMarginLeverage never takes its
            // plain-leverage branch here. For a non-opening side both leverages are null, so only
            // the margin label is shown, with no "X" part.
            bindMarginLeverage(context, holder, viewId, if (TextUtils.isEmpty(marginMode)) "ISOLATED" else marginMode, if (isOpen) leverage else null, if (isOpen) fallbackLeverage else null)
        }

        @JvmStatic
        fun randomRangeEmptyMessage(from: Number, until: Number): String {
            return "Random range is empty: [" + from + ", " + until + ")."
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Both ends are inclusive: 2 and 36 pass, while 1 and 37 throw.
            if (!IntRange(2, 36).contains(radix)) {
                throw IllegalArgumentException("radix " + radix + " was not in valid range " + IntRange(2, 36))
            }
        }

        @JvmStatic
        fun stripSlash(str: String?): String? {
            // Null and empty input are returned unchanged. Otherwise every slash is removed, so
            // "BTC/USDT" becomes "BTCUSDT".
            return if (TextUtils.isEmpty(str)) str else str?.replace("/", "")
        }

        @JvmStatic
        fun getLoginUserId(): Long {
            // A missing UserManager, an empty id or a non-numeric id all give 0.
            val userManager = UserManager.getInstance() ?: return 0L
            val text = userManager.getUserId()
            if (!TextUtils.isEmpty(text)) {
                try {
                    return text.toLong()
                } catch (ignored: NumberFormatException) {
                }
            }
            return 0L
        }

        @JvmStatic
        fun dpToPx(context: Context, value: Float): Int {
            // toInt truncates toward zero. At density 2.75, 10dp gives 27.5, which becomes 27
            // pixels rather than 28.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()
        }

        @JvmStatic
        fun charsEqual(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            // Comparing the upper-case forms, then the lower case of those forms, catches
            // characters whose upper-case mapping alone does not make them equal.
            val firstUpper = Character.toUpperCase(first)
            val secondUpper = Character.toUpperCase(second)
            return firstUpper == secondUpper || Character.toLowerCase(firstUpper) == Character.toLowerCase(secondUpper)
        }

        /** Blends two ARGB colors in linear color space. */
        @JvmStatic
        fun evaluateColor(fraction: Float, startColor: Int, endColor: Int): Int {
            // Equal colors are returned as they are, which skips the round trip through linear
            // space and any rounding drift.
            if (startColor == endColor) {
                return startColor
            }
            val startAlpha = (startColor shr 24 and 0xff) / 255.0f
            val startRed = srgbToLinear((startColor shr 16 and 0xff) / 255.0f)
            val startGreen = srgbToLinear((startColor shr 8 and 0xff) / 255.0f)
            val startBlue = srgbToLinear((startColor and 0xff) / 255.0f)
            val endRed = srgbToLinear((endColor shr 16 and 0xff) / 255.0f)
            val endGreen = srgbToLinear((endColor shr 8 and 0xff) / 255.0f)
            val endBlue = srgbToLinear((endColor and 0xff) / 255.0f)
            // Alpha is interpolated directly, while the color channels are interpolated after
            // srgbToLinear and converted back. Blending black to white at 0.5 gives a channel of
            // about 188 rather than 128.
            val alpha = MathUtils.lerp(startAlpha, (endColor shr 24 and 0xff) / 255.0f, fraction)
            val red = MathUtils.lerp(startRed, endRed, fraction)
            val green = MathUtils.lerp(startGreen, endGreen, fraction)
            val blue = MathUtils.lerp(startBlue, endBlue, fraction)
            val redOut = linearToSrgb(red) * 255.0f
            val greenOut = linearToSrgb(green) * 255.0f
            val blueOut = linearToSrgb(blue) * 255.0f
            // Each channel is rounded and shifted into its byte. Alpha is placed in the top byte
            // through the left shift.
            val alphaBits = Math.round(alpha * 255.0f) shl 24
            val rgb = (Math.round(redOut) shl 16) or alphaBits or (Math.round(greenOut) shl 8)
            return Math.round(blueOut) or rgb
        }

        @JvmStatic
        fun fetchOtcUserInfo(callback: JsonParseCallback) {
            val builder: PostParamsBuilder = com.bumptech.glide.CommonHelper.newPostParams()
            // The request is enqueued on NetworkClient, and the response is parsed into
            // OtcUserInfo for the callback.
            builder.url = com.bumptech.glide.OtcFinanceApi.otcUserInfo
            val params: PostParams = builder.build()
            NetworkClient.getInstance().enqueue(params, OtcUserInfo::class.java, callback)
        }

        /** Last element of the progression from start to end with the given step. */
        @JvmStatic
        fun alignToStep(start: Int, end: Int, step: Int): Int {
            if (step > 0) {
                if (start < end) {
                    val endMod = end % step
                    val endPositive = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val diff = (endPositive - (if (startMod < 0) startMod + step else startMod)) % step
                    // For start=0, end=10, step=3, the progression is 0, 3, 6, 9. Here diff is 1,
                    // so 9 is returned. For start=1, end=10, the result stays 10.
                    return end - (if (diff < 0) diff + step else diff)
                }
            } else {
                if (step >= 0) {
                    // This throws only for a step of zero, since a positive step took the first
                    // branch.
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    val negatedStep = -step
                    val startMod = start % negatedStep
                    val startPositive = if (startMod < 0) startMod + negatedStep else startMod
                    val endMod = end % negatedStep
                    val diff = (startPositive - (if (endMod < 0) endMod + negatedStep else endMod)) % negatedStep
                    // For start=10, end=0, step=-3, the progression is 10, 7, 4, 1. Here diff is
                    // 1, so 1 is returned.
                    return (if (diff < 0) diff + negatedStep else diff) + end
                }
            }
            // When the range is empty or a single point (start >= end for a positive step, start
            // <= end for a negative one), end is returned as it is.
            return end
        }

        @JvmStatic
        fun getScreenSize(context: Context): Point {
            val defaultDisplay = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val point = Point()
            // Display.getSize fills the point with the display's width and height in pixels.
            defaultDisplay.getSize(point)
            return point
        }

        @JvmStatic
        fun isCandidate(direction: Int, source: Rect, dest: Rect): Boolean {
            // For each direction, dest qualifies when it starts further along that direction than
            // the source and its near edge is past the source. For FOCUS_LEFT, a source spanning x
            // 100..200 and a dest spanning x 0..150 qualify, since 200 > 150 and 100 > 0.
            when (direction) {
                View.FOCUS_LEFT -> {
                    val right = source.right
                    val destRight = dest.right
                    if ((right > destRight || source.left >= destRight) && source.left > dest.left) {
                        return true
                    }
                }
                View.FOCUS_UP -> {
                    val bottom = source.bottom
                    val destBottom = dest.bottom
                    if ((bottom > destBottom || source.top >= destBottom) && source.top > dest.top) {
                        return true
                    }
                }
                View.FOCUS_RIGHT -> {
                    val left = source.left
                    val destLeft = dest.left
                    if ((left < destLeft || source.right <= destLeft) && source.right < dest.right) {
                        return true
                    }
                }
                View.FOCUS_DOWN -> {
                    val top = source.top
                    val destTop = dest.top
                    if ((top < destTop || source.bottom <= destTop) && source.bottom < dest.bottom) {
                        return true
                    }
                }
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            return false
        }

        @JvmStatic
        fun isPortrait(context: Context): Boolean {
            val point = getScreenSize(context)
            // A square screen counts as not portrait, because height must strictly exceed width.
            return point.y > point.x
        }

        @JvmStatic
        fun labelWithSuffix(resId: Int, context: Context, suffix: String?): String {
            val string = context.getString(resId)
            // A null or empty suffix returns the bare label. Otherwise the suffix is appended in
            // parentheses with no space, as "Label(suffix)".
            if (TextUtils.isEmpty(suffix)) {
                return string
            }
            return string + "(" + suffix + ")"
        }

        @JvmStatic
        fun majorAxisDistance(direction: Int, source: Rect, dest: Rect): Int {
            val distance = when (direction) {
                View.FOCUS_LEFT -> source.left - dest.right
                View.FOCUS_UP -> source.top - dest.bottom
                View.FOCUS_RIGHT -> dest.left - source.right
                View.FOCUS_DOWN -> dest.top - source.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // Negative gaps, which occur when the rects overlap on the move axis, are clamped to
            // 0.
            return Math.max(0, distance)
        }
    }
}
