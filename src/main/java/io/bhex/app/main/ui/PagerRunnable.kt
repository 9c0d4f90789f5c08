/*
 * Runnable whose type picks one action: 0 clears marketCardVisible and hides the card. 1 jumps the
 * top-bar ViewPager2 to another page and posts a DeferredActionRunnable carrying the old page. Any
 * other type opens login.
 */
package io.bhex.app.main.ui

import androidx.viewpager2.widget.ViewPager2
import io.bhex.app.common.ui.picker.DeferredActionRunnable
import io.bhex.app.utils.NavigationUtils

/**
 * 按类型执行的任务：收起行情卡片、切换后恢复页面，或打开登录页。
 */
internal class PagerRunnable(private val host: HomeTabFragment, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                host.marketCardVisible = false
                host.applyMarketCardVisibility(false)
            }
            1 -> {
                val pager = (host.binding.topBar as ViewPager2)
                val x = pager.currentItem
                // Page 0 jumps to 1 and any other page jumps to 0, without animation; for example,
                // page 2 goes to 0.
                val nx = if (x == 0) 1 else 0
                pager.setCurrentItem(nx, false)
                (host.binding.topBar as ViewPager2).post(DeferredActionRunnable(x, 1, host))
            }
            else -> NavigationUtils.toLogin(host.getActivity(), null)
        }
    }
}
