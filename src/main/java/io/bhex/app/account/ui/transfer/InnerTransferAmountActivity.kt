/*
 * Collects the amount for an internal transfer to a receiver taken from the intent extras, checks
 * it against limits the presenter loads, and enables Continue only for a valid amount. onInitViews
 * binds the views and reads the receiver, and onContentViewSet wires the input and click
 * listeners. The presenter then fills amountInfo, the limits and the token and account lists.
 * refreshAmountState re-checks the typed amount against them. The previous token and account stay
 * in prevTokenId and prevAccount, so a server rejection of a switch can restore and reload them.
 */
package io.bhex.app.account.ui.transfer

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ie.exchange.R
import app.views.TransferAmountBinding
import app.clicks.DecimalPlacesFilter
import io.bhex.app.account.bean.transfer.AmountInfoData
import io.bhex.app.account.bean.transfer.TokenInfo
import io.bhex.app.account.bean.transfer.TransferAccount
import io.bhex.app.account.presenter.InnerTransferAmountPresenter
import io.bhex.app.account.presenter.SubAccountContract
import io.bhex.app.base.BaseActivity
import io.bhex.app.utils.AppUtils
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.data_manager.`RateAndLocalManager$RateKind` as RateKind
import io.bhex.sdk.data_manager.RateManager
import java.math.BigDecimal
import app.network.ToastUtils

/**
 * Serves as its own presenter view, and exposes the same state under a second set of names below
 * for the click listener and presenter.
 */
class InnerTransferAmountActivity :
        BaseActivity<InnerTransferAmountPresenter, SubAccountContract>(), SubAccountContract {

  /**
   * Assigned only in onInitViews; reading it earlier throws UninitializedPropertyAccessException,
   * so onContentViewSet works only if it runs after that.
   */
  internal lateinit var binding: TransferAmountBinding

  var isLoaded = false
  var amountInfo: AmountInfoData? = null
  /**
   * Null means not known yet; refreshAmountState treats null like zero, but only when
   * timesExceeded is also set.
   */
  var remainingTimes: Int? = null
  var timesExceeded = false
  private var timestamp = 0L
  var tokenId = ""
  /**
   * Account type sent to the presenter; refreshViews looks its label up in accountList, falling
   * back to a funding or wallet string.
   */
  var fromAccount = "SPOT"
  internal var accountList: List<TransferAccount> = emptyList()
  internal var tokenList: List<TokenInfo> = emptyList()
  /**
   * Paired with prevAccount; handleError reverts only when both are non-empty.
   */
  var prevTokenId = ""
  private var prevAccount = ""

  /**
   * Upper and lower bounds checked in refreshAmountState; all start at zero until the presenter
   * sets them.
   */
  var available: BigDecimal = BigDecimal.ZERO
  var maxAmount: BigDecimal = BigDecimal.ZERO
  var minAmount: BigDecimal = BigDecimal.ZERO
  /**
   * Read and written only through fee and amountValue.
   */
  private var extraAmount: BigDecimal = BigDecimal.ZERO

  private var savedAccount = ""
  var memo = ""

  internal var receiverName = ""
  internal var receiver = ""
  internal var identifierType = "EMAIL_OR_MOBILE"

  /**
   * Input filter on etAmount; its decimalPlaces is set to DEFAULT_PRECISION here and to the token
   * precision on each coin switch.
   */
  val decimalFilter = DecimalPlacesFilter(false)

  override fun createPresenter(): InnerTransferAmountPresenter = InnerTransferAmountPresenter()

  override fun createView(): SubAccountContract = this

  override fun onContentViewSet() {
    binding.etAmount.addTextChangedListener(TransferTextWatcher(0, this))
    binding.tvMax.setOnClickListener(InnerTransferAmountClickListener(this, CLICK_MAX))
    binding.llCoinSwitch.setOnClickListener(InnerTransferAmountClickListener(this, CLICK_COIN_SWITCH))
    binding.llAccountSwitch.setOnClickListener(InnerTransferAmountClickListener(this, CLICK_ACCOUNT_SWITCH))
    binding.tvMemo.setOnClickListener(InnerTransferAmountClickListener(this, CLICK_MEMO))
    binding.btnContinue.setOnClickListener(InnerTransferAmountClickListener(this, CLICK_CONTINUE))
  }

  override fun getLayoutId(): Int = R.layout.activity_inner_transfer_amount

  override fun onInitViews() {
    // Binds the first child of the content frame, so the layout root must be the binding's root.
    binding = TransferAmountBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    com.bumptech.glide.CommonHelper.keepLineHeight(binding.tvAvailableLabel, 20.0f, 4)
    com.bumptech.glide.CommonHelper.keepLineHeight(binding.tvAvailable, 18.0f, true, DIGITS_ALLOWED)
    com.bumptech.glide.CommonHelper.keepLineHeight(binding.tvMax, 20.0f, 4)

    receiverName = intent.getStringExtra(RECEIVER_NAME) ?: ""
    receiver = intent.getStringExtra(RECEIVER) ?: ""
    identifierType = intent.getStringExtra(IDENTIFIER_TYPE) ?: "EMAIL_OR_MOBILE"

    decimalFilter.decimalPlaces = DEFAULT_PRECISION
    binding.etAmount.filters = arrayOf(decimalFilter)
    // Opens the keyboard on etAmount as soon as the page is set up.
    AppUtils.showKeyboard(binding.etAmount, this)

    presenter.setIdentifierInfo(identifierType, receiver)
    refreshViews()
    // Stays off until refreshAmountState sees a positive amount with no error.
    binding.btnContinue.isEnabled = false
  }

  override fun isAddressListPage(): Boolean = true

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A cancelled picker or a result without data changes nothing.
    if (resultCode != RESULT_OK || data == null) return
    when (requestCode) {
      REQUEST_SELECT_COIN -> {
        val selectedToken = data.getStringExtra("result_coin")
        // Re-picking the current token returns early, so no reload is sent.
        if (selectedToken == null || selectedToken == tokenId) return
        tokenId = selectedToken
        val info = tokenList.find { it.token_id == selectedToken }
        // A missing token or a negative precision falls back to 6; for example token_precision -1
        // gives 6 decimal places.
        val newPrecision = precisionOrDefault(info?.token_precision ?: DEFAULT_PRECISION)
        decimalFilter.decimalPlaces = newPrecision
        refreshViews()
        // The presenter must get the new token before requestAmountInfo, or it would reload the
        // old token's limits.
        presenter.switchToken(tokenId)
        presenter.requestAmountInfo()
      }
      REQUEST_SELECT_MEMO -> {
        memo = data.getStringExtra("key_memo").orEmpty()
      }
    }
  }

  /**
   * Checks sources in order: amountInfo, then the token list entry, then DEFAULT_PRECISION. A
   * negative value counts as absent, so amountInfo precision -1 with a token precision of 8 yields
   * 8.
   */
  internal fun precision(): Int {
    val amountInfoPrecision = amountInfo?.token_precision
    if (amountInfoPrecision != null && amountInfoPrecision >= 0) return amountInfoPrecision
    val tokenInfo = tokenList.find { it.token_id == tokenId }?.token_precision
    if (tokenInfo != null && tokenInfo >= 0) return tokenInfo
    return DEFAULT_PRECISION.toInt()
  }

  /**
   * Null or empty input becomes "0"; it is then rounded down at precision() and passed through
   * subZeroAndDot.
   */
  internal fun formatAmount(value: String?): String {
    val safe = value?.ifEmpty { "0" } ?: "0"
    return AppUtils.subZeroAndDot(AppUtils.formatAssetsRoundDown(precision(), safe))
  }

  /**
   * Drops a trailing dot while the user is typing, so "12." becomes "12" and still parses as a
   * number.
   */
  internal fun getRawAmount(): String {
    val raw = AppUtils.getRaw(binding.etAmount)
    return if (raw.endsWith(".")) raw.dropLast(1) else raw
  }

  fun refreshViews() {
    binding.tvReceiverName.text = receiverName
    binding.tvReceiverAccount.text = receiver
    binding.tvCoinName.text = tokenId
    val accountType = fromAccount
    val accountDisplay = accountList.find { it.account_type == accountType }?.display_name.orEmpty()
    val accountName = accountDisplay.ifEmpty {
      if (accountType == "FUNDING") {
        getString(R.string.inner_transfer_account_funding)
      } else {
        getString(R.string.string_account_wallet)
      }
    }
    binding.tvAccountName.text = accountName
    // An empty icon_url counts as missing, so the icon falls back to the DataManager token item,
    // and then to the placeholder.
    val iconUrl = tokenList.find { it.token_id == tokenId }?.icon_url?.takeIf { it.isNotEmpty() }
        ?: DataManager.getInstance().getTokenItem(tokenId)?.iconUrl.orEmpty()
    Glide.with(this)
      .load(iconUrl)
      .apply(RequestOptions.bitmapTransform(CircleCrop()))
      .placeholder(R.drawable.circle_usdt_bg)
      .into(binding.ivCoinLogo)
  }

  private fun refreshUsdValue() {
    // Empty input and an empty conversion result both become "0", so the label shows a number
    // instead of blank text.
    val amount = getRawAmount().ifEmpty { "0" }
    val usdValue = RateManager.convertAmountForKind(tokenId, amount, RateKind.USD).orEmpty()
    val formatted = AppUtils.formatAssetsRoundDown(2, usdValue.ifEmpty { "0" })
    // The first $ is literal, because it is followed by another $, and the second one interpolates
    // formatted.
    binding.tvUsdValue.text = "≈$$formatted"
  }

  /**
   * Does nothing until amountInfo is loaded; unparseable input counts as zero.
   */
  internal fun refreshAmountState() {
    val info = amountInfo ?: return
    val amount = getRawAmount().toBigDecimalOrNull() ?: BigDecimal.ZERO
    refreshUsdValue()

    // Both flags are needed: timesExceeded alone with remainingTimes 3 does not block input.
    if (timesExceeded && (remainingTimes ?: 0) <= 0) {
      showTimesUsedUp()
      return
    }
    // Undoes the disabling done by showNetworkError or showTimesUsedUp once a normal check runs.
    binding.etAmount.isEnabled = true

    // The first match wins. With available 50, maxAmount 100 and amount 120, the insufficient
    // message shows, not the limit one. The minimum applies only to positive amounts, so an empty
    // field shows no error.
    val error = when {
      amount > available -> getString(R.string.inner_transfer_error_insufficient)
      amount > maxAmount -> getString(R.string.inner_transfer_error_over_limit, formatAmount(maxAmount.toPlainString()) + " " + tokenId)
      amount > BigDecimal.ZERO && amount < minAmount -> getString(R.string.inner_transfer_error_min_amount, formatAmount(minAmount.toPlainString()) + " " + tokenId)
      else -> null
    }
    if (error != null) {
      binding.tvError.text = error
      binding.tvError.visibility = View.VISIBLE
    } else {
      binding.tvError.visibility = View.GONE
    }
    // Continue needs both a positive amount and no error.
    binding.btnContinue.isEnabled = amount > BigDecimal.ZERO && error == null
  }

  fun handleError(error: String?, message: String?) {
    when (error) {
      "TOKEN_NOT_SUPPORTED",
      "ACCOUNT_TYPE_NOT_SUPPORTED" -> {
        message?.takeIf { it.isNotEmpty() }?.let {
          ToastUtils.show(this, it)
        }
        // Reverts only when a previous pair exists and differs from the current one; otherwise it
        // falls through to the retry state.
        if (prevTokenId.isNotEmpty() && prevAccount.isNotEmpty() &&
            (tokenId != prevTokenId || fromAccount != prevAccount)) {
          tokenId = prevTokenId
          fromAccount = prevAccount
          refreshViews()
          presenter.switchToken(tokenId)
          presenter.switchAccount(fromAccount)
          presenter.requestAmountInfo()
          return
        }
        showNetworkError()
      }
      "DAILY_TIMES_EXCEEDED" -> {
        // Sets both fields so that a later refreshAmountState keeps the page blocked.
        remainingTimes = 0
        timesExceeded = true
        showTimesUsedUp()
      }
      "SELF_TRANSFER",
      "USER_NOT_FOUND",
      "RECEIVER_BLOCKED" -> {
        message?.takeIf { it.isNotEmpty() }?.let {
          ToastUtils.show(this, it)
        }
        showNetworkError()
      }
      else -> showNetworkError()
    }
  }

  fun showNetworkError() {
    binding.tvError.text = getString(R.string.inner_transfer_error_network)
    binding.tvError.visibility = View.VISIBLE
    // Tapping the error text triggers CLICK_RETRY; amountInfoMode decides whether that reloads
    // everything or only the amount info.
    binding.tvError.setOnClickListener(InnerTransferAmountClickListener(this, CLICK_RETRY))
    binding.etAmount.isEnabled = false
    binding.btnContinue.isEnabled = false
  }

  private fun showTimesUsedUp() {
    binding.tvError.text = getString(R.string.inner_transfer_times_used_up)
    binding.tvError.visibility = View.VISIBLE
    // Clears the retry listener, because retrying cannot lift a used-up daily limit.
    binding.tvError.setOnClickListener(null)
    binding.etAmount.isEnabled = false
    binding.btnContinue.isEnabled = false
  }

  // The page state under the names its click listener and presenter callback use.
  var tokens: List<TokenInfo>
    get() = tokenList
    set(value) { tokenList = value }
  var accounts: List<TransferAccount>
    get() = accountList
    set(value) { accountList = value }
  var assetsLoaded: Boolean
    get() = isLoaded
    set(value) { isLoaded = value }
  /** Once the assets are in, a retry reloads only the amount info. */
  val amountInfoMode: Boolean
    get() = isLoaded
  /**
   * fee and amountValue both read the same extraAmount.
   */
  var fee: BigDecimal
    get() = extraAmount
    set(value) { extraAmount = value }
  val amountValue: BigDecimal
    get() = extraAmount
  var configVersion = 0L
  var amountRuleFingerprint = ""
  /**
   * Read-only view of amountRuleFingerprint.
   */
  val ruleFingerprint: String
    get() = amountRuleFingerprint
  /**
   * Same flag as timesExceeded; set it together with remainingTimesToday so the check in
   * refreshAmountState fires.
   */
  var dailyTimesLimit: Boolean
    get() = timesExceeded
    set(value) { timesExceeded = value }
  var remainingTimesToday: Int?
    get() = remainingTimes
    set(value) { remainingTimes = value }
  /** The token and account of the last loaded amount info; a rejected switch returns to them. */
  var selectedTokenId: String
    get() = prevTokenId
    set(value) { prevTokenId = value }
  /**
   * Backs prevAccount, the account handleError reverts to.
   */
  var accountType: String
    get() = prevAccount
    set(value) { prevAccount = value }
  val precisionHolder: DecimalPlacesFilter
    get() = decimalFilter

  fun currentScale(): Int = precision()

  fun currentAmount(): String = getRawAmount()

  fun formatBalance(value: String?): String = formatAmount(value)

  fun formatWithPrecision(value: String?): String = formatAmount(value)

  fun refreshInputs() = refreshViews()

  /**
   * updateLimits, updateFeeView and onAmountChanged all run the same full re-check.
   */
  fun updateLimits() = refreshAmountState()

  fun updateFeeView() = refreshAmountState()

  fun onAmountChanged() = refreshAmountState()

  fun showError(error: String?, message: String?) = handleError(error, message)

  fun onRequestFailed() = showNetworkError()

  companion object {
    // Request codes matched in onActivityResult for the coin and memo pickers.
    private const val REQUEST_SELECT_COIN = 176
    private const val REQUEST_SELECT_MEMO = 177

    // Intent extra keys read in onInitViews; a missing extra becomes an empty string or
    // "EMAIL_OR_MOBILE".
    internal const val RECEIVER_NAME = "receiverName"
    internal const val RECEIVER = "receiver"
    internal const val IDENTIFIER_TYPE = "identifierType"

    // A negative precision falls back to the default.
    fun precisionOrDefault(value: Int): Int = value.takeIf { it >= 0 } ?: DEFAULT_PRECISION

    // scaleOf and getPrecision are other names for precisionOrDefault.
    fun scaleOf(value: Int): Int = precisionOrDefault(value)

    fun getPrecision(value: Int): Int = precisionOrDefault(value)

    // Used for the initial filter and for every precision fallback.
    private const val DEFAULT_PRECISION = 6
    private const val DIGITS_ALLOWED = "0123456789"

    // Codes passed to InnerTransferAmountClickListener to tell which view was tapped; CLICK_RETRY
    // is attached only by showNetworkError.
    private const val CLICK_MAX = 0
    private const val CLICK_COIN_SWITCH = 1
    private const val CLICK_ACCOUNT_SWITCH = 2
    private const val CLICK_MEMO = 3
    private const val CLICK_CONTINUE = 4
    private const val CLICK_RETRY = 5
  }
}
