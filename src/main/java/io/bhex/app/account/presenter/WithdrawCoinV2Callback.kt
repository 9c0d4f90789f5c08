/*
 * Handles the JSON responses for the withdrawal screen's requests and routes each one by
 * callbackType into WithdrawCoinV2Presenter and the WithdrawCoinV2Activity it gets from
 * presenter.getUI(). The fee response fills the activity's limits, balance, address-tag state,
 * warnings and fee text. The user-info response runs the pre-submit checks: address, fee loaded,
 * amount, tag and KYC. It then opens the trade-password dialog or the security-verification
 * screen. The networks response picks a chain before it requests the fee. Any other type stores a
 * verification code order id and starts the resend countdown. Each success branch acts only when
 * AppHelper.checkResponse accepts the result.
 */
package io.bhex.app.account.presenter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import request.JsonParseCallback
import com.ie.exchange.R
import io.bhex.app.account.ui.MultiCallbackHandler
import io.bhex.app.account.ui.WithdrawCoinV2Activity
import io.bhex.app.account.ui.WithdrawConfirmCallback
import io.bhex.app.base.BaseActivity
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.DialogHelper
import io.bhex.app.utils.NavigationUtils
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.sdk.account.bean.UserInfoBean
import io.bhex.sdk.trade.bean.AddressListResponse
import io.bhex.sdk.trade.bean.CodeOrderIdBean
import io.bhex.sdk.trade.bean.FeeBeanResponse
import io.bhex.sdk.trade.bean.WithdrawalNetworksResponse
import app.chars.AppHelper
import app.network.ToastUtils
import app.support.UserManager
// callbackType: 0 address list, 1 withdrawal fee info, 2 user info checked before withdrawing,
// 3 withdrawal networks, any other value the verification code order id
class WithdrawCoinV2Callback(
    private val presenter: WithdrawCoinV2Presenter,
    val callbackType: Int
) : JsonParseCallback() {

    /**
     * Only types 1, 2 and 4 show a blocking loading hint; address list (0) and network (3) loads
     * run without one.
     */
    override fun onStart() {
        when (callbackType) {
            1, 2, 4 -> (presenter.getUI() as BaseActivity<*, *>).showLoadingHint("")
        }
    }

    /**
     * Mirrors onStart so the hint shown for types 1, 2 and 4 is hidden whether the request
     * succeeds or fails.
     */
    override fun onFinish() {
        when (callbackType) {
            1, 2, 4 -> (presenter.getUI() as BaseActivity<*, *>).hideLoading()
        }
    }

    /**
     * The result is cast to the bean type for the branch, so callbackType must match the request
     * it was created for or the cast fails.
     */
    override fun onSuccess(result: Any) {
        when (callbackType) {
            // The address list is replaced only when the response passes checkResponse; on failure
            // the previous list stays.
            0 -> if (AppHelper.checkResponse(result as AddressListResponse, true)) {
                presenter.addressList = result.array
            }
            // The fee response is stored on both the presenter and the activity, and every limit,
            // hint and warning below is recomputed from it.
            1 -> if (AppHelper.checkResponse(result as FeeBeanResponse, true)) {
                presenter.feeInfo = result
                val activity = presenter.getUI() as WithdrawCoinV2Activity
                // A refused withdrawal only shows a dialog with refuseReason; the branch does not
                // return, so the rest of the view is still filled in.
                if (!result.isAllowWithdraw) {
                    DialogHelper.showOneButtonDialog(
                        activity,
                        "",
                        result.refuseReason,
                        activity.getString(R.string.string_i_know),
                        false,
                        MultiCallbackHandler(16, activity)
                    )
                }
                // The tag input is enabled and its list shown only when the token needs an address
                // tag; otherwise the text is cleared so the tag read when the user submits is
                // empty.
                activity.tagRequired = result.isNeedAddressTag
                activity.feeInfo = result
                activity.decimalScale = result.minPrecision
                // The amount input filter takes the token's minPrecision, so typed amounts cannot
                // exceed that many decimals.
                activity.amountFilter.decimalPlaces = activity.decimalScale
                (activity.binding.headerView as EditText).isEnabled = result.isNeedAddressTag
                activity.binding.listLayout.visibility =
                    if (result.isNeedAddressTag) View.VISIBLE else View.GONE
                if (!result.isNeedAddressTag) {
                    (activity.binding.headerView as EditText).setText("")
                }
                // A null or unparsable maxSingleWithdrawQuantity gives 0.0, and a negative value
                // is shown as "0" in maxSingleQuota.
                activity.maxWithdrawAmount =
                    if (result.maxSingleWithdrawQuantity == null) 0.0 else result.maxSingleWithdrawQuantity.toDoubleOrNull()
                        ?: 0.0
                val maxFormatted =
                    if (activity.maxWithdrawAmount < 0) "0" else activity.maxWithdrawAmount.let {
                        AppUtils.roundDown(it, 8)
                    }
                activity.maxSingleQuota = maxFormatted
                activity.availableBalance =
                    if (result.available == null) "" else result.available
                // Caps the usable maximum at the available balance when the balance is smaller.
                // With available "1.5" and a single-withdraw limit of 5.0, compareAmounts returns
                // a negative value, and maxWithdrawAmount becomes the balance passed through
                // roundDownString(8, …).
                if (!TextUtils.isEmpty(activity.availableBalance)) {
                    if (WithdrawCoinV2Activity.compareAmounts(
                            activity.availableBalance,
                            activity.maxWithdrawAmount.toString()
                        ) < 0
                    ) {
                        activity.maxWithdrawAmount =
                            AppUtils.roundDownString(8, activity.availableBalance)
                                .toDoubleOrNull() ?: 0.0
                    }
                }
                // The cap can still go negative, for example from a negative balance, so it is
                // floored at 0.0 before maxAvailable is derived.
                if (activity.maxWithdrawAmount < 0) {
                    activity.maxWithdrawAmount = 0.0
                }
                activity.maxAvailable =
                    AppUtils.roundDown(activity.maxWithdrawAmount, 8)
                (activity.binding.topLayout as TextView).text =
                    ToastUtils.joinWithSeparator(
                        AppUtils.formatPrecision(activity.decimalScale, activity.availableBalance),
                        " ",
                        activity.tokenName
                    )
                // A null minQuantity becomes "", which is then used in the amount hint.
                activity.minWithdrawAmount =
                    if (result.minQuantity == null) "" else result.minQuantity
                (activity.binding.tabLayout as EditText).hint = activity.getString(
                    R.string.string_hint_min_withdraw_amount,
                    activity.minWithdrawAmount
                )
                // feeValue comes from the activity's own calculateTotalFee and is used for the
                // first fee text below when the token is not a Kau token.
                activity.feeValue = activity.calculateTotalFee(result)
                activity.binding.btnAuthority.text = activity.tokenName
                (activity.binding.tvTip as TextView).text = activity.getString(
                    R.string.string_withdraw_tips,
                    AppUtils.formatQuantity(result.minQuantity),
                    activity.tokenName
                )
                // The ERC20 notice appears only when tokenType is exactly "ERC20_TOKEN"; every
                // other type hides it.
                if (result.tokenType == "ERC20_TOKEN") {
                    (activity.binding.sideLayout as TextView).visibility = View.VISIBLE
                    (activity.binding.sideLayout as TextView).text = activity.getString(
                        R.string.string_withdraw_erc20_token_tips, activity.tokenName
                    )
                } else {
                    (activity.binding.sideLayout as TextView).visibility = View.GONE
                }
                // The USDT contract warning picks its text from the current chainType, and any
                // chain other than ERC20, TRC20 or BEP20 hides it.
                if (activity.tokenId == "USDT") {
                    (activity.binding.tvContractWarn as TextView).visibility = View.VISIBLE
                    if (activity.chainType == "ERC20") {
                        (activity.binding.tvContractWarn as TextView).text =
                            activity.getString(R.string.string_withdraw_eth_token_tips)
                    } else if (activity.chainType == "TRC20") {
                        (activity.binding.tvContractWarn as TextView).text =
                            activity.getString(R.string.string_withdraw_trc20_token_tips)
                    } else if (activity.chainType == "BEP20") {
                        (activity.binding.tvContractWarn as TextView).text =
                            activity.getString(R.string.string_withdraw_bsc_token_tips)
                    } else {
                        (activity.binding.tvContractWarn as TextView).visibility = View.GONE
                    }
                } else {
                    (activity.binding.tvContractWarn as TextView).visibility = View.GONE
                }
                // The fee text is set only on the first fee response, so later fee reloads (for
                // example after a network change) do not overwrite what the amount listeners have
                // set since.
                if (!activity.isLoadedOnce) {
                    activity.isLoadedOnce = true
                    if (activity.isKauToken) {
                        // For Kau tokens the fee is built from the typed amount:
                        // multiplyAmount(amount, "0.0045") plus 0.00001, combined with the sum of
                        // brokerFee and platformFee. An amount of "100" gives 0.45001 as the first
                        // argument.
                        val platformFee = AppUtils.calculateTotalFee(
                            AppUtils.multiplyAmount(
                                activity.getAmountRaw(),
                                "0.0045"
                            ) + 0.00001,
                            AppUtils.sumFees(result.brokerFee, result.platformFee)
                        )
                        activity.setFeeText(platformFee.toString())
                    } else {
                        activity.setFeeText(activity.feeValue.toString())
                    }
                    activity.updateReceiveAmount()
                    activity.updateSubmitButton()
                }
                // The button state and fee view are refreshed on every fee response, not just the
                // first.
                activity.updateSubmitButton()
                activity.updateFeeInfoView()
            }
            // The user info is saved before any check, and the security-verification branch
            // further down reads it back from UserManager rather than from result.
            2 -> if (AppHelper.checkResponse(result as UserInfoBean, true)) {
                UserManager.getInstance().saveUserInfo(result)
                val activity = presenter.getUI() as WithdrawCoinV2Activity
                val verifyStatus = result.verifyStatus
                // KYC counts as passed for any verifyStatus except 0, 1 and 3. Status 1 is shown
                // as still under review, and 0 and 3 get the certification prompt.
                val kycPassed = verifyStatus != 0 && verifyStatus != 3 && verifyStatus != 1
                val kycStatusText: String = when (verifyStatus) {
                    0 -> activity.getString(R.string.string_tips_certification)
                    1 -> activity.getString(R.string.string_kyc_checking_waiting)
                    3 -> activity.getString(R.string.string_tips_certification)
                    else -> ""
                }
                val addressInput = (activity.binding.refreshLayout as EditText).text.toString()
                if (TextUtils.isEmpty(addressInput)) {
                    ToastUtils.showToast(
                        activity,
                        activity.getString(R.string.string_tips_input_coin_address)
                    )
                    return
                }
                // If the fee has not loaded yet, the fee is requested again and this submit
                // attempt ends, so the user has to tap again.
                if (activity.feeInfo == null) {
                    ToastUtils.showMessage(
                        activity,
                        activity.getString(R.string.string_wait_retry)
                    )
                    activity.requestWithdrawFee()
                    return
                }
                val withdrawAmount = activity.getAmountRaw()
                if (TextUtils.isEmpty(withdrawAmount)) {
                    ToastUtils.showToast(
                        activity,
                        activity.getString(R.string.string_tips_input_withdraw_amount)
                    )
                    return
                }
                // The tag is captured here, and the same value is passed to findAddress below.
                activity.tagValue = (activity.binding.headerView as EditText).text.toString()
                if (activity.feeInfo!!.isNeedAddressTag) {
                    // A missing tag blocks the withdrawal only when the tag checkbox is unchecked;
                    // a checked box allows an empty tag.
                    if (!(activity.binding.agreeCheckBox as CheckBox).isChecked && TextUtils.isEmpty(activity.tagValue)) {
                        ToastUtils.showToast(
                            activity,
                            activity.getString(R.string.string_input_tag_hint)
                        )
                        return
                    }
                }
                val needKycQuantity = activity.feeInfo!!.getNeedKycQuantity()
                if (activity.feeInfo == null) {
                    activity.requestWithdrawFee()
                    return
                }
                // The withdrawal is stopped for KYC only if KYC is not passed, the fee info asks
                // for a KYC check, and the amount exceeds needKycQuantity. For example, 500
                // against 100 gives a positive difference.
                if (!kycPassed && activity.feeInfo!!
                        .isNeedKycCheck && AppUtils.subtract(
                        withdrawAmount,
                        needKycQuantity
                    ) > 0.0
                ) {
                    ToastUtils.showMessage(activity, kycStatusText)
                    // Only statuses 0 and 3 are sent to the KYC screen; status 1 just sees the
                    // waiting message.
                    if (verifyStatus == 0 || verifyStatus == 3) {
                        NavigationUtils.navigateToKyc(activity)
                    }
                    return
                }
                if (activity.feeInfo == null) {
                    return
                }
                val addressTag = activity.tagValue
                val withdrawPresenter = activity.presenter as WithdrawCoinV2Presenter
                // When findAddress matches the typed address and tag, the user goes straight to
                // the trade-password dialog; otherwise a second-factor check is needed first.
                if (withdrawPresenter.findAddress(
                        addressInput,
                        addressTag,
                        activity.feeInfo!!
                    ) != null
                ) {
                    activity.selectedAddress = (activity.presenter as WithdrawCoinV2Presenter).findAddress(
                        addressInput, addressTag, activity.feeInfo!!
                    )
                    // A new password dialog is created only when none exists or the old one is
                    // hidden, so repeated taps do not stack dialogs.
                    if (activity.passwordDialog == null || !activity.passwordDialog!!.isShowing) {
                        activity.passwordDialog = DialogHelper.showTradePasswordDialog(
                            activity,
                            activity.getString(R.string.string_finance_passwd),
                            WithdrawConfirmCallback(activity)
                        )
                    }
                } else if (AppUtils.hasSecurityVerification(UserManager.getInstance().userInfo)) {
                    // If the user has any security verification, the activity keeps the user's
                    // Google Authenticator binding, mobile and email, and the verify screen is
                    // started with request code 16.
                    val userInfoBean = UserManager.getInstance().userInfo
                    activity.bindGoogleAuth = userInfoBean.isBindGA
                    activity.mobile = userInfoBean.mobile
                    activity.email = userInfoBean.email
                    // Mobile verification needs a non-empty mobile and registerType other than 1;
                    // email verification needs a non-empty email and registerType other than 2.
                    activity.mobileVerify =
                        !TextUtils.isEmpty(activity.mobile) && userInfoBean.registerType != 1
                    val emailVerify =
                        !TextUtils.isEmpty(activity.email) && userInfoBean.registerType != 2
                    NavigationUtils.startVerify(
                        activity,
                        16,
                        "from_withdraw",
                        "",
                        "14",
                        activity.bindGoogleAuth,
                        activity.mobileVerify,
                        emailVerify,
                        false
                    )
                } else {
                    // Reached when the address is new and the user has no security verification,
                    // so the withdrawal stops with the 2FA alert.
                    ToastUtils.showMessage(
                        activity,
                        activity.getString(R.string.string_2fa_alert_title)
                    )
                }
            }
            3 -> if (AppHelper.checkResponse(
                    result as WithdrawalNetworksResponse,
                    true
                )
            ) {
                val activity = presenter.getUI() as WithdrawCoinV2Activity
                // A null networks list is treated as empty, and entries with an empty network name
                // are dropped before the list is stored on the activity.
                val networkInfoList = result.networks ?: emptyList()
                val validList = ArrayList<WithdrawalNetworksResponse.WithdrawalNetworkInfo>()
                for (networkInfo in networkInfoList) {
                    if (!TextUtils.isEmpty(networkInfo!!.network)) {
                        validList.add(networkInfo)
                    }
                }
                activity.chainList = validList
                // With no usable network, chainType is cleared and the network selector is hidden,
                // but the fee is still requested below.
                if (validList.isEmpty()) {
                    activity.chainType = ""
                    activity.binding.networkTitle.visibility = View.GONE
                    activity.binding.contentLayout.visibility = View.GONE
                } else {
                    activity.binding.networkTitle.visibility = View.VISIBLE
                    activity.binding.contentLayout.visibility = View.VISIBLE
                    // The current chainType is kept if an enabled entry has a network name equal
                    // to it; otherwise the first enabled entry is used.
                    var matchedNetwork: WithdrawalNetworksResponse.WithdrawalNetworkInfo? = null
                    if (activity.chainList != null) {
                        for (info in activity.chainList!!) {
                            if (info!!.network == activity.chainType && info.isEnabled) {
                                matchedNetwork = info
                                break
                            }
                        }
                    }
                    // Fall back to the first enabled network
                    if (matchedNetwork == null && activity.chainList != null) {
                        for (info in activity.chainList!!) {
                            if (info!!.isEnabled) {
                                matchedNetwork = info
                                break
                            }
                        }
                    }
                    // chainType is taken from the chosen entry's chainType (or "" if null), while
                    // the two labels show its network and displayName.
                    if (matchedNetwork != null) {
                        activity.chainType =
                            if (matchedNetwork.chainType == null) "" else matchedNetwork.chainType
                        (activity.binding.vNetworksEnabled as TextView).text = matchedNetwork.network
                        (activity.binding.tvNetwork as TextView).text = matchedNetwork.displayName
                    } else {
                        // If every network is disabled, the chain and both labels are cleared.
                        activity.chainType = ""
                        (activity.binding.vNetworksEnabled as TextView).text = ""
                        (activity.binding.tvNetwork as TextView).text = ""
                    }
                }
                // The fee is requested only after chainType is settled, so the fee response and
                // its USDT warning match the selected chain.
                activity.updateNetworkView()
                activity.requestWithdrawFee()
            }
            else -> if (AppHelper.checkResponse(result as CodeOrderIdBean, true)) {
                // Any other callback type carries a verification code order id. A null id is
                // stored as "", and the send-code button stays disabled while the countdown runs.
                val activity = presenter.getUI() as WithdrawCoinV2Activity
                activity.verifyInfo = result.codeOrderId ?: ""
                activity.setCodeButtonEnabled(false)
                activity.countDownTimer.start()
            }
        }
    }

    /**
     * Only a failed verification-code request (type 4) shows a toast; failures of the other types
     * only hide the loading hint through onFinish.
     */
    override fun onError(error: Throwable) {
        when (callbackType) {
            4 -> ToastUtils.showToast(
                presenter.activity as BaseCoreActivity,
                presenter.getString(R.string.string_get_verify_code_failed)
            )
        }
    }

}
