/*
 * Drives the account asset screen. A ViewPager of summary cards (overview, spot "BB", futures,
 * margin, option and "CoinPlus") decides, through onAssetTabSelected, the value of
 * currentAssetType and which content panel below it is visible. Each time the fragment becomes
 * visible it registers as a MarginDataListener and calls refreshData, which fetches the overall
 * assets and then, through loadCurrentTabData, only the current tab's data. Rows come back through
 * setters such as setFuturesPositions, setStakingData and setEarnAssets, and onMarginUpdated
 * re-reads ConfigDataManager's caches and redraws. The assetVisible flag is read by most display
 * routines, which show star text instead of figures when it is false; it is stored under
 * "asset_eye_switcher" and mirrored to other subscribers as a FlagHolder event. onDataInit wires
 * listeners onto views that initViews2 assigns, so initViews2 has to run first.
 */
package io.bhex.app.account.ui

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import app.base.fragment.ActiveCheckable
import app.base.fragment.FragmentCallbacks
import app.base.fragment.MvpFragment
import app.callback.ResponseHandler
import app.clicks.ActionClickListener
import app.clicks.ShadowDrawable
import androidx.core.content.ContextCompat
import app.cookie2.CookieSession
import app.di.DensityUtils
import staking.StakingAsset
import app.graphics.TypefaceUtils
import app.model.flags.FlagHolder
import app.net.callback.CallbackWrapper
import app.network.NetworkClient
import app.network.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.request.AssetApi
import app.request.OrderApi
import app.compat.SocketHub
import app.support.Dispatcher
import app.support.UserManager
import app.task.MarginTask
import app.tls.TaskExecutor
import app.tls.TradeViewHelper
import base.mvp.BaseMvpFragment
import market.ListItemAdapter
import market.PageChangeListener
import market.TabSelectListener
import util.StringUtils

import io.bhex.app.account.adapter.AssetPagerAdapter
import io.bhex.app.account.adapter.PageSwitchClickListener
import io.bhex.app.account.presenter.AccountContractA
import io.bhex.app.account.presenter.AssetDataCallback
import io.bhex.app.account.presenter.AssetPresenter
import io.bhex.app.account.presenter.AssetUpdateCallback
import io.bhex.app.account.presenter.ListCallback
import io.bhex.app.account.presenter.MarginRiskCallback
import io.bhex.app.account.presenter.QuoteTokensCallback
import io.bhex.app.account.presenter.StakingAssetCallback
import io.bhex.app.account.ui.transfer.WithdrawMethodDialog
import io.bhex.app.skin.view.SkinTabLayout
import io.bhex.app.trade.adapter.FuturesPositionAdapter
import io.bhex.app.trade.ui.MarginRiskManager
import io.bhex.app.trade.ui.TaggedTradeCallback
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.DialogHelper
import io.bhex.app.utils.FontUtils
import io.bhex.app.utils.NavigationUtils
import io.bhex.app.view.DashboardView
import io.bhex.app.view.GlobalBaseQuickAdapter
import io.bhex.app.view.GlobalMultipleQuickAdapter
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.params.PostParams
import io.bhex.baselib.network.params.PostParamsBuilder
import io.bhex.sdk.account.bean.UserInfoBean
import io.bhex.sdk.config.bean.BasicFunctionsConfig
import io.bhex.sdk.config.bean.FunctionsBean
import io.bhex.sdk.data_manager.ConfigDataManager
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.data_manager.MarginDataListener
import io.bhex.sdk.data_manager.AssetCache
import io.bhex.sdk.data_manager.RateManager
import io.bhex.sdk.finance.bean.StakingAssetResponse
import io.bhex.sdk.socket.WebSocketBaseBean
import io.bhex.sdk.trade.bean.AllAssetResponse
import io.bhex.sdk.trade.bean.AssetsOverviewBean
import io.bhex.sdk.trade.bean.CoinplusAssetResponse
import io.bhex.sdk.trade.bean.FuturesAssetListResponse
import io.bhex.sdk.trade.bean.OptionAssetListResponse
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse
import io.bhex.sdk.trade.bean.OptionHoldOrderSocketResponse
import io.bhex.sdk.trade.margin.bean.MarginAllPositionResponse
import io.bhex.sdk.trade.margin.bean.MarginProfitResponse
import io.bhex.sdk.trade.margin.bean.MarginRiskConfigRespone
import io.bhex.sdk.trade.margin.bean.MarginSafetyResponse

import java.math.BigDecimal

import kotlin.math.abs

import org.greenrobot.eventbus.ThreadMode

/**
 * 账户资产的主界面
 */
open class MyAssetFragment : BaseMvpFragment<AssetPresenter, AccountContractA>(), AccountContractA,
    CompoundButton.OnCheckedChangeListener, TextWatcher, MarginDataListener, View.OnClickListener {
    /**
     * Shows stakingAdapter's rows for the CoinPlus tab.
     */
    lateinit var coinplusRecyclerView: RecyclerView
    lateinit var safetyText: TextView
    /**
     * Multi-type adapter over stakingList. Every item must be a StakingAsset because getViewType
     * casts it, and setStakingData is the only place in this class that hands it new data.
     */
    lateinit var stakingAdapter: StakingAssetMultiAdapter
    /**
     * Copied from ConfigDataManager in onMarginUpdated. While it is null, and figures are not
     * hidden, updateMarginOverview fills every profit field with the placeholder string and uses
     * grey styling.
     */
    var marginProfit: MarginProfitResponse? = null
    lateinit var marginRecyclerView: RecyclerView
    lateinit var marginTodayProfit: TextView
    lateinit var marginAdapter: MarginAssetAdapter
    lateinit var marginTodayProfitPercent: TextView
    lateinit var marginSearchEdit: EditText
    lateinit var marginTodayProfitCurrency: TextView
    lateinit var marginHideOthersCheck: CheckBox
    lateinit var marginRoundProfitRate: TextView
    /**
     * Pager of account summary cards built in loadAssetTabs. Its current item is an index into
     * tabAdapter.views, and page 0 is always the "OVERVIEW" card, which onAssetTabSelected treats
     * as the total-asset view.
     */
    @JvmField
    var walletViewPager: ViewPager? = null
    lateinit var marginRoundProfitTitle: TextView
    /**
     * Created by the first loadAssetTabs call that finds allAsset non-null. Later calls in this
     * class reuse it and only rewrite the card text.
     */
    var tabAdapter: AssetPagerAdapter? = null
    lateinit var marginRoundProfit: TextView
    lateinit var marginRoundProfitCurrency: TextView
    /**
     * Header of the overview list, inflated in initViews2. It holds distributionLayout (the
     * stacked bars) and the legend layout, and distributionDataUpdate rebuilds both.
     */
    lateinit var overviewHeaderView: View
    lateinit var distributionLayout: LinearLayout
    /**
     * Nullable even though initViews2 assigns it; addDistributionLegend returns without drawing
     * while it is null.
     */
    var distributionLegendLayout: LinearLayout? = null
    lateinit var bbHeaderView: View
    lateinit var marginTodayProfitTitle: TextView
    lateinit var marginRoundProfitContainer: View
    lateinit var marginHeaderView: View
    /**
     * Cached margin position totals from ConfigDataManager. updatePositionView shows placeholders
     * for every figure while it is null.
     */
    var marginAllPosition: MarginAllPositionResponse? = null
    /**
     * Last AllAssetResponse taken from ConfigDataManager.executor, in initViews2 and
     * onMarginUpdated. loadAssetTabs returns early while it is null. onAssetTabSelected,
     * distributionDataUpdate and addDistributionLegend dereference it with !!, so they need it to
     * be set first.
     */
    @JvmField
    var allAsset: AllAssetResponse? = null
    /**
     * Feature flags read in initViews2. A true isFuture(), isMargin() or isOption() leaves that
     * account out: no tab title, no card and no data load, as the negated checks here and in
     * loadAssetTabs show.
     */
    @JvmField
    var basicFunctionsConfig: BasicFunctionsConfig? = null
    /**
     * Bumped on every notifyVisibilityChanged call, whether the fragment is shown or hidden. The
     * new value is handed to FetchLeaderTask as its request index.
     */
    @JvmField
    var initCount = 0
    lateinit var futuresAssetLayout: LinearLayout
    lateinit var assetTotalText: TextView
    lateinit var assetUnitText: TextView
    var boldTypeface: Typeface? = null
    lateinit var refreshLayout: SmartRefreshLayout
    var normalTypeface: Typeface? = null
    var titleTypeface: Typeface? = null
    lateinit var assetTotal: TextView
    var futuresTodayRealizedLayout: LinearLayout? = null
    lateinit var assetTotalCurrency: TextView
    var futuresOverviewLayout: LinearLayout? = null
    lateinit var searchEdit: EditText
    lateinit var futuresTodayRealizedValue: TextView
    lateinit var hideOthersCheck: CheckBox
    lateinit var futuresWalletBalanceValue: TextView
    lateinit var eyeIcon: ImageView
    lateinit var futuresWalletBalanceCurrency: TextView
    /**
     * Stays false until onResume applies the stored switch.
     */
    @JvmField
    var assetVisible: Boolean = false
    lateinit var futuresUnrealizedValue: TextView
    lateinit var totalAssetLayout: LinearLayout
    lateinit var futuresUnrealizedCurrency: TextView
    lateinit var bbAssetLayout: LinearLayout
    lateinit var positionTabTitle: TextView
    lateinit var optionAssetLayout: LinearLayout
    lateinit var positionTabIndicator: View
    lateinit var coinplusAssetLayout: LinearLayout
    lateinit var assetsTabTitle: TextView
    lateinit var marginAssetLayout: LinearLayout
    lateinit var assetsTabIndicator: View
    lateinit var overviewRecyclerView: RecyclerView
    lateinit var categoryTabLayout: SkinTabLayout
    lateinit var overviewAdapter: ListItemAdapter
    lateinit var tabTitles: Array<String?>
    lateinit var bbRecyclerView: RecyclerView
    lateinit var marginTotalText: TextView
    lateinit var bbAdapter: SpotAssetListAdapter
    lateinit var marginTotalCurrency: TextView
    /**
     * One list serves two adapters in the futures panel; switchPositionAssetTab swaps
     * futuresPositionAdapter and futuresAssetListAdapter in and out.
     */
    @JvmField
    var futuresRecyclerView: RecyclerView? = null
    lateinit var marginDepositTotal: TextView
    lateinit var futuresAssetListAdapter: FuturesAssetListAdapter
    var financeName: String? = null
    lateinit var futuresPositionAdapter: FuturesPositionAdapter
    lateinit var marginDepositCurrency: TextView
    lateinit var optionRecyclerView: RecyclerView
    var refreshFlag: Boolean = false
    lateinit var optionAdapter: OptionAssetAdapter
    /**
     * Read only by updateMarginRisk, which takes its safety value from it.
     */
    @JvmField
    var marginSafety: MarginSafetyResponse? = null
    lateinit var optionHoldRecyclerView: RecyclerView
    /**
     * Risk lines (warnLine, appendLine, withdrawLine, stopLine) that updateMarginRisk compares
     * safety against to pick a dial band.
     */
    @JvmField
    var marginRiskConfig: MarginRiskConfigRespone.RiskConfig? = null
    lateinit var optionHoldAdapter: OptionHoldOrdersAdapter
    lateinit var riskDashboard: DashboardView
    /**
     * Holds the totalAsset of the last non-null response passed to updateTotalAsset.
     */
    var totalAssetValue: String? = ""
    /**
     * Rows of the overview list. distributionDataUpdate replaces the reference on each rebuild,
     * and setAssetEyeVisible resubmits it so the rows rebind with the current masking.
     */
    @JvmField
    var overviewList: ArrayList<Any> = ArrayList()
    /**
     * Declared with a star type. This class only passes it to SpotAssetListAdapter and resubmits
     * it from setAssetEyeVisible.
     */
    @JvmField
    var bbList: ArrayList<*> = ArrayList<Any>()
    @JvmField
    var optionList: ArrayList<OptionAssetListResponse.OptionAssetBean> = ArrayList()
    /**
     * Futures asset rows, replaced in this class only through setFuturesPositions. sumUsdtField
     * reads it to build the futures overview, so it has to be current before
     * setFuturesOverviewVisible(true) runs.
     */
    var futuresAssetList: ArrayList<FuturesAssetListResponse.FuturesAssetBean>? = ArrayList()
    /**
     * Backs futuresPositionAdapter, which initViews2 gives this same list instance. As a val it is
     * never reassigned here.
     */
    @JvmField
    val futuresPositionList: ArrayList<io.bhex.sdk.trade.futures.bean.FuturesPositionOrder> = ArrayList()
    var emptyString: String = ""
    @JvmField
    var optionHoldList: List<Any> = ArrayList()
    var stakingList: ArrayList<Any> = ArrayList()
    /**
     * Nullable margin rows; setAssetEyeVisible skips resubmitting them when the list is null.
     */
    @JvmField
    var marginList: ArrayList<io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse.DataBean>? = ArrayList()
    /**
     * Page index that selectAssetTabByType or the first loadAssetTabs build resolves from
     * currentAssetType. It is reset to 0, the overview card, when the account changes.
     */
    var currentPageItem: Int = 0
    /**
     * Tab code set by onAssetTabSelected: 99 overview, 0 spot, 1 futures, 2 option, 3 CoinPlus, 4
     * margin. -1 means none chosen yet and sends loadCurrentTabData down its fallback branch.
     * selectAssetTabByType uses the same codes.
     */
    @JvmField
    var currentAssetType = -1
    /**
     * Account the screen was last shown for. notifyVisibilityChanged compares it with the current
     * user id to decide whether to reset the pager.
     */
    var currentAccountKey: String? = ""
    /**
     * Display unit read in initViews2. Header labels embed it, and formatBalance,
     * updatePositionView and updateMarginOverview convert amounts into it.
     */
    @JvmField
    var assetUnit: String? = ""
    /**
     * 0 shows positions in the futures panel and 1 shows the futures asset list;
     * loadCurrentTabData refreshes positions only while it is 0.
     */
    var positionTabIndex = 0
    /**
     * Titles in pager order. initViews2 builds them with the same feature checks and order that
     * loadAssetTabs uses for the cards, so title i matches card i.
     */
    val tabTitleList = ArrayList<String?>()
    val tabFragmentList = ArrayList<androidx.fragment.app.Fragment>()

    /**
     * Runs on every visibility change. On show it asks for fresh user info, resets the pager if
     * the account changed, starts FetchLeaderTask and joins ConfigDataManager's listener list. It
     * then refreshes the current tab's data and runs the margin user-info check. On hide it only
     * removes itself from that listener list.
     */
    final override fun notifyVisibilityChanged(isVisible: Boolean) {
        super.notifyVisibilityChanged(isVisible)
        val requestIndex = ++initCount
        if (isVisible) {
            val assetPresenter = presenter
            if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                // The user-info request needs every link in place: an activity that is online, a
                // live view and a host fragment with a root view. Any missing link skips the
                // request without error.
                val activity = assetPresenter.activity as BaseCoreActivity?
                if (activity != null && AppUtils.isNetworkConnected(activity)) {
                    val view = assetPresenter.getUI() as AccountContractA?
                    val fragment = assetPresenter.host
                    val rootView = if (fragment == null) null else fragment.view
                    if (view != null && (view as MvpFragment<*, *>).isAlive() && rootView != null) {
                        val userId = UserManager.getInstance().getUserId()
                        val authToken = CookieSession.getInstance().authToken
                        // retryCount on the presenter is advanced before use, so each request
                        // carries a number one higher than the one before.
                        val requestCount = ++assetPresenter.retryCount
                        com.bumptech.glide.CommonHelper.requestUserInfo(
                            AssetUpdateCallback(assetPresenter, requestCount, view, rootView, userId, authToken)
                        )
                    }
                }
            }
            // The account key is the user id when AppGlobals.isLoggedIn() holds and "" otherwise, so it also
            // changes when the session ends.
            val currentAccountKey = if (com.bumptech.glide.AppGlobals.isLoggedIn()) UserManager.getInstance().getUserId() else ""
            // Normalises a null id to "". TextUtils.equals(null, "") is false, so without this
            // step a null id would count as an account change against the stored "" on every pass.
            val accountKey = if (TextUtils.isEmpty(currentAccountKey)) "" else currentAccountKey
            if (!TextUtils.equals(accountKey, this.currentAccountKey)) {
                // Only a change away from a non-empty key resets the screen. Going from "" to
                // "123" (first login) keeps the chosen page. Going from "123" to "456", or from
                // "123" to "", sets currentAssetType to -1 and currentPageItem to 0 and moves the
                // pager to the overview without animation.
                val shouldKeepCurrentTab = !TextUtils.isEmpty(this.currentAccountKey)
                this.currentAccountKey = accountKey
                if (shouldKeepCurrentTab) {
                    currentAssetType = -1
                    currentPageItem = 0
                    val pager = walletViewPager
                    if (pager != null && pager.currentItem != 0) {
                        pager.setCurrentItem(0, false)
                    }
                }
            }
            if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                val token = UserManager.getInstance().getUserId()
                val authToken = CookieSession.getInstance().authToken
                // The leader lookup needs both the user id and the auth token; if either is empty
                // it is not started.
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(authToken)) {
                    TaskExecutor.execute(FetchLeaderTask(this, requestIndex, token, authToken))
                }
            }
            // Adds this fragment to the listener list that onMarginUpdated is called through and
            // sends message 1 to the manager's handler. The else path below removes it again when
            // the fragment is hidden.
            val configDataManager = ConfigDataManager.getInstance()
            (configDataManager.listeners as ArrayList<MarginDataListener>).add(this)
            (configDataManager.handler as androidx.media.MessageDispatcher).sendEmptyMessage(1)
            // Replaces the background set in initViews2 with the day or night white on every
            // visible pass.
            refreshLayout.setBackgroundColor(resources.getColor(if (AppUtils.isNightMode()) R.color.white_night else R.color.white))
            // refreshData returns early when logged out or offline. refreshMarginIfNeeded runs its
            // own checks either way and may still request user info.
            refreshData()
            refreshMarginIfNeeded()
            return
        }
        (ConfigDataManager.getInstance().listeners as ArrayList<MarginDataListener>).remove(this)
    }

    /**
     * Re-requests user info through MarginTask only when the margin card is the current page and a
     * logged-in user with user info has not opened margin according to StringUtils.isMarginOpened.
     * The margin header buttons in onClick also fall back to it.
     */
    fun refreshMarginIfNeeded() {
        val adapter = tabAdapter ?: return
        val walletViewPager = this.walletViewPager
        if (walletViewPager == null || walletViewPager.currentItem <= -1) {
            return
        }
        val tabViews = adapter.views
        // Pages are matched by the tag string set in loadAssetTabs, not by index, because the
        // position of "Margin" moves with the enabled features: it is page 3 with futures on and
        // page 2 with futures off.
        if (tabViews == null || (tabViews[walletViewPager.currentItem].tag as String) != "Margin") {
            return
        }
        if (com.bumptech.glide.AppGlobals.isLoggedIn() && (UserManager.getInstance().getUserInfo() != null) && !StringUtils.isMarginOpened()) {
            com.bumptech.glide.CommonHelper.requestUserInfo(MarginTask(17, this))
        }
    }

    /**
     * createView hands this fragment to the base class as its view, and createPresenter supplies a
     * fresh AssetPresenter.
     */
    final override fun createView(): ActiveCheckable {
        return this
    }

    final override fun createPresenter(): FragmentCallbacks {
        return AssetPresenter()
    }

    /**
     * Inflated with a null parent, so root layout attributes that need a parent's LayoutParams are
     * not applied at this point.
     */
    final override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_my_asset_layout, null, false)
    }

    /**
     * Every button goes to onClick and the two hide-others checkboxes go to onCheckedChanged. The
     * spot search uses this fragment's own TextWatcher, while the margin search goes through
     * TagTextWatcher.
     */
    final override fun onDataInit() {
        bbRecyclerView.addOnScrollListener(androidx.recyclerview.widget.ListScrollListener(5, this))
        viewFinder.findView(R.id.ivAddress).setOnClickListener(this)
        viewFinder.findView(R.id.ivOrder).setOnClickListener(this)
        viewFinder.findView(R.id.depositBtn).setOnClickListener(this)
        viewFinder.findView(R.id.withdrawBtn).setOnClickListener(this)
        viewFinder.findView(R.id.transferBtn).setOnClickListener(this)
        viewFinder.findView(R.id.accountBtn).setOnClickListener(this)
        viewFinder.findView(R.id.btn_gobuy).setOnClickListener(this)
        viewFinder.findView(R.id.btn_gobuy2).setOnClickListener(this)
        viewFinder.findView(R.id.tab_position_title).setOnClickListener(this)
        viewFinder.findView(R.id.tab_assets_title).setOnClickListener(this)
        // The same MyAssetRefreshListener class also serves as the listener of the reset-round
        // dialog in onClick.
        refreshLayout.setOnRefreshListener(MyAssetRefreshListener(this))
        eyeIcon.setOnClickListener(this)
        hideOthersCheck.setOnCheckedChangeListener(this)
        searchEdit.addTextChangedListener(this)
        marginHeaderView.findViewById<View>(R.id.tv_margin).setOnClickListener(this)
        marginHeaderView.findViewById<View>(R.id.tv_margin_reset_round).setOnClickListener(this)
        marginHideOthersCheck.setOnCheckedChangeListener(this)
        marginSearchEdit.addTextChangedListener(androidx.appcompat.widget.TagTextWatcher(23, this))
    }

    final override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * Registration is checked first so that repeated initialisation does not register twice. onDestroyView
     * undoes it before super.
     */
    final override fun initViews2() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        androidx.media.MessageDispatcher(13, this)
        // Read once here. The header labels below embed it, and the rest of the class reads
        // assetUnit for conversions.
        assetUnit = DataManager.getInstance().getString("keyS")
        basicFunctionsConfig = AppUtils.getBasicFunctionsConfig()
        val inflater = LayoutInflater.from(getActivity())
        assetTotalText = viewFinder.findView(R.id.asset_total_txt) as TextView
        com.bumptech.glide.CommonHelper.setLineHeight(assetTotalText, 20f, true)

        assetUnitText = viewFinder.findView(R.id.tv_assets_unit) as TextView //单位
        // normalTypeface is whatever the layout gave the unit label, and titleTypeface is that
        // face at weight 600. boldTypeface is the sans-serif font at weight 600.
        // updateTitleTypeface switches the unit label between the first two, and
        // applyCategoryTabTextStyle puts the bold one on tab labels.
        normalTypeface = assetUnitText.typeface
        titleTypeface = TypefaceUtils.create(requireContext(), normalTypeface, 600)
        boldTypeface = TypefaceUtils.create(requireContext(), FontUtils.getSansSerifFont(requireContext()), 600)
        assetUnitText.text = assetUnit
        assetTotal = viewFinder.findView(R.id.asset_total) as TextView
        assetTotalCurrency = viewFinder.findView(R.id.asset_total_currency) as TextView
        // The header views are inflated without a parent and handed to the list adapters through
        // setHeaderView below.
        overviewHeaderView = inflater.inflate(R.layout.header_overview_asset_layout, null)
        bbHeaderView = inflater.inflate(R.layout.header_bb_asset_layout, null)
        bbHeaderView.findViewById<TextView>(R.id.category_asset_total_txt).text =
            getString(R.string.string_asset_bb_about, assetUnit)
        marginHeaderView = inflater.inflate(R.layout.header_margin_asset_layout, null)
        marginHeaderView.findViewById<TextView>(R.id.margin_asset_total_txt).text =
            getString(R.string.string_asset_margin_about, assetUnit)
        marginTotalText = marginHeaderView.findViewById(R.id.margin_asset_total)
        marginTotalCurrency = marginHeaderView.findViewById(R.id.margin_asset_total_currency)
        marginHeaderView.findViewById<TextView>(R.id.margin_deposit_asset_txt).text =
            getString(R.string.string_margin_deposit_about, assetUnit)
        marginDepositTotal = marginHeaderView.findViewById(R.id.margin_deposit_total)
        marginDepositCurrency = marginHeaderView.findViewById(R.id.margin_deposit_total_currency)
        marginTodayProfit = marginHeaderView.findViewById(R.id.margin_today_profit)
        marginTodayProfitPercent = marginHeaderView.findViewById(R.id.margin_today_profit_percent)
        marginTodayProfitCurrency = marginHeaderView.findViewById(R.id.margin_today_profit_currency)
        marginRoundProfitTitle = marginHeaderView.findViewById(R.id.margin_current_round_profit_txt)
        marginRoundProfit = marginHeaderView.findViewById(R.id.margin_current_round_profit)
        marginRoundProfitCurrency = marginHeaderView.findViewById(R.id.margin_current_round_profit_currency)
        marginRoundProfitRate = marginHeaderView.findViewById(R.id.tv_margin_current_profit_rate)
        marginTodayProfitTitle = marginHeaderView.findViewById(R.id.margin_today_profit_txt)
        marginRoundProfitContainer = marginHeaderView.findViewById(R.id.margin_round_profit_container)
        refreshLayout = viewFinder.findView(R.id.swipeRefresh) as SmartRefreshLayout
        eyeIcon = viewFinder.findView(R.id.asset_eye) as ImageView
        refreshLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.xp_ds_bg_primary))
        totalAssetLayout = viewFinder.findView(R.id.total_asset_layout) as LinearLayout
        overviewRecyclerView = viewFinder.findView(R.id.overview_recyclerView) as RecyclerView
        distributionLayout = overviewHeaderView.findViewById(R.id.asset_account_distribution_layout)
        // Clips the stacked bars that distributionDataUpdate adds to the outline supplied by
        // ListOutlineProvider.
        distributionLayout.outlineProvider = ListOutlineProvider()
        distributionLayout.clipToOutline = true
        distributionLegendLayout = overviewHeaderView.findViewById(R.id.asset_account_distribution_legend_layout)
        overviewAdapter = ListItemAdapter(this, overviewList)
        // Inflating against refreshLayout without attaching gives the empty view's root real
        // LayoutParams from that parent, which the next lines resize to 300 dp. With a null
        // parent, getLayoutParams would return null here.
        val viewEmpty = inflater.inflate(R.layout.empty_layout, refreshLayout, false)
        val emptyViewParams = viewEmpty.layoutParams
        emptyViewParams.height = DensityUtils.dp2px(300F)
        viewEmpty.layoutParams = emptyViewParams
        // With setHeaderAndEmpty(true), the header stays on screen above the empty view when the
        // list has no rows.
        overviewAdapter.setHeaderAndEmpty(true)
        overviewAdapter.setEmptyView(viewEmpty)
        overviewAdapter.setHeaderView(overviewHeaderView)
        overviewAdapter.isFirstOnly(false)
        StringUtils.setLinearLayoutManager(overviewRecyclerView, 1)
        overviewRecyclerView.adapter = overviewAdapter
        bbAssetLayout = viewFinder.findView(R.id.bb_asset_layout) as LinearLayout
        // Every account panel starts hidden. For a non-overview page, onAssetTabSelected shows
        // exactly one of them.
        bbAssetLayout.visibility = View.GONE
        bbRecyclerView = viewFinder.findView(R.id.recyclerView) as RecyclerView
        bbAdapter = SpotAssetListAdapter(this, bbList)
        val viewEmpty2 = inflater.inflate(R.layout.empty_layout, refreshLayout, false)
        val emptyViewParams2 = viewEmpty2.layoutParams
        emptyViewParams2.height = DensityUtils.dp2px(300F)
        viewEmpty2.layoutParams = emptyViewParams2
        bbAdapter.setHeaderAndEmpty(true)
        bbAdapter.setEmptyView(viewEmpty2)
        bbAdapter.setHeaderView(bbHeaderView)
        bbAdapter.isFirstOnly(false)
        StringUtils.setLinearLayoutManager(bbRecyclerView, 1)
        bbRecyclerView.adapter = bbAdapter
        // Focus moves from the search box to the total figure, so the spot search field does not
        // hold focus when the screen opens.
        searchEdit = bbHeaderView.findViewById<EditText>(R.id.search_edit)
        searchEdit.clearFocus()
        assetTotal.requestFocus()
        hideOthersCheck = bbHeaderView.findViewById(R.id.btn_invisible_other_entrust)
        futuresTodayRealizedLayout = viewFinder.findView(R.id.layout_futures_today_realized) as LinearLayout
        futuresOverviewLayout = viewFinder.findView(R.id.layout_futures_overview) as LinearLayout
        futuresTodayRealizedValue = viewFinder.findView(R.id.tv_futures_today_realized_value) as TextView
        futuresWalletBalanceValue = viewFinder.findView(R.id.tv_futures_wallet_balance_value) as TextView
        futuresWalletBalanceCurrency = viewFinder.findView(R.id.tv_futures_wallet_balance_currency) as TextView
        futuresUnrealizedValue = viewFinder.findView(R.id.tv_futures_unrealized_value) as TextView
        futuresUnrealizedCurrency = viewFinder.findView(R.id.tv_futures_unrealized_currency) as TextView
        futuresAssetLayout = viewFinder.findView(R.id.futures_asset_layout) as LinearLayout
        futuresAssetLayout.visibility = View.GONE
        futuresRecyclerView = viewFinder.findView(R.id.futures_recyclerView) as RecyclerView
        // The futures list starts on the positions adapter, matching positionTabIndex 0;
        // switchPositionAssetTab swaps the adapter later.
        futuresPositionAdapter = FuturesPositionAdapter(requireActivity(), futuresPositionList)
        val viewEmpty3 = inflater.inflate(R.layout.empty_assets_futures_position_layout, refreshLayout, false)
        viewEmpty3.findViewById<View>(R.id.btn_go_trade).setOnClickListener(ActionClickListener(8, this))
        futuresPositionAdapter.setHeaderAndEmpty(true)
        futuresPositionAdapter.setEmptyView(viewEmpty3)
        futuresAssetListAdapter = FuturesAssetListAdapter(this, futuresAssetList)
        val viewEmpty4 = inflater.inflate(R.layout.empty_layout, refreshLayout, false)
        val emptyViewParams4 = viewEmpty4.layoutParams
        emptyViewParams4.height = DensityUtils.dp2px(200F)
        viewEmpty4.layoutParams = emptyViewParams4
        futuresAssetListAdapter.setHeaderAndEmpty(true)
        futuresAssetListAdapter.setEmptyView(viewEmpty4)
        positionTabTitle = viewFinder.findView(R.id.tab_position_title) as TextView
        assetsTabTitle = viewFinder.findView(R.id.tab_assets_title) as TextView
        positionTabIndicator = viewFinder.findView(R.id.tab_position_indicator)
        assetsTabIndicator = viewFinder.findView(R.id.tab_assets_indicator)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        layoutManager.setSmoothScrollbarEnabled(true)
        // Nested scrolling, the item animator and focusability are turned off, and the list's size
        // is marked as not fixed.
        futuresRecyclerView!!.setHasFixedSize(false)
        futuresRecyclerView!!.isNestedScrollingEnabled = false
        futuresRecyclerView!!.itemAnimator = null
        futuresRecyclerView!!.isFocusable = false
        futuresRecyclerView!!.isFocusableInTouchMode = false
        futuresRecyclerView!!.layoutManager = layoutManager
        futuresRecyclerView!!.adapter = futuresPositionAdapter
        optionAssetLayout = viewFinder.findView(R.id.option_asset_layout) as LinearLayout
        optionAssetLayout.visibility = View.GONE
        optionRecyclerView = viewFinder.findView(R.id.option_recyclerView) as RecyclerView
        optionAdapter = OptionAssetAdapter(this, optionList)
        val viewEmpty5 = inflater.inflate(R.layout.empty_layout, refreshLayout, false)
        val emptyViewParams5 = viewEmpty5.layoutParams
        emptyViewParams5.height = DensityUtils.dp2px(200F)
        viewEmpty5.layoutParams = emptyViewParams5
        optionAdapter.setHeaderAndEmpty(true)
        optionAdapter.setEmptyView(viewEmpty5)
        optionAdapter.isFirstOnly(false)
        StringUtils.setLinearLayoutManager(optionRecyclerView, 1)
        optionRecyclerView.adapter = optionAdapter
        optionHoldRecyclerView = viewFinder.findView(R.id.option_hold_recyclerView) as RecyclerView
        // Unlike the other lists, the option hold list gets no empty view and no header.
        optionHoldAdapter = OptionHoldOrdersAdapter(optionHoldList)
        optionHoldAdapter.isFirstOnly(false)
        StringUtils.setLinearLayoutManager(optionHoldRecyclerView, 1)
        optionHoldRecyclerView.adapter = optionHoldAdapter
        coinplusAssetLayout = viewFinder.findView(R.id.coinplus_asset_layout) as LinearLayout
        coinplusAssetLayout.visibility = View.GONE
        coinplusRecyclerView = viewFinder.findView(R.id.coinplus_recyclerView) as RecyclerView
        stakingAdapter = StakingAssetMultiAdapter(stakingList)
        val viewEmpty6 = inflater.inflate(R.layout.coinplus_empty_layout, refreshLayout, false)
        val emptyViewParams6 = viewEmpty6.layoutParams
        emptyViewParams6.height = DensityUtils.dp2px(300F)
        viewEmpty6.layoutParams = emptyViewParams6
        stakingAdapter.setHeaderAndEmpty(true)
        stakingAdapter.setEmptyView(viewEmpty6)
        stakingAdapter.isFirstOnly(false)
        StringUtils.setLinearLayoutManager(coinplusRecyclerView, 1)
        coinplusRecyclerView.adapter = stakingAdapter
        marginAssetLayout = viewFinder.findView(R.id.margin_asset_layout) as LinearLayout
        marginAssetLayout.visibility = View.GONE
        marginRecyclerView = viewFinder.findView(R.id.margin_recyclerView) as RecyclerView
        marginAdapter = MarginAssetAdapter(this, marginList)
        marginAdapter.setHeaderView(marginHeaderView)
        val viewEmpty7 = inflater.inflate(R.layout.empty_layout, refreshLayout, false)
        val emptyViewParams7 = viewEmpty7.layoutParams
        emptyViewParams7.height = DensityUtils.dp2px(300F)
        viewEmpty7.layoutParams = emptyViewParams7
        marginAdapter.setHeaderAndEmpty(true)
        marginAdapter.setEmptyView(viewEmpty7)
        marginAdapter.isFirstOnly(false)
        marginRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        marginRecyclerView.adapter = marginAdapter
        marginSearchEdit = marginHeaderView.findViewById(R.id.margin_search_edit)
        ShadowDrawable.applyDefaultShadow(marginSearchEdit)
        marginSearchEdit.clearFocus()
        marginHideOthersCheck = marginHeaderView.findViewById(R.id.btn_margin_invisible_other_entrust)
        walletViewPager = viewFinder.findView(R.id.walletVp) as ViewPager
        // Keeps up to three cards on each side of the current one alive.
        walletViewPager!!.offscreenPageLimit = 3
        riskDashboard = marginHeaderView.findViewById(R.id.dashboard_risk)
        safetyText = marginHeaderView.findViewById(R.id.tv_safety)
        categoryTabLayout = viewFinder.findView(R.id.tabAssetCategory) as SkinTabLayout
        // Cleared first, so a repeated initViews2 does not add the titles twice.
        tabTitleList.clear()
        tabTitleList.add(getString(R.string.string_asset_overview))
        tabTitleList.add(getString(R.string.string_asset_bb))
        if (!basicFunctionsConfig!!.isFuture()) {
            tabTitleList.add(getString(R.string.string_asset_futures))
        }
        if (!basicFunctionsConfig!!.isMargin()) {
            tabTitleList.add(getString(R.string.string_asset_margin))
        }
        if (!basicFunctionsConfig!!.isOption()) {
            tabTitleList.add(getString(R.string.string_asset_option))
        }
        if (DataManager.getInstance() != null && DataManager.getInstance().getFunctions() != null
            && DataManager.getInstance().getFunctions().isBonus()
        ) {
            // A financeName set earlier is kept; only an empty one falls back to the string
            // resource.
            if (TextUtils.isEmpty(financeName)) {
                financeName = getString(R.string.string_finance_name)
            }
            tabTitleList.add(financeName)
        }
        for (title in tabTitleList) {
            tabFragmentList.add(androidx.fragment.app.Fragment())
        }
        tabTitles = tabTitleList.toTypedArray()
        // The tabs are filled from the pager's adapter, which loadAssetTabs sets later.
        categoryTabLayout.setupWithViewPager(walletViewPager) //设置TabLayout与ViewPager联动
        categoryTabLayout.addOnTabSelectedListener(TabSelectListener(8, this))
        // Seeds the caches from ConfigDataManager. If no AllAssetResponse is cached yet,
        // loadAssetTabs returns at once, and the pages are first built by a later call such as the
        // one in onMarginUpdated.
        allAsset = ConfigDataManager.getInstance().executor as AllAssetResponse?
        marginAllPosition = ConfigDataManager.getInstance().marginPositions as MarginAllPositionResponse?
        loadAssetTabs()
    }

    /**
     * Jumps to the card for an asset type code by searching tabAdapter's views for the matching
     * tag. A code with no card, or a call made before tabAdapter exists, leaves currentPageItem at
     * 0; in the second case the first loadAssetTabs build resolves currentAssetType again.
     * Example: with futures off the cards are OVERVIEW, BB, Margin, Option, CoinPlus, so code 4
     * selects page 2.
     */
    fun selectAssetTabByType(assetType: Int) {
        currentAssetType = assetType
        currentPageItem = 0

        when (assetType) {
            0 -> {
                val views = tabAdapter?.views
                if (views != null) {
                    for (view in views) {
                        if (view.tag as String == "BB") {
                            currentPageItem = views.indexOf(view)
                            break
                        }
                    }
                }
            }
            1 -> {
                val views = tabAdapter?.views
                if (views != null) {
                    for (view in views) {
                        if (view.tag as String == "Futures") {
                            currentPageItem = views.indexOf(view)
                            break
                        }
                    }
                }
            }
            2 -> {
                val views = tabAdapter?.views
                if (views != null) {
                    for (view in views) {
                        if (view.tag as String == "Option") {
                            currentPageItem = views.indexOf(view)
                            break
                        }
                    }
                }
            }
            3 -> {
                val views = tabAdapter?.views
                if (views != null) {
                    for (view in views) {
                        if (view.tag as String == "CoinPlus") {
                            currentPageItem = views.indexOf(view)
                            break
                        }
                    }
                }
            }
            4 -> {
                val views = tabAdapter?.views
                if (views != null) {
                    for (view in views) {
                        if (view.tag as String == "Margin") {
                            currentPageItem = views.indexOf(view)
                            break
                        }
                    }
                }
            }
        }
        val adapter = tabAdapter
        // The bound check keeps setCurrentItem within the built cards; with no adapter yet the
        // pager stays where it is.
        if (adapter != null && walletViewPager != null && currentPageItem < adapter.views.size) {
            walletViewPager!!.setCurrentItem(currentPageItem)
        }
    }

    /**
     * Adds one legend entry: a 4 dp coloured dot followed by "name rate". The rate is value × 100
     * / totalAsset at scale 0 with rounding mode 4 (HALF_UP). For example, value 1 and total 8
     * give 12.5, shown as "13%". A total of zero or below, or an unparsable number, shows "0%",
     * and hidden figures show "***".
     */
    fun addDistributionLegend(name: String?, colorRes: Int, value: String?) {
        if (distributionLegendLayout == null) return

        val itemLayout = LinearLayout(getActivity())
        itemLayout.gravity = Gravity.CENTER_VERTICAL
        itemLayout.orientation = LinearLayout.HORIZONTAL

        val view = View(getActivity())
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.setColor(ContextCompat.getColor(requireContext(), colorRes))
        view.background = shape
        itemLayout.addView(view, LinearLayout.LayoutParams(DensityUtils.dp2px(4f), DensityUtils.dp2px(4f)))

        val text = TextView(getActivity())
        val rate = if (assetVisible) {
            try {
                val total = BigDecimal(allAsset!!.totalAsset)
                if (total > BigDecimal.ZERO) {
                    BigDecimal(value).multiply(BigDecimal.valueOf(100)).divide(total, 0, 4)
                        .toPlainString() + "%"
                } else "0%"
            } catch (e: NumberFormatException) {
                "0%"
            }
        } else {
            "***"
        }
        text.text = "$name $rate"
        text.setTextAppearance(getActivity(), R.style.XpAssetsDataXs)
        text.setTextColor(ContextCompat.getColor(requireContext(), R.color.xp_ds_text_secondary))
        itemLayout.addView(text, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            marginStart = DensityUtils.dp2px(4f)
        })

        distributionLegendLayout!!.addView(itemLayout, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            marginEnd = DensityUtils.dp2px(12f)
        })
    }

    /**
     * Sets the tab's text to its plain String form, which drops any spans, then applies the bold
     * styling again.
     */
    fun updateCategoryTabText(tab: com.google.android.material.tabs.TabLayout.Tab?) {
        if (tab == null || tab.text == null) {
            return
        }
        tab.setText(tab.text.toString())
        applyCategoryTabTextStyle(tab)
    }

    /**
     * Reaches into the TabLayout's children: child 0 is expected to be the tab strip, and its
     * child at the tab's position the tab view. If either is not a ViewGroup, or the position is
     * negative, the method returns and changes nothing.
     */
    fun applyCategoryTabTextStyle(tab: com.google.android.material.tabs.TabLayout.Tab?) {
        val tabLayout: ViewGroup = categoryTabLayout
        val tabStripChild = tabLayout.getChildAt(0)
        if (tabStripChild !is ViewGroup) return
        // The tab must be non-null here; updateCategoryTabText checks it, but other callers pass
        // tabs straight from getTabAt(i).
        val index = tab!!.position
        if (index < 0) return
        val tabView = tabStripChild.getChildAt(index)
        if (tabView !is ViewGroup) return
        for (i in 0 until tabView.childCount) {
            val child = tabView.getChildAt(i)
            if (child is TextView) {
                if (child.typeface !== boldTypeface) {
                    child.typeface = boldTypeface
                }
                FontUtils.applyFontPadding(child, R.style.XpAssetCategoryTabTextStyle)
            }
        }
    }

    /**
     * The overview (99), spot (0) and futures (1) tabs give the unit label titleTypeface. Every
     * other code, including -1, gives it normalTypeface.
     */
    fun updateTitleTypeface() {
        val targetTypeface = if (currentAssetType == 99 || currentAssetType == 0 || currentAssetType == 1) {
            titleTypeface
        } else {
            normalTypeface
        }
        if (assetUnitText.typeface !== targetTypeface) {
            assetUnitText.typeface = targetTypeface
        }
    }

    /**
     * Starts the loads for the current tab only. Spot asks for quote tokens. Futures reloads
     * assets, plus positions while the positions sub-tab is shown. Option subscribes to balance
     * and hold-order pushes and queries both. CoinPlus posts the finance and staking list
     * requests. Margin refreshes positions, assets, account data and risk config. Codes 99 and -1
     * fall to the else branch, which loads quote tokens plus assets.
     */
    fun loadCurrentTabData() {
        when (currentAssetType) {
            0 -> {
                val assetPresenter = presenter
                AssetApi.queryQuoteTokens(CallbackWrapper.wrap(assetPresenter.getUI(), QuoteTokensCallback(assetPresenter)))
            }
            1 -> {
                if (basicFunctionsConfig != null && !basicFunctionsConfig!!.isFuture()) {
                    if (positionTabIndex == 0) {
                        presenter.refreshData()
                    }
                    presenter.loadAssets()
                }
            }
            2 -> {
                if (basicFunctionsConfig != null && !basicFunctionsConfig!!.isOption()) {
                    val assetPresenter = presenter
                    val listCallback = ListCallback(assetPresenter)
                    // Every subscription and request in this branch is skipped while logged out.
                    if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                        AssetCache.getInstance()
                        AssetCache.subscribeOptionBalance(ResponseHandler(18, listCallback), Dispatcher(20, listCallback))
                    }
                    val optionAssetCallback = AssetDataCallback(assetPresenter, 9)
                    if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                        AssetCache.getInstance().requestOptionBalance(optionAssetCallback)
                        val builder: PostParamsBuilder = com.bumptech.glide.CommonHelper.newPostParams()
                        builder.url = app.common.AppUtils.optionAvailableAsset
                        builder.addParam(UserManager.getInstance().getAccountId(), "account_id")
                        val params: PostParams = builder.build()
                        NetworkClient.getInstance().enqueue(params, OptionAssetListResponse::class.java, optionAssetCallback)
                    }
                    val holdPresenter = presenter
                    if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                        val holdCallback = AssetDataCallback(holdPresenter, 10)
                        AssetCache.getInstance()
                        val socketCallback = TaggedTradeCallback(4, holdCallback)
                        //添加option持仓的监听
                        val bean = WebSocketBaseBean()
                        // Subscribes to the "option_position" topic, whose pushes arrive as
                        // OptionHoldOrderSocketResponse through TaggedTradeCallback. The query
                        // below fetches the current list once.
                        bean.topic = "option_position"
                        bean.event = "sub"
                        app.chars.AppHelper.getSecondCache().subscribe(bean, null, OptionHoldOrderSocketResponse::class.java, socketCallback)
                        OrderApi.queryOptionHoldOrders("", "", AssetDataCallback(holdPresenter, 11))
                    }
                }
            }
            3 -> {
                if (DataManager.getInstance() != null && DataManager.getInstance().getFunctions() != null
                    && DataManager.getInstance().getFunctions().isBonus()
                ) {
                    val assetPresenter = presenter
                    // bonus is already true from the enclosing check, so both requests below run
                    // whenever the user is logged in.
                    val bonus = DataManager.getInstance().getFunctions().isBonus()
                    if (bonus) {
                        val coinplusCallback = CallbackWrapper.wrap(assetPresenter.getUI(), AssetDataCallback(assetPresenter, 2))
                        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                            val builder: PostParamsBuilder = com.bumptech.glide.CommonHelper.newPostParams()
                            builder.url = com.bumptech.glide.OtcFinanceApi.financingAssetsList
                            val params: PostParams = builder.build()
                            NetworkClient.getInstance().enqueue(params, CoinplusAssetResponse::class.java, coinplusCallback)
                        }
                    }
                    if (bonus) {
                        val stakingCallback = CallbackWrapper.wrap(assetPresenter.getUI(), StakingAssetCallback(assetPresenter))
                        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                            val builder: PostParamsBuilder = com.bumptech.glide.CommonHelper.newPostParams()
                            builder.url = app.common.AppUtils.stakingAssetsList
                            val params: PostParams = builder.build()
                            NetworkClient.getInstance().enqueue(params, StakingAssetResponse::class.java, stakingCallback)
                        }
                    }
                }
            }
            4 -> {
                if (basicFunctionsConfig != null && !basicFunctionsConfig!!.isMargin()) {
                    // Margin positions, assets and account data reload regardless of login state;
                    // only the risk config request waits for a logged-in user.
                    ConfigDataManager.getInstance().refreshMarginPositions()
                    presenter.refreshMarginAssets() //请求杠杆账户资产
                    presenter.refreshAccountData()
                    val assetPresenter = presenter
                    if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                        MarginRiskManager.getInstance().loadRiskConfig(MarginRiskCallback(assetPresenter))
                    }
                }
            }
            else -> {
                val assetPresenter = presenter
                AssetApi.queryQuoteTokens(CallbackWrapper.wrap(assetPresenter.getUI(), QuoteTokensCallback(assetPresenter)))
                presenter.loadAssets()
            }
        }
    }

    /**
     * Fetches the overall asset snapshot, then the current tab's data. When logged out it returns
     * silently; when offline it shows the network toast and loads nothing.
     */
    fun refreshData() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) return

        if (!AppUtils.isNetworkConnected(getActivity())) {
            ToastUtils.show(getActivity(), resources.getString(R.string.hint_network_not_connect))
            return
        }

        ConfigDataManager.getInstance().fetchAssets()
        loadCurrentTabData()
    }

    /**
     * Writes a tab's label, figure and converted figure into the top summary. The converted figure
     * is RateManager.convertAmount(unit, assetValue) formatted to 4 decimals and prefixed with "≈
     * ". When figures are hidden, both lines show string_star_star with its spaces removed.
     */
    fun updateTotalAssetDisplay(assetValue: String?, unit: String?, labelText: String?) {
        assetTotalText.text = labelText
        com.bumptech.glide.CommonHelper.setLineHeight(assetTotalText, 20f, true)
        val formattedValue = RateManager.formatAmount(4, RateManager.convertAmount(unit, assetValue))
        if (assetVisible) {
            assetTotal.text = AppUtils.formatDisplay(assetValue)
            assetTotalCurrency.text = "≈ $formattedValue"
        } else {
            assetTotal.text = getString(R.string.string_star_star).replace(" ", "")
            assetTotalCurrency.text = getString(R.string.string_star_star).replace(" ", "")
        }
    }

    /**
     * Overview version of the method above, using the response's totalAsset and unit. A null
     * response changes only the label and leaves the previous figures on screen. Otherwise
     * totalAssetValue is updated before the figures are written.
     */
    fun updateTotalAsset(response: AllAssetResponse?) {
        assetTotalText.setText(R.string.string_asset_total_estimated_value)
        com.bumptech.glide.CommonHelper.setLineHeight(assetTotalText, 20f, true)
        response?.apply {
            totalAssetValue = totalAsset
            val totalValue = totalAssetValue
            val formattedValue = RateManager.formatAmount(4, RateManager.convertAmount(unit, totalValue))
            assetUnitText.text = assetUnit
            if (assetVisible) {
                assetTotal.text = AppUtils.formatDisplay(totalAssetValue)
                assetTotalCurrency.text = "≈ $formattedValue"
            } else {
                assetTotal.text = getString(R.string.string_star_star).replace(" ", "")
                assetTotalCurrency.text = getString(R.string.string_star_star).replace(" ", "")
            }
        }
    }

    /**
     * The first call that has an AllAssetResponse builds the summary cards; later calls only
     * rewrite each card's text. Either way it first refreshes the top total and re-runs
     * onAssetTabSelected for the current page, so the panels follow the latest data.
     */
    fun loadAssetTabs() {
        if (allAsset == null) {
            return
        }

        updateTotalAsset(allAsset)
        // Before an adapter exists the pager's current item is 0, so the first call selects the
        // overview.
        onAssetTabSelected(walletViewPager!!.currentItem)
        val currentAdapter = tabAdapter
        if (currentAdapter == null) {
            val activity = requireActivity()
            val titles = tabTitles
            val assetResponse = allAsset
            val pager = walletViewPager
            val visible = assetVisible
            val pagerAdapter = AssetPagerAdapter()
            pagerAdapter.views = ArrayList()
            val inflater = LayoutInflater.from(activity)
            pagerAdapter.inflater = inflater
            pagerAdapter.activity = activity
            pagerAdapter.viewPager = pager
            // The adapter's scrollable field carries assetVisible here. Each card below masks its
            // figures with string_star_star when it is false.
            pagerAdapter.scrollable = visible
            pagerAdapter.titles = titles
            if (assetResponse != null) {
                val list = ArrayList<View>()
                val config = AppUtils.getBasicFunctionsConfig()
                val overviewView = inflater.inflate(R.layout.asset_item_view, null)
                // These tags are the keys the rest of the class uses to find cards: "OVERVIEW",
                // "BB", "Futures", "Margin", "Option" and "CoinPlus". The overview card gets no
                // click listener and no figures.
                overviewView.tag = "OVERVIEW"
                list.add(overviewView)
                val bbView = inflater.inflate(R.layout.asset_item_view, null)
                bbView.tag = "BB"
                bbView.setOnClickListener(PageSwitchClickListener(pagerAdapter, list, bbView, 0))
                (StringUtils.setTitleAndFind(
                    activity, R.string.string_asset_bb, bbView
                        .findViewById<TextView>(R.id.asset_trade_account), bbView, R.id.asset_total_txt
                ) as TextView).text = activity.getString(R.string.string_asset_bb_about)
                // The spot card's figure is coinAsset converted to BTC by RateManager and scaled
                // to 8 places. The line under it is the same amount converted to the display unit
                // at 4 places.
                val bbAmount = AppUtils.scaleAmount(8, RateManager.convertToBtc(assetResponse.unit, assetResponse.coinAsset))
                (bbView.findViewById<View>(R.id.asset_total) as TextView).text = AppUtils.formatDisplay(bbAmount)
                val bbCurrency = RateManager.formatAmount(4, RateManager.convertAmount(assetResponse.unit, assetResponse.coinAsset))
                (bbView.findViewById<View>(R.id.asset_total_currency) as TextView).text = "≈$bbCurrency"
                if (!pagerAdapter.scrollable) {
                    (StringUtils.setTitleAndFind(
                        activity, R.string.string_star_star, bbView
                            .findViewById<TextView>(R.id.asset_total), bbView, R.id.asset_total_currency
                    ) as TextView).text = activity.getString(R.string.string_star_star)
                }
                list.add(bbView)
                // The cards follow the same feature checks as the tab titles in initViews2:
                // futures, margin and option in that order, then CoinPlus when bonus is on.
                if (!config.isFuture()) {
                    val futuresView = inflater.inflate(R.layout.asset_item_view, null)
                    futuresView.tag = "Futures"
                    futuresView.setOnClickListener(PageSwitchClickListener(pagerAdapter, list, futuresView, 1))
                    (StringUtils.setTitleAndFind(
                        activity, R.string.string_asset_futures, futuresView
                            .findViewById<TextView>(R.id.asset_trade_account), futuresView, R.id.asset_total_txt
                    ) as TextView).text =
                        activity.getString(R.string.string_asset_futures_about) + "(" + assetResponse.unit + ")"
                    // The futures card shows futuresCoinAsset itself at 8 places. Its second line
                    // joins the BTC value, the "keyB" string from DataManager, " / " and the
                    // display-unit value.
                    val futuresAmount = AppUtils.scaleAmount(8, assetResponse.futuresCoinAsset)
                    (futuresView.findViewById<View>(R.id.asset_total) as TextView).text = AppUtils.formatDisplay(futuresAmount)
                    val futuresBase = AppUtils.scaleAmount(8, RateManager.convertToBtc(assetResponse.unit, assetResponse.futuresCoinAsset))
                    val futuresCurrency = RateManager.formatAmount(4, RateManager.convertAmount(assetResponse.unit, assetResponse.futuresCoinAsset))
                    (futuresView.findViewById<View>(R.id.asset_total_currency) as TextView).text =
                        "≈" + AppUtils.formatDisplay(futuresBase) + DataManager.getInstance().getString("keyB") +
                            " / " + AppUtils.formatDisplay(futuresCurrency)
                    if (!pagerAdapter.scrollable) {
                        (StringUtils.setTitleAndFind(
                            activity, R.string.string_star_star, futuresView
                                .findViewById<TextView>(R.id.asset_total), futuresView, R.id.asset_total_currency
                        ) as TextView).text = activity.getString(R.string.string_star_star)
                    }
                    list.add(futuresView)
                }
                if (!config.isMargin()) {
                    val marginView = inflater.inflate(R.layout.asset_item_view, null)
                    marginView.tag = "Margin"
                    marginView.setOnClickListener(PageSwitchClickListener(pagerAdapter, list, marginView, 2))
                    (StringUtils.setTitleAndFind(
                        activity, R.string.string_asset_margin, marginView
                            .findViewById<TextView>(R.id.asset_trade_account), marginView, R.id.asset_total_txt
                    ) as TextView).text = activity.getString(R.string.string_asset_margin_about)
                    val marginAmount = AppUtils.scaleAmount(8, RateManager.convertToBtc(assetResponse.unit, assetResponse.coinAsset))
                    (marginView.findViewById<View>(R.id.asset_total) as TextView).text = AppUtils.formatDisplay(marginAmount)
                    val marginCurrency = RateManager.formatAmount(4, RateManager.convertAmount(assetResponse.unit, assetResponse.coinAsset))
                    (marginView.findViewById<View>(R.id.asset_total_currency) as TextView).text = "≈$marginCurrency"
                    if (!pagerAdapter.scrollable) {
                        (StringUtils.setTitleAndFind(
                            activity, R.string.string_star_star, marginView
                                .findViewById<TextView>(R.id.asset_total), marginView, R.id.asset_total_currency
                        ) as TextView).text = activity.getString(R.string.string_star_star)
                    }
                    list.add(marginView)
                }
                if (!config.isOption()) {
                    val optionView = inflater.inflate(R.layout.asset_item_view, null)
                    optionView.tag = "Option"
                    optionView.setOnClickListener(PageSwitchClickListener(pagerAdapter, list, optionView, 3))
                    (StringUtils.setTitleAndFind(
                        activity, R.string.string_asset_option, optionView
                            .findViewById<TextView>(R.id.asset_trade_account), optionView, R.id.asset_total_txt
                    ) as TextView).text =
                        activity.getString(R.string.string_asset_option_about) + "(" + assetResponse.unit + ")"
                    // The option card's figure adds optionAsset and optionCoinAsset as doubles and
                    // formats the sum to 8 places, while its second line converts optionAsset
                    // alone.
                    val optionAmount = AppUtils.formatDouble(
                        AppUtils.addAsDouble(assetResponse.optionAsset, assetResponse.optionCoinAsset), 8
                    )
                    (optionView.findViewById<View>(R.id.asset_total) as TextView).text = AppUtils.formatDisplay(optionAmount)
                    val optionBase = AppUtils.scaleAmount(8, RateManager.convertToBtc(assetResponse.unit, assetResponse.optionAsset))
                    val optionCurrency = RateManager.formatAmount(4, RateManager.convertAmount(assetResponse.unit, assetResponse.optionAsset))
                    (optionView.findViewById<View>(R.id.asset_total_currency) as TextView).text =
                        "≈" + AppUtils.formatDisplay(optionBase) + DataManager.getInstance().getString("keyB") +
                            " / " + AppUtils.formatDisplay(optionCurrency)
                    if (!pagerAdapter.scrollable) {
                        (StringUtils.setTitleAndFind(
                            activity, R.string.string_star_star, optionView
                                .findViewById<TextView>(R.id.asset_total), optionView, R.id.asset_total_currency
                        ) as TextView).text = activity.getString(R.string.string_star_star)
                    }
                    list.add(optionView)
                }
                if (DataManager.getInstance().getFunctions().isBonus()) {
                    val coinplusView = inflater.inflate(R.layout.asset_item_view, null)
                    coinplusView.tag = "CoinPlus"
                    coinplusView.setOnClickListener(PageSwitchClickListener(pagerAdapter, list, coinplusView, 4))
                    (StringUtils.setTitleAndFind(
                        activity, R.string.string_asset_coinplus, coinplusView
                            .findViewById<TextView>(R.id.asset_trade_account), coinplusView, R.id.asset_total_txt
                    ) as TextView).text = activity.getString(
                        R.string.string_asset_coinplus_about,
                        DataManager.getInstance().getString("keyS")
                    )
                    val financeAmount = AppUtils.scaleAmount(8, RateManager.convertToBtc(assetResponse.unit, assetResponse.financeAsset))
                    (coinplusView.findViewById<View>(R.id.asset_total) as TextView).text = AppUtils.formatDisplay(financeAmount)
                    val financeCurrency = RateManager.formatAmount(4, RateManager.convertAmount(assetResponse.unit, assetResponse.financeAsset))
                    (coinplusView.findViewById<View>(R.id.asset_total_currency) as TextView).text = "≈$financeCurrency"
                    if (!pagerAdapter.scrollable) {
                        (StringUtils.setTitleAndFind(
                            activity, R.string.string_star_star, coinplusView
                                .findViewById<TextView>(R.id.asset_total), coinplusView, R.id.asset_total_currency
                        ) as TextView).text = activity.getString(R.string.string_star_star)
                    }
                    list.add(coinplusView)
                }
                pagerAdapter.views = list
            }
            tabAdapter = pagerAdapter
            walletViewPager!!.adapter = pagerAdapter
            // Queued with post, so it runs only after this method and the adapter change it
            // triggers have returned.
            categoryTabLayout.post(androidx.activity.PostedTask(27, this))
            //设置页切换变化监听
            walletViewPager!!.addOnPageChangeListener(PageChangeListener(3, this))
            // Repeats selectAssetTabByType's tag search against the new adapter, so a type chosen
            // before the cards existed takes effect now. For 99 or -1 no search runs, and
            // currentPageItem keeps its previous value.
            when (currentAssetType) {
                0 -> {
                    val views = pagerAdapter.views
                    if (views != null) {
                        for (view in views) {
                            if (view.tag as String == "BB") {
                                currentPageItem = views.indexOf(view)
                                break
                            }
                        }
                    }
                }
                1 -> {
                    val views = pagerAdapter.views
                    if (views != null) {
                        for (view in views) {
                            if (view.tag as String == "Futures") {
                                currentPageItem = views.indexOf(view)
                                break
                            }
                        }
                    }
                }
                2 -> {
                    val views = pagerAdapter.views
                    if (views != null) {
                        for (view in views) {
                            if (view.tag as String == "Option") {
                                currentPageItem = views.indexOf(view)
                                break
                            }
                        }
                    }
                }
                3 -> {
                    val views = pagerAdapter.views
                    if (views != null) {
                        for (view in views) {
                            if (view.tag as String == "CoinPlus") {
                                currentPageItem = views.indexOf(view)
                                break
                            }
                        }
                    }
                }
                4 -> {
                    val views = pagerAdapter.views
                    if (views != null) {
                        for (view in views) {
                            if (view.tag as String == "Margin") {
                                currentPageItem = views.indexOf(view)
                                break
                            }
                        }
                    }
                }
            }
            // With no tag match, currentPageItem stays as it was; the bound check stops it from
            // pointing past the last card.
            if (currentPageItem < pagerAdapter.views.size) {
                walletViewPager!!.setCurrentItem(currentPageItem)
            }
        } else {
            // Refresh path: the adapter's titles and scrollable flag are updated, and each card's
            // text is rewritten by tag from the new response. The "OVERVIEW" card has no branch
            // and keeps what it was built with.
            val assetResponse = allAsset
            currentAdapter.titles = tabTitles
            currentAdapter.scrollable = assetVisible
            val tabViews = currentAdapter.views
            if (tabViews != null && tabViews.size > 0 && assetResponse != null) {
                val assetUnit = assetResponse.unit
                for (view in currentAdapter.views) {
                    val tagTab = view.tag as String
                    val activity = currentAdapter.activity
                    if (tagTab == "BB") {
                        (StringUtils.setTitleAndFind(
                            activity, R.string.string_asset_bb, view
                                .findViewById<TextView>(R.id.asset_trade_account), view, R.id.asset_total_txt
                        ) as TextView).text = activity.getString(R.string.string_asset_bb_about, assetUnit)
                        val balance = assetResponse.coinAsset
                        (view
                            .findViewById<View>(R.id.asset_total) as TextView).text = AppUtils.formatDisplay(balance)
                        val convertedValue =
                            RateManager.formatAmount(4, RateManager.convertAmount(assetUnit, assetResponse.coinAsset))
                        (view
                            .findViewById<View>(R.id.asset_total_currency) as TextView)
                            .setText("≈" + "$convertedValue")
                        if (!currentAdapter.scrollable) {
                            (StringUtils.setTitleAndFind(
                                activity, R.string.string_star_star, view
                                    .findViewById<TextView>(R.id.asset_total), view, R.id.asset_total_currency
                            ) as TextView).text = activity.getString(R.string.string_star_star)
                        }
                    } else if (tagTab == "Futures") {
                        (StringUtils.setTitleAndFind(
                            activity, R.string.string_asset_futures, view
                                .findViewById<TextView>(R.id.asset_trade_account), view, R.id.asset_total_txt
                        ) as TextView).setText(activity.getString(R.string.string_asset_futures_about) + "(" + assetUnit + ")")
                        val balance = assetResponse.futuresCoinAsset
                        (view
                            .findViewById<View>(R.id.asset_total) as TextView).text = AppUtils.formatDisplay(balance)
                        val futureAssetTemp =
                            RateManager.formatAmount(4, RateManager.convertAmount(assetUnit, assetResponse.futuresCoinAsset))
                        (view
                            .findViewById<View>(R.id.asset_total_currency) as TextView)
                            .setText("≈" + "$futureAssetTemp")
                        if (!currentAdapter.scrollable) {
                            (StringUtils.setTitleAndFind(
                                activity, R.string.string_star_star, view
                                    .findViewById<TextView>(R.id.asset_total), view, R.id.asset_total_currency
                            ) as TextView).text = activity.getString(R.string.string_star_star)
                        }
                    } else if (tagTab == "Option") {
                        // AppUtils.sumOf combines optionAsset and optionCoinAsset. The result is
                        // scaled to 8 places for the figure and converted to the display unit for
                        // the second line.
                        val balance = AppUtils.sumOf(assetResponse.optionAsset, assetResponse.optionCoinAsset)
                        (StringUtils.setTitleAndFind(
                            activity, R.string.string_asset_option, view
                                .findViewById<TextView>(R.id.asset_trade_account), view, R.id.asset_total_txt
                        ) as TextView).setText(activity.getString(R.string.string_asset_option_about) + "(" + assetUnit + ")")
                        val value = AppUtils.scaleAmount(8, balance)
                        (view
                            .findViewById<View>(R.id.asset_total) as TextView).text = AppUtils.formatDisplay(value)
                        val convertedValue = RateManager.formatAmount(4, RateManager.convertAmount(assetUnit, balance))
                        (view
                            .findViewById<View>(R.id.asset_total_currency) as TextView)
                            .setText("≈" + "$convertedValue")
                        if (!currentAdapter.scrollable) {
                            (StringUtils.setTitleAndFind(
                                activity, R.string.string_star_star, view
                                    .findViewById<TextView>(R.id.asset_total), view, R.id.asset_total_currency
                            ) as TextView).text = activity.getString(R.string.string_star_star)
                        }
                    } else if (tagTab == "CoinPlus") {
                        (StringUtils.setTitleAndFind(
                            activity, R.string.string_asset_coinplus, view
                                .findViewById<TextView>(R.id.asset_trade_account), view, R.id.asset_total_txt
                        ) as TextView).text = activity.getString(R.string.string_asset_coinplus_about, assetUnit)
                        val balance = assetResponse.financeAsset
                        (view
                            .findViewById<View>(R.id.asset_total) as TextView).text = AppUtils.formatDisplay(balance)
                        val convertedValue = RateManager.formatAmount(4, RateManager.convertAmount(assetUnit, assetResponse.financeAsset))
                        (view
                            .findViewById<View>(R.id.asset_total_currency) as TextView)
                            .setText("≈" + "$convertedValue")
                        if (!currentAdapter.scrollable) {
                            (StringUtils.setTitleAndFind(
                                activity, R.string.string_star_star, view
                                    .findViewById<TextView>(R.id.asset_total), view, R.id.asset_total_currency
                            ) as TextView).text = activity.getString(R.string.string_star_star)
                        }
                    } else if (tagTab == "Margin") {
                        (StringUtils.setTitleAndFind(
                            activity, R.string.string_asset_margin, view
                                .findViewById<TextView>(R.id.asset_trade_account), view, R.id.asset_total_txt
                        ) as TextView).text = activity.getString(R.string.string_asset_margin_about, assetUnit)
                        val balance = assetResponse.coinAsset
                        (view.findViewById<View>(R.id.asset_total) as TextView).text = AppUtils.formatDisplay(balance)
                        val convertedValue = RateManager.formatAmount(4, RateManager.convertAmount(assetUnit, balance))
                        (view
                            .findViewById<View>(R.id.asset_total_currency) as TextView)
                            .setText("≈" + "$convertedValue")
                        if (!currentAdapter.scrollable) {
                            (StringUtils.setTitleAndFind(
                                activity, R.string.string_star_star, view
                                    .findViewById<TextView>(R.id.asset_total), view, R.id.asset_total_currency
                            ) as TextView).text = activity.getString(R.string.string_star_star)
                        }
                    }
                }
            }
            // notifyDataSetChanged makes the TabLayout linked by setupWithViewPager rebuild its
            // tabs from the adapter, so the bold label style is applied to each tab again
            // afterwards.
            tabAdapter!!.notifyDataSetChanged()
            for (i in 0 until categoryTabLayout.tabCount) {
                applyCategoryTabTextStyle(categoryTabLayout.getTabAt(i))
            }
        }
    }

    /**
     * Shows the panel for the card at position and sets currentAssetType to match. Both gobuy
     * buttons, which open finance, are hidden first, and only the CoinPlus branch turns one back
     * on. Position 0 is treated as the overview without reading its tag. Any other position is
     * looked up by tag, and a tag with no branch only hides the total layout.
     */
    fun onAssetTabSelected(position: Int) {
        viewFinder.findView(R.id.btn_gobuy).visibility = View.GONE
        viewFinder.findView(R.id.btn_gobuy2).visibility = View.GONE

        if (position == 0) {
            currentAssetType = 99
            setFuturesOverviewVisible(false)
            totalAssetLayout.visibility = View.VISIBLE
            bbAssetLayout.visibility = View.GONE
            futuresAssetLayout.visibility = View.GONE
            optionAssetLayout.visibility = View.GONE
            coinplusAssetLayout.visibility = View.GONE
            marginAssetLayout.visibility = View.GONE
            updateTotalAsset(allAsset)
            // The overview rebuilds its distribution bars and rows from allAsset each time it is
            // shown.
            distributionDataUpdate()
            updateTitleTypeface()
            return
        } else if (tabAdapter != null) {
            totalAssetLayout.visibility = View.GONE
            tabAdapter!!.views?.let {
                val viewTag = it[position].tag as String
                if (viewTag == "BB") { //币币
                    currentAssetType = 0
                    setFuturesOverviewVisible(false)
                    bbAssetLayout.visibility = View.VISIBLE
                    futuresAssetLayout.visibility = View.GONE
                    optionAssetLayout.visibility = View.GONE
                    coinplusAssetLayout.visibility = View.GONE
                    val assetTotal = bbHeaderView.findViewById<TextView>(R.id.category_asset_total)
                    val assetTotalCurrency = bbHeaderView.findViewById<TextView>(R.id.category_asset_total_currency)
                    updateTotalAssetDisplay(
                        allAsset!!.coinAsset,
                        allAsset!!.unit, getString(R.string.string_asset_total_estimated_value)
                    )
                    // Reapplies the current search text and hide-others state, so the spot list
                    // matches the controls.
                    presenter.filterSpotAssets(StringUtils.getText(searchEdit), hideOthersCheck.isChecked())
                    marginAssetLayout.visibility = View.GONE
                } else if (viewTag.equals("Futures")) { //合约
                    currentAssetType = 1
                    setFuturesOverviewVisible(true)
                    bbAssetLayout.visibility = View.GONE
                    futuresAssetLayout.visibility = View.VISIBLE
                    optionAssetLayout.visibility = View.GONE
                    coinplusAssetLayout.visibility = View.GONE
                    updateTotalAssetDisplay(
                        allAsset!!
                            .futuresCoinAsset,
                        allAsset!!
                            .unit, getString(R.string.string_total_asset_about)
                    )
                    marginAssetLayout.visibility = View.GONE
                } else if (viewTag.equals("Option")) { //期权
                    currentAssetType = 2
                    setFuturesOverviewVisible(false)
                    bbAssetLayout.visibility = View.GONE
                    futuresAssetLayout.visibility = View.GONE
                    optionAssetLayout.visibility = View.VISIBLE
                    coinplusAssetLayout.visibility = View.GONE
                    updateTotalAssetDisplay(
                        allAsset!!
                            .optionCoinAsset,
                        allAsset!!
                            .unit, getString(R.string.string_total_asset_about)
                    )
                    marginAssetLayout.visibility = View.GONE
                } else if (viewTag.equals("CoinPlus")) { //理财
                    currentAssetType = 3
                    setFuturesOverviewVisible(false)
                    val empty = stakingAdapter.data.isEmpty()
                    // The first buy button shows when the staking list is empty, the second when
                    // it has rows.
                    viewFinder.findView(R.id.btn_gobuy).visibility = if (empty) View.VISIBLE else View.GONE
                    viewFinder.findView(R.id.btn_gobuy2).visibility = if (empty) View.GONE else View.VISIBLE
                    bbAssetLayout.visibility = View.GONE
                    futuresAssetLayout.visibility = View.GONE
                    optionAssetLayout.visibility = View.GONE
                    coinplusAssetLayout.visibility = View.VISIBLE
                    updateTotalAssetDisplay(
                        AppUtils.sumOf(allAsset!!.financeAsset, allAsset!!.stakingAsset),
                        allAsset!!.unit, getString(R.string.string_asset_biduoduo_about)
                    )
                    marginAssetLayout.visibility = View.GONE
                } else if (viewTag.equals("Margin")) { //杠杆账户
                    currentAssetType = 4
                    setFuturesOverviewVisible(false)
                    bbAssetLayout.visibility = View.GONE
                    futuresAssetLayout.visibility = View.GONE
                    optionAssetLayout.visibility = View.GONE
                    coinplusAssetLayout.visibility = View.GONE
                    // The margin page fills its own header figures; the top total is not rewritten
                    // in this branch.
                    updatePositionView()
                    updateMarginOverview()
                    presenter.filterMarginAssets(StringUtils.getText(marginSearchEdit), marginHideOthersCheck.isChecked())
                    marginAssetLayout.visibility = View.VISIBLE
                }
            }
        }
        updateTitleTypeface()
    }

    /**
     * Rebuilds the overview's stacked bars, legend and rows from allAsset. Copy-trade leader and
     * follower totals come from ConfigDataManager's cached response only when that cache belongs
     * to this session, meaning orgId equals the user id and cache equals the auth token; otherwise
     * both are "0". The spot bar is always added. Futures, copy-trade and finance bars are added
     * only for positive values, and copy-trade rows get no legend entry.
     */
    fun distributionDataUpdate() {
        val items = ArrayList<Any>()

        val configDataManager = ConfigDataManager.getInstance()
        val allAssetData = if (com.bumptech.glide.AppGlobals.isLoggedIn()
            && !TextUtils.isEmpty(configDataManager.orgId) && !TextUtils.isEmpty(configDataManager.cache as String?)
            && TextUtils.equals(configDataManager.orgId, UserManager.getInstance().getUserId())
            && TextUtils.equals(configDataManager.cache as String?, CookieSession.getInstance().authToken)
        ) {
            configDataManager.executor as AllAssetResponse?
        } else null

        val profit1 = if (allAssetData == null) "0" else allAssetData.copyLeaderTotalAsset()
        val profit2 = if (allAssetData == null) "0" else allAssetData.copyFollowTotalAsset()

        distributionLayout.removeAllViews()
        distributionLegendLayout!!.removeAllViews()
        // The spot bar goes first with no gap. Each later bar passes hasGap true, so
        // createDistributionBar puts a 2 dp space before it.
        distributionLayout.addView(
            createDistributionBar(allAsset!!.coinAsset, R.drawable.bg_xp_ds_bar_brand, allAsset!!.totalAsset, false)
        )
        addDistributionLegend(getString(R.string.string_asset_bb), R.color.xp_ds_brand, allAsset!!.coinAsset)

        // 处理币币账户
        val assetsBean1 = AssetsOverviewBean().apply {
            setType("BB")
            setName(getString(R.string.string_asset_bb))
            setAssets(allAsset!!.coinAsset)
        }
        items.add(assetsBean1)

        if (!basicFunctionsConfig!!.isFuture()) {
            if (AppUtils.isPositive(allAsset!!.futuresCoinAsset)) {
                distributionLayout.addView(
                    createDistributionBar(
                        allAsset!!.futuresCoinAsset,
                        R.drawable.bg_xp_ds_bar_yellow,
                        allAsset!!.totalAsset,
                        true
                    )
                )
            }
            addDistributionLegend(getString(R.string.string_asset_futures), R.color.xp_ds_yellow, allAsset!!.futuresCoinAsset)
            val assetsBean2 = AssetsOverviewBean().apply {
                setType("Futures")
                setName(getString(R.string.string_asset_futures))
                setAssets(allAsset!!.futuresCoinAsset)
            }
            items.add(assetsBean2)

            // The leader row is added whenever TradeViewHelper.isLeader is set, even when its
            // total is "0"; only the bar depends on a positive value.
            if (TradeViewHelper.isLeader) {
                if (AppUtils.isPositive(profit1)) {
                    distributionLayout.addView(
                        createDistributionBar(
                            profit1,
                            R.drawable.bg_corner3_yellow,
                            allAsset!!.totalAsset,
                            true
                        )
                    )
                }
                val assetsBean3 = AssetsOverviewBean().apply {
                    setType("CopyLeader")
                    setName(getString(R.string.copy_trade_asset_leader_account))
                    setAssets(profit1)
                }
                items.add(assetsBean3)
            }

            val userInfoBean: UserInfoBean? = UserManager.getInstance().getUserInfo()
            // The follower row needs a logged-in user whose cached user info has openFuture set.
            // The futures check repeats the enclosing one.
            val isFollower = basicFunctionsConfig != null && !basicFunctionsConfig!!.isFuture() &&
                    com.bumptech.glide.AppGlobals.isLoggedIn() && userInfoBean != null && userInfoBean.openFuture
            if (isFollower) {
                if (AppUtils.isPositive(profit2)) {
                    distributionLayout.addView(
                        createDistributionBar(
                            profit2,
                            R.drawable.bg_corner3_green,
                            allAsset!!.totalAsset,
                            true
                        )
                    )
                }

                val assetsBean4 = AssetsOverviewBean().apply {
                    setType("CopyFollower")
                    setName(getString(R.string.copy_trade_asset_follower_account))
                    setAssets(profit2)
                }
                items.add(assetsBean4)
            }
        }

        if (DataManager.getInstance().getFunctions().isBonus()) {
            val financeProfit = AppUtils.sumOf(allAsset!!.financeAsset, allAsset!!.stakingAsset)
            if (AppUtils.isPositive(financeProfit)) {
                distributionLayout.addView(
                    createDistributionBar(
                        financeProfit,
                        R.drawable.bg_xp_ds_bar_green,
                        allAsset!!.totalAsset,
                        true
                    )
                )
            }
            addDistributionLegend(financeName, R.color.xp_ds_green, financeProfit)
            val assetsBean5 = AssetsOverviewBean().apply {
                setType("CoinPlus")
                setName(financeName)
                setAssets(financeProfit)
            }
            items.add(assetsBean5)
        }
        // The field is replaced rather than filled, so setAssetEyeVisible resubmits the latest
        // rows.
        overviewList = items
        overviewAdapter.setNewData(items)
    }

    /**
     * Applies a new visibility state in this order: icon, stored switch, flag, then every view
     * that masks figures. assetVisible has to be set before loadAssetTabs and the setNewData
     * calls, because they read it while rebinding.
     */
    fun setAssetEyeVisible(visible: Boolean) {
        if (visible) {
            eyeIcon.setImageResource(R.drawable.xp_common_icon_eye)
        } else {
            eyeIcon.setImageResource(R.drawable.xp_asset_icon_eye_off)
        }
        // The switch is persisted under "asset_eye_switcher", and onResume reads it back with a default
        // of true.
        com.bumptech.glide.AppGlobals.putBooleanPref("asset_eye_switcher", visible)
        assetVisible = visible
        loadAssetTabs()
        overviewAdapter.setNewData(overviewList)
        bbAdapter.setNewData(bbList)
        setFuturesPositions(futuresAssetList)
        optionAdapter.setNewData(optionList)
        optionHoldAdapter.setNewData(optionHoldList)
        setStakingData(stakingList)
        val margins = marginList
        if (margins != null) {
            marginAdapter.setNewData(margins)
        }

        // setFuturesOverviewVisible masks the futures overview figures itself, so the overview is
        // redrawn when the futures tab is current.
        if (currentAssetType == 1) {
            setFuturesOverviewVisible(true)
        }
    }

    /**
     * Receives FlagHolder events on the main thread, including the one this fragment posts from
     * onClick. onClick has already applied that state, so the echo matches assetVisible and is
     * ignored; only a different state from elsewhere is applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetEyeChanged(event: FlagHolder) {
        val visible = event.visible
        if (visible != assetVisible) {
            setAssetEyeVisible(visible)
        }
    }

    fun setFuturesPositions(list: ArrayList<FuturesAssetListResponse.FuturesAssetBean>?) {
        // The list is neither stored nor shown unless isAdded() is true and getContext() and getActivity() are non-null.
        if (isAdded() && getContext() != null && getActivity() != null) {
            // Stored before the overview redraw, because sumUsdtField reads futuresAssetList.
            futuresAssetList = list
            futuresAssetListAdapter.setNewData(list)
            if (currentAssetType == 1) {
                setFuturesOverviewVisible(true)
            }
        }
    }

    /**
     * The rows are stored and shown on every call. The buy buttons change only when the CoinPlus
     * tab is current and the list has rows, which hides the first button and shows the second. An
     * empty list leaves them as onAssetTabSelected set them.
     */
    fun setStakingData(list: ArrayList<Any>) {
        stakingList = list
        stakingAdapter.setNewData(list)
        if (currentAssetType == 3 && list.isNotEmpty()) {
            viewFinder.findView(R.id.btn_gobuy).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            viewFinder.findView(R.id.btn_gobuy2).visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Does nothing unless isAdded() is true and getContext() and getActivity() are non-null. With no safety data the dial
     * resets to 0. With safety data but no risk config, the dial and text are left as they were.
     */
    fun updateMarginRisk() {
        if (!isAdded() || getContext() == null || getActivity() == null) {
            return
        } else if (marginSafety != null) {
            val safety = marginSafety!!.safety
            // safety is a fraction. Above 100 the text is ">10000%"; otherwise it is safety × 100
            // at 2 places inside string_safety_value, so "1.5" becomes "150.00%".
            val safeProgress = if (AppUtils.subtract(safety, "100") > 0.0) ">10000%" else getString(
                R.string.string_safety_value,
                AppUtils.formatDouble(AppUtils.multiply(safety, "100"), 2) + "%"
            )
            // The bands are tested from safest down, each with a strict greater-than, so a safety
            // exactly equal to a line is tested against the next band down.
            if (marginRiskConfig != null) {
                // each risk band covers 60 degrees of the dashboard
                if (AppUtils.subtract(safety, marginRiskConfig!!.warnLine) > 0.0) {
                    // Safe band: (withdrawLine − appendLine) / (withdrawLine − safety) at 8
                    // places, times 60, truncated to Int. With withdrawLine 3, appendLine 1.5 and
                    // safety 2 this is 1.5 / 1 = 1.5, so the dial receives 90.
                    val safeV = AppUtils.divide(
                        AppUtils.subtract(marginRiskConfig!!.withdrawLine, marginRiskConfig!!.appendLine),
                        AppUtils.subtract(marginRiskConfig!!.withdrawLine, safety), 8
                    )
                    riskDashboard.setVelocity(safeV.toDouble().times(60).toInt())
                    safetyText.text =
                        safeProgress + " / " + getString(R.string.margin_no_risk)
                    safetyText.setTextColor(ContextCompat.getColor(requireActivity(), if (AppUtils.isNightMode()) R.color.blue_night else R.color.blue))
                } else if (AppUtils.subtract(safety, marginRiskConfig!!.appendLine) > 0.0) {
                    // Warning band: (appendLine − warnLine) / (appendLine − safety) times 60, plus
                    // 60 so it starts after the safe band.
                    val warningV = AppUtils.divide(
                        AppUtils.subtract(marginRiskConfig!!.appendLine, marginRiskConfig!!.warnLine),
                        AppUtils.subtract(marginRiskConfig!!.appendLine, safety), 8
                    )
                    riskDashboard.setVelocity(warningV.toDouble().times(60).toInt() + 60)
                    safetyText.text =
                        safeProgress + " / " + getString(R.string.margin_warning_risk)
                    val activity = requireActivity()
                    AppUtils.isNightMode()
                    safetyText.setTextColor(ContextCompat.getColor(activity, R.color.margin_warning_risk_color))
                } else if (AppUtils.subtract(safety, "0.00000001") > 0.0) {
                    // High-risk band: (warnLine − stopLine) / (warnLine − safety) times 60, plus
                    // 120. It catches any safety above 0.00000001 that the bands above did not.
                    val highRiskV = AppUtils.divide(
                        AppUtils.subtract(marginRiskConfig!!.warnLine, marginRiskConfig!!.stopLine),
                        AppUtils.subtract(marginRiskConfig!!.warnLine, safety), 8
                    )
                    riskDashboard.setVelocity(highRiskV.toDouble().times(60)
                        .toInt() + 120)
                    safetyText.text = (safeProgress + " / "
                            + getString(R.string.margin_high_risk))
                    val activity = requireActivity()
                    AppUtils.isNightMode()
                    safetyText.setTextColor(ContextCompat.getColor(activity, R.color.margin_high_risk_color))
                } else {
                    // A safety at or below 0.00000001 resets the dial and shows the placeholder in
                    // the primary text colour.
                    riskDashboard.setVelocity(0)
                    safetyText.text = getString(R.string.string_placeholder)
                    safetyText.setTextColor(AppUtils.getPrimaryTextColor(getActivity()))
                }
            }
        } else {
            riskDashboard.setVelocity(0)
            safetyText.text = getString(R.string.string_placeholder)
            safetyText.setTextColor(AppUtils.getPrimaryTextColor(getActivity()))
        }
    }

    /**
     * Routes the clicks wired in onDataInit. The eye toggle applies the new state first and then
     * posts it, so other subscribers follow the same switch.
     */
    final override fun onClick(view: View) {
        when (view.id) {
            R.id.asset_eye -> {
                setAssetEyeVisible(!assetVisible)
                EventBus.getDefault().post(FlagHolder(assetVisible))
            }
            R.id.accountBtn -> StringUtils.startActivity(getActivity(), SubAccountActivity::class.java)
            R.id.depositBtn -> {
                StringUtils.startActivity(getActivity(), RechargeCoinListActivity::class.java)
            }
            R.id.withdrawBtn -> {
                // Withdrawal: a restricted account stops here and an unverified one is sent to
                // verification. Otherwise a method sheet opens, and its first item is shown only
                // when OTC is enabled in the functions config.
                if (NavigationUtils.isRestricted(getActivity())) return
                if (!NavigationUtils.isVerified(UserManager.getInstance().getUserInfo())) {
                    NavigationUtils.goToVerify(getActivity(), "")
                    return
                }
                val funcs: FunctionsBean? = DataManager.getInstance().getFunctions()
                val hasOTC: Boolean = funcs != null && funcs.isOtc()
                val fm = getChildFragmentManager()
                val callback = ActionRouter(10, this)
                val dialog = WithdrawMethodDialog()
                dialog.showFirstItem = hasOTC
                dialog.callback = callback
                dialog.show(fm, "WithdrawMethodBottomSheet")
            }
            R.id.transferBtn -> NavigationUtils.goToTransfer(getActivity(), "")
            R.id.tv_margin_reset_round -> {
                // With user info and margin opened, the reset first asks for confirmation, with
                // MyAssetRefreshListener as the dialog listener. Otherwise refreshMarginIfNeeded
                // re-checks the margin state, which does something only while the margin page is
                // current.
                if (UserManager.getInstance().getUserInfo() != null && StringUtils.isMarginOpened()) {
                    DialogHelper.showTwoButtonDialog(
                        getActivity(),
                        getString(R.string.string_reminder),
                        getString(R.string.string_reset_profit_round_tips),
                        getString(R.string.string_sure),
                        getString(R.string.string_cancel),
                        true,
                        MyAssetRefreshListener(this)
                    )
                } else {
                    refreshMarginIfNeeded()
                }
            }
            R.id.tv_margin -> {
                if (UserManager.getInstance().getUserInfo() != null && StringUtils.isMarginOpened()) {
                    NavigationUtils.goToMargin(getActivity(), "")
                } else {
                    refreshMarginIfNeeded()
                }
            }
            R.id.tab_position_title -> switchPositionAssetTab(0)
            R.id.tab_assets_title -> switchPositionAssetTab(1)
            R.id.btn_gobuy, R.id.btn_gobuy2 -> {
                NavigationUtils.goToFinance(getActivity())
            }
            R.id.ivAddress -> StringUtils.startActivity(getActivity(), CoinAddressActivity::class.java)
            R.id.ivOrder -> {
                NavigationUtils.goToOrders(getActivity())
            }
        }
    }

    /**
     * Each hide-others box reapplies its list's filter with the current text of the matching
     * search box.
     */
    final override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.btn_invisible_other_entrust -> {
                val coinName = StringUtils.getText(searchEdit)
                presenter.filterSpotAssets(coinName, isChecked)
            }
            R.id.btn_margin_invisible_other_entrust -> {
                val symbol = StringUtils.getText(marginSearchEdit)
                presenter.filterMarginAssets(symbol, isChecked)
            }
        }
    }

    final override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The trim drops leading and trailing characters at or below a space, so " btc " filters
        // as "btc".
        presenter.filterSpotAssets(s.toString().trim { it <= ' ' }, hideOthersCheck.isChecked())
    }

    final override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    final override fun afterTextChanged(s: Editable?) {
    }

    /**
     * Caches are read again before any UI work. The final refresh step is queued through
     * runOnUiThread, so getActivity() must be non-null when this runs.
     */
    final override fun onMarginUpdated() {
        allAsset = ConfigDataManager.getInstance().executor as AllAssetResponse?
        marginAllPosition = ConfigDataManager.getInstance().marginPositions as MarginAllPositionResponse?
        marginProfit = ConfigDataManager.getInstance().marginProfit as MarginProfitResponse?
        loadAssetTabs()
        // This call and the loadAssetTabs call above run on whichever thread delivers the
        // callback; only the next step is wrapped.
        updatePositionView()
        requireActivity().runOnUiThread(MyAssetLayoutRunnable(this, 0))
    }

    /**
     * Switches the futures panel between positions and the asset list. Index 0 shows positions and
     * also refreshes them; any other index shows the asset list. It then posts
     * MyAssetLayoutRunnable to the list, so that runnable runs after the adapter change.
     */
    fun switchPositionAssetTab(index: Int) {
        positionTabIndex = index
        if (index == 0) {
            positionTabTitle.setTextColor(AppUtils.getPrimaryTextColor(requireContext()))
            assetsTabTitle.setTextColor(AppUtils.getSecondaryTextColor(requireContext()))
            positionTabIndicator.visibility = View.VISIBLE
            assetsTabIndicator.visibility = View.INVISIBLE
            futuresRecyclerView!!.adapter = futuresPositionAdapter
            presenter.refreshData()
        } else {
            positionTabTitle.setTextColor(AppUtils.getSecondaryTextColor(requireContext()))
            assetsTabTitle.setTextColor(AppUtils.getPrimaryTextColor(requireContext()))
            positionTabIndicator.visibility = View.INVISIBLE
            assetsTabIndicator.visibility = View.VISIBLE
            futuresRecyclerView!!.adapter = futuresAssetListAdapter
        }
        val recyclerView = futuresRecyclerView ?: return
        recyclerView.post(MyAssetLayoutRunnable(this, 1))
    }

    /**
     * Fills the margin header totals. The total is usdtTotal, and the deposit is usdtMarginAmount
     * plus usdtOccupyMargin (for example 100.5 and 20.254 sum to 120.754). Each is scaled to 2
     * places and converted to assetUnit at 4 places. Hidden figures use string_star_star
     * unchanged, spaces included.
     */
    fun updatePositionView() {
        if (marginAllPosition == null) {
            marginTotalText.text = getString(R.string.string_placeholder)
            marginTotalCurrency.text = getString(R.string.string_placeholder)
            marginDepositTotal.text = getString(R.string.string_placeholder)
            marginDepositCurrency.text = getString(R.string.string_placeholder)
            return
        }
        val marginToken = assetUnit
        val marginTotal = AppUtils.scaleAmount(2, marginAllPosition!!.usdtTotal)
        val marginTotalCurrency = RateManager.formatAmount(4, RateManager.convertAmount(marginToken, marginTotal))
        val depositTotal = AppUtils.scaleAmount(2, AppUtils.sumOf(marginAllPosition!!.usdtMarginAmount, marginAllPosition!!.usdtOccupyMargin))
        val depositTotalCurrency = RateManager.formatAmount(4, RateManager.convertAmount(marginToken, depositTotal))
        if (assetVisible) {
            this.marginTotalText.text = AppUtils.formatDisplay(marginTotal)
            this.marginTotalCurrency.text = "≈${marginTotalCurrency}"
            marginDepositTotal.text = AppUtils.formatDisplay(depositTotal)
            marginDepositCurrency.text = "≈${depositTotalCurrency}"
        } else {
            marginTotalText.text = getString(R.string.string_star_star)
            this.marginTotalCurrency.text = getString(R.string.string_star_star)
            marginDepositTotal.text = getString(R.string.string_star_star)
            marginDepositCurrency.text = getString(R.string.string_star_star)
        }
    }

    /**
     * Fills the margin profit header. The titles update on every call. Hidden figures get stars
     * with neutral colours, and a null marginProfit gives placeholders. Otherwise the today label
     * shows todayProfitRate and the round label shows broundProfitRate, both through
     * formatSignedPercent.
     */
    fun updateMarginOverview() {
        marginRoundProfitTitle.text = getString(R.string.string_margin_round_profit_format, assetUnit)
        marginTodayProfitTitle.text = getString(R.string.string_margin_today_profit_format, assetUnit)
        if (!assetVisible) {
            marginTodayProfit.text = getString(R.string.string_star_star)
            marginTodayProfitCurrency.text = getString(R.string.string_star_star)
            marginRoundProfit.text = getString(R.string.string_star_star)
            marginRoundProfitCurrency.text = getString(R.string.string_star_star)
            marginTodayProfitPercent.text = getString(R.string.toady_profit_rate_format, getString(R.string.string_star_star))
            marginRoundProfitRate.text = getString(R.string.round_profit_rate_format, getString(R.string.string_star_star))
            marginTodayProfit.setTextColor(resources.getColor(if (AppUtils.isNightMode()) R.color.dark_night else R.color.dark))
            marginTodayProfitPercent.setTextColor(resources.getColor(if (AppUtils.isNightMode()) R.color.dark_night else R.color.dark))
            marginRoundProfitRate.setTextColor(resources.getColor(if (AppUtils.isNightMode()) R.color.dark_night else R.color.dark))
            marginRoundProfit.setTextColor(resources.getColor(if (AppUtils.isNightMode()) R.color.dark_night else R.color.dark))
            marginRoundProfitContainer.setBackgroundResource(R.drawable.bg_corner_grey)
        } else {
            if (marginProfit == null) {
                marginTodayProfit.text = getString(R.string.string_placeholder)
                marginTodayProfitPercent.text = getString(R.string.string_placeholder)
                marginTodayProfitCurrency.text = getString(R.string.string_placeholder)
                marginRoundProfitRate.text = getString(R.string.string_placeholder)
                marginRoundProfit.text = getString(R.string.string_placeholder)
                marginRoundProfitCurrency.text = getString(R.string.string_placeholder)
                marginTodayProfitPercent.text = getString(R.string.toady_profit_rate_format, getString(R.string.string_placeholder))
                marginRoundProfitRate.text = getString(R.string.round_profit_rate_format, getString(R.string.string_placeholder))
                marginTodayProfit.setTextColor(resources.getColor(if (AppUtils.isNightMode()) R.color.dark_night else R.color.dark))
                marginTodayProfitPercent.setTextColor(resources.getColor(if (AppUtils.isNightMode()) R.color.dark_night else R.color.dark))
                marginRoundProfitRate.setTextColor(resources.getColor(if (AppUtils.isNightMode()) R.color.dark_night else R.color.dark))
                marginRoundProfit.setTextColor(resources.getColor(if (AppUtils.isNightMode()) R.color.dark_night else R.color.dark))
                marginRoundProfitContainer.setBackgroundResource(R.drawable.bg_corner_grey)
                return
            }
            val todayProfitPercent = formatSignedPercent(marginProfit!!.broundProfitRate)
            val todayProfitRate = formatSignedPercent(marginProfit!!.todayProfitRate)
            marginTodayProfitPercent.text = getString(R.string.toady_profit_rate_format, todayProfitRate)
            marginRoundProfitRate.text = getString(R.string.round_profit_rate_format, todayProfitPercent)
            var todayProfitStr = "0.00"
            // Only a positive today profit gets a "+"; a negative one keeps its own minus. An
            // empty value shows "0.00" and leaves the colours from the previous call.
            if (!TextUtils.isEmpty(marginProfit!!.todayProfit)) {
                val todayProfitNum = BigDecimal(marginProfit!!.todayProfit).toDouble()
                var todayProfitPrefix = ""
                if (todayProfitNum > 0.0) {
                    marginTodayProfit.setTextColor(AppUtils.getRiseColor(getActivity()))
                    marginTodayProfitPercent.setTextColor(AppUtils.getRiseColor(getActivity()))
                    todayProfitPrefix = "+"
                } else if (todayProfitNum < 0.0) {
                    marginTodayProfit.setTextColor(AppUtils.getFallColor(getActivity()))
                    marginTodayProfitPercent.setTextColor(AppUtils.getFallColor(getActivity()))
                } else {
                    marginTodayProfit.setTextColor(AppUtils.getPrimaryTextColor(getActivity()))
                    marginTodayProfitPercent.setTextColor(AppUtils.getPrimaryTextColor(getActivity()))
                }
                todayProfitStr = todayProfitPrefix + AppUtils.scaleAmount(2, marginProfit!!.todayProfit)
            }
            val todayProfitCurrency = RateManager.formatAmount(4, RateManager.convertAmount(assetUnit, todayProfitStr))
            marginTodayProfit.text = AppUtils.formatDisplay(todayProfitStr)
            marginTodayProfitCurrency.text = "≈${todayProfitCurrency}"
            var roundStr = AppUtils.scaleAmount(2, marginProfit!!.broundProfit)
            // The converted amount is taken before the "+" is added, so the conversion sees the
            // bare scaled number.
            val roundStrCurrency = RateManager.formatAmount(4, RateManager.convertAmount(assetUnit, roundStr))
            // An empty broundProfit keeps the bare scaled text, along with the colours and
            // background from the previous call.
            if (!TextUtils.isEmpty(marginProfit!!.broundProfit)) {
                var broundProfit = "+"
                val broundProfitNum = BigDecimal(marginProfit!!.broundProfit).toDouble()
                if (broundProfitNum > 0.0) {
                    marginRoundProfit.setTextColor(AppUtils.getRiseColor(getActivity()))
                    marginRoundProfitRate.setTextColor(AppUtils.getRiseColor(getActivity()))
                    marginRoundProfitContainer.setBackgroundResource(R.drawable.bg_corner_green10)
                } else if (broundProfitNum < 0.0) {
                    broundProfit = ""
                    marginRoundProfit.setTextColor(AppUtils.getFallColor(getActivity()))
                    marginRoundProfitRate.setTextColor(AppUtils.getFallColor(getActivity()))
                    marginRoundProfitContainer.setBackgroundResource(R.drawable.bg_corner_red10)
                } else {
                    broundProfit = ""
                    marginRoundProfit.setTextColor(AppUtils.getPrimaryTextColor(getActivity()))
                    marginRoundProfitRate.setTextColor(AppUtils.getPrimaryTextColor(getActivity()))
                    marginRoundProfitContainer.setBackgroundResource(R.drawable.bg_corner_grey)
                }
                roundStr = broundProfit + roundStr
            }
            marginRoundProfit.text = AppUtils.formatDisplay(roundStr)
            marginRoundProfitCurrency.text = "≈${roundStrCurrency}"
        }
    }

    /**
     * Returns the rise colour for a positive value and the fall colour for a negative one. Zero,
     * empty and unparsable input get the primary text colour.
     */
    fun getProfitColor(value: String?): Int {
        return try {
            val num = BigDecimal(if (TextUtils.isEmpty(value)) "0" else value)
            when {
                num > BigDecimal.ZERO -> AppUtils.getRiseColor(getContext())
                num < BigDecimal.ZERO -> AppUtils.getFallColor(getContext())
                else -> ContextCompat.getColor(requireContext(), R.color.xp_ds_text_primary)
            }
        } catch (e: Exception) {
            ContextCompat.getColor(requireContext(), R.color.xp_ds_text_primary)
        }
    }

    /**
     * Shows or hides the futures overview block and swaps the right-hand icons: the order icon
     * appears only with the block, the address and account buttons only without it. The icon row
     * gets 40 dp top and bottom margins in both states. When shown, the figures are sums over the
     * USDT futures rows.
     */
    fun setFuturesOverviewVisible(visible: Boolean) {
        if (futuresTodayRealizedLayout == null || futuresOverviewLayout == null) {
            return
        }
        futuresTodayRealizedLayout!!.visibility = if (visible) View.VISIBLE else View.GONE
        futuresOverviewLayout!!.visibility = if (visible) View.VISIBLE else View.GONE
        val rightIcons = viewFinder.findView(R.id.operateBtnLinear)
        val params = rightIcons.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = DensityUtils.dp2px(40f)
        params.bottomMargin = DensityUtils.dp2px(40f)
        rightIcons.layoutParams = params
        viewFinder.findView(R.id.ivAddress).visibility = if (visible) View.GONE else View.VISIBLE
        viewFinder.findView(R.id.accountBtn).visibility = if (visible) View.GONE else View.VISIBLE
        viewFinder.findView(R.id.ivOrder).visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            val walletBalance = sumUsdtField("wallet_balance")
            val unrealisedPnl = sumUsdtField("unrealised_pnl")
            val todayRealisedPnl = sumUsdtField("today_realised_pnl")
            val yesterdayMarginBalance = sumUsdtField("yesterday_margin_balance")
            if (assetVisible) {
                val todayRealisedPnlStr = formatSignedAmount(todayRealisedPnl)
                // Puts a dollar sign after the sign: "+12.50" becomes "+$12.50", "-3.00" becomes
                // "-$3.00", and an unsigned "0.00" becomes "$0.00".
                val todayRealisedPnlValue = if (todayRealisedPnlStr.contains("+")) {
                    todayRealisedPnlStr.replace("+", "+$")
                } else if (todayRealisedPnlStr.contains("-")) {
                    todayRealisedPnlStr.replace("-", "-$")
                } else {
                    "$$todayRealisedPnlStr"
                }
                // The rate is today's realised PnL as a percent of yesterday's margin balance. For
                // example, 12.5 over 500 gives "2.500000" from calcPercentRatio, which then gets a
                // "+" prefix. A balance of zero or below, or a parse failure, shows "--".
                val todayRealisedPnlRate = try {
                    val previousBalance = BigDecimal(if (TextUtils.isEmpty(yesterdayMarginBalance)) "0" else yesterdayMarginBalance)
                    if (previousBalance > BigDecimal.ZERO) {
                        formatSignedPercentShort(calcPercentRatio(todayRealisedPnl, yesterdayMarginBalance))
                    } else "--"
                } catch (e: Exception) {
                    "--"
                }
                futuresTodayRealizedValue.text =
                    "$todayRealisedPnlValue (${todayRealisedPnlRate})"
                futuresWalletBalanceValue.text = AppUtils.formatFixed(2, walletBalance)
                futuresWalletBalanceCurrency.text = "≈ ${AppUtils.formatDisplay(formatBalance(walletBalance))}"
                futuresUnrealizedValue.text = formatSignedAmount(unrealisedPnl)
                futuresUnrealizedCurrency.text = "≈ ${AppUtils.formatDisplay(formatBalance(unrealisedPnl))}"
            } else {
                futuresTodayRealizedValue.text = getString(R.string.string_star_star)
                futuresWalletBalanceValue.text = getString(R.string.string_star_star)
                futuresWalletBalanceCurrency.text = getString(R.string.string_star_star)
                futuresUnrealizedValue.text = getString(R.string.string_star_star)
                futuresUnrealizedCurrency.text = getString(R.string.string_star_star)
            }
            // The colours are set in both states, so hidden figures still show the rise or fall
            // colour.
            futuresTodayRealizedValue.setTextColor(getProfitColor(todayRealisedPnl))
            futuresUnrealizedValue.setTextColor(getProfitColor(unrealisedPnl))
        }
    }

    /**
     * Adds up the named field over rows whose tokenId is "USDT". Other tokens, null rows, empty
     * values and unparsable values are skipped, and an unknown field name adds 0 per row. For
     * example, USDT rows with wallet_balance "10.5" and "" plus a BTC row with "3" give "10.5"; a
     * null list gives "0".
     */
    fun sumUsdtField(field: String?): String {
        var total = BigDecimal.ZERO
        val list = futuresAssetList
        if (list != null) {
            for (item in list) {
                val bean = item as FuturesAssetListResponse.FuturesAssetBean?
                if (bean == null || "USDT" != bean.tokenId) {
                    continue
                }
                val value: String? = when (field) {
                    "wallet_balance" -> bean.wallet_balance
                    "unrealised_pnl" -> bean.unrealised_pnl
                    "today_realised_pnl" -> bean.today_realised_pnl
                    "yesterday_margin_balance" -> bean.yesterday_margin_balance
                    else -> "0"
                }
                if (TextUtils.isEmpty(value)) {
                    continue
                }
                try {
                    total = total.add(BigDecimal(value))
                } catch (e: Exception) {
                }
            }
        }
        return total.toPlainString()
    }

    companion object {
        /**
         * Turns a fraction into a percent at 2 places, with "+" for positive values. For example,
         * "0.0123" is multiplied to about 1.23 before formatting and gets a "+". Empty input gives
         * "--".
         */
        @JvmStatic
        fun formatSignedPercent(value: String?): String {
            return if (!TextUtils.isEmpty(value)) {
                val number = BigDecimal(value).toDouble()
                val prefix = if (number > 0.0) "+" else ""
                val formatted = AppUtils.formatDouble(number * 100.0, 2)
                prefix + (if (TextUtils.isEmpty(formatted)) "0.00" else formatted) + "%"
            } else {
                "--"
            }
        }

        /**
         * Expects a value already in percent. It adds "+" only when the value parses as positive,
         * and falls back to no sign when it does not parse.
         */
        @JvmStatic
        fun formatSignedPercentShort(value: String?): String {
            val formatted = AppUtils.formatFixed(2, value)
            return try {
                val number = BigDecimal(if (TextUtils.isEmpty(value)) "0" else value)
                if (number > BigDecimal.ZERO) "+${formatted}%" else "${formatted}%"
            } catch (e: Exception) {
                "${formatted}%"
            }
        }

        /**
         * Empty input gives "0.00". A positive parse adds "+"; anything else returns
         * AppUtils.formatFixed's text as it is.
         */
        @JvmStatic
        fun formatSignedAmount(value: String?): String {
            if (TextUtils.isEmpty(value)) return "0.00"
            val formatted = AppUtils.formatFixed(2, value)
            return try {
                val decimal = BigDecimal(value)
                if (decimal > BigDecimal.ZERO) "+$formatted" else formatted
            } catch (e: Exception) {
                formatted
            }
        }

        /**
         * Computes numerator × 100 / denominator at 6 places with rounding mode 4 (HALF_UP), so
         * "12.5" and "500" give "2.500000". A zero denominator (empty counts as zero) or a parse
         * failure gives "0".
         */
        @JvmStatic
        fun calcPercentRatio(numerator: String?, denominator: String?): String {
            return try {
                val top = BigDecimal(if (TextUtils.isEmpty(numerator)) "0" else numerator)
                val bottom = BigDecimal(if (TextUtils.isEmpty(denominator)) "0" else denominator)
                if (bottom.compareTo(BigDecimal.ZERO) != 0) {
                    top.multiply(BigDecimal("100")).divide(bottom, 6, 4).toPlainString()
                } else {
                    "0"
                }
            } catch (e: Exception) {
                "0"
            }
        }
    }

    /**
     * Converts to assetUnit at 4 places and moves any minus sign to the front, so a result such as
     * "$-3.2" becomes "-$3.2".
     */
    fun formatBalance(value: String?): String {
        val amount = RateManager.convertAmount(assetUnit, if (TextUtils.isEmpty(value)) "0" else value)
        val formatted = RateManager.formatAmount(4, amount)
        return if (formatted.contains("-")) "-" + formatted.replace("-", "") else formatted
    }

    /**
     * Makes one 6 dp tall bar of the stacked distribution. Its width is AppUtils.scaleBy applied
     * to AppUtils.divide(useful, unit) and the available width (screen width less 32 dp),
     * truncated to Int. With hasGap, a 2 dp start margin is taken out of that width, so the bar's
     * total footprint stays the same.
     */
    fun createDistributionBar(unit: String?, drawableRes: Int, useful: String?, hasGap: Boolean): View {
        val totalDepositAssetProfit = DensityUtils.getScreenWidth() - DensityUtils.dp2px(32f)
        val views = LayoutInflater.from(getActivity()).inflate(R.layout.item_asset_desc_layout, null)
        views.setBackgroundResource(drawableRes)
        val width = AppUtils.scaleBy(AppUtils.divide(useful, unit), totalDepositAssetProfit).toInt()
        val lp = ViewGroup.MarginLayoutParams(width, DensityUtils.dp2px(6f))
        if (hasGap) {
            lp.marginStart = DensityUtils.dp2px(2f)
            lp.width = lp.width - DensityUtils.dp2px(2f)
        }
        views.layoutParams = lp
        return views
    }

    /**
     * Restores the stored eye switch, which defaults to true, and applies it only when it differs
     * from the current flag. On the first resume assetVisible is false, so a stored true runs
     * setAssetEyeVisible. When logged in but offline, it shows the network toast and returns
     * before restyling the tabs.
     */
    final override fun onResume() {
        super.onResume()
        val show = com.bumptech.glide.AppGlobals.getBooleanPref("asset_eye_switcher", true)
        val visible = assetVisible
        if (show != visible) {
            setAssetEyeVisible(show)
        } else {
            eyeIcon.setImageResource(if (visible) R.drawable.xp_common_icon_eye else R.drawable.xp_asset_icon_eye_off)
        }
        if (com.bumptech.glide.AppGlobals.isLoggedIn() && !AppUtils.isNetworkConnected(getActivity())) {
            ToastUtils.show(getActivity(), resources.getString(R.string.hint_network_not_connect))
            return
        }
        categoryTabLayout.setTabTextColors(
            ContextCompat.getColor(requireContext(), R.color.xp_ds_text_secondary),
            ContextCompat.getColor(requireContext(), R.color.xp_ds_text_primary)
        )
        for (i in 0 until categoryTabLayout.tabCount) {
            applyCategoryTabTextStyle(categoryTabLayout.getTabAt(i))
        }
    }

    open inner class CoinplusAdapter protected constructor() : GlobalBaseQuickAdapter<Any?, BaseViewHolder>(0) {
        final override fun convert(helper: BaseViewHolder, item: Any?) {
            val balanceBean = item as CoinplusAssetResponse.ProductBalance?
            if (balanceBean != null) {
                try {
                    helper.setText(R.id.item_asset_coinplus_name, balanceBean.productName)
                    // the rest of the item binding is never reached
                    throw NullPointerException()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Multi-type adapter for the CoinPlus list. Its items are StakingAsset rows drawn by the two
     * providers registered below.
     */
    open inner class StakingAssetMultiAdapter(data: ArrayList<Any>?) : GlobalMultipleQuickAdapter<Any, BaseViewHolder>(data) {

        final override fun registerItemProvider() {
            val coinplusProvider = MyAssetCoinplusProvider(this@MyAssetFragment)
            mProviderDelegate.registerProvider(coinplusProvider)
            mProviderDelegate.registerProvider(StakingAssetProvider(this@MyAssetFragment))
        }

        /**
         * Maps StakingAsset.type to a provider view type: 1 gives 2, 0 and 2 give 0, and any other
         * value passes through unchanged. An item that is not a StakingAsset makes the cast throw.
         */
        final override fun getViewType(item: Any?): Int {
            val staking: StakingAsset = item as StakingAsset
            val viewType = staking.type
            if (viewType == 1) {
                return 2
            } else if (viewType == 2 || viewType == 0) {
                return 0
            }
            return viewType
        }

        init {
            finishInitialize()
        }
    }

    /**
     * Binds option hold orders. Figures are masked with string_star_star while the fragment's
     * assetVisible is false, but the name, index and strike price stay visible.
     */
    open inner class OptionHoldOrdersAdapter(data: List<Any>?) :
        GlobalBaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_option_hold_order_layout, data) {

        // The row listeners reach the fragment's presenter through it.
        @JvmField
        val fragment: MyAssetFragment = this@MyAssetFragment

        final override fun convert(helper: BaseViewHolder, item: Any?) {
            val holdOrderBean = item as OptionHoldOrderResponse.OptionHoldOrderBean?
            val fragment = this@MyAssetFragment
            if (holdOrderBean != null) {
                // Any exception stops binding for that row, which keeps whatever was set before
                // the failure.
                try {
                    val buyType: String
                    val color: Int
                    // A position starting with "-" is a sell in the fall colour; anything else is
                    // a purchase in the rise colour. Position and available position are shown as
                    // absolute values.
                    if (holdOrderBean.position.startsWith("-")) {
                        buyType = mContext.getString(R.string.string_sellout)
                        color = AppUtils.getFallColor(mContext)
                    } else {
                        buyType = mContext.getString(R.string.string_purchase)
                        color = AppUtils.getRiseColor(mContext)
                    }
                    helper.setText(R.id.order_buy_type, buyType)
                    helper.setTextColor(R.id.order_buy_type, color)
                    helper.setText(R.id.order_coin_name, holdOrderBean.symbolName)
                    helper.setText(
                        R.id.option_indices,
                        AppUtils.formatDisplay(holdOrderBean.indices) + " " + holdOrderBean.quoteTokenName
                    )
                    helper.setText(
                        R.id.option_strikePrice,
                        AppUtils.formatDisplay(holdOrderBean.strikePrice) + " " + holdOrderBean.quoteTokenName
                    )
                    helper.setGone(R.id.option_indices_title, false)
                    helper.setGone(R.id.option_indices, false)
                    helper.setGone(R.id.option_strikePrice_title, false)
                    helper.setGone(R.id.option_strikePrice, false)
                    helper.setText(
                        R.id.option_hold_price,
                        AppUtils.formatDisplay(holdOrderBean.averagePrice) + " " + holdOrderBean.quoteTokenName
                    )
                    helper.setText(
                        R.id.option_market_price,
                        AppUtils.formatDisplay(holdOrderBean.price) + " " + holdOrderBean.quoteTokenName
                    )
                    helper.setText(
                        R.id.option_position,
                        AppUtils.formatDisplay(abs(holdOrderBean.position.toDouble()).toString()) + " " + mContext.getString(R.string.string_option_unit)
                    )
                    helper.setText(
                        R.id.option_availPosition,
                        AppUtils.formatDisplay(abs(holdOrderBean.availPosition.toDouble()).toString()) + " " + mContext.getString(R.string.string_option_unit)
                    )
                    helper.setText(
                        R.id.option_changed,
                        AppUtils.formatDisplay(holdOrderBean.changed) + " " + holdOrderBean.quoteTokenName
                    )
                    // For both margin views, setGone gets true when the position starts with "-"
                    // and false otherwise.
                    if (holdOrderBean.position.startsWith("-")) {
                        helper.setGone(R.id.option_margin_title, true)
                        helper.setGone(R.id.option_margin, true)
                    } else {
                        helper.setGone(R.id.option_margin_title, false)
                        helper.setGone(R.id.option_margin, false)
                    }
                    helper.setText(
                        R.id.option_margin,
                        AppUtils.formatDisplay(holdOrderBean.margin) + " " + holdOrderBean.quoteTokenName
                    )
                    helper.setText(
                        R.id.option_positionRights,
                        AppUtils.formatDisplay(holdOrderBean.positionRights) + " " + holdOrderBean.quoteTokenName
                    )
                    helper.setText(R.id.option_changed_rate, "(" + holdOrderBean.changedRate + "%)")
                    helper.setTextColor(
                        R.id.option_changed_rate, if (!TextUtils.isEmpty(holdOrderBean.changed)
                            && holdOrderBean.changed.startsWith("-")
                        ) AppUtils.getFallColor(mContext) else AppUtils.getRiseColor(mContext)
                    )
                    if (!fragment.assetVisible) {
                        helper.setText(R.id.option_hold_price, fragment.getString(R.string.string_star_star))
                        helper.setText(R.id.option_market_price, fragment.getString(R.string.string_star_star))
                        helper.setText(R.id.option_position, fragment.getString(R.string.string_star_star))
                        helper.setText(R.id.option_availPosition, fragment.getString(R.string.string_star_star))
                        helper.setText(R.id.option_changed, fragment.getString(R.string.string_star_star))
                        helper.setText(R.id.option_margin, fragment.getString(R.string.string_star_star))
                        helper.setText(R.id.option_positionRights, fragment.getString(R.string.string_star_star))
                        helper.setText(R.id.option_changed_rate, fragment.getString(R.string.string_star_star))
                    }
                    helper.setText(R.id.order_close, fragment.getString(R.string.title_trade))
                    helper.getView<View>(R.id.order_close)
                        .setOnClickListener(OptionHoldOrderClickListener(this, holdOrderBean))
                    helper.getView<View>(R.id.order_share)
                        .setOnClickListener(OptionHoldOrderDetailClickListener(this, holdOrderBean))
                } catch (e: Exception) {
                }
            }
        }

        // The presenter hands in its list of hold-order beans here.
        @Suppress("UNCHECKED_CAST")
        fun setHoldOrders(list: List<*>?) {
            setNewData(list as List<Any?>?)
        }
    }

    /**
     * The last futures-position signature the presenter drew; null until the first push, so that one always redraws.
     */
    @JvmField
    var positionSignature: String? = null

    // The presenter hands the staking and finance rows over under this name.
    fun setEarnAssets(list: ArrayList<StakingAsset>) {
        // Copies the rows into a new ArrayList<Any> because setStakingData takes that type, so
        // later changes to the caller's list do not reach stakingList.
        setStakingData(ArrayList<Any>(list))
    }
}
