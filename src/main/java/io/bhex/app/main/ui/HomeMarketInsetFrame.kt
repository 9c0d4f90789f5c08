/*
 * Frame around the home market header that shifts the pair, change and price header views by
 * restingInset minus contentInset through a SocketHub helper. setContentInset reapplies the shift
 * at once. setRestingInset only widens the horizontal padding by the change in inset, and the
 * layout that follows applies the shift in onLayout. The helper exists only after onFinishInflate;
 * before then the shift is skipped.
 */
package io.bhex.app.main.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.compat.SocketHub
import id.AppUtils
import com.ie.exchange.R

/**
 * 首页行情表头容器：按内容偏移平移表头列。
 */
class HomeMarketInsetFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var headerInsets: SocketHub? = null
    private var restingInset: Int = 0
    private var contentInset: Int = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        headerInsets = SocketHub(
            findViewById<View>(R.id.tv_header_pair),
            findViewById<View>(R.id.tv_header_change),
            null,
            findViewById(R.id.tv_header_price)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        headerInsets?.setTranslation(restingInset - contentInset)
    }

    fun setContentInset(offset: Int) {
        // Bounded to 0..restingInset, so with restingInset 40 an offset of 55 becomes 40 and the
        // shift drops to 0.
        val safe = AppUtils.coerceInRange(offset, 0, restingInset)
        if (contentInset == safe) return
        contentInset = safe
        headerInsets?.setTranslation(restingInset - contentInset)
    }

    fun setRestingInset(inset: Int) {
        val safeInset = if (inset < 0) 0 else inset
        if (restingInset == safeInset) return
        // The delta keeps the padding additive: going from 16 to 24 adds 8 to each side rather
        // than setting it to 24.
        val delta = safeInset - restingInset
        restingInset = safeInset
        contentInset = AppUtils.coerceInRange(contentInset, 0, restingInset)
        findViewById<ViewGroup>(R.id.header_view).clipToPadding = false
        setPadding(paddingLeft + delta, paddingTop, paddingRight + delta, paddingBottom)
    }
}
