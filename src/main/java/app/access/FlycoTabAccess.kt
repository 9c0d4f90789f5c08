@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.access

import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * FlycoTabLayout's inner state, for the tab click handlers copied into
 * io.bhex.app.account.ui.ActionClickListener (kinds 22 to 24).
 */
object FlycoTabAccess {

    /** The listener told of tab selections, null when none is set. */
    @JvmStatic
    fun listener(tabLayout: CommonTabLayout): OnTabSelectListener? = tabLayout.mListener

    @JvmStatic
    fun listener(tabLayout: SegmentTabLayout): OnTabSelectListener? = tabLayout.mListener

    @JvmStatic
    fun listener(tabLayout: SlidingTabLayout): OnTabSelectListener? = tabLayout.mListener

    /** The row holding the tab views. */
    @JvmStatic
    fun tabsContainer(tabLayout: SlidingTabLayout): LinearLayout = tabLayout.mTabsContainer

    /** The pager the tabs follow. */
    @JvmStatic
    fun viewPager(tabLayout: SlidingTabLayout): ViewPager = tabLayout.mViewPager

    /** Whether a tab click moves the pager without the scroll animation. */
    @JvmStatic
    fun snapOnTabClick(tabLayout: SlidingTabLayout): Boolean = tabLayout.mSnapOnTabClick
}
