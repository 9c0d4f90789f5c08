/*
 * Groups static helpers in a companion object, plus abstract hooks that subclasses must fill in.
 * The request helpers each build a POST or GET parameter set through CommonHelper, point it at an
 * AppUtils endpoint, add fields, and hand it to the NetworkClient singleton with a response class
 * and the caller's JsonParseCallback. Each one returns at once, so any result can reach the caller
 * only through that callback. The formatting helpers share BigDecimal parsing, round down, and
 * show "--" for missing numbers. The rest tune views, build reveal and scale animations, and turn
 * the result of a two-argument block run on a ScopeCoroutine into a completion state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.connectivity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.QuinticInterpolator
import app.common.AppUtils
import request.JsonParseCallback
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import app.config.ServerConfig
import kotlinx.coroutines.internal.ScopeCoroutine
import function.BiCallback
import future.ListenerNode
import future.PendingFuture
import future.WaiterNode
import app.network.NetworkClient
import io.bhex.baselib.network.params.GetParams
import io.bhex.baselib.network.params.PostParams
import io.bhex.baselib.network.response.ResultResponse
import io.bhex.sdk.account.bean.MobileCodeListBean
import io.bhex.sdk.account.bean.SubAccountListResponse
import io.bhex.sdk.account.bean.UserVerifyInfo
import io.bhex.sdk.trade.bean.CanTransferAssetResponse
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.TypeIntrinsics
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.IncompleteStateBox
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import com.google.android.material.circularreveal.CircularRevealWidget
import com.google.android.material.circularreveal.CircularRevealWidget.CircularRevealEvaluator
import com.google.android.material.circularreveal.CircularRevealWidget.CircularRevealProperty
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo
import util.StringUtils

abstract class AppHelper {

    companion object {
        @JvmField
        var context: Context? = null

        @JvmField
        var flag: Boolean? = null

        @JvmStatic
        fun fetchSymbolConfig(enable: Boolean, exchangeId: String?, symbolId: String?, callback: JsonParseCallback) {
            val param = com.bumptech.glide.CommonHelper.newPostParams()
            // enable is true while the pair is a favourite, so the request cancels it; otherwise
            // it adds the pair.
            param.url = if (enable) AppUtils.favoriteCancel else AppUtils.favoriteCreate
            // The built PostParams goes to enqueue with ResultResponse as its response type, so
            // the callback is handed a ResultResponse and not a typed payload.
            val params: PostParams = util.StringUtils.putTwoAndBuild(param, "exchange_id", exchangeId, "symbol_id", symbolId)
            NetworkClient.getInstance().enqueue(params, ResultResponse::class.java, callback)
        }

        @JvmStatic
        fun transferAsset(assetId: String?, amount: String?, fromType: Int, fromIndex: Int, toType: Int, toIndex: Int, callback: JsonParseCallback) {
            val param = com.bumptech.glide.CommonHelper.newPostParams()
            param.url = AppUtils.subAccountTransfer
            param.addParam(assetId, "token_id")
            StringUtils.putTwoParams(param, "amount", amount, fromType, "from_account_type")
            param.addParam(fromIndex, "from_account_index")
            param.addParam(toType, "to_account_type")
            param.addParam(toIndex, "to_account_index")
            val params: PostParams = param.build()
            NetworkClient.getInstance().enqueue(params, ResultResponse::class.java, callback)
        }

        @JvmStatic
        fun fetchMobileCodes(fieldKey: String, callback: JsonParseCallback) {
            val getParam = com.bumptech.glide.CommonHelper.newGetParams()
            getParam.url = AppUtils.countries
            // Only the exact key "area_code" sends for_area_code=true; any other key, the empty
            // string included, sends for_nationality=true, so the country list changes with the
            // form field asking for it.
            getParam.addParam(true, if (fieldKey == "area_code") "for_area_code" else "for_nationality")
            NetworkClient.getInstance().enqueue(GetParams(getParam), MobileCodeListBean::class.java, callback)
        }

        @JvmStatic
        fun fetchSubAccounts(callback: JsonParseCallback) {
            // No fields beyond what newPostParams supplies are added; the request is just the
            // endpoint.
            val param = com.bumptech.glide.CommonHelper.newPostParams()
            param.url = AppUtils.querySubAccount
            val params: PostParams = param.build()
            NetworkClient.getInstance().enqueue(params, SubAccountListResponse::class.java, callback)
        }

        /**
         * Invokes the block directly on the coroutine; returns the suspension marker,
         * the coroutine's completed state, or rethrows its failure.
         */
        @JvmStatic
        @Throws(Throwable::class)
        fun runWithCoroutine(coroutine: ScopeCoroutine<Any?>, receiver: ScopeCoroutine<Any?>, block: BiCallback): Any? {
            var result: Any?
            try {
                // The arity check sits inside the try, so a block that is not a two-argument
                // function ends up as a failed completion like any other throw.
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)
                result = block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                // Wrapping the throwable lets it go through makeCompletingOnce like a normal
                // result, so the coroutine records the failure before the cause is rethrown below.
                result = CompletedExceptionally(e)
            }
            // If the block suspended, this marker is returned unchanged and the coroutine is not
            // completed here.
            var state: Any? = COROUTINE_SUSPENDED
            if (result !== state) {
                // makeCompletingOnce tries to move the coroutine to its final state with the
                // block's result and returns what the coroutine then holds.
                val completion = coroutine.makeCompletingOnce(result)
                // When makeCompleting returns COMPLETING_WAITING_CHILDREN, the suspension marker is returned in place of
                // a state.
                if (completion !== COMPLETING_WAITING_CHILDREN) {
                    // A failed completion is rethrown here, so callers see the block's exception
                    // and not a CompletedExceptionally value.
                    if (completion is CompletedExceptionally) {
                        throw completion.cause
                    }
                    // An IncompleteStateBox completion with a non-null state is unwrapped to that inner value;
                    // any other completion is returned as is.
                    val box = completion as? IncompleteStateBox
                    if (box != null) {
                        val incomplete: Incomplete? = box.state
                        if (incomplete != null) {
                            return incomplete
                        }
                    }
                    state = completion
                }
            }
            return state
        }

        @JvmStatic
        fun fetchUserVerifyInfo(callback: JsonParseCallback) {
            val param = com.bumptech.glide.CommonHelper.newPostParams()
            param.url = AppUtils.verifyInfo
            val params: PostParams = param.build()
            NetworkClient.getInstance().enqueue(params, UserVerifyInfo::class.java, callback)
        }

        @JvmStatic
        fun checkCanTransfer(currencyId: String?, sourceType: Int, sourceIndex: Int, callback: JsonParseCallback) {
            val param = com.bumptech.glide.CommonHelper.newPostParams()
            param.url = AppUtils.subAccountTransferAvailable
            StringUtils.putTwoParams(param, "token_id", currencyId, sourceType, "account_type")
            param.addParam(sourceIndex, "account_index")
            val params: PostParams = param.build()
            NetworkClient.getInstance().enqueue(params, CanTransferAssetResponse::class.java, callback)
        }

        @JvmStatic
        fun groupThousands(value: String): String {
            val decimalIndex = value.indexOf('.')
            val integerPart = if (decimalIndex >= 0) value.substring(0, decimalIndex) else value
            val fractionalPart = if (decimalIndex >= 0) value.substring(decimalIndex) else ""

            val isNegative = integerPart.startsWith("-")
            val baseIntegerPart = if (isNegative) integerPart.substring(1) else integerPart

            val formattedInteger = StringBuilder().apply {
                for (i in baseIntegerPart.indices) {
                    // A comma goes before index i when the digits from i to the end number a
                    // multiple of three; for length 7 that is i=1 and i=4.
                    if (i > 0 && (baseIntegerPart.length - i) % 3 == 0) append(',')
                    append(baseIntegerPart[i])
                }
            }.toString()

            return "${if (isNegative) "-" else ""}$formattedInteger$fractionalPart"
        }

        @JvmStatic
        fun setupOrderRow(row: BaseViewHolder) {
            val typeAndPairLayout: LinearLayout = row.getView(R.id.typeAndPairLayout)
            val typeTextView: TextView = row.getView(R.id.tvOrderType)
            val pairTextView: TextView = row.getView(R.id.tvCoinPair)

            typeAndPairLayout.isBaselineAligned = true
            val views = arrayOf(typeTextView, pairTextView)
            val scaledDensity = typeTextView.resources.displayMetrics.scaledDensity
            // Twenty scaled pixels converted to device pixels, rounded; a scaledDensity of 3.0
            // gives 60 px.
            val minHeightPixels = Math.round(scaledDensity * 20.0f)
            for (textView in views) {
                textView.minHeight = minHeightPixels
                // Both text views must sit in a LinearLayout, or this cast throws
                // ClassCastException.
                val params = textView.layoutParams as LinearLayout.LayoutParams
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.TOP
                // The params are assigned back so the view takes up the changed height and gravity
                // in its next layout pass.
                textView.layoutParams = params
            }
        }

        @JvmStatic
        fun formatPercent(value: String?, showPlus: Boolean): String {
            val decimal = parseDecimal(value) ?: return "--"
            return formatDecimal(decimal.movePointRight(2), 2, showPlus) + "%"
        }

        @JvmStatic
        fun formatFloatGrouped(value: Float, scale: Int): String {
            return try {
                groupThousands(BigDecimal(value.toString()).setScale(scale, RoundingMode.DOWN).toPlainString())
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        @JvmStatic
        fun getMaxFloatScaled(scale: Int): Float {
            return try {
                BigDecimal(Float.MAX_VALUE.toString()).setScale(scale, RoundingMode.DOWN).toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
                0.0f
            }
        }

        @JvmStatic
        fun updateText(view: TextView, text: String?, size: Float) {
            if (TextUtils.equals(view.text, text) && view.text is Spanned) {
                return
            }
            view.text = text
            com.bumptech.glide.CommonHelper.setLineHeight(view, size, true)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> Any?)?) {
            if (transform != null) {
                builder.append(transform.invoke(element) as CharSequence?)
                return
            }
            if (element == null || element is CharSequence) {
                builder.append(element as CharSequence?)
                return
            }
            if (element is Char) {
                builder.append(element)
                return
            }
            builder.append(element.toString())
        }

        @JvmStatic
        fun createCircularReveal(view: CircularRevealWidget, centerX: Float, centerY: Float, endRadius: Float): AnimatorSet {
            val animator = ObjectAnimator.ofObject(view, CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealEvaluator.CIRCULAR_REVEAL, RevealInfo(centerX, centerY, endRadius))
            val revealInfo = view.getRevealInfo()
                ?: throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
            val startRadius = revealInfo.radius
            // This cast throws unless the CircularRevealWidget is a View, and the centre is truncated to
            // whole pixels.
            val reveal: Animator = ViewAnimationUtils.createCircularReveal(view as View, centerX.toInt(), centerY.toInt(), startRadius, endRadius)
            val set = AnimatorSet()
            // Playing both in one set means one start, duration or cancel on the set governs both
            // animators.
            set.playTogether(animator, reveal)
            return set
        }

        /** Largest distance from (x, y) to a corner of the rectangle (0, 0)-(right, bottom). */
        @JvmStatic
        fun maxCornerDistance(x: Float, y: Float, right: Float, bottom: Float): Float {
            val toLeft = (0.0f - x).toDouble()
            val toTop = (0.0f - y).toDouble()
            val topLeft = Math.hypot(toLeft, toTop).toFloat()
            val toRight = (right - x).toDouble()
            val topRight = Math.hypot(toRight, toTop).toFloat()
            val toBottom = (bottom - y).toDouble()
            val bottomRight = Math.hypot(toRight, toBottom).toFloat()
            val bottomLeft = Math.hypot(toLeft, toBottom).toFloat()
            // The comparisons are strict, so ties fall through to later corners; for x=y=0,
            // right=3, bottom=4 the corners give 0, 3, 5 and 4, and 5 is returned.
            if (topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft) {
                return topLeft
            }
            if (topRight > bottomRight && topRight > bottomLeft) {
                return topRight
            }
            if (bottomRight > bottomLeft) {
                return bottomRight
            }
            return bottomLeft
        }

        @JvmStatic
        fun formatDecimal(value: BigDecimal?, scale: Int, showPlus: Boolean): String {
            if (value == null) {
                return "--"
            }
            var decimal: BigDecimal = value
            if (scale >= 0) {
                decimal = decimal.setScale(scale, RoundingMode.DOWN)
            }
            return StringBuilder().append(if (showPlus && decimal.signum() > 0) "+" else "").append(decimal.toPlainString())
                .toString()
        }

        @JvmStatic
        fun joinWithBase(path: String?): String {
            return StringUtils.concat(StringBuilder(), ServerConfig.otcUrl, path)
        }

        /** True on Android 13 (Tiramisu) and on its preview builds. */
        @JvmStatic
        fun isAtLeastTiramisu(): Boolean {
            val sdk = Build.VERSION.SDK_INT
            // Below API 33 only S_V2 builds can qualify, and only when their codename is not
            // "REL", which marks a preview build.
            if (sdk < Build.VERSION_CODES.TIRAMISU) {
                if (sdk >= Build.VERSION_CODES.S_V2) {
                    val codename = Build.VERSION.CODENAME
                    if ("REL" != codename) {
                        val locale = Locale.ROOT
                        // The codenames are compared alphabetically without regard to case:
                        // "Tiramisu" itself or any later name passes, while "Sv2" sorts before it
                        // and fails.
                        if (codename.uppercase(locale).compareTo("Tiramisu".uppercase(locale)) >= 0) {
                            return true
                        }
                    }
                }
                return false
            }
            return true
        }

        @JvmStatic
        fun parseDecimal(value: String?): BigDecimal? {
            if (value != null && value.trim { it <= ' ' }.isNotEmpty()) {
                return try {
                    BigDecimal(value.trim { it <= ' ' })
                } catch (e: NumberFormatException) {
                    null
                }
            }
            return null
        }

        @JvmStatic
        fun playScaleIn(view: View) {
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.0f)
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.0f)
            val set = AnimatorSet()
            set.setDuration(1000L)
            set.setInterpolator(QuinticInterpolator(1))
            set.playTogether(scaleX, scaleY)
            set.start()
        }

        /** Puts the caret after the last character of the input. */
        @JvmStatic
        fun moveCursorToEnd(editText: android.widget.EditText) {
            editText.setSelection(editText.length())
        }

        /** parseDecimal under the name the position rows use. */
        @JvmStatic
        fun parseBigDecimal(value: String?): BigDecimal? = parseDecimal(value)
    }

    /**
     * Subclasses must implement every abstract hook below, which covers drag callbacks and waiter
     * and future handling.
     */
    abstract fun onDragThreadChange(waiter: WaiterNode, next: WaiterNode)
    abstract fun onViewReleased(view: View, xvel: Float, yvel: Float)
    abstract fun tryCaptureView(pointerId: Int, child: View): Boolean
    abstract fun reorderItems(key: String, query: List<*>): List<*>
    abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)
    abstract fun onInterceptEvent(future: PendingFuture, listener: ListenerNode): Boolean
    abstract fun onMatchState(future: PendingFuture, expected: Any?, update: Any?): Boolean
    abstract fun onAttemptMove(future: PendingFuture, expected: WaiterNode, update: WaiterNode): Boolean
    abstract fun setWaiterThread(waiter: WaiterNode, thread: Thread)
    abstract fun clampViewPositionHorizontal(left: Int, child: View): Int
    abstract fun clampViewPositionVertical(top: Int, child: View): Int
    /**
     * These open hooks default to doing nothing or returning 0, so a subclass overrides only the
     * ones it needs.
     */
    open fun onViewCaptured(activePointerId: Int, capturedChild: View) {}
    open fun onDragReset() {}
    open fun onStateChanged(state: Int) {}
    open fun getDragRange(child: View): Int = 0
    open fun getDefaultOffset(): Int = 0
    open fun onEdgeEvent(edgeFlags: Int, pointerId: Int) {}

}
