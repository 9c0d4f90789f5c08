/*
 * Debounces AppBar scrolling. A changed offset shows the market card once if it is hidden, then
 * cancels any pending autoScrollRunnable and reposts it, so it runs only after 120 ms pass with no
 * further change.
 */
package io.bhex.app.main.ui

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * AppBar 偏移监听器：偏移变化时显示行情卡片，并延迟重新执行 autoScrollRunnable。
 */
internal class OffsetChangedListener(private val host: HomeTabFragment) : com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Repeated reports of the same offset do nothing.
        if (verticalOffset == host.lastAppBarOffset) return
        host.lastAppBarOffset = verticalOffset
        if (!host.marketCardVisible) {
            host.marketCardVisible = true
            host.applyMarketCardVisibility(true)
        }
        (host.binding.coordinatorLayout as CoordinatorLayout).removeCallbacks(host.autoScrollRunnable)
        (host.binding.coordinatorLayout as CoordinatorLayout).postDelayed(host.autoScrollRunnable, 120L)
    }
}
