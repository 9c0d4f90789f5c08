/*
 * Builds and drives the shared buy/sell order form and the 25-row order book of a trade screen.
 * Subclasses supply pricing, balance text, market-mode switching and subscriptions through
 * abstract methods. initViews2 finds the views, creates the decimal filters, applies the pair
 * passed in the "symbols" argument, sets the buy and market modes and then builds the book.
 * onDataInit wires listeners onto those same views, so it needs them assigned first. applySymbol
 * copies a pair's ids, names and precisions into fields that setBuyMode, onOffset,
 * updateBalanceText and the companion price helpers later read, while ticker, ETF and balance
 * updates write into fixed book rows or balance views and refresh resets them to placeholders.
 */
package io.bhex.app.trade.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ie.exchange.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import io.bhex.app.account.presenter.MultiCallback
import io.bhex.app.account.ui.MultiCallbackHandler
import io.bhex.app.account.ui.transfer.TransferTextWatcher
import io.bhex.app.kline.bean.PriceDigits
import io.bhex.app.otc.ui.CodeClickListener
import io.bhex.app.skin.view.SkinTabLayout
import io.bhex.app.trade.adapter.BookListAdapter
import io.bhex.app.trade.presenter.EtfPricePresenter
import io.bhex.app.trade.presenter.EtfTradeView
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.DialogHelper
import io.bhex.app.view.InnerRecyclerView
import io.bhex.app.view.PriceEditViewV2
import io.bhex.app.view.StepViewV2
import io.bhex.app.view.TopBar
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.data_manager.SettingsManager
import io.bhex.sdk.data_manager.RateManager
import io.bhex.sdk.quote.bean.CoinPairBean
import io.bhex.sdk.quote.bean.EtfPriceBean
import io.bhex.sdk.quote.bean.QuoteTokensBean
import io.bhex.sdk.quote.bean.TickerBean
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse
import app.zalmevik.MarketQuote
import app.clicks.BookItemListener
import app.clicks.DebouncedClickListener
import app.clicks.DecimalPlacesFilter
import app.clicks.OffsetListener
import app.di.DensityUtils
import app.image2.GreenRoseHolder
import app.refresh.LoadListener
import base.mvp.BaseMvpFragment
import book.BookEntry
import bean.IndexPriceInfo
import androidx.core.content.res.ResourcesCompat
import market.CheckedChangeListener
import pickerview.OptionPicker
import com.scwang.smartrefresh.layout.api.RefreshLayout
import skin.support.widget.SkinCompatLinearLayout
import util.StringUtils
import io.bhex.sdk.quote.bean.SymbolPrice

/**
 * Base trade fragment. The class keeps the reusable trade-screen structure while
 * concrete trading modules provide their own pricing, balance, and order rules.
 */
abstract class BaseTradeFragment<P : EtfPricePresenter, V : EtfTradeView> : BaseMvpFragment<P, V>(), EtfTradeView, OffsetListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, BookItemListener, LoadListener {

    /** Which side of the order book is displayed. */
    enum class FilterMode {
        /**
         * A tap on filterIm cycles ALL, BID_ONLY, ASK_ONLY and back to ALL, and updateFilterIcon
         * picks one icon for each value.
         */
        ALL,
        BID_ONLY,
        ASK_ONLY,
    }

    /**
     * Its pull-to-refresh calls onRefresh, which asks the presenter to reload and finishes the
     * refresh after a 1000 ms delay.
     */
    lateinit var refreshLayout: SmartRefreshLayout

    lateinit var topBar: TopBar
    /**
     * Title tag taken from topBar. applySymbol shows it as the pair's own label or a margin
     * leverage tag such as "5X", or hides it.
     */
    lateinit var labelView: TextView

    /**
     * Reset to 0 whenever applySymbol switches pairs.
     */
    @JvmField
    var pageIndex = 0

    abstract override fun isEnabled(): Boolean

    /**
     * When set, isSelectedTab asks it instead of reading the "isSelect" argument.
     */
    var selectedProvider: ValidityChecker? = null

    var basePrecision: String? = null
    var quotePrecision: String? = null
    var minPricePrecision: String? = null
    /**
     * These scales are decimal counts that applySymbol derives with AppUtils.digitsOf from
     * minPricePrecision, basePrecision and quotePrecision. They set the input filters'
     * decimalPlaces and the rounding in onOffset, formatValue and updateBalanceText.
     */
    @JvmField
    var pricePrecisionScale = 0
    @JvmField
    var basePrecisionScale = 0
    @JvmField
    var quotePrecisionScale: Int = 0

    var filterView: View? = null
    @JvmField
    var filterMode: FilterMode = FilterMode.ALL
    /**
     * Holds the value last passed to setBookMode. A value of 1 selects the taller "planning"
     * dimensions in adjustBookHeight.
     */
    @JvmField
    var bookMode: Int = 0

    /**
     * Full-scale value for the slider: onOffset multiplies it by the slider offset, and
     * updateStepProgress relates it to the typed amount. While it is empty, onOffset returns and
     * updateStepProgress sets progress 0.
     */
    @JvmField
    var stepBasePrice: String? = null
    /**
     * Starts as "0.0001" and is replaced by the pair's minPricePrecision in applySymbol. The
     * floatTv picker opens with it as the current choice.
     */
    @JvmField
    var minDigitText: String? = "0.0001"
    @JvmField
    var baseTokenName: String? = ""
    @JvmField
    var quoteTokenName: String? = ""

    // Order book rendering models.
    @JvmField
    val bookRows = arrayListOf<MarketQuote>()
    /**
     * Built once in initViews2 over bookRows. applySymbol checks that it is initialized before
     * posting its delayed book task.
     */
    lateinit var bookAdapter: BookListAdapter
    var firstLoad = true
    @JvmField
    var quoteSubscriber: OptionPicker? = null
    @JvmField
    var sortOptions: ArrayList<String>? = null

    /**
     * Hold the same BookEntry objects that initBookRows puts into the bid and ask rows, so
     * changing an entry here changes the matching row in bookRows.
     */
    val bidBooks = ArrayList<BookEntry>()
    val askBooks = ArrayList<BookEntry>()

    @JvmField
    var digitNames: List<String>? = null
    /**
     * Position in digitsItems of the entry equal to minPricePrecision, found in applySymbol; it
     * stays 0 when none matches.
     */
    @JvmField
    var digitIndex = 0
    @JvmField
    val digitsItems = ArrayList<PriceDigits.DigitsItem>()

    // Stable trading identity for the current page state.
    @JvmField
    var currentPair: CoinPairBean? = null
    @JvmField
    var baseTokenId: String? = ""
    @JvmField
    var quoteTokenId: String? = ""
    /**
     * Balances stored by updateAvailable for the matching token id and cleared to "" by refresh.
     * getBaseAvailable and getQuoteAvailable return them unless overridden.
     */
    @JvmField
    var baseAvailable = ""
    @JvmField
    var quoteAvailable = ""
    @JvmField
    var symbolId: String? = ""
    @JvmField
    var exchangeId: String? = ""

    /**
     * buyMode true with marketMode false is the one state where the amount is typed in quote units
     * into editMoney. switchInputMode, getInputAmount, onOffset, formatValue and setBuyMode all
     * test that pair.
     */
    @JvmField
    var buyMode = true
    @JvmField
    var marketMode = true

    lateinit var headerView: View
    lateinit var recyclerView: RecyclerView
    lateinit var bookList: InnerRecyclerView
    var tabContainer: SkinCompatLinearLayout? = null

    lateinit var createOrderButton: Button
    lateinit var priceAboutView: TextView
    lateinit var priceModeView: TextView
    lateinit var priceMarketView: TextView
    lateinit var priceEditView: PriceEditViewV2
    /**
     * Whichever EditText currently receives the amount: the amount field's inner EditText, or
     * editMoney after switchInputMode. Text set by clearInput and setBuyMode goes to this field.
     */
    lateinit var activeInput: EditText
    /**
     * Null when the edit_amount view is a plain EditText; getInputAmount and setInputPrice then
     * fall back to activeInput.
     */
    @JvmField
    var amountEditView: PriceEditViewV2? = null
    lateinit var amountRow: RelativeLayout
    lateinit var editMoneyView: LinearLayout
    lateinit var editMoney: EditText
    lateinit var moneyUnitView: TextView
    lateinit var stepView: StepViewV2
    lateinit var priceTitleView: TextView
    var floatTextView: TextView? = null

    lateinit var orderOperateView: View
    lateinit var showAllCheckBox: CheckBox
    lateinit var balanceAvailableView: TextView
    lateinit var balanceAboutView: TextView
    @JvmField
    var transferButtonView: TextView? = null
    var balanceView2: TextView? = null
    var balanceAboutView2: TextView? = null
    lateinit var transferView: TextView

    lateinit var riskTipsView: View
    lateinit var riskTipsText: TextView

    @JvmField
    val tokenCache: HashMap<String, SymbolPrice> = HashMap()
    /**
     * updateEtfPrice writes the net value only while this is false, and refresh sets it back to
     * true.
     */
    @JvmField
    var etfPriceData: Boolean = true

    /**
     * Created in initViews2 before applySymbol, which sets their decimalPlaces. amountFilter is
     * shared by the amount field and editMoney, so setBuyMode switches its places between quote
     * and base scale.
     */
    lateinit var priceFilter: DecimalPlacesFilter
    lateinit var amountFilter: DecimalPlacesFilter

    @JvmField
    var ticker: TickerBean? = null

    @JvmField
    var tabLayout: SkinTabLayout? = null
    @JvmField
    var tabView: View? = null
    var openTabView: TextView? = null
    var closeTabView: TextView? = null

    lateinit var stepMinView: TextView
    lateinit var stepMaxView: TextView

    lateinit var amountTagView: TextView
    lateinit var amountView: TextView

    /**
     * Set together with pendingScrollPosition by moveToPosition when the target row lies below the
     * visible children.
     */
    var pendingScroll = false
    var pendingScrollPosition = 0

    val scheduledTask = FragmentTask(this, 2)
    val followUpTask = FragmentTask(this, 3)

    /**
     * Inflating with a null parent and attachToRoot false means the layout root's own layout_
     * attributes are not turned into LayoutParams here.
     */
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_trade_layout, null, false)
    }

    /**
     * Registers the page's click, touch and progress listeners.
     */
    override fun onDataInit() {
        // Reads stepView, headerView, priceEditView, bookList, createOrderButton and
        // showAllCheckBox. initViews2 must have assigned them first, or the lateinit access throws
        // UninitializedPropertyAccessException.
        stepView.setOnProgressListener(this)
        stepView.setStepTouchListener(InputWatcher(this))

        // tab_open and tab_close also get a TradeClickListener in initViews2. A view keeps only
        // the last click listener set, so the order of the two setup calls decides which one
        // handles taps. edit_amount has no branch in onClick and falls into its empty else.
        headerView.findViewById<View>(R.id.tab_open).setOnClickListener(this)
        headerView.findViewById<View>(R.id.tab_close).setOnClickListener(this)
        headerView.findViewById<View>(R.id.priceModeRela).setOnClickListener(this)
        headerView.findViewById<View>(R.id.revoke_all_orders).setOnClickListener(this)
        headerView.findViewById<View>(R.id.look_all_order).setOnClickListener(this)
        headerView.findViewById<View>(R.id.edit_amount).setOnClickListener(this)
        headerView.findViewById<View>(R.id.closeTokenRiskTipsBtn).setOnClickListener(this)
        floatTextView?.setOnClickListener(this)

        filterView?.setOnClickListener(this)

        priceEditView.setPriceViewListener(InputWatcher(this))

        bookList.addOnScrollListener(androidx.recyclerview.widget.ListScrollListener(6, this))

        createOrderButton.setOnClickListener(DebouncedClickListener(TradeClickListener(this, 0)))

        showAllCheckBox.setOnCheckedChangeListener(CheckedChangeListener(2, this))
    }

    /**
     * Only an ImageView gets the icon; a view of another type, or a missing filterIm, is left as
     * it is.
     */
    fun updateFilterIcon() {
        filterView?.let {
            val iconRes = when (filterMode) {
                FilterMode.ALL -> R.drawable.ic_filter_balance
                FilterMode.BID_ONLY -> R.drawable.ic_filter_buy
                FilterMode.ASK_ONLY -> R.drawable.ic_filter_sell
            }
            if (it is ImageView) (it).setImageResource(iconRes)
        }
    }

    /**
     * Passed to BookListAdapter in initViews2, so an override must return its value before that
     * call.
     */
    open fun getDefaultBookRows(): Int = 16

    /**
     * Row counts paired by setBookMode: 5 and 10 for mode 0, and 6 and 12 for mode 1.
     */
    @JvmField
    var collapsedRows = 5
    @JvmField
    var expandedRows = 10

    /**
     * The same mode returns at once with no redraw. Other modes than 0 and 1 are stored but keep
     * the previous row counts; for example, going from 1 to 2 leaves 6 and 12. After the counts
     * change, the icon, heights and book list are refreshed in that order.
     */
    fun setBookMode(mode: Int) {
        if (bookMode == mode) return
        bookMode = mode
        if (mode == 0) {
            collapsedRows = 5
            expandedRows = 10
        } else if (mode == 1) {
            collapsedRows = 6
            expandedRows = 12
        }
        updateFilterIcon()
        adjustBookHeight()
        refreshBookList()
    }

    fun adjustBookHeight() {
        // The isInitialized guards let this run before initViews2 has assigned the views, in which
        // case it does nothing.
        if (::bookList.isInitialized && ::headerView.isInitialized) {
            val isExpanded = bookMode == 1
            val listPx = resources.getDimensionPixelSize(if (isExpanded) R.dimen.book_list_min_height_planning else R.dimen.book_list_min_height_ordinary)
            val panelPx = resources.getDimensionPixelSize(if (isExpanded) R.dimen.book_panel_min_height_planning else R.dimen.book_panel_min_height_ordinary)

            val blp = bookList.layoutParams
            // Layout params are reassigned only when the minimum height differs, since assigning
            // them requests a new layout pass.
            if (blp is ConstraintLayout.LayoutParams && blp.matchConstraintMinHeight != listPx) {
                blp.matchConstraintMinHeight = listPx
                bookList.layoutParams = blp
            }

            val panel = headerView.findViewById<View>(R.id.bookPanel)
            if (panel != null) {
                val lp = panel.layoutParams
                if (lp is ConstraintLayout.LayoutParams && lp.matchConstraintMinHeight != panelPx) {
                    lp.matchConstraintMinHeight = panelPx
                    panel.layoutParams = lp
                }
            }
        }
    }

    // Finds the page's views and sets up the order book.
    override fun initViews2() {
        priceFilter = DecimalPlacesFilter(false)
        amountFilter = DecimalPlacesFilter(false)
        resources.getString(R.string.string_limited_price)
        resources.getString(R.string.string_market_price)
        getString(R.string.string_revoke_all_orders)
        getString(R.string.string_look_all_order)
        resources.getString(R.string.string_show_default)
        resources.getString(R.string.string_show_buy_order)
        resources.getString(R.string.string_show_sell_order)
        // sortOptions holds the three book filter labels in the same order as FilterMode: default,
        // buy, sell.
        val options = ArrayList<String>()
        sortOptions = options
        options.add(resources.getString(R.string.string_show_default))
        options.add(resources.getString(R.string.string_show_buy_order))
        options.add(resources.getString(R.string.string_show_sell_order))

        topBar = viewFinder.find(R.id.topBar) as TopBar
        topBar.setTitleRightDrawable(R.mipmap.icon_drawer)
        topBar.setRightTextMargin(0, DensityUtils.dp2px(0f))
        topBar.setRightImg(R.mipmap.icon_kline)
        topBar.setRightOnClickListener(TradeClickListener(this, 1))
        labelView = topBar.getTitleTag()
        val rootLayout = viewFinder.find(R.id.rootView) as LinearLayout

        refreshLayout = viewFinder.find(R.id.refreshLayout) as SmartRefreshLayout
        // Registers this fragment, whose final onRefresh reloads through the presenter.
        refreshLayout.setOnRefreshListener(this)

        headerView = viewFinder.find(R.id.header_trade_layout)
        // This base form hides the place-order-mode row, the trigger price row and the trade
        // transfer button.
        headerView.findViewById<View>(R.id.placeOrderModeRela).visibility = View.GONE

        stepView = headerView.findViewById(R.id.stepView)
        bookList = headerView.findViewById(R.id.bookList)
        tabContainer = headerView.findViewById(R.id.tab)
        openTabView = headerView.findViewById(R.id.tab_open)
        closeTabView = headerView.findViewById(R.id.tab_close)
        tabView = headerView.findViewById<View>(R.id.tab)
        openTabView?.setOnClickListener(TradeClickListener(this, 2))
        closeTabView?.setOnClickListener(TradeClickListener(this, 3))

        headerView.findViewById<View>(R.id.tab_indicator_bid) // Buy tab underline
        headerView.findViewById<View>(R.id.tab_indicator_ask) // Sell tab underline
        createOrderButton = headerView.findViewById<Button>(R.id.btn_create_order)
        priceAboutView = headerView.findViewById<TextView>(R.id.priceAbout)
        priceModeView = headerView.findViewById(R.id.priceMode)
        priceMarketView = headerView.findViewById(R.id.priceMarket)

        priceEditView = headerView.findViewById(R.id.priceLimitedEditView)
        priceEditView.getPriceEt().setTypeface(ResourcesCompat.getFont(requireContext(), R.font.inter_regular))
        priceEditView.setHintText(getString(R.string.string_price_input_hint_format, quoteTokenName))

        val triggerPriceLayout = headerView.findViewById<View>(R.id.trigger_price_rela)
        triggerPriceLayout.visibility = View.GONE

        amountRow = headerView.findViewById<RelativeLayout>(R.id.edit_amount_rela)
        // edit_amount may be a PriceEditViewV2 or a plain EditText. In both cases activeInput ends
        // up as the text field that amountFilter is attached to below.
        val editAmount = headerView.findViewById<View>(R.id.edit_amount)
        if (editAmount is PriceEditViewV2) {
            amountEditView = editAmount
            activeInput = editAmount.getPriceEt()
        } else {
            amountEditView = null
            activeInput = editAmount as EditText
        }
        editMoneyView = headerView.findViewById<LinearLayout>(R.id.editMoneyView)
        editMoney = headerView.findViewById<EditText>(R.id.editMoney)
        moneyUnitView = headerView.findViewById(R.id.tvMoneyUnit)

        transferView = headerView.findViewById(R.id.btnTransfer)
        transferButtonView = headerView.findViewById(R.id.btnTradeTransfer)
        headerView.findViewById<View>(R.id.btnTradeTransfer).visibility = View.GONE

        // At this point activeInput is the amount field, so amountFilter is attached to it.
        // editMoney shares the same amountFilter.
        priceEditView.getPriceEt().filters = arrayOf<InputFilter>(priceFilter)
        activeInput.filters = arrayOf<InputFilter>(amountFilter)
        editMoney.filters = arrayOf<InputFilter>(amountFilter)
        activeInput.addTextChangedListener(TransferTextWatcher(4, this))
        amountEditView?.setHintText(getString(R.string.string_amount))

        amountTagView = headerView.findViewById<TextView>(R.id.title_amount_tag)
        amountView = headerView.findViewById<TextView>(R.id.title_amount)
        priceTitleView = headerView.findViewById<TextView>(R.id.title_price)
        floatTextView = headerView.findViewById(R.id.floatTv)
        filterView = headerView.findViewById(R.id.filterIm)
        updateFilterIcon()
        tabLayout = headerView.findViewById(R.id.tabLayout)

        orderOperateView = headerView.findViewById(R.id.orderOperateViews)
        showAllCheckBox = headerView.findViewById(R.id.showAllSymbolsCB)
        balanceAvailableView = headerView.findViewById<TextView>(R.id.balance_available)
        balanceAboutView = headerView.findViewById<TextView>(R.id.balance_available_about)
        balanceView2 = headerView.findViewById<TextView>(R.id.balance_available2)
        balanceAboutView2 = headerView.findViewById<TextView>(R.id.balance_available_about2)
        stepMinView = headerView.findViewById(R.id.stepView_minTxt)
        stepMaxView = headerView.findViewById(R.id.stepView_maxTxt)

        riskTipsView = headerView.findViewById(R.id.riskTokenTipsRela)
        riskTipsText = headerView.findViewById(R.id.riskTokenTips)

        recyclerView = viewFinder.find(R.id.recyclerView) as RecyclerView
        StringUtils.applyScrollMode(recyclerView, 1)
        StringUtils.applyDefaults(recyclerView)
        val scrollLayout = viewFinder.find(R.id.trade_scrollLayout) as NestedScrollView

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.setSmoothScrollbarEnabled(true)
        layoutManager.setAutoMeasureEnabled(true)
        recyclerView.setHasFixedSize(false)
        // With nested scrolling off, scroll gestures go to the enclosing scroll view rather than
        // to this list.
        recyclerView.setNestedScrollingEnabled(false)

        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setOnScrollListener(ScrollStateListener(0))
        // Runs before the arguments are read, so subclass subscriptions are set up before any pair
        // is applied.
        setupSubscriptions()

        val args: Bundle? = this.arguments
        if (args != null) {
            // A "symbols" argument replaces currentPair only when present. Without it, a pair
            // already set on the field is still applied.
            val symbol = args.getSerializable("symbols") as CoinPairBean?
            if (symbol != null) {
                currentPair = symbol
            }
        }

        val initPair = currentPair
        if (initPair != null) {
            // On first setup, applySymbol runs before the book rows exist, so its refreshBookList
            // finds bookRows empty and does nothing. The book is filled at the end of this method.
            applySymbol(initPair)
        }
        // These run after applySymbol so the filters, tabs and button text use the pair's scales
        // and token name.
        setBuyMode(buyMode)
        setMarketMode(marketMode)

        bookList = headerView.findViewById<InnerRecyclerView>(R.id.bookList)
        val bookLayoutManager: LinearLayoutManager = LockedLinearLayoutManager(requireContext(), 1)
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        bookLayoutManager.orientation = 1
        bookList.setLayoutManager(bookLayoutManager)
        bookList.setNestedScrollingEnabled(false)
        adjustBookHeight()
        initBookRows()

        bookAdapter = BookListAdapter(bookRows, MultiCallback(27, this), getDefaultBookRows())
        bookList.setAdapter(bookAdapter)
        bookAdapter.setOnItemChildClickListener(TradeItemChildClickListener(this))
        bookList.setOnFlingListener(ChangeAnimationFilter(0))
        refreshBookList()
        if (::bookList.isInitialized && ::bookAdapter.isInitialized) {
            // This is the same delayed FragmentTask that applySymbol posts after a pair change.
            bookList.postDelayed(FragmentTask(this, 0), 100)
        }
        if (!buyMode) {
            Handler().postDelayed(FragmentTask(this, 1), 50)
        }
    }

    abstract fun setupSubscriptions()

    abstract fun refreshCalculation()

    /**
     * Final, so subclasses cannot change it. The close of the refresh indicator is scheduled here
     * with a 1000 ms delay rather than on the reload's completion.
     */
    final override fun onRefresh(refreshContent: RefreshLayout) {
        (presenter as EtfPricePresenter).reload()
        (refreshContent as SmartRefreshLayout).finishRefresh(1000, true)
    }

    /**
     * Needs more than 14 rows. With initBookRows' layout of asks at 0–11, the middle row at 12 and
     * bids at 13–24, it reads row 11, the ask next to the middle, and row 13, the bid next to it.
     * Any of these gives false: a missing book, an empty or "--" price, or a row-13 price not
     * above zero. Otherwise the result is whether the ratio AppUtils.divide returns for the row-13
     * price and the difference exceeds 0.1.
     */
    fun isPriceSpreadWide(): Boolean {
        val data = bookAdapter.getData()
        if (data != null && data.size > 14) {
            val askItem = data[11] as MarketQuote?
            if (askItem == null) return false
            val book = askItem.getBook()
            if (book == null) return false
            val buyPrice = book.getPrice()
            if (TextUtils.isEmpty(buyPrice)) return false
            if (buyPrice!!.equals("--")) return false
            val book2 = (data[13] as MarketQuote).getBook()
            if (book2 == null) return false
            val sellPrice = book2.getPrice()
            if (TextUtils.isEmpty(sellPrice)) return false
            if (sellPrice!!.equals("--")) return false
            if (AppUtils.sub(sellPrice, "0") <= 0.0) return false

            val spread = AppUtils.sub(buyPrice, sellPrice)
            val ratio = AppUtils.divide(sellPrice, spread.toString())
            if (ratio > 0.1) return true
        }
        return false
    }

    /**
     * Re-finds the tab views from headerView if either is missing, then returns without styling
     * when they are still null. The container is made visible on every call.
     */
    fun updateTabs(isBuy: Boolean) {
        // Tab text and accent after buy/sell state changes
        if (openTabView == null || closeTabView == null) {
            if (::headerView.isInitialized) {
                openTabView = headerView.findViewById<TextView>(R.id.tab_open)
                closeTabView = headerView.findViewById<TextView>(R.id.tab_close)
            }
        }
        tabContainer?.visibility = View.VISIBLE
        val open = openTabView ?: return
        val close = closeTabView ?: return
        if (isBuy) {
            // The buy tab is green when GreenRoseHolder.isGreenRose is true, and the sell tab is
            // red. The colours swap when it is false.
            open.setBackgroundResource(
                if (GreenRoseHolder.isGreenRose) R.drawable.bg_xp_trade_buy_selected else R.drawable.bg_xp_trade_sell_selected
            )
            open.setTextColor(resources.getColor(R.color.ui_btn_text_on_accent_xp))
            close.setBackgroundResource(R.drawable.bg_corner6_input)
            close.setTextColor(resources.getColor(R.color.ui_text_secondary_xp))
        } else {
            open.setBackgroundResource(R.drawable.bg_corner6_input)
            open.setTextColor(resources.getColor(R.color.ui_text_secondary_xp))
            close.setBackgroundResource(if (GreenRoseHolder.isGreenRose) R.drawable.bg_xp_trade_sell_selected else R.drawable.bg_xp_trade_buy_selected)
            close.setTextColor(resources.getColor(R.color.ui_btn_text_on_accent_xp))
        }
    }

    fun getInputAmount(): String {
        // The amount view's price, unless the money input is the active one.
        val moneyInput = buyMode && !marketMode
        val editView = amountEditView
        if (editView != null && !moneyInput) {
            return editView.getPrice()
        }
        // Reached in limit-buy or when amountEditView is null. Empty text returns "" without going
        // through AppUtils.cleanNumber.
        val value = StringUtils.textOf(activeInput)
        return if (TextUtils.isEmpty(value)) "" else AppUtils.cleanNumber(value)
    }

    open fun getQuoteAvailable(): String = quoteAvailable

    open fun getBaseAvailable(): String = baseAvailable

    fun updateStepProgress(amount: String?) {
        // Slider percentages, converted according to current amount/available amount
        val safeAmount = if (TextUtils.isEmpty(amount)) "" else AppUtils.cleanNumber(amount)
        if (TextUtils.isEmpty(safeAmount) || TextUtils.isEmpty(stepBasePrice)) {
            stepView.setStepProgress(0f)
            return
        }
        // Both strings go through Double.parseDouble, which throws NumberFormatException for
        // non-numeric text, so stepBasePrice and the cleaned amount must be plain numbers.
        val raw = AppUtils.divide(java.lang.Double.parseDouble(stepBasePrice!!), java.lang.Double.parseDouble(safeAmount), 2)
        stepView.setStepProgress(("" + raw).toFloat())
    }

    fun setPriceText(text: String?) {
        // Writes the price, dropping negative values.
        val safe = if (TextUtils.isEmpty(text) || text!!.contains("-")) "" else text
        priceEditView.setPrice(safe)
        // updatePriceAbout repeats the same minus check on the value already filtered here, so the
        // ≈ line matches what was written.
        updatePriceAbout(safe)
    }

    /**
     * Converts the price through RateManager using quoteTokenId and shows it after a leading ≈.
     * Empty input, or input containing "-", shows the placeholder string instead.
     */
    fun updatePriceAbout(price: String?) {
        val safe = if (TextUtils.isEmpty(price) || price!!.contains("-")) "" else price
        if (!TextUtils.isEmpty(safe)) {
            val usd = RateManager.formatAmount(4, RateManager.convertAmount(quoteTokenId, safe))
            StringUtils.setPrefixedText(usd, StringBuilder("\u2248"), priceAboutView)
        } else {
            priceAboutView.setText(getString(R.string.string_placeholder))
        }
    }

    open fun clearInput() {
        // Clears the amount input.
        activeInput.setText("")
    }

    open fun setInputPrice(value: String) {
        // Writes into the amount view when there is one, else into the active input.
        amountEditView?.setPrice(value) ?: activeInput.setText(value)
    }

    /**
     * Slider callback, ignored while stepBasePrice is empty. Otherwise, the offset times
     * stepBasePrice is rounded down and passed to setInputPrice, and then the subclass
     * recalculates. The rounding uses quotePrecisionScale in limit-buy, where the amount is in
     * quote units, and basePrecisionScale otherwise.
     */
    final override fun onOffset(e: Float) {
        if (TextUtils.isEmpty(stepBasePrice)) {
            return
        }
        priceEditView.setFocusable(true)
        val calcPrice =
            AppUtils.mul(stepBasePrice, e.toString() + "").toString()
        val precision = if (buyMode && !marketMode) {
            quotePrecisionScale
        } else {
            basePrecisionScale
        }
        setInputPrice(AppUtils.roundDown(precision, calcPrice))
        refreshCalculation()
    }

    /**
     * Single handler for the header views registered in onDataInit, branching on the view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeTokenRiskTipsBtn -> {
                riskTipsView.visibility = View.GONE
                // Stores a per-token flag under "isShowThisRiskTokenTips-" plus baseTokenId.
                // applySymbol reads the same key and keeps the tip hidden once the flag is true.
                if (!TextUtils.isEmpty(baseTokenId)) {
                    (SettingsManager.getInstance().storage as MMKV).encode("isShowThisRiskTokenTips-" + baseTokenId, true)
                }
            }
            R.id.filterIm -> {
                filterMode = when (filterMode) {
                    FilterMode.ALL -> FilterMode.BID_ONLY
                    FilterMode.BID_ONLY -> FilterMode.ASK_ONLY
                    FilterMode.ASK_ONLY -> FilterMode.ALL
                }
                updateFilterIcon()
                refreshBookList()
                if (::bookList.isInitialized) {
                    bookList.postDelayed(FilterRefreshTask(this, 0), 100)
                }
            }
            R.id.floatTv -> {
                // Needs digitsItems filled by applySymbol and an attached context; otherwise the
                // tap does nothing.
                if (!digitsItems.isEmpty()) {
                    val mContext = this.context ?: return
                    val currentDigit = minDigitText
                    ContractDigitsPicker.showDigitsPicker(childFragmentManager, digitsItems, currentDigit!!, null, ContractPrecisionPickerLambda(MultiCallbackHandler(28, this)))
                }
            }
            R.id.look_all_order -> {
                com.bumptech.glide.AppGlobals.requestLogin(getActivity(), OpenOrdersTask(this))
            }
            R.id.priceModeRela -> {
                // The toggle runs only when the subclass allows it. The background depends on the
                // mode before the switch: leaving limit mode sets bg_corner6_input, and leaving
                // market mode sets the bordered drawable.
                if (isPriceModeEnabled()) {
                    AppUtils.hideKeyboard(activeInput, getContext())
                    val wasMarketMode = marketMode
                    setMarketMode(!wasMarketMode)
                    val root = view
                    val priceMode = root?.findViewById<View>(R.id.priceModeRela)
                    if (priceMode != null) {
                        if (!wasMarketMode) {
                            priceMode.setBackgroundResource(R.drawable.bg_corner6_input)
                        } else {
                            priceMode.setBackgroundResource(R.drawable.bg_corner6_border_282828)
                        }
                    }
                }
            }
            R.id.revoke_all_orders -> {
                // This does nothing when the button is disabled, when the AppGlobals.checkLoginOrRedirect check fails, or
                // when no pair is selected.
                if (!v.isEnabled) {
                    return
                }
                if (!com.bumptech.glide.AppGlobals.checkLoginOrRedirect(getActivity(), null)) {
                    return
                }
                // The checkbox chooses between the all-symbols and current-symbol confirmation
                // text, and the same choice is handed to RevokeAllOrdersCallback.
                val allSymbols = showAllCheckBox.isChecked
                val symbols = currentPair
                if (symbols == null) return
                val symbolName = AppUtils.symbolName(symbols)
                DialogHelper.showTwoButtonDialog(
                    getActivity(),
                    getString(R.string.string_reminder),
                    if (allSymbols) getString(R.string.string_revoke_all_symbols_orders_tips) else getString(R.string.string_revoke_current_symbol_orders_tips, symbolName),
                    getString(R.string.string_sure),
                    getString(R.string.string_cancel),
                    false,
                    androidx.appcompat.app.RevokeAllOrdersCallback(this, allSymbols)
                )
            }
            R.id.tab_close -> {
                setBuyMode(false)
                updateTabs(false)
            }
            R.id.tab_open -> {
                setBuyMode(true)
                updateTabs(true)
            }
            else -> {
            }
        }
    }

    /**
     * The background follows the side even when logged out; only the text switches to the login
     * label. When logged in, the text is the buy or sell label followed by baseTokenName.
     */
    open fun updateCreateButton(buy: Boolean) {
        createOrderButton.setBackgroundResource(if (buy) AppUtils.buyButtonBackground() else AppUtils.sellButtonBackground())
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            createOrderButton.text = getString(R.string.string_login)
            return
        }
        if (buy) {
            createOrderButton.text = "${getString(R.string.string_purchase)} $baseTokenName"
        } else {
            createOrderButton.text = "${getString(R.string.string_sellout)} $baseTokenName"
        }
    }

    /**
     * Ignores null and any pair whose baseTokenFutures is set, leaving all state unchanged.
     * Otherwise it copies the pair into the id, name and precision fields and rebuilds
     * digitsItems. It then resets the inputs, slider, pageIndex and digitIndex, and updates the
     * risk tip and title label. buyMode is taken from the pair, but the form is not restyled here;
     * initViews2 follows this call with setBuyMode.
     */
    open fun applySymbol(symbol: CoinPairBean?) {
        if (symbol == null) {
            return
        }
        if (symbol.baseTokenFutures != null) return
        currentPair = symbol
        buyMode = symbol.isBuyMode
        symbolId = symbol.symbolId
        baseTokenId = symbol.baseTokenId
        quoteTokenId = symbol.quoteTokenId
        baseTokenName = symbol.baseTokenName
        quoteTokenName = symbol.quoteTokenName
        if (!TextUtils.isEmpty(AppUtils.symbolName(symbol))) {
            topBar.setTitle(AppUtils.symbolName(symbol))
        }

        priceEditView.setHintText(getString(R.string.string_price_input_hint_format, quoteTokenName))
        exchangeId = symbol.exchangeId
        val digitMerge = symbol.digitMerge
        if (!TextUtils.isEmpty(digitMerge)) {
            // digitMerge is split on commas and trailing empty parts are dropped. For example,
            // "0.0001,0.001,0.01," gives three items, while "," gives none and leaves digitsItems
            // as it was.
            val digitsKeys = digitMerge.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (digitsKeys.isNotEmpty()) {
                digitsItems.clear()
                for (key in digitsKeys) {
                    val digits = PriceDigits.DigitsItem()
                    digits.setDigitsName(AppUtils.digitsName(getActivity(), key))
                    digits.setDigits(key)
                    digitsItems.add(digits)
                }
                digitNames = digitsItems.map { it.digitsName }
            }
        }
        DataManager.getInstance().setCurrentSymbol(currentPair)
        basePrecision = symbol.basePrecision
        quotePrecision = symbol.quotePrecision
        val minPrice = symbol.minPricePrecision
        minPricePrecision = minPrice
        minDigitText = minPrice

        floatTextView?.text = minPrice
        symbol.minTradeQuantity
        symbol.minTradeAmount
        // The filters get the price scale and the base scale here. setBuyMode may later move
        // amountFilter to the quote scale.
        basePrecisionScale = AppUtils.digitsOf(basePrecision)
        pricePrecisionScale = AppUtils.digitsOf(minPricePrecision)
        quotePrecisionScale = AppUtils.digitsOf(quotePrecision)
        priceFilter.decimalPlaces = pricePrecisionScale
        amountFilter.decimalPlaces = basePrecisionScale
        // The inputs and slider are cleared because values typed for the previous pair used that
        // pair's scales.
        priceEditView.setPrice("")
        activeInput.setText("")
        stepView.setStepProgress(0f)

        refreshBookList()
        if (::bookList.isInitialized && ::bookAdapter.isInitialized) {
            bookList.postDelayed(FragmentTask(this, 0), 100)
        }
        pageIndex = 0
        digitIndex = 0
        for (digitsItem in digitsItems) {
            val digit = digitsItem.digits
            // Matches only when both strings are non-empty and equal. indexOf returns the first
            // item equal to this one.
            if (!(TextUtils.isEmpty(minPricePrecision) || TextUtils.isEmpty(digit) || minPricePrecision != digit)) {
                digitIndex = digitsItems.indexOf(digitsItem)
                break
            }
        }

        // The tip shows only for a high-risk token whose dismissal flag is not set, and an unknown
        // or normal token hides it. With an empty baseTokenId, the tip keeps its previous
        // visibility.
        if (!TextUtils.isEmpty(baseTokenId)) {
            val tokenItem: QuoteTokensBean.TokenItem? = DataManager.getInstance().getTokenItem(baseTokenId)
            if (tokenItem == null) {
                riskTipsView.visibility = View.GONE
            } else if (!tokenItem.isIsHighRiskToken) {
                riskTipsView.visibility = View.GONE
            } else {
                val showTips =
                    (SettingsManager.getInstance().storage as MMKV).decodeBool("isShowThisRiskTokenTips-" + baseTokenId)
                if (showTips) {
                    riskTipsView.visibility = View.GONE
                } else {
                    riskTipsText.text =
                        getString(R.string.string_risk_token_tips, baseTokenName)
                    riskTipsView.visibility = View.VISIBLE
                }
            }
        }

        val label = currentPair!!.label
        if (label != null && !TextUtils.isEmpty(label.labelValue)) {
            // Color.parseColor throws IllegalArgumentException for a colorCode it cannot parse,
            // which would end applySymbol at this point.
            val color = Color.parseColor(label.colorCode)
            labelView.text = label.labelValue
            labelView.setTextColor(color)
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setStroke(DensityUtils.dp2px(1f), color)
            gradientDrawable.cornerRadius = DensityUtils.dp2px(2f).toFloat()
            labelView.background = gradientDrawable
            labelView.visibility = View.VISIBLE
            labelView.setOnClickListener(null)
        } else if (currentPair!!.isAllowMargin) {
            val baseId = currentPair!!.baseTokenId
            if (!TextUtils.isEmpty(baseId)) {
                val mMarginTokens =
                    DataManager.getInstance().marginTokenMap
                val marginTokenItem = mMarginTokens[baseId] as MarginTokenConfigResponse.MarginTokenItem?
                if (marginTokenItem != null && marginTokenItem.isCanBorrow) {
                    val color = resources.getColor(R.color.blue)
                    labelView.text = marginTokenItem.leverage.toString() + "X"
                    labelView.setTextColor(color)
                    val gradientDrawable = GradientDrawable()
                    gradientDrawable.setStroke(DensityUtils.dp2px(1f), color)
                    gradientDrawable.cornerRadius = DensityUtils.dp2px(2f).toFloat()
                    labelView.background = gradientDrawable
                    labelView.visibility = View.VISIBLE
                    labelView.setOnClickListener(CodeClickListener(1))
                } else {
                    labelView.setOnClickListener(null)
                    labelView.visibility = View.GONE
                }
            } else {
                labelView.setOnClickListener(null)
                labelView.visibility = View.GONE
            }
        } else {
            labelView.background = null
            labelView.visibility = View.GONE
            labelView.setOnClickListener(null)
        }
    }

    abstract fun isPriceModeEnabled(): Boolean

    abstract fun setMarketMode(enabled: Boolean)

    fun switchInputMode() {
        // Switch amount input mode: Buy in QUOTE / Sell in BASE
        if (buyMode && !marketMode) {
            activeInput = editMoney
            amountRow.visibility = View.GONE
            editMoneyView.visibility = View.VISIBLE
        } else {
            // Outside limit-buy, amountEditView must be non-null here.
            activeInput = amountEditView!!.getPriceEt()
            amountRow.visibility = View.VISIBLE
            editMoneyView.visibility = View.GONE
        }
        // The newly active field is emptied, so switching sides or modes never carries an amount
        // across units.
        activeInput.setText("")
    }

    abstract fun setInputVisible(enabled: Boolean)

    open fun setBuyMode(buy: Boolean) {
        // Reset input to match current buy mode and market mode
        buyMode = buy
        // This clears the field that was active before the switch; switchInputMode clears the new
        // one at the end.
        activeInput.setText("")
        updateTabs(buyMode)
        refreshBalanceText()

        updateCreateButton(buyMode)
        // amountFilter is shared by both amount fields, so its places follow the unit of the field
        // about to become active: quote scale for limit-buy and base scale otherwise.
        priceFilter.decimalPlaces = pricePrecisionScale
        if (buyMode && !marketMode) {
            amountFilter.decimalPlaces = quotePrecisionScale
        } else {
            amountFilter.decimalPlaces = basePrecisionScale
        }
        switchInputMode()
    }

    /**
     * Puts the form back to placeholders. An empty TickerBean goes through updateTicker before
     * initBookRows, so it writes into rows that are then replaced. The book is rebuilt and
     * redrawn, stored balances are dropped, and etfPriceData is set to true, which stops
     * updateEtfPrice.
     */
    override fun refresh() {
        priceAboutView.setText(R.string.string_placeholder)
        balanceAvailableView.setText(R.string.string_placeholder)
        balanceAboutView.setText(R.string.string_placeholder)
        if (balanceView2 != null) {
            balanceView2!!.setText(R.string.string_placeholder)
        }
        if (balanceAboutView2 != null) {
            balanceAboutView2!!.setText(R.string.string_placeholder)
        }
        updateTicker(TickerBean())

        initBookRows()
        refreshBookList()

        baseAvailable = ""
        quoteAvailable = ""
        etfPriceData = true
    }

    abstract fun refreshBalanceText()

    /**
     * Reapplying buyMode re-runs setBuyMode, which restyles the tabs and button and also clears
     * the amount input.
     */
    override fun onResume() {
        super.onResume()
        topBar.setTitleRightDrawable(R.mipmap.icon_drawer)
        setBuyMode(buyMode)
    }

    /**
     * The net value is left empty when the ETF's underlying index id differs from info's symbol.
     * Otherwise a change figure is derived from the underlying price, leverage and index, and
     * turned into a factor with add for a long ETF and subtract for a short one. That factor is
     * multiplied with the ETF price and formatted to minPricePrecision's digits. The result goes
     * into row 12, the middle row.
     */
    override fun updateEtfPrice(bean: EtfPriceBean?, info: IndexPriceInfo) {
        if (bean != null && !etfPriceData) {
            val symbol = info.getSymbol()
            val netValue: String
            if (!bean.getUnderlyingIndexId().equals(symbol)) {
                netValue = ""
            } else {
                val etfPrice = bean.getEtfPrice()
                val leverage = bean.getLeverage()
                val index = info.getIndex()
                val underlyingPrice = bean.getUnderlyingPrice()
                val change = AppUtils.divide(
                    underlyingPrice,
                    AppUtils.multiply(leverage, AppUtils.sub(index, underlyingPrice).toString()).toString()
                )
                val factor = if (bean.isIsLong()) AppUtils.add(1.0, change) else AppUtils.subtract(1.0, change)
                netValue = AppUtils.formatDouble(AppUtils.multiply(etfPrice, factor.toString()), AppUtils.digitsOf(minPricePrecision))
            }
            val list = bookRows
            if (list.size >= 12) {
                list[12].setNetValue(netValue)
                bookAdapter.notifyDataSetChanged()
            }
        }
    }

    open fun updateTicker(ticker: TickerBean) {
        // Showing market data
        this.ticker = ticker
        val usdStr = RateManager.formatAmount(4, RateManager.convertAmount(quoteTokenId, "" + ticker.c))
        // The ticker is stored and its legal price computed even when the book rows are not built
        // yet; only the row writes need them.
        if (bookRows.size < 12) {
            return
        }
        // Row 12 is the middle MarketQuote(2) that initBookRows places between the 12 ask and 12
        // bid rows. It gets the formatted close, the legal price, and c minus o as the change.
        val priceIndex = 12
        val quote = bookRows[priceIndex]
        quote.setLastPrice(AppUtils.formatPrice(pricePrecisionScale, ticker.c))
        quote.setLegalPrice(usdStr)
        quote.setChange(AppUtils.sub(ticker.c, ticker.o).toString())
        bookAdapter.notifyDataSetChanged()

        val rightTextView = topBar.getRightTextView()
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        val change = AppUtils.formatChange(ticker.m)
        val changeColor = AppUtils.changeColor(getActivity(), ticker.c, ticker.o)
        // The change text reaches CoinTradeFragment's tvChangeView field through reflection. Any
        // failure, such as the field being absent or not a TextView, is swallowed and the text is
        // not shown.
        if (this is CoinTradeFragment) {
            try {
                val tvChange = CoinTradeFragment::class.java.getDeclaredField("tvChangeView")
                tvChange.isAccessible = true
                val changeView = tvChange[this] as TextView?
                if (changeView != null) {
                    changeView.text = change
                    changeView.setTextColor(changeColor)
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    //初始化深度
    fun initBookRows() {
        // Clears and refills the same bookRows list that BookListAdapter was given. The result is
        // 25 rows: asks at 0–11, the middle quote at 12 and bids at 13–24. askBooks and bidBooks
        // get the matching entries in insertion order.
        bookRows.clear()
        askBooks.clear()
        bidBooks.clear()
        for (i in 0..11) {
            val ask = MarketQuote(1)
            val book = BookEntry()
            book.setBid(false)
            book.setPrice(getString(R.string.string_placeholder))
            book.setPriceColor(AppUtils.askPriceColor(getActivity()))
            book.setVolume(getString(R.string.string_placeholder))
            book.setCumulativeVolume(getString(R.string.string_placeholder))
            book.setOriginalVolume("")
            book.setOriginalCumulativeVolume("")
            book.setProgressColor(AppUtils.askProgressColor(getActivity()))
            book.setProgress(0.0f)
            book.setProgressMode(1)
            ask.setBook(book)
            bookRows.add(ask)
            // Only ask rows carry placeholder last and legal prices and an empty net value; bid
            // rows get their book entry alone.
            ask.setLastPrice(getString(R.string.string_placeholder))
            ask.setLegalPrice(getString(R.string.string_placeholder))
            ask.setNetValue("")

            askBooks.add(book)
        }

        val markPrice = MarketQuote(2)
        markPrice.setLastPrice(getString(R.string.string_placeholder))
        markPrice.setLegalPrice(getString(R.string.string_placeholder))
        bookRows.add(markPrice)

        // bid lines
        for (i in 0..11) {
            val bid = MarketQuote(1)
            val book = BookEntry()
            book.setBid(true)
            book.setPrice(getString(R.string.string_placeholder))
            book.setPriceColor(AppUtils.bidPriceColor(getActivity()))
            book.setVolume(getString(R.string.string_placeholder))
            book.setCumulativeVolume(getString(R.string.string_placeholder))
            book.setOriginalVolume("")
            book.setOriginalCumulativeVolume("")
            book.setProgressColor(AppUtils.bidProgressColor(getActivity()))
            book.setProgress(0.0f)
            book.setProgressMode(1)
            bid.setBook(book)
            bookRows.add(bid)
            bidBooks.add(book)
        }
    }

    /**
     * Does nothing before initBookRows has filled the rows or while the fragment has no activity.
     * Otherwise the work is posted to the UI thread, so it may be called from a background thread.
     */
    fun refreshBookList() {
        val list = bookRows
        if (!list.isEmpty() && getActivity() != null) {
            getActivity()!!.runOnUiThread(FilterRefreshTask(this, 1))
        }
    }

    /**
     * A set selectedProvider decides. Otherwise the "isSelect" argument is used, defaulting to
     * true when it is absent or there are no arguments.
     */
    fun isSelectedTab(): Boolean {
        selectedProvider?.let { return it.isCurrentTabSelected() }
        val args: Bundle? = arguments
        return args?.getBoolean("isSelect", true) ?: true
    }

    fun setOrderOperateVisible(visible: Boolean) {
        orderOperateView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Scrolls so that the row at position is on top; rows below the visible range are finished later.
    fun moveToPosition(view: RecyclerView, position: Int) {
        // Expects the list to have laid-out children. For example, with rows 3 to 8 visible,
        // position 2 smooth-scrolls to the row and position 5 scrolls by the top of child 2.
        // Position 10 starts a smooth scroll and sets the pending fields.
        val firstPosition = view.getChildLayoutPosition(view.getChildAt(0))
        val lastPosition = view.getChildLayoutPosition(view.getChildAt(view.childCount - 1))
        if (position < firstPosition) {
            view.smoothScrollToPosition(position)
            return
        }
        if (position <= lastPosition) {
            val offset = position - firstPosition
            if (offset >= 0 && offset < view.childCount) {
                view.smoothScrollBy(0, view.getChildAt(offset).top)
            }
            return
        }
        view.smoothScrollToPosition(position)
        pendingScrollPosition = position
        pendingScroll = true
    }

    fun updateBalanceText(tokenId: String?, tokenName: String?) {
        val available: String
        val digits: Int
        // A token id equal to quoteTokenId, ignoring case, shows the quote balance with
        // pricePrecisionScale digits. Any other id, including null, shows the base balance with
        // basePrecisionScale.
        if (tokenId != null && tokenId.equals(quoteTokenId, ignoreCase = true)) {
            available = getQuoteAvailable()
            digits = pricePrecisionScale
        } else {
            available = getBaseAvailable()
            digits = basePrecisionScale
        }
        var text = AppUtils.roundDown(8, available)
        if (!TextUtils.isEmpty(text)) {
            // Long decimals are cut to 12 characters, so "12345.678901234" becomes "12345.678901";
            // text without a dot is never cut.
            if (text.contains(".") && text.length > 12) {
                text = text.substring(0, 12)
            }
        } else {
            text = AppUtils.roundDown(8, "0")
        }
        val balanceText = getString(R.string.string_balance_available_format, AppUtils.formatAmount(digits, text.toString()), tokenName)
        balanceAvailableView.text = balanceText
        balanceView2?.text = balanceText
        // The legal value is converted from the untruncated available string and shown with
        // quotePrecisionScale after a leading ≈.
        val legal = RateManager.convertAmount(tokenId, available)
        val legalText = "\u2248" + AppUtils.formatLegal(RateManager.formatAmount(quotePrecisionScale, legal))
        balanceAboutView.text = legalText
        balanceAboutView2?.text = legalText
    }

    fun updateAvailable(tokenId: String, available: String) {
        // When logged out, the four balance views are set to the placeholder, written only if the
        // first one is not already showing it, and nothing is stored. When logged in, the amount
        // is stored for the matching id, with quote checked before base. Another id stores
        // nothing, but refreshBalanceText still runs.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (balanceAvailableView.text.toString() != getString(R.string.string_placeholder)) {
                balanceAvailableView.text = getString(R.string.string_placeholder)
                balanceAboutView.text = getString(R.string.string_placeholder)
                balanceView2?.text = getString(R.string.string_placeholder)
                balanceAboutView2?.text = getString(R.string.string_placeholder)
            }
            return
        }
        if (tokenId.equals(quoteTokenId, ignoreCase = true)) {
            quoteAvailable = available
        } else if (tokenId.equals(baseTokenId, ignoreCase = true)) {
            baseAvailable = available
        }
        refreshBalanceText()
    }

    /** A page of history orders arrived: by default the history entrust list shows it. */
    open fun refreshHistoryEntrustList(historyOrders: List<*>?) {
        showSymbols(historyOrders)
    }

    companion object {
        /** Caps the amount at what the available balance allows in the current mode. */
        @JvmStatic
        fun formatValue(fragment: BaseTradeFragment<*, *>, amount: String): String {
            // Market-buy caps by the value AppUtils.divide gives from the price and the quote
            // balance, and returns the amount unrounded when the price is empty. Market-sell and
            // limit-sell cap at the base balance. Limit-buy always returns "". Capped results are
            // rounded down to basePrecisionScale, and anything not above zero becomes "".
            var result = amount
            val price = fragment.priceEditView.getPrice()
            if (fragment.marketMode) {
                if (fragment.buyMode) {
                    if (!TextUtils.isEmpty(price)) {
                        val maxAmount = "" + AppUtils.divide(price, fragment.getQuoteAvailable())
                        result = if (AppUtils.sub(result, maxAmount) >= 0.0) AppUtils.roundDown(fragment.basePrecisionScale, maxAmount)
                        else AppUtils.roundDown(fragment.basePrecisionScale, result)
                    }
                } else {
                    val maxAmount = fragment.getBaseAvailable()
                    result = if (AppUtils.sub(result, maxAmount) >= 0.0) {
                        AppUtils.roundDown(fragment.basePrecisionScale, maxAmount)
                    } else {
                        AppUtils.roundDown(fragment.basePrecisionScale, result)
                    }
                }
            } else if (!fragment.buyMode) {
                val maxAmount = fragment.getBaseAvailable()
                result = if (AppUtils.sub(result, maxAmount) >= 0.0) {
                    AppUtils.roundDown(fragment.basePrecisionScale, maxAmount)
                } else {
                    AppUtils.roundDown(fragment.basePrecisionScale, result)
                }
            } else {
                result = ""
            }
            if (AppUtils.sub(result, "0") <= 0.0) {
                return ""
            }
            return result
        }

        /** Raises the price by one price step. */
        @JvmStatic
        fun increasePrice(fragment: BaseTradeFragment<*, *>) {
            // Does nothing until applySymbol has set minPricePrecision. An empty price counts as
            // "0", so with a step of "0.01" the first tap writes one step, formatted to the step's
            // digits; the subclass then recalculates.
            if (TextUtils.isEmpty(fragment.minPricePrecision)) {
                return
            }
            val price = fragment.priceEditView.getPrice()
            val sum = AppUtils.add(if (TextUtils.isEmpty(price)) "0" else price, fragment.minPricePrecision)
            fragment.setPriceText(AppUtils.formatDouble(if (sum < 0.0) 0.0 else sum, AppUtils.digitsOf(fragment.minPricePrecision)))
            fragment.refreshCalculation()
        }

        /** Lowers the price by one price step, not below zero. */
        @JvmStatic
        fun decreasePrice(fragment: BaseTradeFragment<*, *>) {
            if (TextUtils.isEmpty(fragment.minPricePrecision)) {
                return
            }
            val price = fragment.priceEditView.getPrice()
            // A result below zero is clamped to 0.0, so lowering "0.005" by a step of "0.01"
            // writes 0, formatted to the step's digits.
            val difference = AppUtils.sub(if (TextUtils.isEmpty(price)) "0" else price, fragment.minPricePrecision)
            fragment.setPriceText(AppUtils.formatDouble(if (difference < 0.0) 0.0 else difference, AppUtils.digitsOf(fragment.minPricePrecision)))
        }
    }
}
