/*
 * Hosts the trade pages in a swipe-disabled ViewPager2 under a TabLayout whose tabs do not map
 * one-to-one to pages: a futures tab with no page sits just before the OTC tab, or last when there
 * is no OTC page. initViews2 builds the pages from the function config, and tabPositions
 * translates page indexes to tab indexes. When the config is missing at creation, a one-shot
 * DataManager listener appends the OTC page and tab later. Page changes reach the tabs through
 * selectTab, and a requested page type is stored so it can be replayed when the views are rebuilt;
 * onDestroyView unhooks every listener and callback.
 */
package io.bhex.app.trade.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import base.mvp.BaseMvpFragment
import com.google.android.material.tabs.TabLayout
import com.ie.exchange.R
import app.callback.TokenIntroPresenter
import io.bhex.app.otc.ui.OtcFragment
import io.bhex.app.trade.presenter.EtfPricePresenter
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.FontUtils
import io.bhex.app.utils.NavigationUtils
import io.bhex.sdk.config.bean.FunctionsBean
import io.bhex.sdk.data_manager.ChangeListener
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.data_manager.GeneralHelper
import io.bhex.sdk.quote.bean.CoinPairBean
import market.TabSelectListener
import app.base.fragment.ActiveCheckable

class HomeTradeFragment : BaseMvpFragment<TokenIntroPresenter, Any>(), ActiveCheckable {

    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout

    var bbTradeFragment: CoinTradeFragment? = null
    var marginTradeFragment: MarginTradeFragment? = null
    var otcTradeFragment: OtcFragment? = null
    /**
     * True only while selectTab is selecting a tab from code; exposed as isSwitching.
     */
    var ignoreTabSelect = false
    /**
     * Kept so onDestroyView can unregister the same instance it registered.
     */
    var pageChangeCallback: androidx.viewpager2.adapter.TabPageCallback? = null
    /**
     * Non-null only while the one-shot OTC config listener is registered: set when getFunctions()
     * was null at creation, cleared when it fires or on destroy.
     */
    var otcConfigListener: ChangeListener? = null

    /**
     * Last type passed to setCurrentTab (0, 1 or 2), replayed at the end of initViews2; -1 means
     * none.
     */
    var pendingTabType: Int = -1

    /**
     * fragments and tabTitles share indexes: entry i of each describes page i.
     */
    val fragments = ArrayList<Fragment>()
    val tabTitles = ArrayList<String>()
    /**
     * Page index to tab index. With bb, margin and OTC pages the tabs are bb, margin, futures,
     * OTC, so this holds [0, 1, 3].
     */
    val tabPositions = ArrayList<Int>()
    /**
     * Tab index of the page-less futures tab; reset to -1 before the tabs are rebuilt.
     */
    var futuresTabIndex = -1

    /**
     * Posted on the pager each time the fragment becomes visible, and removed on hide and in
     * onDestroyView.
     */
    val pageSwitchRunnable = UiUpdateRunnable(0, this)

    companion object {
        // Picks the first non-reverse pair in symbolMap whose base name contains the current bb
        // pair's base name; because it is a substring test, a current base of BTC also matches a
        // base named WBTC, and the map's key order decides which comes first. A match is posted
        // sticky with isNeedSwitchTradeTab set; with no bb page, no current pair or no match, it
        // navigates to the trade screen instead.
        fun openMatchingPair(target: HomeTradeFragment) {
            val data = DataManager.getInstance()
            val currentBb = target.bbTradeFragment?.currentPair
            var matched: CoinPairBean? = null
            if (currentBb != null) {
                val coinPairMap = data.symbolMap
                if (coinPairMap != null && coinPairMap.size > 0) {
                    for (key in coinPairMap.keys) {
                        val pair = coinPairMap[key]
                        if (pair != null && !pair.isReverse && pair.baseTokenName.contains(currentBb.baseTokenName)) {
                            matched = pair
                            break
                        }
                    }
                }
            }

            if (matched != null) {
                matched.isNeedSwitchTradeTab = true
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(matched)
            } else {
                NavigationUtils.navigateToTrade(target.getActivity())
            }
        }
    }


    override fun createPresenter() = TokenIntroPresenter(2)

    override fun createView(): ActiveCheckable  = this

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_trade_layout_v2, container, false)
    }

    override fun notifyVisibilityChanged(isVisible: Boolean) {
        super.notifyVisibilityChanged(isVisible)
        // Visibility can change before initViews2 has set viewPager, so the lateinit is checked
        // first.
        if(::viewPager.isInitialized){
            // Removing before posting leaves at most one pending run, and hiding cancels one not
            // yet run.
            viewPager.removeCallbacks(pageSwitchRunnable)
            if(isVisible){
                viewPager.post(pageSwitchRunnable)
            }
        }
    }

    override fun initViews2() {
        viewPager = viewFinder.find(R.id.viewPager) as ViewPager2
        tabLayout = viewFinder.find(R.id.tab) as TabLayout
        val tabLine: View = viewFinder.find(R.id.tabline)

        val bundle = arguments
        if (bundle != null) {
            val symbol = bundle.getSerializable("symbols")
            if (symbol != null) {
                val isBb = symbol is CoinPairBean
            }
        }

        // Both lists are cleared so a rebuilt view does not duplicate pages left from the previous
        // view.
        fragments.clear()
        tabTitles.clear()

        val functionsConfigBean = AppUtils.getBasicFunctionsConfig()
        if (!functionsConfigBean.isExchange) {
            bbTradeFragment = CoinTradeFragment()
            bbTradeFragment?.selectedProvider = GeneralHelper(16,this,bbTradeFragment)
            fragments.add(bbTradeFragment!!)
            tabTitles.add(getString(R.string.string_trade_bb))
        }
        if (!functionsConfigBean.isMargin) {
            marginTradeFragment = MarginTradeFragment()
            marginTradeFragment?.selectedProvider = GeneralHelper(16,this,marginTradeFragment)
            fragments.add(marginTradeFragment!!)
            tabTitles.add(getString(R.string.string_tab_margin))
        }

        val functionsBean: FunctionsBean? = DataManager.getInstance().getFunctions()
        if (functionsBean != null && functionsBean.isOtc) {
            otcTradeFragment = OtcFragment()
            fragments.add(otcTradeFragment!!)
            tabTitles.add(getString(R.string.string_trade_otc))
        }

        viewPager.adapter = FragmentListPagerAdapter(requireActivity(), fragments)
        // This limit applies to each side, so with at most three pages all of them stay created.
        viewPager.offscreenPageLimit = 3
        // Swiping is off; pages change only through setCurrentItem.
        viewPager.isUserInputEnabled = false

        tabPositions.clear()
        futuresTabIndex = -1
        tabLayout.removeAllTabs()
        for ((i, title) in tabTitles.withIndex()) {
            // The futures tab is added just before the OTC tab, so OTC's tab index is one more
            // than its page index.
            if (fragments[i] === otcTradeFragment) {
                addFuturesTab()
            }
            // Recorded before addTab, so it is the index the new tab takes.
            tabPositions.add(tabLayout.tabCount)
            val tab = tabLayout.newTab()
            tab.setText(title)
            tabLayout.addTab(tab, false)
        }
        // No OTC page: the futures tab goes last.
        if (futuresTabIndex == -1) {
            addFuturesTab()
        }
        tabLayout.addOnTabSelectedListener(TabSelectListener(11, this))
        // Local so the late OTC listener can rerun it and style the tab it adds.
        fun styleTabs() {
            try {
                // 没有 Tab 容器时不再调整 TabLayout 高度
                val slidingTabStrip = tabLayout.getChildAt(0) as? ViewGroup ?: return
                val tabCount = slidingTabStrip.childCount
                // The reflection lookup throws when the field is missing; the catch then skips the
                // remaining tabs, but the height below is still applied because it sits outside
                // the try.
                for (i in 0..<tabCount) {
                    val tabView = slidingTabStrip.getChildAt(i)
                    tabView.setPadding(0, 0, 0, 0)
                    tabView.minimumWidth = 0
                    tabView.minimumHeight = 0
                    val layoutParams = tabView.getLayoutParams()
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        // Only the first tab has no start gap; each later tab is spaced by dip_16.
                        layoutParams.marginStart =
                            if (i == 0) 0 else resources.getDimensionPixelSize(R.dimen.dip_16)
                        tabView.setLayoutParams(layoutParams)
                    }
                    // TabView 的 textView 为私有字段，通过反射获取
                    val textViewField = tabView.javaClass.getDeclaredField("textView")
                    textViewField.isAccessible = true
                    val textView = textViewField.get(tabView) as? TextView
                    // 强制 Tab 字号为 18sp
                    if(textView != null) {
                        textView.textSize = 18f
                    }

                    if (textView != null) {
                        val weight600: Int = 600
                        // The weight-taking Typeface.create needs API 28 or higher.
                        val tf = android.graphics.Typeface.create(FontUtils.getSansSerifFont(textView.context), weight600, false)
                        textView.setTypeface(tf)
                        FontUtils.applyFontPadding(textView, R.style.TabTextAppearance18)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 强制指定 TabLayout 高度为 26sp
            val tabHeightPx = Math.round(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26f, resources.displayMetrics)
            )
            val lp = tabLayout.getLayoutParams()
            lp.height = tabHeightPx
            tabLayout.setLayoutParams(lp)
            tabLayout.setMinimumHeight(0)
        }
        styleTabs()
        if (functionsBean == null) {
            // A cold start: the config arrives after the pages are made.
            val listener = object : ChangeListener {
                override fun onChanged() {
                    // Removed on the first change, so the OTC page is added at most once.
                    DataManager.getInstance().changeListeners.remove(this)
                    otcConfigListener = null
                    // styleTabs runs only when a page was actually added.
                    if (addOtcPage()) styleTabs()
                }
            }
            otcConfigListener = listener
            DataManager.getInstance().changeListeners.add(listener)
        }
        val pageChangeCallback =
            androidx.viewpager2.adapter.TabPageCallback(2, this)
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        this.pageChangeCallback = pageChangeCallback
        // Syncs the tab with the pager's current page, page 0 on a fresh pager.
        selectTab(viewPager.currentItem)

        val pendingType = pendingTabType
        if (pendingType != -1) {
            // Same mapping as setCurrentTab; a type whose page is absent gives -1 and leaves the
            // pager unchanged.
            val targetIndex = when (pendingType) {
                0 -> bbTradeFragment?.let { fragments.indexOf(it) } ?: -1
                1 -> marginTradeFragment?.let { fragments.indexOf(it) } ?: -1
                2 -> otcTradeFragment?.let { fragments.indexOf(it) } ?: -1
                else -> 0
            }
            if (targetIndex >= 0) viewPager.setCurrentItem(targetIndex, false)
        }

    }

    /** The config that arrived after the pages were made turns OTC on: its page and tab go last. */
    fun addOtcPage(): Boolean {
        // Returns false when OTC already exists, the view is gone or the config still has OTC off.
        // Its tab goes after the futures tab, so with bb and margin pages tabPositions becomes [0,
        // 1, 3].
        if (otcTradeFragment != null || view == null || DataManager.getInstance().getFunctions()?.isOtc != true) return false
        otcTradeFragment = OtcFragment()
        fragments.add(otcTradeFragment!!)
        tabTitles.add(getString(R.string.string_trade_otc))
        tabPositions.add(tabLayout.tabCount)
        tabLayout.addTab(tabLayout.newTab().setText(R.string.string_trade_otc), false)
        // The new page is always the last index.
        viewPager.adapter?.notifyItemInserted(fragments.size - 1)
        return true
    }

    /**
     * Records the tab's index before adding it, so futuresTabIndex points at this tab.
     */
    fun addFuturesTab() {
        futuresTabIndex = tabLayout.tabCount
        val tab = tabLayout.newTab()
        tab.setText(R.string.string_asset_futures)
        tabLayout.addTab(tab, false)
    }


    fun onPageSelected(position: Int) {
        // An out-of-range position gives null; if bbTradeFragment is also null the first branch
        // matches, and its null-aware calls then do nothing. The OTC page gets no refresh.
        when (fragments.getOrNull(position)) {
            bbTradeFragment -> {
                (bbTradeFragment?.presenter as EtfPricePresenter?)?.onPageVisible()
                (bbTradeFragment?.presenter as EtfPricePresenter?)?.refreshData()
            }
            marginTradeFragment -> {
                (marginTradeFragment?.presenter as EtfPricePresenter?)?.onPageVisible()
                (marginTradeFragment?.presenter as EtfPricePresenter?)?.refreshData()
            }
            else -> {}
        }
    }

    fun selectTab(position: Int) {
        // Positions without an entry are ignored. Example: page 2 (OTC, after bb and margin) maps
        // to tab 3.
        val tabPosition = tabPositions.getOrNull(position) ?: return
        // Selecting only on a difference avoids firing the listener for a tab that is already
        // selected.
        if (tabLayout.getSelectedTabPosition() != tabPosition) {
            ignoreTabSelect = true
            try {
                val tab = tabLayout.getTabAt(tabPosition)
                tab?.select()
            } finally {
                // Reset in finally so the flag cannot stay set if select throws.
                ignoreTabSelect = false
            }
        }
    }

    fun setCurrentTab(type: Int) {
        // Stored before the lookup, so initViews2 can replay it after the views are rebuilt.
        pendingTabType = type
        val tabIndex = when (type) {
            0 -> bbTradeFragment?.let { fragments.indexOf(it) } ?: -1
            1 -> marginTradeFragment?.let { fragments.indexOf(it) } ?: -1
            2 -> otcTradeFragment?.let { fragments.indexOf(it) } ?: -1
            else -> 0
        }
        // Also rejects -1 when the requested page does not exist.
        if (tabIndex < 0 || tabIndex >= fragments.size) return
        viewPager.setCurrentItem(tabIndex, false)
    }

    override fun onDestroyView() {
        // Drops the pending runnable and the listeners before super.onDestroyView() runs, so none of them
        // fire on a torn-down view.
        viewPager.removeCallbacks(pageSwitchRunnable)
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        tabLayout.clearOnTabSelectedListeners()
        // The listener is still registered only if the config never arrived while the view lived.
        otcConfigListener?.let { DataManager.getInstance().changeListeners.remove(it) }
        otcConfigListener = null
        super.onDestroyView()
    }

    /** The view and its pager exist. */
    val isViewReady: Boolean
        get() = view != null && ::viewPager.isInitialized

    /** A tab is being selected from code (see selectTab). */
    val isSwitching: Boolean
        get() = ignoreTabSelect

    /** The pager's page adapter, null until initViews2 sets it. */
    val pagerAdapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>?
        get() = viewPager.adapter
}
