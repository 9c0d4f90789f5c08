/*
 * Runs the spot-trading screen. It builds the order form inside headerView, checks what the user
 * typed, and sends ordinary or trigger orders through TradeOrderPresenter. It also shows four
 * order lists: open, trigger, history entrust and history plan. Each list is a fixed ArrayList
 * shared with its own adapter. The presenter calls back into showList, showSymbols,
 * onPlanOrdersLoaded and onHistoryPlanLoaded. Each of these refills its list, notifies the adapter
 * only when currentOrderType names that list, and then recounts the tab titles. onCreate picks the
 * pair and registers with EventBus before the views exist. CoinPairBean events switch the pair
 * later, and onDestroy unregisters and resets the presenter.
 */
package io.bhex.app.trade.ui

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.util.Pair
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.ie.exchange.R

import io.bhex.app.account.ui.HistoryEntrustOrderFragment
import io.bhex.app.common.ui.picker.CommonPickerBottomSheet
import io.bhex.app.common.ui.picker.CommonPickerConfig
import io.bhex.app.trade.adapter.HistoryPlanOrdersAdapter
import io.bhex.app.trade.adapter.OpenOrdersAdapter
import io.bhex.app.trade.adapter.PlanOrdersAdapter
import io.bhex.app.trade.presenter.TradeFragmentView
import io.bhex.app.trade.presenter.TradeOrderPresenter
import io.bhex.app.view.PriceEditViewV2
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.DialogHelper
import io.bhex.app.utils.FontUtils
import io.bhex.app.otc.ui.PickerSelectListener
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.data_manager.SettingsManager
import io.bhex.sdk.data_manager.RateManager
import io.bhex.sdk.enums.ACCOUNT_TYPE
import io.bhex.sdk.enums.COIN_TYPE
import io.bhex.sdk.enums.ORDER_TYPE
import io.bhex.sdk.quote.bean.CoinPairBean
import io.bhex.sdk.trade.bean.OrderBean
import io.bhex.sdk.trade.bean.PlanOrderBean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import util.StringUtils
import app.finance.callbacks.ActionTask
import app.alertview.AlertView
import app.alertview.AlertCallback
import market.TabPagerAdapter
import f0.OrderSortComparator
import app.clicks.DecimalInputFilter
import app.clicks.TabStyler
import androidx.core.content.res.ResourcesCompat
import app.util5.CrashReportHolder
import app.di.DensityUtils
import androidx.core.content.ContextCompat
import app.image2.GreenRoseHolder
import app.cookie2.GsonHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.support.LogoutEvent
import app.network.ToastUtils

import java.util.Arrays
import java.util.Collections

import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as its own TradeFragmentView, because createView returns this. Presenter callbacks
 * therefore land directly on the overrides below.
 */
class CoinTradeFragment : BaseTradeFragment<TradeOrderPresenter, TradeFragmentView>(),
    TradeFragmentView {
    /**
     * Written by refreshCalculation with a "≈" prefix, but setMarketMode sets it to GONE in both
     * of its branches.
     */
    var totalMoneyView: TextView? = null
    var totalMoneyTitleView: TextView? = null
    /**
     * Filled in setupSubscriptions with three titles, each paired with a null second value. Their
     * order matches tab indices 0, 1 and 2, which updateOrderTabTitles rewrites with counts.
     */
    @JvmField
    var tabTitles: ArrayList<Pair<String, Any?>>? = null
    /**
     * Wraps the same openOrders instance that showList and onResume change. Clearing that list and
     * then notifying the adapter is enough to update the screen.
     */
    @JvmField
    var openOrdersAdapter //当前委托
            : OpenOrdersAdapter? = null
    @JvmField
    var historyEntrustAdapter //历史委托
            : HistoryEntrustOrderFragment.HistoryEntrustAdapter? = null
    @JvmField
    var planOrdersAdapter //当前计划委托
            : PlanOrdersAdapter? = null
    @JvmField
    var historyPlanOrdersAdapter //历史计划委托
            : HistoryPlanOrdersAdapter? = null
    /**
     * Set in setupSubscriptions and made VISIBLE in both branches of setMarketMode.
     */
    var totalAmountTitleView: TextView? = null
    /**
     * Shown and hidden only by setLoading. It is looked up in setupSubscriptions, so setLoading
     * must not run before that.
     */
    var orderLoadingBar: ProgressBar? = null
    /**
     * While true, createOrderButton is disabled and updateCreateButton clears its text.
     */
    var loadingState = false
    /**
     * Stays null until the companion's addSymbolTitleView assigns it, so onMessageEvent checks it
     * before writing.
     */
    var symbolView: TextView? = null
    /**
     * Also assigned only in addSymbolTitleView. updateLabel does nothing while it is null.
     */
    var symbolTagView: TextView? = null
    /**
     * Hidden for orderMode 0 and shown for orderMode 1 by setTriggerPriceVisible.
     */
    var triggerPriceRela: View? = null
    var triggerPriceInput //触发价格
            : EditText? = null
    /**
     * The four validators are set in setupSubscriptions and checked at the start of
     * setInputVisible. They must exist before an order is submitted, because they are dereferenced
     * with !!.
     */
    var priceValidator: DecimalInputFilter? = null
    var amountValidator: DecimalInputFilter? = null
    var moneyValidator: DecimalInputFilter? = null
    var triggerValidator: DecimalInputFilter? = null
    /**
     * Shows the current place-order mode, either ordinary or trigger. Both the action sheet in
     * onClick and onMessageEvent rewrite it.
     */
    var placeOrderModeView: TextView? = null
    /**
     * The secondary tab row with exactly two tabs, ordinary and trigger, built at the end of
     * setupSubscriptions.
     */
    @JvmField
    var orderTabLayout: TabLayout? = null
    /**
     * Assigned in addSymbolTitleView. updateChangeView returns early while it is null.
     */
    private var tvChangeView: TextView? = null
    /**
     * Set only at the end of initViews2. Before that, setMarketMode skips updateTabStyle.
     */
    var initialized = false
    /**
     * The four lists are val and are never replaced, only cleared and refilled. The adapters built
     * in setupSubscriptions keep pointing at the same instances.
     */
    val openOrders: ArrayList<OrderBean> = ArrayList()
    val historyEntrustOrders: ArrayList<OrderBean> = ArrayList()
    val planOrders: ArrayList<PlanOrderBean> = ArrayList()
    val historyPlanOrders: ArrayList<PlanOrderBean> = ArrayList()
    /**
     * Chooses the cumulative-quantity label in updateAmountTitles and is the value returned by
     * isEnabled. It is loaded from SettingsManager in setupSubscriptions and again in
     * notifyVisibilityChanged.
     */
    var totalMode = false
    /**
     * Searched by isSymbolValid for an id wrapped in semicolons. refresh clears it along with
     * pendingCancelIds.
     */
    var pendingRevokeIds = ""
    /**
     * Searched the same way by hasSymbol.
     */
    var pendingCancelIds = ""
    // 0 ordinary order, 1 trigger (plan) order
    var orderMode = 0
    /**
     * Written by updateBalance2 and then copied into stepBasePrice.
     */
    var availableBalance: String? = ""
    // Set when a buy/sell switch is requested before the pair event arrives; read once.
    var isBuyModeCallback = false
    /**
     * Names the list page currently shown. Every list callback compares against it before
     * notifying an adapter, and updateRevokeAllButton uses it to pick which list decides the
     * button state.
     */
    @JvmField
    var currentOrderType = ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.orderType
    /**
     * Read only in setupSubscriptions. The planning-history type selects secondTab position 1, and
     * any other value selects position 0.
     */
    @JvmField
    var historyOrderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.orderType

    /**
     * Inflates with a null parent and no attachment. The fragment base class places the returned
     * view itself.
     */
    override fun createContentView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.fragment_coin_trade_layout, null, false)
    }

    /**
     * The button is green when greenRose matches GreenRoseHolder.isGreenRose, otherwise red. For
     * example, setLoading passes buyMode, so a buy with isGreenRose true gives green. These
     * settings run after super, so they are the last ones applied.
     */
    override fun updateCreateButton(greenRose: Boolean) {
        super.updateCreateButton(greenRose)
        createOrderButton.setBackgroundResource(
            if (greenRose == GreenRoseHolder.isGreenRose) R.drawable.bg_corner8_green else R.drawable.bg_corner8_red
        )
        // Clears the label while an order is in flight, so only the progress bar from setLoading
        // signals the wait.
        if (loadingState) {
            createOrderButton.text = ""
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Before the view is built, so initViews2 applies the pair. Only when no pair was handed
        // in: restore the last pair from the "bbTradeCoin" cache as JSON, else fall back to the
        // recommended pair.
        if (currentPair == null) {
            val coinPairBeanStr = com.bumptech.glide.AppGlobals.getStringPrefOrEmpty("bbTradeCoin")
            val cacheBean = GsonHolder.gson.fromJson(coinPairBeanStr, CoinPairBean::class.java)
            currentPair = if (cacheBean != null) {
                cacheBean
            } else {
                DataManager.getInstance().defaultSymbol
            }
        }
        // Registration is paired with unregister in onDestroy; without it neither onMessageEvent handler
        // is called.
        EventBus.getDefault().register(this)
    }

    /**
     * Starts with fresh presenter state: no subscription, an empty lastSymbol and empty plan
     * lists. onDestroy resets the same fields.
     */
    override fun createPresenter(): TradeOrderPresenter? {
        val tradePresenter = TradeOrderPresenter()
        // Main-looper handler; onDestroy removes its callbacks and sets it to null.
        tradePresenter.handler = Handler(Looper.getMainLooper())
        tradePresenter.subscribed = false
        tradePresenter.lastSymbol = ""
        tradePresenter.planOrders = ArrayList<Any?>()
        tradePresenter.historyPlanOrders = ArrayList<Any?>()
        return tradePresenter
    }

    override fun createView(): TradeFragmentView? {
        return this
    }

    /**
     * Unregisters after super.onDestroy. After this, no CoinPairBean or LogoutEvent reaches the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        //清理数据
        val basePresenter = presenter
        if (basePresenter != null) {
            val tradePresenter = basePresenter as TradeOrderPresenter
            val handler = tradePresenter.handler
            if (handler != null) {
                // Passing null removes every pending callback and message on this handler. It must
                // happen before the field is nulled so nothing is left running.
                handler.removeCallbacksAndMessages(null)
                tradePresenter.handler = null
            }
            tradePresenter.subscribed = false
            tradePresenter.lastSymbol = ""
            // Safe calls because openOrders and historyOrders are not created in createPresenter
            // and may be null.
            tradePresenter.openOrders?.clear()
            tradePresenter.planOrders?.clear()
            tradePresenter.historyOrders?.clear()
            tradePresenter.historyPlanOrders?.clear()
        }
    }

    /**
     * Re-applies the current buyMode after a logout. This redraws the buy and sell tabs and
     * whatever the base setBuyMode refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Synchronized
    fun onMessageEvent(event: LogoutEvent?) {
        setBuyMode(buyMode)
    }


    /**
     * Called on the main thread for every posted CoinPairBean. It applies the new pair, switches
     * buy or sell when asked, and notifies the presenter only when the symbol really changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Synchronized
    fun onMessageEvent(bean: CoinPairBean?) {

        if (bean == null) return

        // Pairs that are not spot coins are ignored completely, so other screens' pairs never
        // reach this form.
        if (!AppUtils.isSpotCoinType(bean.coinType)) return

        // currentPair is updated even when the next check returns early. A later placeOrder or
        // updateLabel will already use the new pair.
        currentPair = bean
        // Captured before applySymbol, which can change symbolId. The comparison further down must
        // see the previous symbol.
        val old = symbolId
        // Only events that ask for a tab switch, or the one event after a pending buy/sell
        // request, go on to change the form.
        if (!bean.isNeedSwitchTradeTab && !isBuyModeCallback) {
            return
        }
        isBuyModeCallback = false

        // The tab indicator is animated only when the requested side differs from the current one.
        val isNeedSwitchTabAnim = buyMode != bean.isBuyMode
        if (isNeedSwitchTabAnim) {
            setBuyMode(bean.isBuyMode)
            val tabView: View? = this.tabView
            // Animates only once the indicator has been measured and only when the separate open
            // and close tab views are absent. updateSideTabs styles those views instead.
            if (tabView != null && tabView.width > 0
                && openTabView == null && closeTabView == null
            ) {
                if (bean.isBuyMode) {
                    // With a width of 300px, buy slides the indicator from 300 to 0 and sell
                    // slides it from 0 to 300.
                    AppUtils.animateTranslationX(tabView, tabView.width.toFloat(), 0f)
                } else {
                    AppUtils.animateTranslationX(tabView, 0f, tabView.width.toFloat())
                }
            }
        }

        applySymbol(bean)

        // A pair without plan support forces the form back to ordinary mode and hides the trigger
        // field.
        if (!bean.isAllowPlan) {
            placeOrderModeView!!.text = getString(R.string.string_ordinary_order)
            setTriggerPriceVisible(0)
        }

        // Runs only for a new symbol. The form is re-styled, balances are rebuilt for the new
        // tokens, and the presenter is told to resubscribe.
        if (!old.equals(bean.symbolId)) {
            setBuyMode(buyMode)
            refreshBalanceText()
            presenter.onSymbolChanged(bean)
            if (symbolView != null) {
                val baseTokenName = bean.baseTokenName
                val quoteTokenName = bean.quoteTokenName
                // Prefers "base/quote", for example "ABC/XYZ". Otherwise it falls back to
                // AppUtils.getSymbolName, and leaves the old text if both are empty.
                if (!TextUtils.isEmpty(baseTokenName) && !TextUtils.isEmpty(quoteTokenName)) {
                    symbolView!!.text = "$baseTokenName/$quoteTokenName"
                } else if (!TextUtils.isEmpty(AppUtils.getSymbolName(bean))) {
                    symbolView!!.text = AppUtils.getSymbolName(bean)
                }
            }
        }
    }

    /**
     * Clears the trigger price after applying a pair, so a value typed for the previous pair is
     * not carried over.
     */
    override fun applySymbol(coinPairBean: CoinPairBean?) {
        super.applySymbol(coinPairBean)
        updateLabel()
        triggerPriceInput!!.setText("")
    }

    /**
     * Resets the tag to empty and GONE first, so a pair without a label shows nothing. It becomes
     * visible again only when the label has a non-empty labelValue.
     */
    fun updateLabel() {
        symbolTagView?.let {
            it.text = ""
            it.background = null
            it.visibility = View.GONE
            currentPair?.let { currentPair ->
                currentPair.label?.let { label ->
                    if (!TextUtils.isEmpty(label.labelValue)) {
                        // colorCode must be in a form Color.parseColor accepts, such as "#RRGGBB".
                        // Otherwise that call throws.
                        val labelBgColor = Color.parseColor(label.colorCode)
                        symbolTagView?.text = label.labelValue
                        requireContext()
                        CrashReportHolder.setLabelBackground(
                            symbolTagView,
                            labelBgColor
                        )
                        symbolTagView?.let {
                            it.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the whole order header and the four order lists. It must run before the list
     * callbacks, setLoading or setInputVisible, because those dereference views and validators
     * assigned here with !!.
     */
    override fun setupSubscriptions() {
        orderLoadingBar = headerView.findViewById(R.id.order_loading)
        // The 14sp cap in pixels. At a density of 3 with normal font scale this is 42px.
        val fontSize = Math.round(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().displayMetrics)
        )

        // The four column titles start at 10sp and may grow with their width up to the 14sp cap.
        for (viewId in intArrayOf(
            R.id.title_price_tab,
            R.id.title_price,
            R.id.title_amount_tag,
            R.id.title_amount
        )) {
            val titleView: TextView = headerView.findViewById(viewId)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            titleView.includeFontPadding = false
            // Auto-sized from the 10sp start up to the 14sp cap.
            androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                titleView, titleView.textSize.toInt(), fontSize, 1, TypedValue.COMPLEX_UNIT_PX
            )
        }
        // The top bar is hidden. ChipSpacingTask is posted, so it runs after the current message
        // on the UI thread.
        topBar.visibility = View.GONE
        topBar.post(ChipSpacingTask(this, 0))
        headerView.findViewById<View>(R.id.placeOrderModeRela).visibility = View.VISIBLE
        placeOrderModeView = headerView.findViewById(R.id.placeOrderMode)
        headerView.findViewById<View>(R.id.placeOrderModeArrow)
        val priceModeRela = headerView.findViewById<View>(R.id.priceModeRela)
        // The price-mode box is stretched to its parent's height.
        val params = priceModeRela.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        priceModeRela.layoutParams = params
        placeOrderModeView!!.includeFontPadding = false
        priceModeView.includeFontPadding = false
        createOrderButton.includeFontPadding = false
        // Keeps the button's horizontal padding and removes the vertical padding.
        val pl = createOrderButton.getPaddingLeft()
        val pr = createOrderButton.getPaddingRight()
        createOrderButton.setPadding(pl, 0, pr, 0)

        com.bumptech.glide.CommonHelper.keepCenteredLineHeight(16f, placeOrderModeView!!)
        com.bumptech.glide.CommonHelper.keepCenteredLineHeight(16f, priceModeView)
        com.bumptech.glide.CommonHelper.keepCenteredLineHeight(20f, createOrderButton)

        triggerPriceRela = headerView.findViewById(R.id.trigger_price_rela)
        val triggerPrice: View = headerView.findViewById(R.id.trigger_price)
        // When the trigger field is a PriceEditViewV2, its inner EditText becomes
        // triggerPriceInput. Otherwise the view itself is cast to EditText.
        if (triggerPrice is PriceEditViewV2) {
            val priceViewV2 = triggerPrice
            priceViewV2.setHintText(getString(R.string.string_trigger_price))
            priceViewV2.setInputBackgroundResource(R.drawable.bg_inner_reason_card)
            triggerPriceInput = priceViewV2.getPriceEt()
            triggerPriceInput!!.typeface = ResourcesCompat.getFont(requireContext(), R.font.inter_medium)
        } else {
            triggerPriceInput = triggerPrice as EditText
        }
        priceEditView.setInputBackgroundResource(R.drawable.bg_inner_reason_card)
        priceEditView.getPriceEt().typeface = ResourcesCompat.getFont(requireContext(), R.font.inter_medium)
        amountEditView?.setInputBackgroundResource(R.drawable.bg_inner_reason_card)
        headerView.findViewById<View>(R.id.trade_money_ll).visibility = View.VISIBLE
        headerView.findViewById<View>(R.id.canTradeContainer).visibility = View.VISIBLE
        headerView.findViewById<View>(R.id.option_money_ll).visibility = View.GONE
        totalAmountTitleView = headerView.findViewById(R.id.trade_total_amount_title)
        com.bumptech.glide.CommonHelper.setLineHeight(totalAmountTitleView!!, 16f, false)
        totalMoneyTitleView = headerView.findViewById(R.id.trade_total_money_title)
        totalMoneyView = headerView.findViewById(R.id.trade_total_money)
        openOrdersAdapter = OpenOrdersAdapter(openOrders)
        openOrdersAdapter!!.isFirstOnly(false)
        // Loads the stored cumulative-quantity preference for the spot coin type.
        totalMode = SettingsManager.getInstance().isCumulative(COIN_TYPE.COIN_TYPE_BB.coinType)
        val inflater = LayoutInflater.from(getActivity())
        // Inflated against refreshLayout without attaching, so its LayoutParams exist and the
        // height can be set to 200dp. Each adapter gets its own empty view, because a View can
        // have only one parent.
        val emptyView: View = inflater.inflate(R.layout.empty_layout, refreshLayout, false)
        setupEmptyView(emptyView)
        var emptyViewLayoutParams: ViewGroup.LayoutParams = emptyView.layoutParams
        emptyViewLayoutParams.height = DensityUtils.dp2px(200f)
        emptyView.layoutParams = emptyViewLayoutParams
        openOrdersAdapter!!.setHeaderFooterEmpty(true, true)
        openOrdersAdapter!!.setEmptyView(emptyView)
        openOrdersAdapter!!.setEnableLoadMore(false)
        // Item-child clicks on open orders go to OnCancelOrderClick with this fragment.
        openOrdersAdapter!!.setOnItemChildClickListener(OnCancelOrderClick(this))


        recyclerView.let {
            it.setHasFixedSize(true)
            // Keeps up to 20 off-screen rows cached. A private pool also holds up to 20 recycled
            // views of view type 0.
            it.setItemViewCacheSize(20)
            it.setDrawingCacheEnabled(true)
            it.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
            it.setNestedScrollingEnabled(true)
            val pool = RecyclerView.RecycledViewPool()
            pool.setMaxRecycledViews(0, 20)
            it.setRecycledViewPool(pool)
        }
        // Open orders are the list attached first. Page changes are left to OrderTypePageListener,
        // added later.
        recyclerView.adapter = openOrdersAdapter

        historyEntrustAdapter =
            HistoryEntrustOrderFragment.HistoryEntrustAdapter(getActivity(), historyEntrustOrders)
        historyEntrustAdapter!!.isFirstOnly(false)
        val historyEmptyView: View =
            inflater.inflate(R.layout.empty_layout, refreshLayout, false)
        setupEmptyView(historyEmptyView)
        emptyViewLayoutParams = historyEmptyView.layoutParams
        emptyViewLayoutParams.height = DensityUtils.dp2px(200f)
        historyEmptyView.layoutParams = emptyViewLayoutParams

        historyEntrustAdapter!!.setHeaderFooterEmpty(true, true)
        historyEntrustAdapter!!.setEmptyView(historyEmptyView)
        // Loading more history entrust orders calls onLoadMoreRequested, which asks the presenter
        // for the next page.
        historyEntrustAdapter!!.setOnLoadMoreListener(this, recyclerView)
        historyEntrustAdapter!!.setEnableLoadMore(true)

        planOrdersAdapter = PlanOrdersAdapter(planOrders)
        // Marks this adapter as showing trigger orders, unlike historyPlanOrdersAdapter.
        planOrdersAdapter!!.triggerMode = true
        planOrdersAdapter!!.isFirstOnly(false)
        val emptyView3: View =
            inflater.inflate(R.layout.empty_layout, refreshLayout, false)
        setupEmptyView(emptyView3)
        emptyViewLayoutParams = emptyView3.layoutParams
        emptyViewLayoutParams.height = DensityUtils.dp2px(200f)
        emptyView3.layoutParams = emptyViewLayoutParams
        planOrdersAdapter!!.setHeaderFooterEmpty(true, true)
        planOrdersAdapter!!.setEmptyView(emptyView3)
        planOrdersAdapter!!.setEnableLoadMore(false)
        planOrdersAdapter!!.setOnItemChildClickListener(CancelOrderClickListener(this))

        historyPlanOrdersAdapter =
            HistoryPlanOrdersAdapter(ACCOUNT_TYPE.ASSET_WALLET.type, historyPlanOrders)
        historyPlanOrdersAdapter!!.isFirstOnly(false)
        val historyPlanEmptyView: View =
            inflater.inflate(R.layout.empty_layout, refreshLayout, false)
        setupEmptyView(historyPlanEmptyView)
        emptyViewLayoutParams = historyPlanEmptyView.layoutParams
        emptyViewLayoutParams.height = DensityUtils.dp2px(200f)
        historyPlanEmptyView.layoutParams = emptyViewLayoutParams

        historyPlanOrdersAdapter!!.setHeaderFooterEmpty(true, true)
        historyPlanOrdersAdapter!!.setEmptyView(historyPlanEmptyView)
        // History plan paging uses its own listener instead of onLoadMoreRequested.
        historyPlanOrdersAdapter!!.setOnLoadMoreListener(
            OrderListLoadMoreListener(this), recyclerView
        )
        historyPlanOrdersAdapter!!.setEnableLoadMore(true)
        balanceAboutView.visibility = View.GONE
        transferView.visibility = View.GONE
        headerView.findViewById<View>(R.id.canUseContainer).setOnClickListener(this)
        headerView.findViewById<View>(R.id.canUseContainer2).setOnClickListener(this)
        // Replaces any existing filters on the trigger field with priceFilter alone.
        // addInputFilter then appends DecimalLimitFilter after it.
        triggerPriceInput!!.filters = arrayOf(priceFilter)
        addInputFilter(priceEditView.getPriceEt())
        addInputFilter(triggerPriceInput!!)
        addInputFilter(editMoney)
        // Reuses an existing errorHelper, so running setup again does not attach a second
        // validator to the same field.
        if (priceEditView.errorHelper == null) {
            priceEditView.errorHelper = DecimalInputFilter(priceEditView.editText)
        }
        priceValidator = priceEditView.errorHelper

        if (amountEditView!!.errorHelper == null) {
            amountEditView!!.errorHelper = DecimalInputFilter(amountEditView!!.editText)
        }
        amountValidator = amountEditView!!.errorHelper


        // A new money validator is created on every setup, without the reuse check applied to the
        // others.
        moneyValidator = DecimalInputFilter(editMoney)

        if ((triggerPrice as PriceEditViewV2).errorHelper == null) {
            triggerPrice.errorHelper = DecimalInputFilter(triggerPrice.editText)
        }
        triggerValidator = triggerPrice.errorHelper


        // The form always starts in ordinary mode with the trigger field hidden.
        setTriggerPriceVisible(0)


        // Uses != true so that a null pair is treated the same as a pair without plan support.
        orderTabLayout = viewFinder.find(R.id.secondTab) as TabLayout?
        if (currentPair?.isAllowPlan != true
        ) {
            placeOrderModeView!!.text = getString(R.string.string_ordinary_order)
            setTriggerPriceVisible(0)
        }


        // Tab row height is 20sp in pixels plus 10dp. At a density of 3 this is 60 + 30 = 90px,
        // applied to both orderTabRela and tabLayout.
        val tabTextSize = Math.round(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, getResources().displayMetrics)
        )
        val tabHeight = DensityUtils.dp2px(10f) + tabTextSize
        headerView.findViewById<View>(R.id.orderTabRela).let {
            val oTRParams = it.layoutParams
            oTRParams.height = tabHeight
            if (oTRParams is ViewGroup.MarginLayoutParams) {
                oTRParams.topMargin = DensityUtils.dp2px(12f)
            }
            it.layoutParams = oTRParams

        }
        val tabLayout = this.tabLayout!!
        tabLayout.let {
            val layoutParams = it.layoutParams
            layoutParams.height = tabHeight
            it.layoutParams = layoutParams

        }
        headerView.findViewById<View>(R.id.orderOperateViews).let {
            val layoutParams = it.layoutParams
            layoutParams.height = DensityUtils.dp2px(48f)
            it.layoutParams = layoutParams
        }
        headerView.findViewById<View>(R.id.canUseContainer).visibility = View.VISIBLE
        headerView.findViewById<View>(R.id.canUseContainer2).visibility = View.GONE
        // Three pages: ordinary, trigger and history entrust. No tab title is built here for
        // history plan orders.
        tabTitles = ArrayList()

        tabTitles!!.add(Pair(getString(R.string.string_ordinary_order), null))
        tabTitles!!.add(Pair(getString(R.string.string_trigger_order), null))
        tabTitles!!.add(Pair(getString(R.string.string_history_entrust), null))

        val tabPagerAdapter = TabPagerAdapter(this, getChildFragmentManager(), 12)

        val pager = headerView.findViewById<ViewPager>(R.id.clViewPager)
        pager.adapter = tabPagerAdapter
        // Tabs are created from the pager adapter. updateOrderTabTitles then rewrites them with
        // counts.
        tabLayout.setupWithViewPager(pager)
        FontUtils.applyTabFontPadding(tabLayout, R.style.XpSpotOrderTabTextStyle)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        updateOrderTabTitles()

        tabLayout.run {
            // Removes only the start and left padding, so tabs line up with the left edge. The
            // other three sides keep their values.
            setPaddingRelative(0, paddingTop, paddingEnd, paddingBottom)
            setPadding(0, paddingTop, paddingRight, paddingBottom)
            post(androidx.recyclerview.widget.PostedArgTask(11, this@CoinTradeFragment, this))
        }

        val initColor: Int = getResources().getColor(R.color.xp_ds_bg_brand)
        TabStyler.setupTabs(tabLayout, initColor)

        pager.addOnPageChangeListener(OrderTypePageListener(this))

        // Without the secondary tab row, the rest of setup is skipped.
        val secondTab = orderTabLayout ?: return
        secondTab.removeAllTabs()
        val placePlanTab = secondTab.newTab()
        placePlanTab.setText(getString(R.string.string_ordinary_order))
        secondTab.addTab(placePlanTab)
        val planTab = secondTab.newTab()
        planTab.setText(getString(R.string.string_trigger_order))
        secondTab.addTab(planTab)
        FontUtils.applyTabFontPadding(orderTabLayout, R.style.XpMarketSmallTabText)
        // Starts on the trigger tab only when historyOrderType is the planning-history type. For
        // example, the general history type selects tab 0.
        val tabPosition =
            if (historyOrderType == ORDER_TYPE.ORDER_TYPE_HISTOREY_PLANNING_ENTRUSTMENT.orderType) 1 else 0
        orderTabLayout!!.getTabAt(tabPosition)?.select()
        // The listener is added after the initial select, so that selection is not reported to
        // OrderTypeTabListener.
        orderTabLayout!!.addOnTabSelectedListener(OrderTypeTabListener(this))
        orderTabLayout!!.post(ChipSpacingTask(this, 1))
    }


    /**
     * Always true, so the price-mode switch stays on for spot trading.
     */
    override fun isPriceModeEnabled(): Boolean {
        return true
    }

    /**
     * These three views route their clicks to this fragment's onClick.
     */
    override fun onDataInit() {
        super.onDataInit()
        amountView!!.setOnClickListener(this)
        stepView.setOnClickListener(this)
        headerView.findViewById<View>(R.id.placeOrderModeRela).setOnClickListener(this)
    }

    /**
     * Styles the buy and sell tabs. It does nothing unless both tab views exist.
     */
    fun updateSideTabs(isBuyMode: Boolean) {
        val openTabView = openTabView ?: return
        val closeTabView = closeTabView ?: return
        // GreenRoseHolder swaps the two drawables. With isGreenRose true, buy gets the
        // buy-selected background; with it false, buy gets the sell-selected one.
        val bgId =
            if (GreenRoseHolder.isGreenRose) R.drawable.bg_xp_trade_buy_selected else R.drawable.bg_xp_trade_sell_selected
        val bgId2 =
            if (GreenRoseHolder.isGreenRose) R.drawable.bg_xp_trade_sell_selected else R.drawable.bg_xp_trade_buy_selected
        if (isBuyMode) {
            openTabView.setBackgroundResource(bgId)
            openTabView.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.xp_ds_text_on_brand))
            closeTabView.setBackgroundResource(android.R.color.transparent)
            closeTabView.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.xp_ds_text_tertiary))
        } else {
            openTabView.setBackgroundResource(android.R.color.transparent)
            openTabView.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.xp_ds_text_tertiary))
            closeTabView.setBackgroundResource(bgId2)
            closeTabView.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.xp_ds_text_on_brand))
        }
    }

    /**
     * Runs its work only while the fragment's own isVisible() is true.
     */
    override fun notifyVisibilityChanged(isVisible: Boolean) {
        super.notifyVisibilityChanged(isVisible)
        if (isVisible()) {
            if (openTabView != null && closeTabView != null) {
                updateSideTabs(buyMode)
            }
            updateChangeView()
            // totalMode is re-read from SettingsManager here, overwriting any in-memory choice made
            // in the picker on onClick.
            totalMode = SettingsManager.getInstance().isCumulative(COIN_TYPE.COIN_TYPE_BB.coinType)
            updateAmountTitles()
            // When com.bumptech.glide.AppGlobals.isLoggedIn() is false, balances show placeholders and every order
            // list is emptied.
            if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
                balanceAvailableView.text = getString(R.string.string_placeholder)
                balanceView2?.text = getString(R.string.string_placeholder)
                openOrders.clear()
                openOrdersAdapter?.notifyDataSetChanged()
                historyEntrustOrders.clear()
                historyEntrustAdapter?.notifyDataSetChanged()
                planOrders.clear()
                planOrdersAdapter?.notifyDataSetChanged()
                updateOrderTabTitles()
                // History plan orders are cleared only when non-empty. The other three lists are
                // cleared and notified every time.
                if (historyPlanOrders.size > 0) {
                    historyPlanOrders.clear()
                    historyPlanOrdersAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Step nodes use three drawables: inactive, active and current. After this, initialized lets
     * setMarketMode restyle the price tab.
     */
    override fun initViews2() {
        super.initViews2()
        stepView.setNodeDrawables(
            R.drawable.xp_spot_order_step_inactive,
            R.drawable.xp_spot_order_step_active,
            R.drawable.xp_spot_order_step_current
        )
        stepView.setProgressHapticFeedbackEnabled(true)
        initialized = true
        updateTabStyle(marketMode)
        headerView.visibility = View.VISIBLE
    }

    /**
     * Open orders. When com.bumptech.glide.AppGlobals.isLoggedIn() is false the list is cleared, and the adapter
     * is notified only while the open-orders tab is current.
     */
    override fun showList(list: List<*>?) {
        // When logged out, open orders are cleared. The adapter is notified only if its page is
        // shown, but the revoke button and tab counts always update.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (!openOrders.isEmpty()) {
                openOrders.clear()
                if (currentOrderType == ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.orderType) {
                    openOrdersAdapter!!.notifyDataSetChanged()
                }
            }
            updateRevokeAllButton()
            updateOrderTabTitles()
            return
        }
        if (list != null) {
            // Sorts a copy, so openOrders is unchanged until the coroutine applies the result. If
            // the comparator throws, the copy keeps the presenter's order.
            val filterList = ArrayList(list as List<OrderBean>)
            try {
                Collections.sort(filterList, OrderSortComparator(1))
            } catch (ignored: Exception) {
            }

            // The snapshot is taken before the launch, so the coroutine compares against the list
            // as it was when this batch arrived.
            val oldOrders = ArrayList(openOrders)
            // the list diff and adapter refresh run in the fragment's lifecycle scope
            MainScope().launch { updateOrdersWithCoroutine(filterList, oldOrders) }
        }
    }

    /**
     * Receives history entrust orders despite its name, and follows the same logged-out handling
     * as showList.
     */
    override fun showSymbols(list: List<*>?) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (!historyEntrustOrders.isEmpty()) {
                historyEntrustOrders.clear()
                if (currentOrderType == ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.orderType) {
                    historyEntrustAdapter!!.notifyDataSetChanged()
                }
            }
            updateRevokeAllButton()
            updateOrderTabTitles()
            return
        }
        if (list != null) {
            // Replaces the whole history list with the presenter's page; it does not append to it.
            historyEntrustOrders.clear()
            historyEntrustOrders.addAll(list as List<OrderBean>)
            if (currentOrderType == ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.orderType) {
                historyEntrustAdapter!!.notifyDataSetChanged()
            }
        }
        // Tab counts update even when the list is null.
        updateOrderTabTitles()
    }

    /**
     * Same flow for history plan orders. The revoke button is not touched, because it only follows
     * open and trigger orders.
     */
    fun onHistoryPlanLoaded(list: List<*>?) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (!historyPlanOrders.isEmpty()) {
                historyPlanOrders.clear()
                if (currentOrderType == ORDER_TYPE.ORDER_TYPE_HISTOREY_PLANNING_ENTRUSTMENT.orderType) {
                    historyPlanOrdersAdapter!!.notifyDataSetChanged()
                }
            }
            updateOrderTabTitles()
            return
        }
        if (list != null) {
            historyPlanOrders.clear()
            historyPlanOrders.addAll(list as List<PlanOrderBean>)
            if (currentOrderType == ORDER_TYPE.ORDER_TYPE_HISTOREY_PLANNING_ENTRUSTMENT.orderType) {
                historyPlanOrdersAdapter!!.notifyDataSetChanged()
            }
        }
        updateOrderTabTitles()
    }

    /**
     * Same flow for current trigger orders. The revoke button is updated before the adapter, from
     * the refilled list.
     */
    fun onPlanOrdersLoaded(list: List<*>?) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (!planOrders.isEmpty()) {
                planOrders.clear()
                if (currentOrderType == ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.orderType) {
                    planOrdersAdapter!!.notifyDataSetChanged()
                }
            }
            updateRevokeAllButton()
            updateOrderTabTitles()
            return
        }
        if (list != null) {
            planOrders.clear()
            planOrders.addAll(list as List<PlanOrderBean>)
            updateRevokeAllButton()
            if (currentOrderType == ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.orderType) {
                planOrdersAdapter!!.notifyDataSetChanged()
            }
        }
        updateOrderTabTitles()
    }

    /**
     * Enabled only on the open-orders or trigger-orders page when that list has entries. Both
     * history pages leave it disabled.
     */
    fun updateRevokeAllButton() {
        if (headerView == null) {
            return
        }
        var enable = false
        if (currentOrderType == ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.orderType) {
            enable = !openOrders.isEmpty()
        } else if (currentOrderType == ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.orderType) {
            enable = !planOrders.isEmpty()
        }

        val revokeAllView = headerView.findViewById<View>(R.id.revoke_all_orders)
        revokeAllView?.let {
            // Returns when the state already matches, so the drawable state is refreshed only on a
            // real change.
            if (it.isEnabled == enable) {
                return
            }
            it.isEnabled = enable
            it.refreshDrawableState()
        }
    }

    /**
     * The formatted id is searched as ";id;". For example, "12" does not match inside ";123;",
     * because both delimiters are required.
     */
    override fun isSymbolValid(symbolId: String): Boolean {
        val symbolId2 = AppUtils.formatPrice(symbolId)
        return pendingRevokeIds.contains(";$symbolId2;")
    }

    override fun hasSymbol(symbolId: String): Boolean {
        val symbolId2 = AppUtils.formatPrice(symbolId)
        return pendingCancelIds.contains(";$symbolId2;")
    }

    /**
     * Both pending id strings are emptied on every refresh.
     */
    override fun refresh() {
        super.refresh()
        pendingRevokeIds = ""
        pendingCancelIds = ""
    }

    /**
     * Works only when marketMode is true. The total is price times amount at quotePrecisionScale.
     * For example, price 2.5 and amount 4 give 10, shown before the quote token name, with the
     * RateManager conversion in totalMoneyView.
     */
    override fun refreshCalculation() {
        if (!marketMode) {
            return
        }
        val amount = getInputAmount()
        val priceInput = priceEditView.getPrice()
        if (!TextUtils.isEmpty(priceInput) && !TextUtils.isEmpty(amount)) {
            val totalAmount = AppUtils.mul(priceInput, amount)
            val tmp = AppUtils.formatByScale(quotePrecisionScale, totalAmount)
            val money_value = RateManager.formatAmount(4, RateManager.convertAmount(quoteTokenId, tmp))
            StringUtils.setJoinedText(
                StringBuilder().append(AppUtils.formatNumber(tmp)).append(" "),
                quoteTokenName,
                totalMoneyTitleView
            )
            StringUtils.setPrefixedText(money_value, StringBuilder("≈"), totalMoneyView)
        } else {
            // If either input is empty, both total views show the placeholder.
            totalMoneyTitleView!!.text = getString(R.string.string_placeholder)
            totalMoneyView!!.text = getString(R.string.string_placeholder)
        }
    }

    /**
     * Picks the hint, the balance token and the available token by side and mode. Buy with
     * marketMode uses base, quote and base. Buy without it uses money in quote, with quote digits.
     * Sell always uses base.
     */
    override fun refreshBalanceText() {
        updateAmountTitles()
        priceTitleView.text = "($quoteTokenName)"
        moneyUnitView.text = quoteTokenName
        val triggerPriceEt =
            headerView.findViewById<View>(R.id.trigger_price)
        if (triggerPriceEt is PriceEditViewV2) {
            triggerPriceEt.setHintText("${getString(R.string.string_trigger_price)}($quoteTokenName)")
        }
        if (buyMode) {
            if (marketMode) {
                amountEditView?.setHintText(getString(R.string.string_amount) + "(" + baseTokenName + ")")
                updateBalanceText(quoteTokenId, quoteTokenName)
                updateBalance2(baseTokenName, false)
            } else {
                amountEditView?.setHintText(getString(R.string.string_amount_of_money) + "(" + quoteTokenName + ")")
                updateBalanceText(quoteTokenId, quoteTokenName)
                updateBalance2(quoteTokenName, true)
            }
        } else {
            if (marketMode) {
                amountEditView?.setHintText(getString(R.string.string_amount) + "(" + baseTokenName + ")")
                updateBalanceText(baseTokenId, baseTokenName)
                updateBalance2(baseTokenName, false)
            } else {
                amountEditView?.setHintText(getString(R.string.string_amount) + "(" + baseTokenName + ")")
                updateBalanceText(baseTokenId, baseTokenName)
                updateBalance2(baseTokenName, false)
            }
        }
    }

    /**
     * The amount title says cumulative quantity while totalMode is on. The unit always shows the
     * base token.
     */
    fun updateAmountTitles() {
        amountTagView.text =
            getString(if (totalMode) R.string.string_cumulative_quantity else R.string.string_amount)
        amountView!!.text = "($baseTokenName)"
    }

    /**
     * Fills the can-buy or can-sell row. Selling shows baseAvailable. Buying shows quoteAvailable,
     * or with marketMode the AppUtils.divide result of price and quoteAvailable, truncated to 16.
     */
    fun updateBalance2(tokenName: String?, useQuoteDigits: Boolean) {
        val isBuyMode = this.buyMode
        var priceMissing = false
        if (isBuyMode) {
            availableBalance = quoteAvailable
            if (marketMode) {
                val price = priceEditView.getPrice()
                // With no price typed, the balance shows "0" and stepBasePrice becomes empty.
                if (TextUtils.isEmpty(price)) {
                    availableBalance = ""
                    priceMissing = true
                } else if (!TextUtils.isEmpty(availableBalance)) {
                    availableBalance = AppUtils.truncate(AppUtils.divide(price, quoteAvailable).toString(), 16)
                }
            }
        } else {
            availableBalance = baseAvailable
        }
        // The slider's 100% is the available figure, as on the margin page.
        stepBasePrice = availableBalance
        balanceAboutView2?.text = "0"
        var balanceText = "0"
        if (!priceMissing) {
            // useQuoteDigits picks quotePrecisionScale, otherwise basePrecisionScale.
            balanceText = AppUtils.formatAmount(if (useQuoteDigits) quotePrecisionScale else basePrecisionScale, availableBalance)
        }
        val availableText = getString(R.string.string_balance_available_format, balanceText, tokenName)
        balanceView2?.text = availableText
        (headerView.findViewById<View>(R.id.canTradeTitle) as TextView)
            .setText(if (this.buyMode) R.string.string_can_buy else R.string.string_can_sell)
        (headerView.findViewById<View>(R.id.canTradeValue) as TextView).text = availableText
        // Recomputes the slider from the current input after the available figure changes.
        updateStepProgress(getInputAmount())
    }

    override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id
        if (id == R.id.balance_available || id == R.id.balance_available2
            || id == R.id.canUseContainer || id == R.id.canUseContainer2
        ) {
            // Tapping a balance row first goes through requestLogin with an ActionTask bound to
            // this fragment.
            com.bumptech.glide.AppGlobals.requestLogin(getActivity(), ActionTask(8, this))
        } else if (id == R.id.tab_open) {
            updateSideTabs(true)
        } else if (id == R.id.tab_close) {
            updateSideTabs(false)
        } else if (id == R.id.title_amount || id == R.id.title_amount_tag) {
            // Opens the single-choice picker with the current mode preselected. The choice only
            // changes the in-memory totalMode and the titles.
            val currentMode =
                if (totalMode) TradeModePickerHelper.TradeMode.TOTAL else TradeModePickerHelper.TradeMode.AMOUNT
            val pickerContext = requireContext()
            val fragmentManager = getChildFragmentManager()
            val baseToken = baseTokenName
            val onModeSelected: (TradeModePickerHelper.TradeMode) -> Unit = { mode ->
                totalMode = mode == TradeModePickerHelper.TradeMode.TOTAL

                updateAmountTitles()
            }
            val items = listOf(
                TradeModeItem(
                    TradeModePickerHelper.TradeMode.AMOUNT,
                    pickerContext.getString(R.string.string_amount_format, baseToken)
                ),
                TradeModeItem(
                    TradeModePickerHelper.TradeMode.TOTAL,
                    pickerContext.getString(R.string.string_cumulative_quantity_format, baseToken)
                )
            )
            val option = CommonPickerConfig(
                null,
                ArrayList(),
                "",
                CommonPickerConfig.SelectionMode.SINGLE,
                R.mipmap.xp_contract_sheet_check,
                R.layout.item_common_picker_radio
            )
            option.heightRatio = 0.227f
            val selectedId = currentMode.id
            // The listener hands the picked row's mode on.
            val selectListener = PickerSelectListener({ mode -> onModeSelected(mode as TradeModePickerHelper.TradeMode) }, 1)
            val pickerSheet = CommonPickerBottomSheet.newInstance(items, selectedId, option, selectListener)
            pickerSheet.show(fragmentManager, "CommonPickerBottomSheet")
        } else if (id == R.id.placeOrderModeRela) {
            // Hides the keyboard, then lists ordinary always and trigger only when the pair allows
            // plans.
            AppUtils.hideKeyboard(editMoney, getContext())
            val placeOrderModes: MutableList<String> = ArrayList()
            placeOrderModes.add(getString(R.string.string_ordinary_order))
            if (currentPair?.isAllowPlan == true) {
                placeOrderModes.add(getString(R.string.string_trigger_order))
            }
            val options: MutableList<String> = ArrayList()
            options.add(if (orderMode == 1) getString(R.string.string_trigger_order) else getString(R.string.string_ordinary_order))


            AlertView.showActionSheet(
                getActivity(),
                ArrayList(options),
                ArrayList(placeOrderModes),
                null,
                getString(R.string.string_cancel),
                object : AlertCallback {
                    override fun onSelect(aVoid: Int, title: String?) {
                        // The selected index is the mode, 0 for ordinary and 1 for trigger.
                        // Picking the current mode does nothing.
                        if (orderMode == aVoid) return
                        orderMode = aVoid
                        if (orderMode == 1) {
                            placeOrderModeView!!.setText(getString(R.string.string_trigger_order))
                            setTriggerPriceVisible(1)
                        } else {
                            placeOrderModeView!!.setText(getString(R.string.string_ordinary_order))
                            setTriggerPriceVisible(0)
                        }
                    }

                    override fun onDismiss2(alertView: AlertView?) {}

                    override fun onShow2(alertView: AlertView?) {}
                })
        }
    }

    /**
     * Stores any value, but only 0 and 1 change the trigger row's visibility.
     */
    fun setTriggerPriceVisible(orderMode: Int) {
        this.orderMode = orderMode
        if (orderMode == 0) {
            triggerPriceRela!!.visibility = View.GONE
        } else if (orderMode == 1) {
            triggerPriceRela!!.visibility = View.VISIBLE
        }
    }

    /**
     * Checks and submits the order form. If a validator fails it returns silently. The money
     * validator is used only when isSetSymbol is true and marketMode is false. The trigger
     * validator runs only in trigger mode.
     */
    override fun setInputVisible(isSetSymbol: Boolean) {
        if (!((!marketMode || priceValidator!!.validate())
                    && (if (isSetSymbol && !marketMode) moneyValidator!! else amountValidator!!).validate()
                    && (orderMode != 1 || triggerValidator!!.validate()))
        ) return

        val triggerText = StringUtils.getInputText(triggerPriceInput)

        var triggerPrice = if (TextUtils.isEmpty(triggerText)) {
            ""
        } else {
            // Grouping commas are removed, so "1,234.5" becomes "1234.5".
            triggerText.replace(",", "")
        }

        if (orderMode == 1) {
            if (TextUtils.isEmpty(triggerPrice)) {
                ToastUtils.show(
                    getActivity(),
                    getString(R.string.string_input_trigger_price)
                )
                return
            }
        } else {
            // Ordinary orders always send an empty trigger price, whatever the field holds.
            triggerPrice = ""
        }
        val price = priceEditView.getPrice()
        // A price is required only with marketMode. An empty price or one at or below zero stops
        // with a prompt.
        if (marketMode) {
            if (TextUtils.isEmpty(price)) {
                ToastUtils.show(
                    getActivity(),
                    getString(R.string.string_prompt_input_price)
                )
                return
            }
            if (java.lang.Double.parseDouble(price) <= 0) {
                ToastUtils.show(
                    getActivity(),
                    getString(R.string.string_prompt_input_price)
                )
                return
            }
        }
        val amount = getInputAmount()
        if (TextUtils.isEmpty(amount)) {
            if (isSetSymbol && !marketMode) {
                ToastUtils.show(
                    getActivity(),
                    getString(R.string.string_prompt_input_amount_of_money)
                )
            } else {
                ToastUtils.show(
                    getActivity(),
                    getString(R.string.string_prompt_input_amount)
                )
            }
            return
        }
        try {
            // A non-numeric amount is caught here and shows the amount prompt.
            if (java.lang.Double.parseDouble(amount) <= 0) {
                if (isSetSymbol && !marketMode) {
                    ToastUtils.show(
                        getActivity(),
                        getString(R.string.string_prompt_input_amount_of_money)
                    )
                } else {
                    ToastUtils.show(
                        getActivity(),
                        getString(R.string.string_prompt_input_amount)
                    )
                }
                return
            }
        } catch (e: NumberFormatException) {
            ToastUtils.show(
                getActivity(),
                getString(R.string.string_prompt_input_amount)
            )
            return
        }
        // With no currentPair, nothing is placed and a reselect prompt is shown.
        currentPair?.let {
            val minTradeQuantity = it.minTradeQuantity
            val minTradeAmount = it.minTradeAmount
            if (marketMode) {
                val minPricePrecision = it.minPricePrecision
                if (!TextUtils.isEmpty(minPricePrecision)) {
                    // Checked in order: minimum price, then minimum quantity, then minimum total.
                    // The first failure shows its limit with the token name and stops.
                    if (AppUtils.compare(price, minPricePrecision) < 0.0) {
                        ToastUtils.show(
                            getActivity(), getString(R.string.string_min_trade_price, minPricePrecision)
                                    + quoteTokenName
                        )
                        return
                    }
                }
                if (!TextUtils.isEmpty(minTradeQuantity) && AppUtils.compare(
                        amount,
                        minTradeQuantity
                    ) < 0.0
                ) {
                    ToastUtils.show(
                        getActivity(), getString(R.string.string_min_trade_quantity, minTradeQuantity)
                                + baseTokenName
                    )
                    return
                }
                if (!TextUtils.isEmpty(minTradeAmount)) {
                    // The total is compared as BigDecimal. For example, price 0.5 times amount 10
                    // is 5, which fails a minTradeAmount of 10.
                    val tmp_amount = AppUtils.toBigDecimal(AppUtils.mul(price, amount))
                    if (tmp_amount.compareTo(
                            AppUtils.toBigDecimal(
                                minTradeAmount
                            )
                        ) < 0
                    ) {
                        ToastUtils.show(
                            getActivity(),
                            getString(R.string.string_min_trade_amount, minTradeAmount)
                                    + quoteTokenName
                        )
                        return
                    }
                }
            } else {
                // Without marketMode, the isSetSymbol input is a money value checked against
                // minTradeAmount. Otherwise it is a quantity checked against minTradeQuantity.
                if (isSetSymbol) {
                    if (!TextUtils.isEmpty(minTradeAmount) && AppUtils.compare(
                            amount,
                            minTradeAmount
                        ) < 0.0
                    ) {
                        ToastUtils.show(
                            getActivity(), getString(R.string.string_min_trade_amount, minTradeAmount)
                                    + quoteTokenName
                        )
                        return
                    }
                } else {
                    if (!TextUtils.isEmpty(minTradeQuantity) && AppUtils.compare(
                            amount,
                            minTradeQuantity
                        ) < 0.0
                    ) {
                        ToastUtils.show(
                            getActivity(), getString(R.string.string_min_trade_quantity, minTradeQuantity)
                                    + baseTokenName
                        )
                        return
                    }
                }
            }
            // Balance checks apply only to ordinary orders. Trigger orders skip them.
            if (orderMode != 1) {
                if (isSetSymbol) {
                    if (marketMode) {
                        if (TextUtils.isEmpty(quoteAvailable)) {
                            ToastUtils.show(
                                getActivity(), getString(R.string.string_balance_not_enough_swipy_refresh)
                            )
                            return
                        }
                        // Compares price times amount with quoteAvailable. For example, 2 times 3
                        // is 6, which exceeds 5 and stops with balance not enough.
                        if (AppUtils.compare(
                                AppUtils.mul(
                                    price,
                                    amount
                                ).toString(), quoteAvailable
                            ) > 0.0
                        ) {
                            ToastUtils.show(
                                getActivity(), getString(R.string.string_balance_not_enough)
                            )
                            return
                        }
                    } else {
                        if (TextUtils.isEmpty(quoteAvailable)) {
                            ToastUtils.show(
                                getActivity(), getString(R.string.string_balance_not_enough_swipy_refresh)
                            )
                            return
                        }
                        if (AppUtils.compare(amount, quoteAvailable) > 0.0) {
                            ToastUtils.show(
                                getActivity(), getString(R.string.string_balance_not_enough)
                            )
                            return
                        }
                    }
                } else {
                    // An empty baseAvailable asks for a refresh rather than reporting a shortfall.
                    if (TextUtils.isEmpty(baseAvailable)) {
                        ToastUtils.show(
                            getActivity(), getString(R.string.string_balance_not_enough_swipy_refresh)
                        )
                        return
                    }
                    if (AppUtils.compare(amount, baseAvailable) > 0.0) {
                        ToastUtils.show(
                            getActivity(), getString(R.string.string_balance_not_enough)
                        )
                        return
                    }
                }
            }
            // When the spread is wide, the order values go to TaskHolder for a confirm dialog
            // instead of being placed here.
            if (isPriceSpreadWide()) {
                DialogHelper.showTwoButtonDialog(
                    getActivity(),
                    getString(R.string.string_reminder),
                    getString(R.string.string_book_price_difference_too_large),
                    getString(R.string.string_sure),
                    getString(R.string.string_cancel),
                    false,
                    TaskHolder(this, isSetSymbol, triggerPrice, price, amount, 1)
                )
            } else {
                // exchangeId is passed as the type argument, and isSetSymbol becomes singleChoice.
                placeOrder(
                    exchangeId,
                    symbolId,
                    triggerPrice,
                    price, amount, isSetSymbol, marketMode
                )
            }

        }
            ?: ToastUtils.show(
                getActivity(),
                getString(R.string.string_retry_select_trade_symbol)
            )
    }

    /**
     * The order book shows 20 rows by default.
     */
    override fun getDefaultBookRows(): Int {
        return 20
    }

    /**
     * Requests the next page of order history; the true argument goes to loadOrderHistory.
     */
    override fun onLoadMoreRequested() {
        presenter.loadOrderHistory(true)
    }

    /**
     * Skips when detached, since getString needs a context. Tab 0 counts open orders, tab 1 plan
     * orders and tab 2 history entrust, with different display flags for the history tab.
     */
    fun updateOrderTabTitles() {
        if (!isAdded() || getContext() == null) return
        AppUtils.updateTabTitle(
            tabLayout,
            0,
            getString(R.string.string_ordinary_order),
            openOrders.size,
            true,
            false
        )
        AppUtils.updateTabTitle(
            tabLayout,
            1,
            getString(R.string.string_trigger_order),
            planOrders.size,
            true,
            false
        )
        AppUtils.updateTabTitle(
            tabLayout,
            2,
            getString(R.string.string_history_entrust),
            historyEntrustOrders.size,
            false,
            true
        )
    }

    /**
     * Buying without marketMode puts a tapped price into the money field. Going through
     * moneyValidator.setTextSilently is preferred over setText.
     */
    override fun setInputPrice(price: String) {
        if (!buyMode || marketMode) {
            super.setInputPrice(price)
            return
        }
        if (editMoneyView != null) {
            if (moneyValidator != null) {
                moneyValidator!!.setTextSilently(price)
            } else {
                editMoney.setText(price)
            }
        } else {
            super.setInputPrice(price)
        }
    }

    /**
     * Reports totalMode, so the base class sees whether cumulative quantity is on.
     */
    override fun isEnabled(): Boolean {
        return totalMode
    }

    /**
     * Leaves the previous text unchanged until both the view and ticker.m exist.
     */
    fun updateChangeView() {
        val changeView = tvChangeView ?: return
        val ticker = this.ticker
        if (ticker == null || TextUtils.isEmpty(ticker.m)) return
        changeView.setText(AppUtils.formatChangePercent(ticker.m))
        changeView.setTextColor(
            AppUtils.changeColor(
                getActivity(),
                ticker.c,
                ticker.o
            )
        )
    }

    /**
     * Disables the button, toggles the progress bar, and restyles the button so updateCreateButton
     * can clear its text.
     */
    fun setLoading(l: Boolean) {
        loadingState = l
        createOrderButton.isEnabled = !loadingState
        orderLoadingBar!!.visibility = if (loadingState) View.VISIBLE else View.GONE
        updateCreateButton(buyMode)
    }

    /**
     * When com.bumptech.glide.AppGlobals.isLoggedIn() is false, each non-empty list is cleared and handed back to
     * its adapter with setNewData.
     */
    override fun onResume() {
        super.onResume()
        //清理委托缓存
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (openOrders.size > 0) {
                openOrders.clear()
                openOrdersAdapter?.setNewData(openOrders)
            }
            if (planOrders.size > 0) {
                planOrders.clear()
                planOrdersAdapter?.setNewData(planOrders)
            }
            if (historyEntrustOrders.size > 0) {
                historyEntrustOrders.clear()
                historyEntrustAdapter?.setNewData(historyEntrustOrders)
            }
            if (historyPlanOrders.size > 0) {
                historyPlanOrders.clear()
                historyPlanOrdersAdapter?.setNewData(historyPlanOrders)
            }
            updateOrderTabTitles()
        }
    }

    /**
     * The base switch runs first, then the side tabs are restyled for the new side.
     */
    override fun setBuyMode(isBuyMode: Boolean) {
        super.setBuyMode(isBuyMode)
        updateSideTabs(isBuyMode)
    }

    /**
     * marketMode true shows the price input and amount row. False hides the price input, and
     * buying shows the money field instead of the amount row. totalMoneyView is hidden either way.
     */
    override fun setMarketMode(marketMode: Boolean) {
        this.marketMode = marketMode
        switchInputMode()
        priceModeView.text = getString(R.string.string_market_price)
        if (marketMode) {
            priceAboutView.visibility = View.VISIBLE
            totalMoneyView!!.visibility = View.GONE
            totalMoneyTitleView!!.visibility = View.VISIBLE
            totalAmountTitleView!!.visibility = View.VISIBLE
            amountRow.visibility = View.VISIBLE
            editMoneyView.visibility = View.GONE
            headerView.findViewById<View>(R.id.canUseContainer).visibility = View.VISIBLE
            headerView.findViewById<View>(R.id.canUseContainer2).visibility = View.GONE
        } else {
            priceAboutView.visibility = View.INVISIBLE
            totalMoneyView!!.visibility = View.GONE
            totalMoneyTitleView!!.visibility = View.VISIBLE
            totalAmountTitleView!!.visibility = View.VISIBLE

            if (buyMode) {
                amountRow.visibility = View.GONE
                editMoneyView.visibility = View.VISIBLE
            } else {
                amountRow.visibility = View.VISIBLE
                editMoneyView.visibility = View.GONE
            }
            headerView.findViewById<View>(R.id.canUseContainer).visibility = View.GONE
            headerView.findViewById<View>(R.id.canUseContainer2).visibility = View.VISIBLE
        }
        if (marketMode) {
            priceEditView.visibility = View.VISIBLE
            priceMarketView.visibility = View.GONE
        } else {
            priceEditView.visibility = View.GONE
            priceMarketView.visibility = View.VISIBLE
        }
        refreshBalanceText()
        // Before initViews2 has run, the tab style is left alone; initViews2 applies it itself.
        if (initialized) {
            updateTabStyle(marketMode)
        }
    }

    /**
     * Needs the root view. marketMode true uses the secondary text colour on the normal tab
     * background; false uses primary text with a border.
     */
    fun updateTabStyle(marketMode: Boolean) {
        val rootView = view ?: return
        val priceModeRela = rootView.findViewById<View>(R.id.priceModeRela) ?: return
        if (marketMode) {
            priceModeView.setTextColor(
                getResources().getColor(R.color.ui_text_secondary_xp)
            )
            priceModeRela.setBackgroundResource(R.drawable.bg_inner_tab_normal)
        } else {
            priceModeView.setTextColor(getResources().getColor(R.color.ui_text_primary_xp))
            priceModeRela.setBackgroundResource(R.drawable.bg_corner6_border_282828)
        }
    }

    /**
     * Trigger orders check isChangeRateAllowed and ordinary orders check isPriceChangeAllowed, but
     * only when mode2 is true. A failed check asks for confirmation, warning about a high buy or
     * low sell depending on singleChoice.
     */
    fun placeOrder(
        type: String?, symbolID: String?, triggerPrice: String?, price: String?, amount: String?, singleChoice: Boolean,
        mode2: Boolean
    ) {
        if (orderMode == 1) {
            if (mode2 && !app.tls.AppUtils.isChangeRateAllowed(
                    price,
                    triggerPrice,
                    singleChoice
                )) {
                DialogHelper.showTwoButtonDialog(
                    getActivity(),
                    "",
                    if (singleChoice) getString(R.string.string_buy_price_too_higher_tips) else getString(R.string.string_sell_price_lower_tips),
                    getString(R.string.string_sure),
                    getString(R.string.string_cancel),
                    false,
                    PriceTipConfirm(
                        this,
                        singleChoice,
                        mode2,
                        type,
                        symbolID,
                        price,
                        amount,
                        triggerPrice,
                        1
                    )
                )
            } else {
                // placePlanOrder takes the arguments in a different order from placeOrder below;
                // the trigger price comes after the amount.
                presenter.placePlanOrder(
                    type,
                    symbolID,
                    price,
                    amount,
                    triggerPrice,
                    singleChoice,
                    mode2
                )
            }
        } else {
            if (mode2 && !app.tls.AppUtils.isPriceChangeAllowed(
                    singleChoice,
                    price,
                    ticker
                )) {
                DialogHelper.showTwoButtonDialog(
                    getActivity(),
                    "",
                    if (singleChoice) getString(R.string.string_buy_price_too_higher_tips) else getString(R.string.string_sell_price_lower_tips),
                    getString(R.string.string_sure),
                    getString(R.string.string_cancel),
                    false,
                    OrderActionCallback(
                        this,
                        singleChoice,
                        mode2,
                        type,
                        symbolID,
                        price,
                        amount,
                        1
                    )
                )
            } else {
                presenter.placeOrder(
                    singleChoice,
                    mode2,
                    type,
                    symbolID,
                    price,
                    amount
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun addSymbolTitleView(fragment: CoinTradeFragment) {
            val v = fragment.view ?: return
            val root = v.findViewById<ViewGroup>(R.id.rootView) ?: return
            val rela = RelativeLayout(fragment.getActivity())
            val relaParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(38f)
            )
            rela.layoutParams = relaParams
            rela.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.xp_ds_bg_primary))
            rela.setPadding(DensityUtils.dp2px(16f), DensityUtils.dp2px(12f), DensityUtils.dp2px(16f), 0)
            val textView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.view_symbol_title, rela, false)
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_START)
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            textView.layoutParams = params
            textView.translationY = DensityUtils.dp2px(4f).toFloat()
            rela.addView(textView)
            fragment.symbolView = textView.findViewById(R.id.tvSymbol)
            fragment.symbolTagView = textView.findViewById(R.id.tvSymbolTag)
            fragment.tvChangeView = textView.findViewById(R.id.tvChange)
            fragment.updateChangeView()
            // The symbol text tries the fragment's token names first, then currentPair's names,
            // then AppUtils.getSymbolName.
            if (!TextUtils.isEmpty(fragment.baseTokenName) && !TextUtils.isEmpty(fragment.quoteTokenName)) {
                StringUtils.setJoinedText(
                    StringBuilder().append(fragment.baseTokenName).append("/"),
                    fragment.quoteTokenName,
                    fragment.symbolView
                )
            } else if (fragment.currentPair != null && !TextUtils.isEmpty(fragment.currentPair!!.baseTokenName)
                && !TextUtils.isEmpty(
                    fragment.currentPair!!.quoteTokenName
                )
            ) {
                fragment.symbolView!!.text =
                    "${fragment.currentPair!!.baseTokenName}/${fragment.currentPair!!.quoteTokenName}"
            } else if (fragment.currentPair != null && !TextUtils.isEmpty(
                    AppUtils.getSymbolName(
                        fragment.currentPair
                    )
                )
            ) {
                fragment.symbolView!!.text = AppUtils.getSymbolName(fragment.currentPair)
            }
            fragment.updateLabel()
            textView.setOnClickListener(PickerClickListener(fragment, 0))
            val klineTitleView = ImageView(fragment.getActivity())
            val klineTitleParams = RelativeLayout.LayoutParams(
                DensityUtils.dp2px(20f),
                DensityUtils.dp2px(20f)
            )
            klineTitleParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            klineTitleParams.addRule(RelativeLayout.CENTER_VERTICAL)
            klineTitleView.layoutParams = klineTitleParams
            klineTitleView.translationY = DensityUtils.dp2px(4f).toFloat()
            klineTitleView.setImageResource(R.drawable.ic_xp_spot_kline)
            klineTitleView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            klineTitleView.setOnClickListener(PickerClickListener(fragment, 1))
            rela.addView(klineTitleView)
            // Placed right after socketTips. If that view is missing, indexOfChild gives -1, so
            // the row goes in at index 0.
            val index = root.indexOfChild(root.findViewById(R.id.socketTips)) + 1
            root.addView(rela, index)
        }

        @JvmStatic
        fun addInputFilter(text: EditText) {
            val filters: Array<InputFilter?> = text.getFilters()
            val newFilters: Array<InputFilter?> = Arrays.copyOf(filters, filters.size + 1, Array<InputFilter?>::class.java)
            newFilters[filters.size] = DecimalLimitFilter()
            text.setFilters(newFilters)
        }

        @JvmStatic
        fun setupEmptyView(emptyView: View) {
            if (emptyView is LinearLayout) {
                emptyView.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
            emptyView.setPadding(0, DensityUtils.dp2px(24f), 0, 0)
            val textView: View = emptyView.findViewById(R.id.empty_txt)
            val layoutParams = textView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = DensityUtils.dp2px(4f)
                textView.layoutParams = layoutParams
            }
        }
    }
}
