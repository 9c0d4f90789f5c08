/*
 * Runs the OTC ad list screen: it builds the header, filter bar, menu and filter popups, and shows
 * the order list that the OtcTradeState presenter loads. User choices of side, token, fiat
 * currency and payment type are written into the presenter state, the list is cleared with
 * setOtcList(null), and loadData reloads it; refresh and load-more call loadData too. The click
 * handler, picker sheets and EventBus selection events all change shared fields such as isBuy,
 * selectedToken, selectedPaymentIds and the filter checkboxes. initViews2 must run before
 * onDataInit, because onDataInit uses the views that initViews2 inflates, and the EventBus
 * registration made there is removed in onDestroy.
 */
package io.bhex.app.otc.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.mvp.BaseMvpFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ie.exchange.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.callback.MultiActionCallback
import util.StringUtils
import io.bhex.app.account.presenter.MultiCallback
import io.bhex.app.account.ui.ActionClickListener
import io.bhex.app.account.ui.ActionRouter
import io.bhex.app.common.ui.picker.CommonPickerBottomSheet
import io.bhex.app.common.ui.picker.CommonPickerConfig
import io.bhex.app.otc.adapter.OtcCurrencyFilterAdapter
import io.bhex.app.otc.adapter.OtcListAdapterV2
import io.bhex.app.otc.bean.PaymentConfigBean
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.PropertyAnimatorListener
import io.bhex.app.view.BHTabView
import io.bhex.app.view.TopBar
import io.bhex.sdk.otc.bean.OtcConfigResponse.CurrencyBean
import io.bhex.sdk.otc.bean.OtcConfigResponse.TokenBean
import io.bhex.sdk.otc.bean.OtcListResponse
import io.bhex.sdk.otc.bean.OtcSelectRequest
import io.bhex.sdk.otc.bean.OtcUserInfo
import io.bhex.sdk.trade.CurrentOtcSelection
import org.greenrobot.eventbus.ThreadMode
import app.otc.presenter.OtcTradeState
import app.otc.presenter.OtcTradeView
import app.otc.presenter.TokenSelectCallback
import pay.FiatPickerItem
import pay.PaymentPickerItem
import pay.TokenPickerItem
import app.dispatch3.DispatchListener
import app.refresh.LoadListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import sorting.OtcSortComparator
import app.di.DensityUtils
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

class OtcFragment: BaseMvpFragment<OtcTradeState, OtcTradeView>(), OtcTradeView, View.OnClickListener,
    LoadListener, BaseQuickAdapter.RequestLoadMoreListener {

    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var emptyView: View
    lateinit var menuView: View
    lateinit var filterView: View
    lateinit var switchView: View
    lateinit var menuPopup: DispatchListener
    lateinit var filterPopup: DispatchListener
    lateinit var filterAllCheck: CheckBox
    lateinit var filterUnionCheck: CheckBox
    lateinit var filterAlipayCheck: CheckBox
    lateinit var filterWechatCheck: CheckBox
    /**
     * Payment type ids passed to the payment picker as its current selection; resetFilter sets
     * this to a single empty string, which matches the id of the picker's "all payments" item.
     */
    val selectedPaymentIds = ArrayList<String>()
    lateinit var resetButton: Button
    lateinit var completeButton: Button
    var orderAdapter: OtcListAdapterV2? = null
    @JvmField
    var filtered = false
    @JvmField
    var verifyFlag = false
    var bindTradePwdFlag = false
    @JvmField
    var paymentConfigs: List<PaymentConfigBean>? = null
    var pendingOrderTipsText: TextView? = null
    var pendingOrderTipsContainer: View? = null
    /**
     * Stays -1 until updateUserInfo copies the user's flag; only the value 1 shows the
     * ad-management rows and the ads-manage entry of the more menu.
     */
    @JvmField
    var whiteFlag = -1
    @JvmField
    var hasNickName = false
    @JvmField
    var canTrade = false
    @JvmField
    var rootView2: View? = null
    lateinit var orderRecycler: RecyclerView
    lateinit var adManageLine: View
    lateinit var adManageItem: View
    @JvmField
    var isBuy = true

    lateinit var topBar: TopBar
    @JvmField
    var buyTab: TextView? = null
    @JvmField
    var sellTab: TextView? = null
    var moreIcon: ImageView? = null
    var currencySelector: LinearLayout? = null
    var fiatSelector: LinearLayout? = null
    var paymentSelector: LinearLayout? = null
    /**
     * Token id taken from the stored OTC selection or from a selection event; onMessageEvent uses
     * it to pick the token tab.
     */
    var selectedTokenId:String = ""
    var selectedFiatCurrency: CurrencyBean? = null
    lateinit var currencyRecycler:RecyclerView
    var currencyIconBg: View? = null
    var currencySymbol: TextView? = null
    var currencyIcon: ImageView? = null
    var currencyText: TextView? = null
    var fiatCurrencyText: TextView? = null
    var fiatSymbolText: TextView? = null
    var fiatIconBg: View? = null
    var fiatIcon: ImageView? = null
    var paymentMethodText: TextView? = null
    lateinit var tokenTabs: BHTabView
    var tokens: List<TokenBean>? = null
    @JvmField
    var selectedToken: TokenBean? = null
    /**
     * Token ids in the same order as the token tabs, so an id's index here is the tab position
     * chosen in onMessageEvent.
     */
    lateinit var tokenIds:  ArrayList<String>

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            R.layout.fragment_otc_layout, null, false)
    }

    /**
     * Sets the presenter's starting state: buy side, empty quote and fiat currency id (no filter),
     * empty order maps and currency list, and a page size of 20 for loadData.
     */
    override fun createPresenter(): OtcTradeState {
        return OtcTradeState().apply {
            allOrdersMap = HashMap()
            aliPayOrdersMap = HashMap()
            weChatOrdersMap = HashMap()
            quote = ""
            fiatCurrencyId = ""
            isBuy = true
            selectSize = 1
            pageSize = 20
            currencies = ArrayList()
            isVisible = false
            isLoadingMore = false
        }
    }

    override fun createView(): OtcTradeView {
        return this
    }

    /**
     * topBar belongs to the filter popup's layout, so each time the fragment becomes visible it is
     * the filter popup's right button that gets the close icon.
     */
    override fun notifyVisibilityChanged(isVisible: Boolean) {
        super.notifyVisibilityChanged(isVisible)
        if (isVisible) {
            val bar = topBar
            AppUtils.isNightMode()
            bar.setRightImg(R.mipmap.icon_close)
        }
    }

    /**
     * Uses menuView, filterView, topBar and refreshLayout, which initViews2 assigns; if this ran
     * first, reading those lateinit fields would throw. All filter checkboxes and both popup
     * buttons go through onClick, where the view id picks the action.
     */
    override fun onDataInit() {
        moreIcon?.setOnClickListener(this)
        currencySelector?.setOnClickListener(this)
        fiatSelector?.setOnClickListener(this)
        paymentSelector?.setOnClickListener(this)
        viewFinder.findView(R.id.otc_pending_order_tips)?.setOnClickListener(this)
        menuView.findViewById<View>(R.id.otc_filter).setOnClickListener(this)
        menuView.findViewById<View>(R.id.otc_setting).setOnClickListener(this)
        menuView.findViewById<View>(R.id.otc_orders).setOnClickListener(this)
        menuView.findViewById<View>(R.id.otc_pay_way).setOnClickListener(this)
        menuView.findViewById<View>(R.id.otc_ad_manage).setOnClickListener(this)
        topBar.setRightOnClickListener(ActionClickListener(4, this))
        filterAllCheck = filterView.findViewById(R.id.filter_all)
        filterUnionCheck = filterView.findViewById(R.id.filter_union)
        filterAlipayCheck = filterView.findViewById(R.id.filter_alipay)
        filterWechatCheck = filterView.findViewById(R.id.filter_wechat)
        resetButton = filterView.findViewById(R.id.btn_reset)
        completeButton = filterView.findViewById(R.id.btn_complete)
        filterAllCheck.setOnClickListener(this)
        filterUnionCheck.setOnClickListener(this)
        filterAlipayCheck.setOnClickListener(this)
        filterWechatCheck.setOnClickListener(this)
        resetButton.setOnClickListener(this)
        completeButton.setOnClickListener(this)
        refreshLayout.setOnRefreshListener(this)
    }

    override fun initViews2() {
        // Register this fragment to receive OTC selection events (buy/sell side and token)
        EventBus.getDefault().register(this)

        // Root view of the fragment content, used as anchor for the filter popup
        rootView2 = viewFinder.findView(R.id.otcRootView)

        //拉取支持的法币和支付方式
        app.common.AppUtils.loadPaymentBrokerConfig(MultiActionCallback(22, this))

        // 初始化标题栏
        val titleView: View? = viewFinder.findView(R.id.otc_title_view)
        titleView?.let {
            buyTab = it.findViewById(R.id.tvBuy)
            sellTab = it.findViewById(R.id.tvSell)
            moreIcon = it.findViewById(R.id.ivMore)
            fiatSelector = it.findViewById(R.id.llFiatSelector)
            fiatCurrencyText = it.findViewById(R.id.tvFiatCurrency)
            fiatSymbolText = it.findViewById(R.id.tvFiatSymbol)
            fiatIconBg = it.findViewById(R.id.vFiatIconBg)
            fiatIcon = it.findViewById(R.id.ivFiatIcon)
        }

        // 初始化筛选栏
        val filterBar: View? = viewFinder.findView(R.id.otc_filter_bar)
        filterBar?.let {
            currencySelector = it.findViewById(R.id.llCurrencySelector)
            paymentSelector = it.findViewById(R.id.llPaymentSelector)
            currencyIconBg = it.findViewById(R.id.vCurrencyIconBg)
            currencySymbol = it.findViewById(R.id.tvCurrencySymbol)
            currencyIcon = it.findViewById(R.id.ivCurrencyIcon)
            currencyText = it.findViewById(R.id.tvCurrency)
            paymentMethodText = it.findViewById(R.id.tvPaymentMethod)
        }

        listOf(fiatCurrencyText, currencyText, paymentMethodText).forEach { tv ->
            tv?.let { com.bumptech.glide.CommonHelper.keepCenteredLineHeight(16f, it) }
        }

        paymentSelector?.visibility = android.view.View.VISIBLE

        pendingOrderTipsText = viewFinder.findView(R.id.otc_pending_order_tips) as TextView?
        pendingOrderTipsContainer = viewFinder.findView(R.id.otc_pending_order_tips_container)
        orderRecycler = viewFinder.findView(R.id.recyclerView) as RecyclerView

        // 给 RecyclerView 添加底部 padding
        val bottomPadding = DensityUtils.dp2px(107f)
        // Adds 107dp of bottom padding; with clipToPadding off, the rows draw inside that padding
        // while scrolling, so the last row can scroll clear of the bottom edge instead of stopping
        // under it.
        orderRecycler.setPadding(
            orderRecycler.paddingLeft,
            orderRecycler.paddingTop,
            orderRecycler.paddingRight,
            bottomPadding
        )
        orderRecycler.clipToPadding = false

        refreshLayout = viewFinder.findView(R.id.refreshLayout) as SmartRefreshLayout
        // Restores the last stored side and token, so the tabs below open on the same side the
        // user left; an empty token leaves selectedTokenId unchanged.
        val otcSelection = AppUtils.currentOtcSelection
        if (otcSelection != null) {
            isBuy = otcSelection.isBuy
            if(!TextUtils.isEmpty(otcSelection.token)){
                selectedTokenId = otcSelection.token
            }

        }
        val inflater = LayoutInflater.from(getActivity())
        // These views are inflated against refreshLayout only for layout params and are not
        // attached, because they are shown later as the empty view, the menu and the filter popup.
        emptyView = inflater.inflate(R.layout.empty_layout, refreshLayout, false)
        menuView = inflater.inflate(R.layout.pop_otc_menu_layout, refreshLayout, false)
        adManageLine = menuView.findViewById(R.id.otc_ad_line)
        adManageItem = menuView.findViewById(R.id.otc_ad_manage)
        filterView = inflater.inflate(R.layout.include_otc_filter_ads_layout, refreshLayout, false)
        topBar = filterView.findViewById(R.id.filterTopBar)
        currencyRecycler = filterView.findViewById(R.id.currencyRv)
        switchView = inflater.inflate(R.layout.otc_switch_b_layout,refreshLayout,false)
        val buyRv = switchView.findViewById<RecyclerView>(R.id.buyRv)
        val sellRv = switchView.findViewById<RecyclerView>(R.id.sellRv)
        menuPopup = DispatchListener(menuView)

        // Reads the system status_bar_height dimension; if the resource is missing the id is 0 and
        // the height is treated as 0.
        val statusBarHeight = requireActivity().let { context ->
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                context.resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }
        // The filter popup fills the screen width and the screen height minus the status bar, e.g.
        // 2400px screen height with a 96px status bar gives a 2304px tall popup.
        filterPopup = DispatchListener(
            getActivity(),
            filterView,
            DensityUtils.getScreenWidth(),
            DensityUtils.getScreenHeight() - statusBarHeight
        )

        // Buy/Sell Switch PopupWindow
        val activity: Activity = requireActivity()
        // Focusable with outside touches off, so taps outside the switch popup are not passed
        // through; the transparent ColorDrawable(0) gives it a background with no colour.
        val switchPopup = PopupWindow(switchView, DensityUtils.getScreenWidth(), DensityUtils.dp2px(260f))
        switchPopup.isOutsideTouchable = false
        switchPopup.isFocusable = true
        switchPopup.update()
        val background = ColorDrawable(0)
        val contentView = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        switchPopup.setBackgroundDrawable(background)
        switchPopup.animationStyle = android.R.style.Animation_Dialog

        // 点击Buy/Sell切换选中状态
        buyTab?.let { buy ->
            sellTab?.let { sell ->
                // 初始状态
                buy.isSelected = isBuy
                // Exactly one of the two tabs is selected; both listeners share one listener class
                // and tell the sides apart by 0 for buy and 1 for sell.
                sell.isSelected = !isBuy
                buy.setOnClickListener(OtcTradeModeClickListener(this@OtcFragment, 0))
                sell.setOnClickListener(OtcTradeModeClickListener(this@OtcFragment, 1))
            }
        }

        tokenTabs = viewFinder.findView(R.id.tokenTabs) as BHTabView


    }

    /**
     * Searches every payment config's currency list for a code equal to currencyCode ignoring case
     * and returns the icon of the first match. Returns null when configs are not loaded or empty,
     * when no code matches, and skips configs whose currency list is null.
     */
    fun findPaymentIconUrl(currencyCode: String): String? {
        val configs = paymentConfigs
        if (configs.isNullOrEmpty()) return null
        configs.forEach { config ->
            val list = config.currencies ?: return@forEach
            list.forEach { currencyItem ->
                if (currencyCode.equals(currencyItem.code, ignoreCase = true)) {
                    return currencyItem.icon
                }
            }
        }
        return null
    }

    /**
     * The tips bar animates scaleX from 0 to 1 to show and from 1 to 0 to hide, over 200ms, but
     * its visibility is set at once, so a hide takes effect without the shrink being seen.
     */
    fun updatePendingOrderTips(
        pendingOrderCount: Int,
        showPendingOrderTips: Boolean
    ) {
        // The fragment may be detached when the pending count arrives; without this guard
        // getString would fail on a detached fragment.
        if (!isAdded() || view == null) return
        val tipsContainer = pendingOrderTipsContainer ?: return
        val tipsText = pendingOrderTipsText ?: return
        // When this check fails, the tips bar stays hidden whatever the pending count is. onResume
        // repeats the same check.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            tipsContainer.visibility = View.GONE
            return
        }
        if (showPendingOrderTips) {
            tipsText.text = getString(R.string.string_tips_pengding_order, pendingOrderCount)
            val animator =
                ObjectAnimator.ofFloat(tipsContainer, "scaleX", *floatArrayOf(0f, 1f))
                    .setDuration(200)
            animator.start()
            animator.addUpdateListener(PropertyAnimatorListener(1, tipsContainer))
            tipsContainer.visibility = View.VISIBLE
        } else {
            val animator =
                ObjectAnimator.ofFloat(tipsContainer, "scaleX", *floatArrayOf(1f, 0f))
                    .setDuration(200)
            animator.start()
            animator.addUpdateListener(PropertyAnimatorListener(1, tipsContainer))
            tipsContainer.visibility = View.GONE
        }
    }

    /**
     * Refills the currency grid of the filter popup from the presenter's currency list, three
     * columns wide; a null list leaves the grid as it was.
     */
    fun showCurrencyFilter() {
        val otcConfigResp = (presenter as OtcTradeState).getCurrencyList()
        if(otcConfigResp!=null){
            val adapter = OtcCurrencyFilterAdapter(
                R.layout.item_otc_filter_item_list_layout,
                otcConfigResp
            )
            adapter.isFirstOnly(false)
            currencyRecycler.layoutManager = GridLayoutManager(getContext(), 3)
            currencyRecycler.adapter = adapter
            adapter.setOnItemChildClickListener(OtcCurrencyItemClickListener(this@OtcFragment,adapter))
        }
    }


    /**
     * Passing null empties the list; applyFilter and selectToken do this so old rows are not shown
     * while the new data loads.
     */
    fun setOtcList(otcDataList: MutableList<OtcListResponse.OtcItemBean>?) {
        val activity: FragmentActivity = requireActivity()
        synchronized(OtcSortComparator::class.java) {
            // Only for the two listed app package names: the two listed account ids get sortId 1
            // and 2 and every other row gets its index plus 3, so in a 4-row list a non-listed row
            // at index 3 gets 6. The comparator then reorders the list in place.
            if (AppUtils.getAppPackageName(activity) == "com.sample.broker.android" || AppUtils.getAppPackageName(activity) == "com.sample.broker.android.debug") {
                if (otcDataList != null) {
                    for (i in otcDataList.indices) {
                        if (otcDataList[i].accountId == "399307222563264768") {
                            otcDataList[i].sortId = 1
                        } else if (otcDataList[i].accountId == "409232854579419904") {
                            otcDataList[i].sortId = 2
                        } else {
                            otcDataList[i].sortId = i + 3
                        }
                    }
                    Collections.sort(otcDataList, OtcSortComparator())
                }
            }
        }
        // The adapter is built only once, on the first call, together with load-more, the empty
        // view and the recycler setup; later calls only swap its data.
        if (orderAdapter == null) {
            orderAdapter = OtcListAdapterV2(R.layout.item_otc_list_layout_v2, otcDataList).also {
                it.setOnItemChildClickListener(OtcListItemClickListener(this))
                it.isFirstOnly(false)
                it.setOnLoadMoreListener(this, orderRecycler)
                it.setEnableLoadMore(true)
                StringUtils.setupRecyclerView(orderRecycler, 1)
                StringUtils.applyRecyclerDefaults(orderRecycler)
                it.setEmptyView(emptyView)
                orderRecycler.adapter = it
            }
        } else {
            orderAdapter!!.setNewData(otcDataList)
        }
    }

    /**
     * Order matters: the list is cleared first, then quote and fiat currency id are set in the
     * presenter before loadData(false) reloads from the first page with the new filter. An empty
     * paymentType means no payment filter.
     */
    fun applyFilter(paymentType: String) {
        val state = presenter as OtcTradeState
        val orderFragment = state.getUI() as OtcFragment
        orderFragment.setOtcList(null)
        state.quote = paymentType
        state.selectedCurrency?.let {
            state.fiatCurrencyId = it.currencyId
        }
        state.loadData(false)
        filterPopup.dismissPopup()
    }

    /**
     * A null token is ignored. The current side is copied into the presenter before the reload,
     * and the selection is then sent to the server with side 1 for buy and 0 for sell, together
     * with the fiat currency id in use.
     */
    fun selectToken(token: TokenBean?) {
        token?.let {
            val state = presenter as OtcTradeState
            val side = isBuy
            (state.getUI() as OtcFragment).setOtcList(null)
            state.selectedToken = it
            state.isBuy = side
            state.loadData(false)
            val currency = state.fiatCurrencyId
            OtcSelectRequest().apply {
                this.token_id = it.tokenId
                this.currency_id = currency
                this.side = if (state.isBuy) 1 else 0
            }.let { req ->
                OtcTradeState.requestOtcSelect(req, TokenSelectCallback(state, it, currency))
            }
        }
    }

    /**
     * The token name is shown even if the icon views are missing; the icon part is skipped then.
     * With an icon URL the image is loaded as a circle with a fallback drawable; without one a
     * coloured background and a symbol are shown instead.
     */
    fun updateTokenInfo(selectedToken: TokenBean?) {
        if (selectedToken == null || TextUtils.isEmpty(selectedToken.tokenName)) return
        currencyText?.text = selectedToken.tokenName
        val iconView = currencyIcon
        val iconBg = currencyIconBg
        val symbolTv = currencySymbol
        if (iconView == null || iconBg == null || symbolTv == null) return

        val item = TokenPickerItem(selectedToken, false)
        val iconUrl = item.itemIconUrl
        if (!TextUtils.isEmpty(iconUrl)) {
            iconView.isVisible = true
            iconBg.isVisible = false
            symbolTv.isVisible = false
            com.bumptech.glide.Glide
                .with(this)
                .load(iconUrl)
                .circleCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .placeholder(item.getFallbackIconRes())
                .error(item.getFallbackIconRes())
                .into(iconView)
        } else {
            // Clearing the Glide request stops an earlier load from finishing later and drawing an
            // old icon over the symbol shown here.
            com.bumptech.glide.Glide.with(this).clear(iconView)
            iconView.isVisible = false
            iconBg.setBackgroundResource(item.getTokenIconBg())
            iconBg.isVisible = true
            symbolTv.text = item.getTokenSymbol()
            symbolTv.isVisible = true
        }
    }

    /**
     * Restores the filter to "all payments" and keeps the given fiat name; a null or empty name
     * leaves the fiat label and icon unchanged.
     */
    fun resetFilter(fiatCurrencyName: String?) {
        fiatCurrencyText?.let { tv ->
            if (!TextUtils.isEmpty(fiatCurrencyName)) {
                tv.text = fiatCurrencyName
            }
        }
        if (!TextUtils.isEmpty(fiatCurrencyName)) {
            updateFiatIcon(fiatCurrencyName!!)
        }
        paymentMethodText?.text = getString(R.string.string_all)
        filterAllCheck.isChecked = true
        filterUnionCheck.isChecked = false
        filterAlipayCheck.isChecked = false
        filterWechatCheck.isChecked = false
        selectedPaymentIds.clear()
        selectedPaymentIds.add("")
    }

    /**
     * Uses the config icon when one is found for the code; otherwise draws a symbol on a coloured
     * circle. The lookup is case-insensitive, while the symbol table below uses the upper-cased
     * code.
     */
    fun updateFiatIcon(currencyCode: String) {
        val symbolTv = fiatSymbolText ?: return
        val iconBg = fiatIconBg ?: return
        val iconView = fiatIcon ?: return
        val code = currencyCode.uppercase(Locale.getDefault())
        val iconUrl = findPaymentIconUrl(currencyCode)
        if (!TextUtils.isEmpty(iconUrl)) {
            symbolTv.isVisible = false
            iconBg.isVisible = false
            iconView.isVisible = true
            com.bumptech.glide.Glide.with(this)
                .load(iconUrl)
                .circleCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .into(iconView)
        } else {
            symbolTv.isVisible = true
            iconBg.isVisible = true
            iconView.isVisible = false
            // Known codes map to their own symbol and circle; any other code shows its first
            // letter on the CNY circle, e.g. "gbp" becomes "GBP" and shows "G". The code must not
            // be empty here, since a first character is always taken.
            val (symbol, bgRes) = when (code) {
                "USD" -> "$" to R.drawable.circle_usd_bg
                "EUR" -> "€" to R.drawable.circle_eur_bg
                "CNY" -> "¥" to R.drawable.circle_cny_bg
                "KRW" -> "₩" to R.drawable.circle_krw_bg
                "JPY" -> "¥" to R.drawable.circle_jpy_bg
                "KHR" -> "៛" to R.drawable.circle_khr_bg
                else -> code.substring(0, 1) to R.drawable.circle_cny_bg
            }
            symbolTv.text = symbol
            iconBg.setBackgroundResource(bgRes)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.otc_setting -> {
                menuPopup.dismissPopup()
                com.bumptech.glide.AppGlobals.requestLogin(getActivity(), OtcFragmentActionTask(this, 4))
            }
            R.id.otc_pending_order_tips -> {
                com.bumptech.glide.AppGlobals.requestLogin(getActivity(), OtcFragmentActionTask(this, 5))
            }
            // Only resets the checkboxes to "all"; nothing is applied or reloaded until
            // btn_complete is pressed.
            R.id.btn_reset -> {
                filterAllCheck.isChecked = true
                filterUnionCheck.isChecked = false
                filterAlipayCheck.isChecked = false
                filterWechatCheck.isChecked = false
            }
            // The fiat currency chosen in the popup is stored first, so applyFilter sends the new
            // fiat currency id. The checkbox checked first in this order wins and gives the
            // payment type "", "0", "1" or "2".
            R.id.btn_complete -> {
                // Apply currency and payment selections from filter popup
                selectedFiatCurrency?.let { fiat ->
                    val state = presenter as OtcTradeState
                    state.selectedCurrency = fiat
                    state.fiatCurrencyId = fiat.currencyId
                }
                when {
                    filterAllCheck.isChecked -> applyFilter("")
                    filterUnionCheck.isChecked -> applyFilter("0")
                    filterAlipayCheck.isChecked -> applyFilter("1")
                    filterWechatCheck.isChecked -> applyFilter("2")
                }
            }
            // The four checkboxes act as one single-choice group: each branch checks its own box
            // and clears the other three.
            R.id.filter_all -> {
                filterAllCheck.isChecked = true
                filterUnionCheck.isChecked = false
                filterAlipayCheck.isChecked = false
                filterWechatCheck.isChecked = false
            }
            R.id.filter_union -> {
                filterAllCheck.isChecked = false
                filterUnionCheck.isChecked = true
                filterAlipayCheck.isChecked = false
                filterWechatCheck.isChecked = false
            }
            R.id.filter_alipay -> {
                filterAllCheck.isChecked = false
                filterUnionCheck.isChecked = false
                filterAlipayCheck.isChecked = true
                filterWechatCheck.isChecked = false
            }
            R.id.filter_wechat -> {
                filterAllCheck.isChecked = false
                filterUnionCheck.isChecked = false
                filterAlipayCheck.isChecked = false
                filterWechatCheck.isChecked = true
            }
            R.id.otc_filter -> {
                menuPopup.dismissPopup()
                // The popup is anchored to the window's root view at the top, and shown only if it
                // is not already open; the currency grid is refilled each time this is tapped.
                val rootView = rootView2!!.rootView.rootView
                val popupWindow = filterPopup.target as PopupWindow?
                if (popupWindow != null && !popupWindow.isShowing) {
                    popupWindow.showAtLocation(rootView, Gravity.TOP, 0, 0)
                }
                //请求本地数据填充币种列表
                showCurrencyFilter()
            }
            R.id.otc_pay_way -> {
                menuPopup.dismissPopup()
                com.bumptech.glide.AppGlobals.requestLogin(getActivity(), OtcFragmentActionTask(this, 7))
            }
            R.id.otc_orders -> {
                menuPopup.dismissPopup()
                com.bumptech.glide.AppGlobals.requestLogin(getActivity(), OtcFragmentActionTask(this, 6))
            }
            R.id.otc_ad_manage -> {
                menuPopup.dismissPopup()
                com.bumptech.glide.AppGlobals.requestLogin(getActivity(), OtcFragmentActionTask(this, 8))
            }
            R.id.ivMore -> {
                // The more menu gets showAdsManage from whiteFlag, so ad management only appears
                // once updateUserInfo has set the flag to 1.
                val showAdsManage = whiteFlag == 1
                val fragmentManager = getChildFragmentManager()
                val actionCallback = ActionRouter(22, this)
                OtcMenuBottomSheet().apply {
                    setArguments(Bundle().apply { putBoolean("showAdsManage", showAdsManage) })
                    menuCallback = actionCallback
                }.show(fragmentManager, "OtcMenuBottomSheet")
            }
            // Does nothing until a token list exists. Each token becomes a picker item marked
            // selected when its id matches the current token's id, and the listener receives that
            // id to compare with the user's choice.
            R.id.llCurrencySelector -> {
                val tokenList = tokens
                if (tokenList.isNullOrEmpty()) return
                val currentToken = selectedToken
                val selectedTokenId: String? = if (currentToken != null) currentToken.tokenId else ""
                val items = tokenList.mapTo(ArrayList<TokenPickerItem>()) { token ->
                    TokenPickerItem(token, token.tokenId == selectedTokenId)
                }
                val config = CommonPickerConfig(
                    getString(R.string.string_select_token),
                    ArrayList(),
                    "暂无币种",
                    CommonPickerConfig.SelectionMode.SINGLE,
                    R.drawable.ic_otc_fiat_check,
                    R.layout.item_token_picker_radio
                ).apply {
                    adaptiveTitleBlockHeightDp = 40
                    showHeader = true
                    selectedItemBackgroundRes = R.drawable.bg_xp_ds_quaternary3_6
                    dismissOnItemClick = true
                    extraHeightDp = R.font.xp_copy_medium
                    maxWidthDp = R.font.xp_copy_medium
                }
                val fragmentManager = getChildFragmentManager()
                val pickerListener = OtcTokenPickerListener(this, selectedTokenId)
                val pickerSheet = CommonPickerBottomSheet<TokenPickerItem>()
                config.themeRes?.let { themeRes ->
                    pickerSheet.setArguments(Bundle().apply { putInt("theme_res", themeRes.toInt()) })
                }
                pickerSheet.config = config
                pickerSheet.items = items
                pickerSheet.selectedKey = selectedTokenId
                pickerSheet.dismissListener = pickerListener
                pickerSheet.show(fragmentManager, "CommonPickerBottomSheet")
            }
            // Returns when no currencies are loaded. The selected currency is the last one marked
            // isLocalSelect, or the first in the list if none is marked; each item gets its icon
            // from the payment configs by currency id.
            R.id.llFiatSelector -> {
                val fiatList = (presenter as OtcTradeState).getCurrencyList()
                if (fiatList.isNullOrEmpty()) return
                var selectedCurrencyId: String? = ""
                fiatList.forEach { if (it.isLocalSelect) selectedCurrencyId = it.currencyId }
                if (TextUtils.isEmpty(selectedCurrencyId) && fiatList.isNotEmpty()) {
                    selectedCurrencyId = fiatList[0].currencyId
                }
                val items = fiatList.mapTo(ArrayList<FiatPickerItem>()) { currency ->
                    val icon = findPaymentIconUrl(currency.currencyId)
                    FiatPickerItem(currency, currency.currencyId == selectedCurrencyId, icon)
                }
                val config = CommonPickerConfig(
                    getString(R.string.string_select_fiat),
                    ArrayList(),
                    "暂无法币",
                    CommonPickerConfig.SelectionMode.SINGLE,
                    R.drawable.ic_otc_fiat_check,
                    R.layout.item_fiat_picker_radio
                ).apply {
                    adaptiveTitleBlockHeightDp = 40
                    selectedItemBackgroundRes = R.drawable.bg_xp_ds_quaternary3_6
                    dismissOnItemClick = true
                    extraHeightDp = R.font.xp_copy_medium
                    maxWidthDp = R.font.xp_copy_medium
                }
                val fragmentManager = getChildFragmentManager()
                val pickerListener = OtcCurrencyPickerListener(this)
                val pickerSheet = CommonPickerBottomSheet<FiatPickerItem>()
                config.themeRes?.let { themeRes ->
                    pickerSheet.setArguments(Bundle().apply { putInt("theme_res", themeRes.toInt()) })
                }
                pickerSheet.config = config
                pickerSheet.items = items
                pickerSheet.selectedKey = selectedCurrencyId
                pickerSheet.dismissListener = pickerListener
                pickerSheet.show(fragmentManager, "CommonPickerBottomSheet")
            }
            // Finds the current currency the same way as the fiat picker: the first isLocalSelect
            // entry, else the first entry, else empty.
            R.id.llPaymentSelector -> {
                var currency: String? = ""
                (presenter as OtcTradeState?)?.getCurrencyList()?.let { list ->
                    val localSelected = list.firstOrNull { it.isLocalSelect }
                    if (localSelected != null) {
                        currency = localSelected.currencyId
                    } else if (list.isNotEmpty()) {
                        currency = list[0].currencyId
                    }
                }
                // The list starts with an "all payments" item whose id is empty. For CNY, configs
                // of type 0, 1 and 2 are listed; for any other currency, types 1 and 2 are left
                // out and a config is listed only if one of its currency codes equals the current
                // currency. Null configs fall back to PaymentPickerItem.allPayments, while an
                // empty config list gives null.
                val items = paymentConfigs?.let { configs ->
                    if (configs.isEmpty()) null
                    else {
                        mutableListOf<PaymentPickerItem>().apply {
                            add(0, PaymentPickerItem("", getString(R.string.string_all_payment), R.color.ui_text_secondary_xp, null, false))
                            configs.forEach { config ->
                                val matched = if ("CNY" == currency) config.paymentType == 0 || config.paymentType == 1 || config.paymentType == 2
                                else config.paymentType != 1 && config.paymentType != 2 && config.currencies?.any { currency == it.code } == true
                                if (matched) {
                                    val typeText = config.paymentType.toString()
                                    val colorRes = when (config.paymentType) {
                                        0 -> R.color.ui_primary_xp
                                        1 -> R.color.ui_visual_accent_3_alipay_xp
                                        2 -> R.color.ui_visual_accent_4_wechat_xp
                                        else -> R.color.ui_accent_1_xp
                                    }
                                    add(PaymentPickerItem(typeText, config.paymentName, colorRes, config.icon, false))
                                }
                            }
                        }
                    }
                } ?: PaymentPickerItem.allPayments
                (if (selectedPaymentIds.isEmpty()) Collections.singletonList("") else ArrayList(selectedPaymentIds)).let { ids ->
                    val fragmentManager = getChildFragmentManager()
                    val paymentCallback = MultiCallback(19, this@OtcFragment)
                    PaymentPickerGridBottomSheet().apply {
                        paymentItems = ArrayList(items)
                        selectedPaymentIds = ids
                        presenter = paymentCallback
                    }.show(fragmentManager, "PaymentPickerGrid")
                }
            }
            else -> {}
        }
    }

    //region ---------- 刷新&加载更多 ----------

    override fun onRefresh(layout: RefreshLayout) {
        (presenter as OtcTradeState).loadData(false)
        (layout as SmartRefreshLayout).finishRefresh(100, true)
    }

    /**
     * Loads the next page with loadData(true), unlike refresh and filter changes, which reload
     * with false.
     */
    override fun onLoadMoreRequested() {
        (presenter as OtcTradeState).loadData(true)
    }

    //endregion


    //region ---------- EventBus ----------

    override fun onDestroy() {
        // Pairs with the registration in initViews2, so no event reaches the fragment after it is
        // destroyed.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because it changes the tab views. A null event is ignored; an
     * empty token keeps the current tab, and a token not found in tokenIds selects tab 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Synchronized
    fun onMessageEvent(event: CurrentOtcSelection?) {
        if (event == null) {
            return
        }
        isBuy = event.isBuy
        if (buyTab != null && sellTab != null) {
            buyTab!!.isSelected = isBuy
            sellTab!!.isSelected = !event.isBuy
        }
        if(!TextUtils.isEmpty(event.token)){
            selectedTokenId = event.token
            val pos = if(tokenIds.contains(selectedTokenId)) tokenIds.indexOf(selectedTokenId) else 0
            tokenTabs.setCurrentTab(pos)
        }

    }
    //endregion

    //region ---------- 用户信息更新&生命周期 ----------

    fun updateUserInfo(userInfo: OtcUserInfo) {
        // canTrade needs all three: a non-empty nickname, the verify flag and a bound trade
        // password. Any one missing leaves it false.
        val nickName = userInfo.nickName
        hasNickName = !TextUtils.isEmpty(nickName)
        verifyFlag = userInfo.isVerifyFlag
        bindTradePwdFlag = userInfo.isBindTradePwd
        whiteFlag = userInfo.whiteFlag
        if(whiteFlag==1){
            adManageItem.isVisible = true
            adManageLine.isVisible = true
        }else{
            adManageItem.isVisible = false
            adManageLine.isVisible = false
        }
        canTrade = !TextUtils.isEmpty(nickName) && verifyFlag && bindTradePwdFlag

    }

    /**
     * Each tab is restyled for the current night mode, with only the tab at currentIndex drawn as
     * selected. The tips bar is hidden when the user is not logged in.
     */
    override fun onResume() {
        super.onResume()
        // 按当前主题刷新 token tab 样式
        val tabView = tokenTabs
        tabView.useSelectedAppearance = AppUtils.isNightMode()
        val tabViews = tabView.tabViews
        val currentIndex = tabView.currentIndex
        for (i in 0 until tabViews.size) {
            tabView.styleTab(tabViews[i] as TextView, i == currentIndex)
        }
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            pendingOrderTipsContainer?.visibility = View.GONE
        }
    }

    //endregion

    /** The activity that the OTC actions open their pages from. */
    fun getHostActivity(): FragmentActivity? = activity

    /** A string of this fragment's resources, for the OTC actions' toasts. */
    fun getResString(id: Int): String = getString(id)

    /** The screen that shows the selected OTC tab: the fragment's host activity. */
    fun getSelectedTab(): android.content.Context? = getHostActivity()
}
