package io.bhex.app.main.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.d_2

/**
 * Fragment 回调：将回调的 Fragment 交给 HomeFragment2 同步行情卡片。
 */
internal class FragmentCallbacks(private val host: HomeFragment2) : d_2() {
    /**
     * Every fragment passed in here goes to syncMarketCard without filtering.
     */
    override fun D(fm: FragmentManager, fragment: Fragment) {
        HomeFragment2.syncMarketCard(host, fragment)
    }
}
