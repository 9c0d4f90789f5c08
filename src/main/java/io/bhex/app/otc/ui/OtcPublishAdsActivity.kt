/*
 * Runs the screen for publishing an OTC ad. It binds the form inputs, lets the user choose buy or
 * sell, a token and a fiat currency, and then checks and posts the ad. onInitViews finds the views
 * and fills the form when the intent carries an "ad" extra. applyToken and applyCurrency store a
 * selection and reset the decimal filters, unit labels and quote bounds that onPublishClick later
 * checks against. The trade side in isBuy, the chosen token and currency, the fee rate and the
 * available balance are shared fields read by validation, the fee display and price stepping.
 * onPublishClick checks fields in a fixed order, stops at the first failure with a toast, and only
 * then queues the create request through NetworkClient.
 */
package io.bhex.app.otc.ui

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.ie.exchange.R
import io.bhex.app.base.BaseActivity
import io.bhex.app.common.ui.picker.CommonPickerBottomSheet
import io.bhex.app.common.ui.picker.CommonPickerConfig
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.FontUtils
import io.bhex.app.view.InputView
import io.bhex.baselib.network.params.PostParams
import io.bhex.sdk.otc.bean.OtcAdsListResponse
import io.bhex.sdk.otc.bean.OtcConfigResponse
import io.bhex.sdk.otc.bean.OtcPublishAdResponse
import io.bhex.sdk.otc.bean.OtcUserInfo
import io.bhex.sdk.otc.bean.TradeFeeRateBean
import app.ui.animation.WindowAnimations
import app.di.DensityUtils
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import app.base.fragment.BaseAppCompatActivity
import app.base.fragment.ActiveCheckable
import app.network.NetworkClient
import app.network.ToastUtils
import pay.FiatPickerItem
import pay.TokenPickerItem
import app.otc.presenter.OtcPublishAdsCallback
import app.otc.presenter.OtcPublishAdsPresenter
import app.otc.presenter.OtcPublishAdsView
import util.StringUtils
import app.dispatch.TaskRunnable
import app.util5.CrashReportHolder
import app.clicks.DecimalPlacesFilter
import app.clicks.ShadowDrawable
import app.clicks.SwitchFocusListener
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * OTC 发布广告页面
 *
 * 布局文件: activity_otc_publish_ads_layout_v2.xml
 * 主题: 通过 xp_ds_* 颜色资源实现
 * 模式切换: 导航栏 switch_title 中的选项卡，或 tvBuy/tvSell
 */
class OtcPublishAdsActivity :
    BaseActivity<OtcPublishAdsPresenter, OtcPublishAdsView>(),
    OtcPublishAdsView,
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    // ==================== 核心状态 ====================
    @JvmField
    var isBuy: Boolean = true

    // ==================== 导航栏视图 ====================
    @JvmField
    var tabBuy: TextView? = null
    @JvmField
    var tabSell: TextView? = null

    /**
     * Either the tab row inside switch_title or llTradingModeContainer, chosen in onInitViews; it
     * gets a shadow only in the switch_title case.
     */
    @JvmField
    var tradingModeContainer: View? = null

    // ==================== 表单输入视图 ====================
    @JvmField
    var priceInput: OtcInputEditView? = null
    @JvmField
    var quantityInput: InputView? = null
    @JvmField
    var minLimitInput: InputView? = null
    @JvmField
    var maxLimitInput: InputView? = null
    @JvmField
    var remarkEdit: EditText? = null

    @JvmField
    var minLimitUnit: TextView? = null
    @JvmField
    var priceUnit: TextView? = null
    @JvmField
    var quantityUnit: TextView? = null
    @JvmField
    var maxLimitUnit: TextView? = null
    @JvmField
    var tokenNameText: TextView? = null
    @JvmField
    var fiatCurrencyText: TextView? = null

    /**
     * Fiat limit bounds as strings, copied from the chosen currency in applyCurrency.
     * onPublishClick parses both with BigDecimal and dereferences them, so a currency must have
     * been applied before publishing gets that far.
     */
    @JvmField
    var maxQuote: String? = null
    @JvmField
    var minQuote: String? = null
    // 可用余额（卖出时用于余额校验）
    @JvmField
    var availableBalance: String? = "0"

    /**
     * Token last passed to applyToken; the publish request takes its tokenId and the fee line
     * shows its tokenName.
     */
    @JvmField
    var selectedTokenConfig: OtcConfigResponse.TokenBean? = null
    /**
     * Config holding the token and currency lists. Both pickers return without showing anything
     * while it is null or their list is empty, and applyToken looks up selectedTokenBean in it.
     */
    @JvmField
    var tokenConfigResponse: OtcConfigResponse? = null
    /**
     * Chosen fiat currency. Its scale sets the price step and price decimals, its amountScale the
     * limit decimals, and its currencyId the request field and the unit labels.
     */
    @JvmField
    var selectedCurrency: OtcConfigResponse.CurrencyBean? = null

    // 价格输入框的小数位过滤器
    @JvmField
    var scaleFilter: DecimalPlacesFilter? = null
    /**
     * Entry of tokenConfigResponse.token whose tokenId matches the applied token, used for the
     * quantity range and for the quantity-times-price limit bounds. It keeps its old value when no
     * entry matches.
     */
    @JvmField
    var selectedTokenBean: OtcConfigResponse.TokenBean? = null
    /**
     * While false, publishing requires a non-empty fund password.
     */
    @JvmField
    var fundPwdNotRequired = false
    // 资金密码输入框
    @JvmField
    var fundPwdInput: InputView? = null
    // 数量输入框的小数位过滤器
    @JvmField
    var quantityFilter: DecimalPlacesFilter? = null
    /**
     * One filter instance shared by the min and max limit inputs, so setting its decimalPlaces in
     * applyCurrency changes both at once.
     */
    @JvmField
    var limitFilter: DecimalPlacesFilter? = null
    // 编辑模式下的广告数据（为 null 时表示发布新广告）
    @JvmField
    var editingAd: OtcAdsListResponse.AdBean? = null

    // ==================== 广告费用 ====================
    @JvmField
    var adsFeeText: TextView? = null
    @JvmField
    var adsFeeRateText: TextView? = null
    /**
     * In this class it is assigned only in applyToken, together with selectedTokenConfig, which
     * updateFeeDisplay then dereferences with !!.
     */
    @JvmField
    var tradeFeeRate: TradeFeeRateBean? = null

    // ==================== 用户信息 ====================
    @JvmField
    var userInfo: OtcUserInfo? = null

    /**
     * Gives the presenter fresh empty maps and an empty current key before returning it, so each
     * activity instance starts with its own presenter state.
     */
    override fun createPresenter(): BaseAppCompatActivity<*> {
        val publishPresenter = OtcPublishAdsPresenter()
        publishPresenter.paramsMap = HashMap()
        publishPresenter.cacheMap = HashMap()
        publishPresenter.currentKey = ""
        return publishPresenter
    }

    override fun createView(): ActiveCheckable = this

    // ==================== 生命周期 ====================
    override fun getLayoutId(): Int = R.layout.activity_otc_publish_ads_layout_v2

    /**
     * Wires the click targets and the watchers for price edits (index 0) and quantity edits (index
     * 1). It dereferences priceInput and quantityInput, so onInitViews must have assigned both
     * before this runs.
     */
    override fun onContentViewSet() {
        // 绑定点击事件
        viewFinder.find(R.id.btn_publish).setOnClickListener(this)
        viewFinder.find(R.id.llCurrencySelector).setOnClickListener(this)
        viewFinder.find(R.id.llFiatSelector).setOnClickListener(this)
        viewFinder.find(R.id.ivMinus).setOnClickListener(this)
        viewFinder.find(R.id.ivPlus).setOnClickListener(this)

        // 绑定价格输入框文本变化监听器
        priceInput!!.addTextWatcher(OtcPublishAdsTextWatcher(this, 0))

        // 绑定数量输入框文本变化监听器
        quantityInput!!.addTextWatcher(OtcPublishAdsTextWatcher(this, 1))

    }

    /**
     * The order of steps matters. adsFeeText and adsFeeRateText are looked up before the first
     * setTradeMode call, because that call ends in updateFeeDisplay, which dereferences them. The
     * edit-mode prefill runs last, so it can override the default buy mode and the default
     * filters.
     */
    override fun onInitViews() {
        // 为容器添加边框（跟随主题颜色）
        viewFinder.find(R.id.container)?.let { container ->
            val density = resources.displayMetrics.density
            val drawable = GradientDrawable().apply {
                setColor(resources.getColor(R.color.xp_ds_bg_input))
                // Converts 12 dp to pixels, e.g. 36 px at density 3.
                cornerRadius = 12 * density
                // Stroke width is half a dp rounded, with a floor of one pixel. At density 3 it is
                // round(1.5) = 2 px. At density 0.75 round(0.375) gives 0, which max lifts to 1.
                setStroke(
                    Math.max(1, Math.round(0.5f * density)),
                    resources.getColor(R.color.xp_ds_border_primary)
                )
            }
            container.background = drawable
        }

        // 初始化广告费用视图
        adsFeeText = viewFinder.find(R.id.adsFeeValue) as TextView?
        adsFeeRateText = viewFinder.find(R.id.adsFeeRateValue) as TextView?

        // 检查是否有待编辑的广告
        intent?.let {
            // A missing extra leaves editingAd null, which means a new ad is being published.
            editingAd = it.getSerializableExtra("ad") as OtcAdsListResponse.AdBean?
        }

        // 导航栏 switch_title include 中的买卖选项卡
        val switchTitle = viewFinder.find(R.id.switch_title)
        // With the switch_title include, its tab_a and tab_b act as the tabs; otherwise tvBuy and
        // tvSell do. onClick and setTradeMode handle both id sets.
        if (switchTitle != null) {
            tabBuy = switchTitle.findViewById(R.id.tab_a)
            tabSell = switchTitle.findViewById(R.id.tab_b)
            tradingModeContainer = switchTitle.findViewById(R.id.tabLinear)
        } else {
            tabBuy = viewFinder.find(R.id.tvBuy) as TextView?
            tabSell = viewFinder.find(R.id.tvSell) as TextView?
            tradingModeContainer = viewFinder.find(R.id.llTradingModeContainer)
        }

        // 为按钮容器应用阴影效果
        if (switchTitle != null) {
            // The shadow colour follows night mode. Only the switch_title variant gets the shadow.
            tradingModeContainer?.let { container ->
                ShadowDrawable.applyShadow(
                    container,
                    DensityUtils.dp2px(2f),
                    resources.getColor(if (AppUtils.isNightMode()) R.color.dark10_night else R.color.dark10),
                    DensityUtils.dp2px(2f),
                    0,
                    DensityUtils.dp2px(1f)
                )
            }
        }

        // 绑定模式切换点击事件
        tabBuy?.setOnClickListener(this)
        tabSell?.setOnClickListener(this)

        // 初始化为买入模式（编辑模式下随后由 editingAd 覆盖）
        if (tabBuy != null && tabSell != null) {
            // Buy is the default side, set only when both tabs were found.
            setTradeMode(true)
        }

        // 初始化输入框
        val priceEditText = viewFinder.find(R.id.tvQuantity) as EditText
        // Wraps the price EditText so it offers the same getInputString, setInputString and
        // addTextWatcher calls as the other inputs.
        priceInput = OtcInputEditView(priceEditText.context).apply {
            editText = priceEditText
        }
        quantityInput = viewFinder.find(R.id.num) as InputView?
        minLimitInput = viewFinder.find(R.id.minLimitAmount) as InputView?
        maxLimitInput = viewFinder.find(R.id.maxLimitAmount) as InputView?
        remarkEdit = viewFinder.find(R.id.tradingRemarks) as EditText?

        // 初始化单位和货币文本
        priceUnit = viewFinder.find(R.id.priceUnit) as TextView?
        quantityUnit = viewFinder.find(R.id.numUnit) as TextView?
        val otcFloatPriceAbout = viewFinder.find(R.id.otc_float_price_about) as TextView?
        minLimitUnit = viewFinder.find(R.id.minLimitAmountUnit) as TextView?
        maxLimitUnit = viewFinder.find(R.id.maxLimitAmountUnit) as TextView?
        tokenNameText = viewFinder.find(R.id.tvCurrency) as TextView?
        fiatCurrencyText = viewFinder.find(R.id.tvFiatCurrency) as TextView?

        // 获取资金密码输入框
        fundPwdInput = viewFinder.find(R.id.fundPwd) as InputView?

        // 统一处理数量/限额输入框（数字类字体样式）
        setupAmountInput(quantityInput, true)
        setupAmountInput(minLimitInput, true)
        setupAmountInput(maxLimitInput, true)

        // 设置资金密码输入框（不需要数字字体样式）
        setupAmountInput(fundPwdInput, false)

        // 为输入框添加右侧内边距
        priceInput!!.setPaddingRight(DensityUtils.dp2px(30f))
        // Reserves 30 dp on the right of each input, e.g. 90 px at density 3.
        quantityInput!!.setPaddingRight(DensityUtils.dp2px(30f))
        minLimitInput!!.setPaddingRight(DensityUtils.dp2px(30f))
        maxLimitInput!!.setPaddingRight(DensityUtils.dp2px(30f))

        // 应用输入框过滤器
        quantityFilter = DecimalPlacesFilter(false).apply {
            // Two decimals until applyToken sets the matching token's scale.
            decimalPlaces = 2
        }
        quantityInput!!.editText.filters = arrayOf<InputFilter>(quantityFilter!!)

        // No decimalPlaces is set here, so the limit inputs keep the filter's own default until
        // applyCurrency sets amountScale.
        limitFilter = DecimalPlacesFilter(false)
        // 限额输入框使用动态过滤器（根据法币精度设置）
        minLimitInput!!.editText.filters = arrayOf<InputFilter>(limitFilter!!)
        maxLimitInput!!.editText.filters = arrayOf<InputFilter>(limitFilter!!)
        // Price allows two decimals until applyCurrency sets the currency's scale.
        scaleFilter = DecimalPlacesFilter(false).apply {
            decimalPlaces = 2
        }
        priceInput!!.editText.filters = arrayOf<InputFilter>(scaleFilter!!)
        // 如果是编辑模式，填充广告数据
        editingAd?.let { ad ->
            if (ad.side == 0) {
                // Side 0 means buy and any other value means sell, matching the 0 or 1 the publish
                // request sends.
                setTradeMode(true)
            } else {
                setTradeMode(false)
            }
            tokenNameText!!.text = ad.tokenName
            fiatCurrencyText!!.text = ad.currencyId
            // Price type 0 shows the price with the fiat unit. Any other type shows the premium
            // with a percent unit.
            if (ad.priceType == 0) {
                priceInput!!.setInputString(ad.price)
                StringUtils.setTextWithSuffix(
                    StringBuilder().append(getString(R.string.string_unit)).append("(").append(ad.currencyId),
                    ")",
                    priceUnit
                )
            } else {
                priceInput!!.setInputString(ad.premium)
                priceUnit!!.text = getString(R.string.string_unit) + "(%)"
            }
            quantityInput!!.setInputString(ad.quantity)
            minLimitInput!!.setInputString(ad.minAmount)
            maxLimitInput!!.setInputString(ad.maxAmount)
            remarkEdit!!.setText(ad.remark)

            // 设置单位标签
            quantityUnit!!.text = ad.tokenName
            // Both limit units take the ad's currencyId, as applyCurrency does for a picked
            // currency.
            minLimitUnit!!.text = ad.currencyId
            maxLimitUnit!!.text = ad.currencyId
        }
    }



    override fun isAddressListPage(): Boolean = true

    override fun getStatusBarColor2(): Int {
        return resources.getColor(R.color.xp_ds_bg_primary)
    }

    // ==================== 点击事件 ====================

    override fun onClick(v: View) {
        // Both id sets map to the same action, so either layout variant works. Minus and plus move
        // the price by one step of the currency's precision.
        when (v.id) {
            R.id.tab_a, R.id.tvBuy -> setTradeMode(true)
            R.id.tab_b, R.id.tvSell -> setTradeMode(false)
            R.id.llCurrencySelector -> showCurrencyChooseDialog()
            R.id.llFiatSelector -> showFiatCurrencyChooseDialog()
            R.id.btn_publish -> onPublishClick()
            R.id.ivMinus -> {
                adjustPrice(-1)
            }
            R.id.ivPlus -> {
                adjustPrice(1)
            }
        }
    }

    /**
     * 校验表单并提交发布广告请求
     */
    private fun onPublishClick() {
        // Token and currency are checked first, because later steps dereference both and read the
        // bounds applyCurrency stores.
        if (selectedTokenConfig == null) {
            ToastUtils.showShort(this, getString(R.string.string_otc_select_b_please))
            return
        }
        if (selectedCurrency == null) {
            ToastUtils.showShort(this, getString(R.string.string_otc_select_currency))
            return
        }
        // Commas are stripped, so "1,234.5" becomes "1234.5"; input that is empty after stripping
        // is rejected.
        val price = stripCommas(priceInput!!.getInputString())
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort(this, getString(R.string.string_prompt_input_price))
            return
        }
        val quantity = stripCommas(quantityInput!!.getInputString())
        if (TextUtils.isEmpty(quantity)) {
            ToastUtils.showShort(this, getString(R.string.string_prompt_input_amount))
            return
        }
        // 数量范围校验
        val tokenConfig = selectedTokenBean
        // Rejected when sub(minQuote, quantity) is positive or sub(maxQuote, quantity) is
        // negative. The toast reports minQuote to maxQuote as the allowed range. The check is
        // skipped while no matching token bean was found.
        if (tokenConfig != null &&
            (AppUtils.sub(tokenConfig.minQuote, quantity) > 0.0 ||
                AppUtils.sub(tokenConfig.maxQuote, quantity) < 0.0)
        ) {
            ToastUtils.showShort(
                this,
                getString(R.string.string_otc_prompt_num_range, tokenConfig.minQuote, tokenConfig.maxQuote)
            )
            return
        }
        // 卖出时校验可用余额
        if (!isBuy && AppUtils.sub(availableBalance, quantity) < 0.0) {
            // Reached only when selling and sub(availableBalance, quantity) is negative.
            // availableBalance starts as "0", so selling stays blocked here until
            // updateAvailableBalance supplies a larger balance.
            ToastUtils.showShort(this, getString(R.string.string_otc_not_enough_balance))
            return
        }
        val minAmount = stripCommas(minLimitInput!!.getInputString())
        val maxAmount = stripCommas(maxLimitInput!!.getInputString())
        // If either limit is empty, the toast shows the raw currency bounds, before they are
        // narrowed by price.
        if (TextUtils.isEmpty(minAmount) || TextUtils.isEmpty(maxAmount)) {
            ToastUtils.showShort(this, getString(R.string.string_otc_prompt_amount_range, minQuote, maxQuote))
            return
        }
        // A max below the min is rejected; equal values are allowed.
        if (BigDecimal(maxAmount).compareTo(BigDecimal(minAmount)) < 0) {
            ToastUtils.showShort(this, getString(R.string.string_otc_prompt_limit_amount_error))
            return
        }
        val currencyConfig = selectedCurrency
        // selectedCurrency was checked non-null above, so amountScale comes from the currency here
        // rather than the fallback of 2.
        val amountScale = if (currencyConfig != null) currencyConfig.amountScale else 2
        // 限额范围：法币限额与（币种数量范围 × 价格）的交集
        var lowerBound = BigDecimal(minQuote!!)
        var upperBound = BigDecimal(maxQuote!!)
        // Narrows the fiat bounds by the token's quantity range times the price. With currency
        // bounds 100 to 50000, a token range of 10 to 1000 and a price of 7.2, the quantity bounds
        // are 72 to 7200, so the lower bound stays 100 and the upper drops to 7200. A price of
        // zero or less leaves the currency bounds unchanged.
        if (selectedTokenBean != null && !TextUtils.isEmpty(price)) {
            val priceValue = BigDecimal(price)
            if (priceValue.compareTo(BigDecimal.ZERO) > 0) {
                val minByQuantity = BigDecimal(selectedTokenBean!!.minQuote).multiply(priceValue)
                val maxByQuantity = BigDecimal(selectedTokenBean!!.maxQuote).multiply(priceValue)
                lowerBound = lowerBound.max(minByQuantity)
                upperBound = upperBound.min(maxByQuantity)
            }
        }
        // The display text rounds the lower bound up and the upper bound down, so the shown range
        // lies inside the real one. At scale 2, 72.345 shows as 72.35 and 7200.129 as 7200.12. The
        // comparisons below use the unrounded bounds.
        val lowerText = lowerBound.setScale(amountScale, RoundingMode.CEILING).toPlainString()
        val upperText = upperBound.setScale(amountScale, RoundingMode.FLOOR).toPlainString()
        val maxValue = BigDecimal(maxAmount)
        // The max limit must lie within the narrowed bounds; the min limit gets the same check
        // next.
        if (maxValue.compareTo(upperBound) > 0 || maxValue.compareTo(lowerBound) < 0) {
            ToastUtils.showShort(this, getString(R.string.string_otc_prompt_amount_range, lowerText, upperText))
            return
        }
        val minValue = BigDecimal(minAmount)
        if (minValue.compareTo(upperBound) > 0 || minValue.compareTo(lowerBound) < 0) {
            ToastUtils.showShort(this, getString(R.string.string_otc_prompt_amount_range, lowerText, upperText))
            return
        }
        var remark = StringUtils.textOf(remarkEdit)
        // A remark equal to the hint text counts as no remark.
        if (!TextUtils.isEmpty(remark) && remark == getString(R.string.string_otc_adv_remark_hint)) {
            remark = ""
        }
        // Remarks longer than 200 characters are refused rather than cut short.
        if (!TextUtils.isEmpty(remark) && remark.length > 200) {
            ToastUtils.showShort(this, getString(R.string.string_trade_remark_more_than_length))
            return
        }
        val fundPwd = fundPwdInput!!.getInputString()
        // The password is read before this check but is needed only while fundPwdNotRequired is
        // false.
        if (!fundPwdNotRequired && TextUtils.isEmpty(fundPwd)) {
            ToastUtils.showShort(
                this,
                getString(R.string.string_input_please) + getString(R.string.string_finance_passwd)
            )
            return
        }
        // Without userInfo, publishing stops silently, with no toast.
        val user = userInfo ?: return
        val userCurrency = user.currency
        // A CNY ad may be published only by a user whose own currency is CNY.
        if (selectedCurrency!!.currencyId == "CNY" && userCurrency != "CNY") {
            ToastUtils.showShort(getString(R.string.string_not_allow_publish_ads))
            return
        }
        val publishPresenter = presenter as OtcPublishAdsPresenter
        val token = selectedTokenConfig
        val currency = selectedCurrency
        // When the user is not logged in, the method returns silently, after every form check has
        // passed.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return
        }
        val tokenId = token!!.tokenId
        val currencyId = currency!!.currencyId
        val callback = OtcPublishAdsCallback(publishPresenter)
        val builder = com.bumptech.glide.CommonHelper.newPostParams()
        builder.url = com.bumptech.glide.OtcFinanceApi.otcItemCreate
        // addParam takes the value first and the key second.
        builder.addParam(tokenId, "tokenId")
        builder.addParam(currencyId, "currencyId")
        // Buy is sent as side 0 and sell as side 1.
        builder.addParam(if (isBuy) 0 else 1, "side")
        // Always sends price type 0 with the entered value as price and an empty premium.
        builder.addParam(0, "priceType")
        builder.addParam(price, "price")
        builder.addParam("", "premium")
        builder.addParam(quantity, "quantity")
        builder.addParam(minAmount, "minAmount")
        builder.addParam(maxAmount, "maxAmount")
        builder.addParam(id.AppUtils.md5Hex(fundPwd), "tradePwd")
        builder.addParam(remark, "remark")
        val params: PostParams = builder.build()
        // The response, parsed as OtcPublishAdResponse, goes to a callback built around this
        // screen's presenter.
        NetworkClient.getInstance().enqueue(params, OtcPublishAdResponse::class.java, callback)
    }

    /**
     * 调整价格，-1 减少，+1 增加
     */
    fun adjustPrice(delta: Int) {
        // Empty or unparseable text counts as 0, so stepping up from a blank field starts at one
        // step.
        val value = stripCommas(priceInput!!.getInputString())
        val price = try {
            if (!TextUtils.isEmpty(value)) value.toDouble() else 0.0
        } catch (e: NumberFormatException) {
            0.0
        }
        // 根据法币的价格精度（小数位数）计算步长，精度为 2 则步长为 0.01
        val step = if (selectedCurrency != null) {
            // The step is 10 to the power of minus the currency scale, e.g. 0.01 for scale 2 or 1
            // for scale 0.
            Math.pow(10.0, (-selectedCurrency!!.scale).toDouble())
        } else {
            0.01 // 默认步长
        }
        val newPrice = price + (delta * step)
        // 确保价格不小于 0
        val finalPrice = if (newPrice < 0) 0.0 else newPrice
        // 使用法币的精度设置小数位数
        val precision = if (selectedCurrency != null) {
            selectedCurrency!!.scale
        } else {
            2 // 默认保留2位小数
        }
        // Formats with the same precision as the step, e.g. 7.2 plus 0.01 is formatted at scale 2
        // as 7.21.
        val result = AppUtils.formatDecimal(precision, finalPrice.toString())
        priceInput!!.setInputString(result)
    }

    // ==================== 模式切换 ====================

    fun setTradeMode(buyMode: Boolean) {
        // isBuy is stored first, because the fee update at the end reads it to pick the buy or
        // sell rate. Passing an empty quantity there makes the fee use the quantity input's text.
        isBuy = buyMode

        if (tabBuy != null && tabSell != null) {
            // The tvBuy and tvSell ids mark the in-page variant; any other ids are the navigation
            // bar tabs.
            if (tabBuy?.id == R.id.tvBuy && tabSell?.id == R.id.tvSell) {
                // 新UI：TextView 按钮，通过背景和文字颜色区分选中状态
                if (isBuy) {
                    // 买入模式：Buy 选中，Sell 未选中
                    tabBuy?.setTextColor(resources.getColor(R.color.xp_ds_text_on_brand))
                    tabSell?.setTextColor(resources.getColor(R.color.xp_ds_text_secondary))

                    // In the in-page variant, the shared container background shows the chosen
                    // side instead of each tab's own background.
                    viewFinder.find(R.id.llTradingModeContainer)
                        .setBackgroundResource(R.drawable.bg_otc_bug)
                } else {
                    // 卖出模式：Buy 未选中，Sell 选中
                    tabBuy?.setTextColor(resources.getColor(R.color.xp_ds_text_secondary))
                    tabSell?.setTextColor(resources.getColor(R.color.xp_ds_text_on_brand))

                    viewFinder.find(R.id.llTradingModeContainer)
                        .setBackgroundResource(R.drawable.bg_otc_sale)
                }
            } else {
                // 导航栏选项卡
                if (isBuy) {
                    // setTextAppearance also applies any text colour in the style, so the explicit
                    // colour set right after it is the one that stays.
                    tabBuy?.setTextAppearance(this, R.style.Body_Green_Bold)
                    // The picked side's word stands on its side's colour (set below).
                    tabBuy?.setTextColor(resources.getColor(R.color.xp_ds_text_on_brand))

                    tabSell?.setTextColor(AppUtils.getDarkTextColor(this))
                    tabSell?.setTextAppearance(
                        this,
                        if (AppUtils.isNightMode()) R.style.Body_Dark_night else R.style.Body_Dark
                    )

                    tabBuy?.setBackgroundResource(AppUtils.getGreenBgRes())
                    tabSell?.setBackgroundColor(AppUtils.getUnselectedColor(this))
                } else {
                    tabSell?.setTextAppearance(this, R.style.Body_Red_Bold)
                    tabSell?.setTextColor(resources.getColor(R.color.xp_ds_text_on_brand))

                    tabBuy?.setTextColor(AppUtils.getUnselectedColor(this))
                    tabBuy?.setTextAppearance(
                        this,
                        if (AppUtils.isNightMode()) R.style.Body_Dark_night else R.style.Body_Dark
                    )

                    tabSell?.setBackgroundResource(AppUtils.getRedBgRes())
                    tabBuy?.setBackgroundColor(AppUtils.getUnselectedColor(this))
                }
            }
        }

        // 更新广告费用显示（如果已有广告费率数据）
        updateFeeDisplay(tradeFeeRate, "")
    }

    /**
     * 更新可用余额，仅当余额属于当前选中的币种（或尚未选中币种）时生效
     */
    fun updateAvailableBalance(token: OtcConfigResponse.TokenBean, balance: String?) {
        // Ignores balances for any token other than the selected one. Any balance is accepted
        // while no token is selected.
        val current = selectedTokenConfig
        if (current != null && current.tokenId != token.tokenId) {
            return
        }
        availableBalance = balance
    }

    /**
     * CompoundButton 回调，未使用
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    }




    // ==================== 辅助方法 ====================

    private fun showCurrencyChooseDialog() {
        // Shows nothing until the config with a non-empty token list has arrived.
        val response = tokenConfigResponse ?: return
        val tokens = response.token
        if (tokens == null || tokens.isEmpty()) return

        // 收集币种选项
        val symbols = ArrayList<TokenPickerItem>()
        // With no token selected, the key stays empty, so no item is marked as chosen.
        var currentTokenId: String? = ""
        val selected = selectedTokenConfig
        if (selected != null) {
            currentTokenId = selected.tokenId
        }
        for (token in tokens) {
            symbols.add(TokenPickerItem(token, token.tokenId == currentTokenId))
        }

        val config = CommonPickerConfig(
            getString(R.string.string_select_token),
            ArrayList(),
            "\u6682\u65e0\u5e01\u79cd",
            CommonPickerConfig.SelectionMode.SINGLE,
            R.drawable.ic_otc_fiat_check,
            R.layout.item_token_picker_radio
        )
        config.cornerRadiusDp = 30
        config.draggable = false
        // Sizing uses the window height here; the fiat picker turns this off.
        config.useWindowHeightForMaxRatio = true
        config.selectedItemBackgroundRes = R.drawable.bg_xp_ds_quaternary3_6
        config.showCloseButton = true
        config.heightRatio = 0f
        // The mask is shown before the sheet opens; showMaskView adds at most one mask at a time.
        showMaskView()
        val fragmentManager: FragmentManager = supportFragmentManager
        val listener = OtcPublishAdsTokenPickerListener(this)
        val sheet = CommonPickerBottomSheet<TokenPickerItem>()
        val themeRes = config.themeRes
        // The theme is passed as the "theme_res" argument only when the config defines one.
        if (themeRes != null) {
            val bundle = Bundle()
            bundle.putInt("theme_res", themeRes.toInt())
            sheet.arguments = bundle
        }
        sheet.config = config
        sheet.items = symbols
        sheet.selectedKey = currentTokenId
        // The dismiss listener holds this activity so it can act when the sheet closes.
        sheet.dismissListener = listener
        sheet.show(fragmentManager, "CommonPickerBottomSheet")
    }

    /**
     * 应用法币选择
     */
    fun applyCurrency(currency: OtcConfigResponse.CurrencyBean) {
        // Stores the currency and updates every label, bound and filter that depends on it, so the
        // price step, the limit check and the input precision all follow the new choice.
        selectedCurrency = currency
        // fiatCurrencyText 仅显示法币名称
        fiatCurrencyText!!.text = currency.currencyId
        // 价格单位显示为 单位(法币)
        StringUtils.setTextWithSuffix(
            StringBuilder().append(getString(R.string.string_unit)).append("(").append(currency.currencyId),
            ")",
            priceUnit
        )
        // 更新限额单位
        minLimitUnit!!.text = currency.currencyId
        maxLimitUnit!!.text = currency.currencyId

        // These strings feed the BigDecimal bounds in onPublishClick.
        maxQuote = currency.maxQuote
        minQuote = currency.minQuote
        // 更新限额和价格输入框的精度约束
        limitFilter!!.decimalPlaces = currency.amountScale
        // Price decimals follow the currency scale, the same value adjustPrice uses for its step.
        scaleFilter!!.decimalPlaces = currency.scale
    }

    /**
     * A null bean is ignored and the current selection is kept.
     */
    fun applyToken(bean: OtcConfigResponse.TokenBean?) {

        if (null != bean) {
            selectedTokenConfig = bean
            // 同步更新 selectedTokenBean（用于数量范围校验）
            tokenConfigResponse?.let { response ->
                for (token in response.token) {
                    // The token is matched by tokenId, and the quantity filter takes that entry's
                    // scale.
                    if (bean.tokenId == token.tokenId) {
                        selectedTokenBean = token
                        // 更新币种数量输入框的精度约束
                        quantityFilter!!.decimalPlaces = token.scale
                        break
                    }
                }
            }
            // 更新币种名称
            tokenNameText!!.text = bean.tokenName

            // 更新 currencyIcon 区域（图标或符号）
            val iconContainer = viewFinder.find(R.id.currencyIcon) as FrameLayout?
            val bgView = viewFinder.find(R.id.vCurrencyIconBg)
            // The icon area is updated only when all four views exist.
            val symbolText = viewFinder.find(R.id.tvCurrencySymbol) as TextView?
            val iconImage = viewFinder.find(R.id.ivCurrencyIcon) as ImageView?
            if (iconContainer != null && bgView != null && symbolText != null && iconImage != null) {
                // 创建一个临时 TokenPickerItem 用于获取图标信息
                val tempItem = TokenPickerItem(bean, false)
                // 显示容器
                iconContainer.visibility = View.VISIBLE
                // With an icon URL, Glide loads a circle-cropped image and falls back to the
                // token's fallback icon. Without one, any pending load is cleared so a late image
                // cannot replace the symbol shown instead.
                val iconUrl = tempItem.itemIconUrl
                if (!TextUtils.isEmpty(iconUrl)) {
                    // 有图标URL，显示图标
                    iconImage.visibility = View.VISIBLE
                    bgView.visibility = View.GONE
                    symbolText.visibility = View.GONE

                    Glide.with(this).load(iconUrl).circleCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).placeholder(tempItem.getFallbackIconRes())
                        .error(tempItem.getFallbackIconRes()).into(iconImage)
                } else {
                    // 无图标URL，清除图片请求并显示符号
                    Glide.with(this).clear(iconImage)
                    iconImage.visibility = View.GONE
                    bgView.setBackgroundResource(tempItem.getTokenIconBg())
                    bgView.visibility = View.VISIBLE
                    symbolText.text = tempItem.getTokenSymbol()
                    symbolText.visibility = View.VISIBLE
                }
            }
            // 更新数量单位
            quantityUnit!!.text = bean.tokenName

            // The fee rate comes from the token, and the fee is recomputed at once for the
            // quantity already entered.
            tradeFeeRate = bean.fee
            updateFeeDisplay(tradeFeeRate, quantityInput!!.getInputString())
        }
    }

    // ==================== 费用显示 ====================

    /**
     * 更新广告费用显示
     * 费率为小数比例，费用 = 数量 × 费率，展示时费率乘以 100 显示为百分比
     *
     * @param feeRate 费率对象
     * @param quantity 数量，为空时使用数量输入框的内容
     */
    fun updateFeeDisplay(feeRate: TradeFeeRateBean?, quantity: String?) {
        // With no fee rate, both fee views are hidden.
        if (feeRate != null) {
            adsFeeText!!.visibility = View.VISIBLE
            adsFeeRateText!!.visibility = View.VISIBLE

            // An empty quantity argument makes the fee use the quantity input, with commas
            // stripped either way.
            val currentQuantity = stripCommas(if (TextUtils.isEmpty(quantity)) quantityInput!!.getInputString() else quantity)
            // 根据当前模式（购买/出售）获取费率
            val rate: String? = if (isBuy) {
                // The maker rate for the current side is used, so switching side changes the shown
                // fee.
                feeRate.makerBuyTradeFee
            } else {
                feeRate.makerSellTradeFee
            }
            // 计算费用：数量 * 费率
            val fee = AppUtils.multiply(currentQuantity, rate)

            // The fee is quantity times rate, shown with 8 as the format scale and followed by the
            // token name. For example, 100 × 0.002 gives 0.2.
            adsFeeText!!.text = AppUtils.formatNumber(fee, 8).toString() + " " + selectedTokenConfig!!.tokenName

            // 显示费率百分比
            val stringBuilder = StringBuilder()
            // The rate is turned into a percent, e.g. 0.002 × 100 = 0.2, formatted with scale 2.
            val percent = AppUtils.multiply(rate, "100")
            val percentText = try {
                AppUtils.formatScale(2, percent.toString())
            } catch (e: Exception) {
                // If formatting fails, the rate text is just "%".
                e.printStackTrace()
                ""
            }
            adsFeeRateText!!.text = stringBuilder.append(percentText).append("%").toString()
        } else {
            // 如果费率信息为空，隐藏费用显示
            adsFeeText!!.visibility = View.GONE
            // Both views are hidden together, so neither the fee nor the rate shows without the
            // other.
            adsFeeRateText!!.visibility = View.GONE
        }
    }

    /**
     * Non-null once a mask has been added, which stops showMaskView from stacking a second one.
     */
    @JvmField
    var maskView: View? = null
    /**
     * Status bar colour as it was when the mask was added.
     */
    @JvmField
    var originalStatusBarColor: Int = 0


    /**
     * 显示遮罩视图（在显示选择对话框前调用）
     */
    fun showMaskView() {
        // 如果已存在遮罩视图，直接返回
        if (maskView != null) {
            return
        }

        // Without the content root, no mask is added and the status bar is left unchanged.
        val rootView: ViewGroup = findViewById<FrameLayout>(android.R.id.content) ?: return

        // 保存原始状态栏颜色
        originalStatusBarColor = window.statusBarColor

        val maskColor = resources.getColor(R.color.xp_otc_receipt_preview_mask)
        val fullScreenColor = resources.getColor(R.color.xp_ds_bg_primary)

        val view = View(this).apply {
            setBackgroundColor(maskColor)
            isClickable = true
            // Clickable makes the mask take taps meant for the page beneath. The high elevation
            // draws it above its siblings.
            elevation = 1000f  // 确保在最上层
        }
        rootView.addView(
            view,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        WindowAnimations.fadeIn(view)

        // 更新状态栏颜色：遮罩颜色与页面背景色混合
        WindowAnimations.animateStatusBarColor(window, ColorUtils.compositeColors(maskColor, fullScreenColor))
        // The status bar is animated to the mask colour laid over the page background, so it
        // blends with the mask.
        maskView = view
    }

    /**
     * 显示法币单位选择 BottomSheet
     */
    private fun showFiatCurrencyChooseDialog() {
        // Works like the token picker but for fiat currencies.
        val response = tokenConfigResponse ?: return
        val currencies = response.currency

        if (currencies == null || currencies.isEmpty()) return

        val currencyItems = ArrayList<FiatPickerItem>()
        var currentCurrencyId: String? = ""
        val selected = selectedCurrency
        if (selected != null) {
            currentCurrencyId = selected.currencyId
        }
        // 转换为选项列表
        for (currencyBean in currencies) {
            // The null third argument is passed to each FiatPickerItem; the current currency, if
            // any, is marked as selected.
            currencyItems.add(FiatPickerItem(currencyBean, currencyBean.currencyId == currentCurrencyId, null))
        }

        val config = CommonPickerConfig(
            getString(R.string.string_select_fiat),
            ArrayList(),
            "\u6682\u65e0\u6cd5\u5e01",
            CommonPickerConfig.SelectionMode.SINGLE,
            R.drawable.ic_otc_fiat_check,
            R.layout.item_fiat_picker_radio
        )
        config.cornerRadiusDp = 30
        config.draggable = false
        // Unlike the token picker, sizing does not use the window height.
        config.useWindowHeightForMaxRatio = false
        config.selectedItemBackgroundRes = R.drawable.bg_xp_ds_quaternary3_6
        config.showCloseButton = true
        config.heightRatio = 0f
        showMaskView()
        val fragmentManager: FragmentManager = supportFragmentManager
        val listener = OtcPublishAdsCurrencyPickerListener(this)
        val sheet = CommonPickerBottomSheet<FiatPickerItem>()
        val themeRes = config.themeRes
        if (themeRes != null) {
            val bundle = Bundle()
            bundle.putInt("theme_res", themeRes.toInt())
            sheet.arguments = bundle
        }
        sheet.config = config
        sheet.items = currencyItems
        sheet.selectedKey = currentCurrencyId
        sheet.dismissListener = listener
        sheet.show(fragmentManager, "CommonPickerBottomSheet")
    }



    companion object {
        const val DEFAULT_ZERO = 0

        /**
         * 去掉金额中的所有逗号，并去除首尾空白
         * @param amount 可能包含逗号的金额字符串
         * @return 去掉逗号后的金额字符串，如果 amount 为空则返回空字符串
         */
        @JvmStatic
        fun stripCommas(amount: String?): String {
            // Null or empty input gives an empty string; otherwise commas are removed and the ends
            // trimmed, e.g. " 1,234.50 " becomes "1234.50".
            if (TextUtils.isEmpty(amount)) {
                return ""
            }
            return amount!!.replace(",", "").trim()
        }

        /**
         * Does nothing unless the input has both a clear icon and an edit text.
         */
        @JvmStatic
        fun setupAmountInput(inputView: InputView?, isAmountInput: Boolean) {
            inputView?.let { input ->
                val clearIcon = input.findViewById<ImageView>(R.id.input_clear)
                val editText = input.getEditText()
                if (clearIcon != null && editText != null) {
                    val typefaceRegular = if (isAmountInput) {
                        FontUtils.getTypeface(editText.context)
                    } else {
                        null
                    }
                    // Only amount inputs get the regular and medium typefaces; the fund password
                    // input gets null for both and keeps its own font.
                    val typefaceMedium = if (isAmountInput) {
                        ResourcesCompat.getFont(editText.context, R.font.inter_medium)
                    } else {
                        null
                    }

                    // 初始化时应用正确的字体样式
                    if (isAmountInput) {
                        // The style is applied at once from the current text, so prefilled fields
                        // start in the right state.
                        val isEmpty = TextUtils.isEmpty(editText.text)
                        applyAmountTextStyle(editText, isEmpty, typefaceRegular, typefaceMedium)
                    }

                    // 清除图标的更新任务
                    val updateClearIconRunnable = TaskRunnable(3, clearIcon, editText)

                    // 添加焦点监听器和文本监听器
                    editText.onFocusChangeListener = SwitchFocusListener(2, updateClearIconRunnable)
                    // One runnable is shared by the focus listener and the text watcher, and run
                    // once right away so its effect is in place before any focus or text change.
                    input.addTextWatcher(
                        OtcEmptyStateTextWatcher(
                            editText,
                            isAmountInput,
                            typefaceRegular,
                            typefaceMedium,
                            updateClearIconRunnable
                        )
                    )
                    updateClearIconRunnable.run()
                }
            }
        }

        /**
         * 应用金额文本样式 统一数字类输入框的字体/字距/尺寸
         * @param isRegular true = 空状态(20sp), false = 数字状态(Medium 字体、18sp)
         */
        @JvmStatic
        fun applyAmountTextStyle(
            et: EditText,
            isRegular: Boolean,
            typefaceRegular: Typeface?,
            typefaceMedium: Typeface?
        ) {
            // An empty field gets the regular typeface and no letter spacing. A filled field gets
            // the medium typeface and -0.02 em spacing.
            et.typeface = if (isRegular) typefaceRegular else typefaceMedium
            et.letterSpacing = if (isRegular) 0.0f else -0.02f
            // "lnum,tnum" asks for lining, fixed-width digits, so figures line up in a column
            // while typing.
            et.fontFeatureSettings = if (isRegular) null else "lnum,tnum"
            et.includeFontPadding = false
            et.setLineSpacing(0f, 1f)
            // 空状态：20sp；数字状态：18sp
            val textSizePx = Math.round((if (isRegular) 20f else 18f) * et.resources.displayMetrics.scaledDensity)
            CrashReportHolder.setTextSizePx(et, textSizePx)
        }

    }


}
