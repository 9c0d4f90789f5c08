/*
 * Turns the two inner-transfer responses into screen state: the assets response picks a token and
 * a source account, and the amount-limits response fills in balances, limits, fee and labels. The
 * presenter creates one instance per request, and the type given there decides which response
 * class the result is cast to and which branch handles it. A successful assets load writes the
 * chosen token and account back into the presenter and then asks for the amount limits, so the
 * limits request always follows a good assets load. Every branch reads the activity through
 * presenter.getUI() and returns quietly when it is null.
 */
package io.bhex.app.account.presenter

import android.view.View
import request.JsonParseCallback
import com.ie.exchange.R
import errors.ErrorCodeUtils
import io.bhex.app.account.bean.transfer.AmountInfoResponse
import io.bhex.app.account.bean.transfer.TransferAssetsResponse
import io.bhex.app.account.ui.transfer.InnerTransferAmountActivity
import io.bhex.app.utils.AppUtils
import io.bhex.sdk.data_manager.`RateAndLocalManager$RateKind` as RateKind
import io.bhex.sdk.data_manager.RateManager
import app.chars.AppHelper
import util.StringUtils
import java.math.BigDecimal

/**
 * Callback for fetching assets and amount limits on the inner transfer amount page.
 */
class InnerTransferAmountCallback(
    private val presenter: InnerTransferAmountPresenter,
    private val type: Int
) : JsonParseCallback() {

    /**
     * Chooses the onSuccess branch; any value other than TYPE_AMOUNT_LIMITS is handled as
     * TYPE_ASSETS.
     */
    companion object {
        const val TYPE_AMOUNT_LIMITS = 0
        const val TYPE_ASSETS = 1
    }

    override fun onStart() {
        when (type) {
            TYPE_ASSETS -> (presenter.getUI() as InnerTransferAmountActivity?)?.showLoading()
            else -> (presenter.getUI() as InnerTransferAmountActivity?)?.showLoading()
        }
    }

    override fun onFinish() {
        when (type) {
            TYPE_ASSETS -> (presenter.getUI() as InnerTransferAmountActivity?)?.hideLoading()
            else -> (presenter.getUI() as InnerTransferAmountActivity?)?.hideLoading()
        }
    }

    override fun onSuccess(response: Any?) {
        when (type) {
            TYPE_AMOUNT_LIMITS -> {
                // The cast must match the response class the presenter passed for this type, or it
                // throws ClassCastException.
                val resp = response as AmountInfoResponse?
                val data = resp?.data
                if (resp != null && AppHelper.isSuccessResponse(resp) && data != null) {
                    val activity = presenter.getUI() as InnerTransferAmountActivity? ?: return
                    activity.amountInfo = data
                    activity.tokenId = data.token_id ?: activity.tokenId
                    // Amount strings that are null or not numbers become zero: max_amount "abc"
                    // gives maxAmount 0, which the labels then show as zero.
                    activity.available = data.available_amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    activity.maxAmount = data.max_amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    activity.minAmount = data.min_amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    activity.fee = data.fee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    activity.timesExceeded = data.daily_times_limited
                    activity.remainingTimes = data.remaining_times_today
                    activity.configVersion = data.config_version
                    activity.amountRuleFingerprint = data.amount_rule_fingerprint ?: ""
                    // prevTokenId is written only here, after tokenId has taken its new value, so
                    // it holds the token whose limits were last loaded.
                    activity.prevTokenId = activity.tokenId
                    activity.fromAccount = data.from_account ?: activity.fromAccount
                    activity.decimalFilter.decimalPlaces = InnerTransferAmountActivity.precisionOrDefault(data.token_precision)
                    // The receiver name is replaced only by a non-empty display_name; null or ""
                    // keeps the name already shown.
                    data.receiver?.display_name?.takeIf { it.isNotEmpty() }?.let { activity.receiverName = it }
                    // Clears error state left by an earlier failure: the click handler on the
                    // error text is removed, the text is hidden and Continue is enabled again.
                    activity.binding.tvError.setOnClickListener(null)
                    activity.binding.tvError.visibility = View.GONE
                    activity.binding.btnContinue.isEnabled = true
                    // Runs after every field above is assigned, so it sees the new limits, fee and
                    // counters.
                    activity.refreshAmountState()
                    activity.binding.tvAvailable.text = StringUtils.concat(
                        activity.formatAmount(activity.available.toPlainString()),
                        " ", activity.tokenId
                    )
                    // A null remaining_times_today shows "--" and does not go through the format
                    // string.
                    activity.binding.remainingTimesText.text = activity.remainingTimes?.let {
                        activity.getString(R.string.inner_transfer_times_format, it)
                    } ?: "--"
                    activity.binding.maxAmountText.text = StringUtils.concat(
                        activity.formatAmount(activity.maxAmount.toPlainString()),
                        " ", activity.tokenId
                    )
                    activity.updateLimits()
                    activity.binding.maxAmountUsdText.visibility = View.VISIBLE
                    // An empty or null conversion becomes "0", so the USD line still shows a
                    // number and is made visible either way.
                    val usd = RateManager.convertAmountForKind(
                        activity.tokenId,
                        activity.maxAmount.toPlainString(),
                        RateKind.USD
                    ).orEmpty().ifEmpty { "0" }
                    activity.binding.maxAmountUsdText.text = "≈" + AppUtils.formatAssetsRoundDown(2, usd) + " USD"
                    activity.updateFeeView()
                } else {
                    (presenter.getUI() as InnerTransferAmountActivity?)?.handleError(resp?.let { ErrorCodeUtils.getErrorCode(it) }, resp?.msg)
                }
            }
            else -> {
                val resp = response as TransferAssetsResponse?
                val data = resp?.data
                if (resp != null && AppHelper.isSuccessResponse(resp) && data != null) {
                    // A null token list is treated as empty; with tokens [BTC, usdt] the match
                    // ignores case and picks usdt, with [BTC, ETH] it picks BTC.
                    val tokens = data.tokens ?: emptyList()
                    // Prefer USDT, otherwise fall back to the first token
                    val token = tokens.firstOrNull { it.token_id.equals("USDT", ignoreCase = true) }
                        ?: tokens.firstOrNull()
                    // With no tokens at all the error is reported before any activity field is
                    // touched, and no amount request is made.
                    if (token == null) {
                        (presenter.getUI() as InnerTransferAmountActivity?)?.handleError("TOKEN_NOT_SUPPORTED", null)
                        return
                    }
                    val activity = presenter.getUI() as InnerTransferAmountActivity? ?: return
                    val accounts = data.accounts ?: emptyList()
                    activity.isLoaded = true
                    activity.accountList = accounts
                    activity.tokenList = tokens
                    // The first account returned becomes the source account, or "SPOT" when the
                    // list is null or empty.
                    activity.fromAccount = accounts.firstOrNull()?.account_type ?: "SPOT"
                    activity.tokenId = token.token_id ?: ""
                    activity.decimalFilter.decimalPlaces = InnerTransferAmountActivity.precisionOrDefault(token.token_precision)
                    // The presenter's fromAccount and tokenId are set only after this refresh, and
                    // requestAmountInfo needs both of them, so the limits request is sent only
                    // after they are set.
                    activity.refreshViews()
                    (activity.presenter as InnerTransferAmountPresenter).fromAccount = activity.fromAccount
                    (activity.presenter as InnerTransferAmountPresenter).tokenId = activity.tokenId
                    (activity.presenter as InnerTransferAmountPresenter).requestAmountInfo()
                } else {
                    (presenter.getUI() as InnerTransferAmountActivity?)?.handleError(resp?.let { ErrorCodeUtils.getErrorCode(it) }, resp?.msg)
                }
            }
        }
    }

    /**
     * Both types react the same way: nothing is shown if the activity is gone, and otherwise the
     * network-error view is shown.
     */
    override fun onError(t: Throwable?) {
        when (type) {
            TYPE_AMOUNT_LIMITS -> {
                val activity = presenter.getUI() as InnerTransferAmountActivity? ?: return
                t?.message
                activity.showNetworkError()
            }
            else -> {
                val activity = presenter.getUI() as InnerTransferAmountActivity? ?: return
                t?.message
                activity.showNetworkError()
            }
        }
    }
}
