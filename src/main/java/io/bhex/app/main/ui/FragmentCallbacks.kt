/*
 * Passes each fragment resumed in the FragmentManager this is registered with to
 * HomeTabFragment.syncMarketCard, together with the host.
 */
package io.bhex.app.main.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment 回调：将回调的 Fragment 交给 HomeTabFragment 同步行情卡片。
 */
internal class FragmentCallbacks(private val host: HomeTabFragment) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
        HomeTabFragment.syncMarketCard(host, fragment)
    }
}
