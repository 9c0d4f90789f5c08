/*
 * Routes the lifecycle callbacks of a network request to one of many screens or presenters, chosen
 * by the integer kind fixed at construction. Each of onStart, onFinish, onSuccess and onError is a
 * when over kind. Most kinds show a loading hint on start and hide it on finish. On success they
 * cast the response to the type that kind expects and update the target. Each branch casts target
 * and extra without checking them, so a kind paired with the wrong types throws
 * ClassCastException. Kinds 15 and 16 also notify another callback held in extra, so that callback
 * hears of start, finish or success through this one.
 */
package app.callback2

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.callback.ResponseHandler
import app.chars.AppHelper
import app.di.DensityUtils
import app.finance.callbacks.ActionDismissListener
import app.finance.callbacks.TimedDialogHolder
import io.bhex.app.account.ui.MyAssetFragment
import request.JsonParseCallback
import app.main.MainPresenter
import app.support.UserManager
import socket.HeartbeatTask
import util.StringUtils
import app.util4.MultiTypeHelper
import app.network.NetworkClient
import app.network.ToastUtils
import app.util5.ActivityStack
import com.ie.exchange.R
import io.bhex.app.account.presenter.AssetPresenter
import io.bhex.app.account.presenter.LoginFlowCallback
import io.bhex.app.account.presenter.LoginPresenter
import io.bhex.app.account.presenter.MarginRiskPresenter
import io.bhex.app.account.presenter.SubAccountAssetPresenter
import io.bhex.app.account.ui.KycTwoComfirmInfoActivity
import io.bhex.app.account.ui.ScanLoginActivity
import io.bhex.app.account.ui.SubAccountActivity
import io.bhex.app.base.BaseActivity
import io.bhex.app.finance.ui.StakingPurchaseResultActivity
import io.bhex.app.otc.ui.OtcAddReceiptChannelActivity
import io.bhex.app.otc.ui.ReceiptChannelItemClickListener
import io.bhex.app.trade.presenter.ZalmeVikProjectCreatePresenter
import io.bhex.app.trade.ui.FuturesRiskLimitHelper
import io.bhex.app.trade.ui.HistoryOptionDeliveryActivity
import io.bhex.app.trade.ui.MarginAdjustHelper
import io.bhex.app.trade.ui.QuizBottomSheetFragment
import io.bhex.app.trade.ui.ResponseRouter
import io.bhex.app.trade.ui.zalmevik.ClickRouter
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectCreateActivity
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectEditActivity
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.ConfirmCallback
import io.bhex.app.utils.DialogHelper
import io.bhex.app.utils.NavigationUtils
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.exception.NetException
import io.bhex.baselib.network.response.ResultResponse
import io.bhex.sdk.account.bean.BindBean
import io.bhex.sdk.account.bean.ScanQRCodeResponse
import io.bhex.sdk.account.bean.SubAccountBean
import io.bhex.sdk.account.bean.UserInfoBean
import io.bhex.sdk.account.bean.enums.LOGIN_WAY
import io.bhex.sdk.account.bean.kyc.KycLevelBean
import io.bhex.sdk.account.bean.kyc.KycLevelsResponse
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.data_manager.GeneralHelper
import io.bhex.sdk.enums.ORDER_SIDE
import io.bhex.sdk.finance.bean.FinanceBean
import io.bhex.sdk.finance.bean.FinanceRecordBeanResponse
import io.bhex.sdk.finance.bean.ProductsBean
import io.bhex.sdk.finance.bean.StakingPurchaseResponse
import io.bhex.sdk.finance.bean.StakingPurchaseResultResponse
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean
import io.bhex.sdk.otc.bean.OtcUploadImgResponse
import io.bhex.sdk.quote.bean.OptionCoinPairBean
import io.bhex.sdk.quote.bean.QuoteTokensBean
import io.bhex.sdk.trade.bean.AssetListResponse
import io.bhex.sdk.trade.bean.FuturesCreateOrderConfigResponse
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder
import io.bhex.sdk.trade.margin.bean.MarginRiskConfigRespone
import io.bhex.sdk.utils.bean.UploadImgResponse
import java.io.IOException
import java.util.Timer

/**
 * Shared request callback; [kind] selects the behaviour, [target] is the object that
 * receives the result and [extra] carries the data the request was made with.
 */
class ResponseCallback(val kind: Int, val target: Any?, val extra: Any?) :
    JsonParseCallback() {

    /**
     * Reorders the arguments into the primary constructor, with the Context becoming target; kinds
     * 14 and 15 read target as an Activity or a Context, which this form supplies.
     */
    constructor(extra: Any?, context: Context?, kind: Int) : this(kind, context, extra)

    /**
     * Fixes kind to 5 and stores the third argument as extra. Kind 5's onSuccess later reads extra
     * as a String and compares it with the email login way.
     */
    constructor(target: LoginPresenter, loginName: String?, ticket: String?) : this(5, target, ticket)

    /**
     * Shows a progress indicator on the target's UI for the kinds that have one. Kinds 10, 12, 14,
     * 16 and any other kind without a branch do nothing here. Each branch has a matching onFinish
     * branch that hides the same indicator, so the two must change together.
     */
    override fun onStart() {
        when (kind) {
            // Presenter-backed kinds cast getUI() to BaseActivity; a target whose UI is another
            // type throws here, before any response is seen.
            0 -> ((target as FinancePurchasePresenter).getUI() as BaseActivity<*, *>).showLoadingHint("")
            1 -> ((target as StakingDetailPresenter).getUI() as BaseActivity<*, *>).showLoadingHint("")
            2 -> ((target as StakingPurchasePresenter).getUI() as BaseActivity<*, *>).showLoadingHint("")
            3 -> ((target as PlaceholderPresenter).getUI() as BaseActivity<*, *>).showLoadingHint("")
            4 -> ((target as MarginRiskPresenter).getUI() as BaseActivity<*, *>).showLoadingHint("")
            // Unlike kinds 0 to 4, kind 5 fills the hint with the presenter's localized loading
            // text rather than an empty string.
            5 -> (target as LoginPresenter).let { presenter ->
                (presenter.getUI() as BaseActivity<*, *>).showLoadingHint(presenter.getString(R.string.string_loading_hint_text))
            }

            6 -> ((target as LoginPresenter).getUI() as BaseActivity<*, *>).showLoadingHint("")
            // Kind 7 uses the MyAssetFragment pair showLoading/dismissLoading instead of the
            // BaseActivity hint.
            7 -> ((target as AssetPresenter).getUI() as MyAssetFragment).showLoading("")
            8 -> ((target as SubAccountAssetPresenter).getUI() as BaseActivity<*, *>).showLoadingHint("")
            // Kind 9 targets the activity itself rather than a presenter and shows the uploading
            // text; its onSuccess and onError branches use the same activity.
            9 -> {
                (target as OtcAddReceiptChannelActivity).showLoadingHint(
                    target.getString(R.string.string_uploading)
                )
            }

            11 -> (target as HistoryOptionDeliveryActivity).showLoadingHint("")
            // Kind 13 reaches the activity through the MultiTypeHelper target; onFinish hides the
            // hint through the same path, and onError shows its failure toast there too.
            13 -> ((target as MultiTypeHelper).activity as BaseActivity<*, *>).let { activity ->
                activity.showLoadingHint(activity.getString(R.string.string_uploading))
            }

            // Kind 15 shows no loading. It calls onNegative on the ConfirmCallback in extra here
            // and onNeutral in onFinish, so that callback is told when the request starts and when
            // it ends.
            15 -> {
                (extra as ConfirmCallback).onNegative()
            }
        }
    }

    /**
     * Hides whatever onStart showed, kind by kind. Kind 7 must use dismissLoading because its
     * onStart used MyAssetFragment.showLoading. Kinds 10, 12 and 14 have no branch and do nothing
     * here.
     */
    override fun onFinish() {
        when (kind) {
            0 -> ((target as FinancePurchasePresenter).getUI() as BaseActivity<*, *>).hideLoading()
            1 -> ((target as StakingDetailPresenter).getUI() as BaseActivity<*, *>).hideLoading()
            2 -> ((target as StakingPurchasePresenter).getUI() as BaseActivity<*, *>).hideLoading()
            3 -> ((target as PlaceholderPresenter).getUI() as BaseActivity<*, *>).hideLoading()
            4 -> ((target as MarginRiskPresenter).getUI() as BaseActivity<*, *>).hideLoading()
            5 -> ((target as LoginPresenter).getUI() as BaseActivity<*, *>).hideLoading()
            6 -> ((target as LoginPresenter).getUI() as BaseActivity<*, *>).hideLoading()
            7 -> ((target as AssetPresenter).getUI() as MyAssetFragment).dismissLoading()
            8 -> ((target as SubAccountAssetPresenter).getUI() as BaseActivity<*, *>).hideLoading()
            9 -> {
                (target as OtcAddReceiptChannelActivity).hideLoading()
            }

            11 -> (target as HistoryOptionDeliveryActivity).hideLoading()
            13 -> ((target as MultiTypeHelper).activity as BaseActivity<*, *>).hideLoading()
            // Pairs with the onNegative call that kind 15 makes in onStart.
            15 -> (extra as ConfirmCallback).onNeutral()
            // Kind 16 forwards finish to the JsonParseCallback in extra; its onSuccess branch
            // forwards the response to the same callback.
            16 -> (extra as JsonParseCallback).onFinish()
        }
    }

    /**
     * Casts resp to the type each kind expects and checks it with AppHelper.checkResponse (passing
     * true) or isSuccessResponse before reading fields. For most kinds a failed check changes
     * nothing. Kinds 7, 11 and 14 instead fall through to a fallback network message or quiz
     * sheet.
     */
    override fun onSuccess(resp: Any?) {
        when (kind) {
            // Kind 0 treats a purchase record with an empty recordId as a data exception: it shows
            // a toast and stops before navigating. Otherwise it shows the success toast and opens
            // the result screen.
            0 -> if (AppHelper.checkResponse(resp as FinanceRecordBeanResponse?, true)) {
                val presenter = target as FinancePurchasePresenter
                // resp!! throws NullPointerException if checkResponse ever passes a null response.
                if (TextUtils.isEmpty(resp!!.recordId)) {
                    ToastUtils.showToast(
                        presenter.activity as BaseCoreActivity,
                        presenter.getString(R.string.string_data_exception)
                    )
                    return
                }
                ToastUtils.showToast(
                    presenter.activity as BaseCoreActivity,
                    presenter.getString(R.string.string_finance_purchase_success)
                )
                // Passes false, the sevenYearRate of the FinanceBean in extra and the new record
                // id to the result screen; extra must be a FinanceBean or the cast throws.
                NavigationUtils.navigateToPurchaseResult(
                    presenter.activity as BaseCoreActivity,
                    false,
                    (extra as FinanceBean).sevenYearRate,
                    resp.recordId
                )

            }

            // Kind 1 follows kind 0 step for step, including the empty-recordId guard and the
            // FinanceBean extra, but its toast uses the redeem success text.
            1 -> if (AppHelper.checkResponse(resp as FinanceRecordBeanResponse?, true)) {
                val presenter = target as StakingDetailPresenter
                if (TextUtils.isEmpty(resp!!.recordId)) {
                    ToastUtils.showToast(
                        presenter.activity as BaseCoreActivity,
                        presenter.getString(R.string.string_data_exception)
                    )
                    return
                }
                ToastUtils.showToast(
                    presenter.activity as BaseCoreActivity,
                    presenter.getString(R.string.string_finance_redeem_success)
                )
                NavigationUtils.navigateToPurchaseResult(
                    presenter.activity as BaseCoreActivity,
                    false,
                    (extra as FinanceBean).sevenYearRate,
                    resp.recordId
                )

            }

            // Kind 2 opens a countdown dialog that the user cannot cancel while the staking
            // purchase result is pending. TimedDialogHolder keeps the product id from extra, the
            // transfer id from the response and a GeneralHelper built over this callback. It also
            // owns the dialog, its view, the countdown label, a MessageDispatcher and a Timer.
            2 -> (resp as StakingPurchaseResponse?).let {
                if (AppHelper.checkResponse(it, true)) {
                    // One-slot argument array for the vararg getString call below; its only
                    // element is the retry count as text.
                    val formatArgs = arrayOfNulls<Any>(1)
                    val activity = (target as StakingPurchasePresenter).activity as BaseCoreActivity
                    TimedDialogHolder(
                        activity,
                        (extra as ProductsBean).productId,
                        it!!.transferId,
                        GeneralHelper(this@ResponseCallback, it, 8, false)
                    ).let { it2 ->
                        it2.dialog = Dialog(activity, R.style.TopDialog)
                        // Inflated with a null parent, so the root view gets layout params only
                        // when setContentView attaches it. The MarginLayoutParams cast further
                        // down depends on setContentView having run first.
                        val contentView = LayoutInflater.from(activity)
                            .inflate(R.layout.dialog_waiting_for_result_layout, null)
                        it2.view = contentView
                        it2.dialog.setContentView(contentView)
                        // window!! throws if the dialog has no window; all window flags are set
                        // before show().
                        it2.dialog.window!!.let { itWin ->
                            itWin.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            // The window needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, with
                            // FLAG_TRANSLUCENT_STATUS cleared, for statusBarColor on the
                            // next line to take effect.
                            itWin.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            itWin.statusBarColor = activity.resources.getColor(R.color.white)
                        }
                        // Any exception while filling the countdown label is swallowed, so the
                        // dialog is still sized and shown even when the label could not be set.
                        try {
                            val countView = it2.view.findViewById<TextView>(R.id.tv_count_down)
                            it2.titleView = countView
                            // With a retryCount of 5, formatArgs holds "5" and the label shows
                            // string_second_formate filled with it.
                            formatArgs[0] = "" + it2.retryCount
                            countView.text = activity.getString(R.string.string_second_formate, *formatArgs)
                        } catch (e: Exception) {

                        }
                        // The width is the screen width minus 40dp, 20dp on each side. On a 1080px
                        // screen at density 3 that is 1080 - 120 = 960px, and the height wraps the
                        // content.
                        val screenWidth = DensityUtils.getScreenWidth()
                        val layoutParams = it2.view.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.width = screenWidth - DensityUtils.dp2px(40.0f)
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        it2.view.layoutParams = layoutParams
                        // Outside touches and the back key are both disabled, so the dialog closes
                        // only when code dismisses it, which runs the ActionDismissListener built
                        // over the holder.
                        it2.dialog.setCanceledOnTouchOutside(false)
                        it2.dialog.setCancelable(false)
                        it2.dialog.window!!.setGravity(Gravity.CENTER)
                        it2.dialog.setOnDismissListener(
                            ActionDismissListener(
                                0,
                                it2
                            )
                        )
                        // The dialog is shown before the dispatcher and timer are created. The
                        // first timer tick, at delay 0, therefore finds the dialog open and the
                        // holder's mediaSession already set.
                        it2.dialog.show()

                        it2.mediaSession =
                            androidx.media.MessageDispatcher(
                                12,
                                it2
                            )

                        // Stored on the holder with its task, the Timer fires HeartbeatTask at
                        // once and then every 1000 ms, about one tick per second of the countdown.
                        it2.timer = Timer()
                        val task =
                            HeartbeatTask(
                                2,
                                it2
                            )
                        it2.timerTask = task
                        it2.timer.schedule(task, 0L, 1000L)

                    }
                }
            }

            // Kind 3 requires both isSuccessResponse and a literal code of "200". Only then does
            // it fill the purchase amount and the reference APR, so a referenceApr of 5.2 shows as
            // "5.2%". It then requests the repayment schedule.
            3 -> (resp as StakingPurchaseResultResponse?).let {
                if (AppHelper.isSuccessResponse(it) && it != null && it.code == "200") {
                    (target as PlaceholderPresenter).let { it2 ->
                        (it2.getUI() as StakingPurchaseResultActivity).let { it3 ->
                            (it3.dataManager.findView(R.id.tv_purchase_amount) as TextView).text =
                                it3.getString(
                                    R.string.tv_purchase_succeed_amount,
                                    AppUtils.formatNumber(it.amount),
                                    it.tokenName
                                )
                            (it3.dataManager.findView(R.id.tv_reference_apr) as TextView).text =
                                it3.getString(
                                    R.string.string_reference_apr_formate,
                                    "${it.referenceApr}%"
                                )

                            // The follow-up request passes extra and the order id. Its answer goes
                            // to a ResponseHandler of kind 9 over the same presenter, not back to
                            // this callback.
                            com.bumptech.glide.OtcFinanceApi.requestRepaymentSchedule(
                                extra as String?,
                                it.orderId,
                                ResponseHandler(9, it2)
                            )

                        }
                    }

                }
            }

            // Kind 4 scans the KYC levels for one whose displayLevel matches the KycLevelBean in
            // extra, ignoring case. The loop does not stop at a match, so with duplicates the last
            // one is set. With no match, levelBean is left as it was.
            4 -> if (AppHelper.checkResponse(resp as KycLevelsResponse?, true)) {
                val array = resp!!.array
                if (array != null) {
                    for (it in array) {
                        if (it != null && it.displayLevel.equals(
                                (extra as KycLevelBean).displayLevel,
                                ignoreCase = true
                            )
                        ) {
                            ((target as MarginRiskPresenter).getUI() as KycTwoComfirmInfoActivity).levelBean = it
                        }
                    }
                }
            }

            // Kind 5 chooses the next login step from the bind state. With no GA, email or mobile
            // bound, it skips verification and fetches base user info. Otherwise it needs a
            // non-empty requestId to start verification.
            5 -> if (AppHelper.checkResponse(resp as BindBean?, true)) {
                val presenter = target as LoginPresenter
                if (!resp!!.isBindGA && !resp.isBindEmail && !resp.isBindMobile) {
                    val flowCallback = LoginFlowCallback(presenter, 1)
                    // Builds a POST to the base info URL. The UserInfoBean reply goes through
                    // ResponseRouter kind 14 to a LoginFlowCallback of kind 1 over this presenter.
                    val builder = com.bumptech.glide.CommonHelper.newPostParams()
                    builder.url = app.common.AppUtils.baseInfo
                    val params = builder.build()
                    NetworkClient.getInstance().enqueue(
                        params, UserInfoBean::class.java, ResponseRouter(14, flowCallback)
                    )
                    return
                }
                // Verification cannot start without a requestId, so the user gets a retry toast
                // instead.
                if (TextUtils.isEmpty(resp.requestId)) {
                    ToastUtils.showToast(
                        presenter.activity as BaseCoreActivity,
                        presenter.getString(R.string.string_login_exception_and_retry)
                    )
                    return
                }
                // The last flag is true for any login way in extra other than email; extra must be
                // a non-null String or the cast throws.
                NavigationUtils.startVerify(
                    presenter.activity as BaseCoreActivity,
                    2,
                    "fromlogin",
                    resp.requestId,
                    "2",
                    resp.isBindGA,
                    resp.isBindMobile,
                    resp.isBindEmail,
                    !(extra as String).equals(LOGIN_WAY.LOGIN_WAY_EMAIL.loginWay)
                )

            }

            // Kind 6 closes the AlertDialog passed as extra if it is still showing, then finishes
            // login; a null extra only skips the dismiss.
            6 -> if (AppHelper.checkResponse(resp as UserInfoBean?, true)) {
                (extra as AlertDialog?)?.let { it ->
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }

                // Runs even when the dialog was already closed, so login completes whatever the
                // dialog's state.
                LoginPresenter.finishLogin(target as LoginPresenter)

            }

            // Kind 7 looks for the option pair whose symbolId matches the extra string, ignoring
            // case. On the first match it sets buy mode and tab switching, finishes the activity,
            // posts the pair and returns. No match, an empty extra or a failed check all fall
            // through to the network message below.
            7 -> {
                val presenter = target as AssetPresenter
                if (AppHelper.checkResponse(resp as OptionCoinPairBean?, true)) {
                    val array = resp!!.array
                    if (array != null) {
                        for (it in array) {
                            if (it != null && !TextUtils.isEmpty(extra as String?) && (extra as String).equals(
                                    it.symbolId,
                                    ignoreCase = true
                                )
                            ) {
                                it.setBuyMode(true)
                                it.setNeedSwitchTradeTab(true)
                                (presenter.activity as BaseCoreActivity).finish()
                                // Posted sticky after finish(), so EventBus keeps it and delivers
                                // it to a subscriber that registers later.
                                org.greenrobot.eventbus.EventBus.getDefault().postSticky(it)
                                return
                            }
                        }
                    }
                }
                val activity = presenter.activity as BaseCoreActivity
                StringUtils.showMessage(activity, R.string.hint_network_not_connect, activity)
            }

            // Kind 8 rebuilds the sub-account asset list. It stores the response and updates the
            // totals, then refills assetCache keyed by tokenId. It rebuilds allBalances in the
            // order of a reference token list chosen by the account type in extra: quote tokens
            // for 1, option coin tokens for 2, futures coin tokens for 3.
            8 -> (resp as AssetListResponse?).let {
                if (AppHelper.checkResponse(it, true)) {
                    ((target as SubAccountAssetPresenter).getUI() as SubAccountActivity).let { v ->
                        if (it != null) {
                            v.assetResponse = it
                            v.updateTotalAsset(it)
                            // Both collections are cleared first, so a repeated success replaces
                            // rows rather than appending to them.
                            val map = v.assetCache
                            map.clear()
                            val ary = v.allBalances
                            ary.clear()
                            val balance = v.assetResponse.balance
                            if (balance != null && balance.size > 0) {
                                for (bean in balance) {
                                    // If the balance list repeats a tokenId, the later entry
                                    // overwrites the earlier one in the map.
                                    map[bean.tokenId] = bean
                                }
                            }
                            val accountType = (extra as SubAccountBean).accountType
                            if (accountType == 1) {
                                val tokenItems = DataManager.getInstance().getQuoteTokens()
                                if (tokenItems != null && tokenItems.size > 0) {
                                    for (t in tokenItems as List<QuoteTokensBean.TokenItem?>) {
                                        if (t != null) {
                                            val tokenId = t.tokenId
                                            if (!TextUtils.isEmpty(tokenId)) {
                                                // Example: with BTC cached and a reference list of
                                                // BTC then ETH, ary becomes the cached BTC bean
                                                // followed by a new empty ETH bean. Balances for
                                                // tokens outside the reference list stay in
                                                // assetCache but get no row.
                                                val balanceBean = map[tokenId] as AssetListResponse.BalanceBean?
                                                if (balanceBean != null) {
                                                    ary.add(balanceBean)
                                                    continue
                                                }
                                                // Placeholder row for a token with no balance: only
                                                // its id and names are set, and the other fields
                                                // keep BalanceBean's defaults.
                                                val childBean = AssetListResponse.BalanceBean()
                                                childBean.tokenId = tokenId
                                                childBean.tokenName = t.tokenName
                                                childBean.tokenFullName = t.tokenFullName
                                                ary.add(childBean)
                                            }
                                        }
                                    }
                                }
                                // For type 1 the adapter is reset even when the quote token list
                                // is empty, which leaves it showing an empty list.
                                v.assetAdapter.setNewData(ary)
                            } else if (accountType == 2) {
                                // Option tokens are plain strings, so the placeholder uses the
                                // token for its id, name and full name alike.
                                var tokens: List<String?>? = null
                                val coinPairList = DataManager.getInstance().latestBean
                                if (coinPairList != null) {
                                    tokens = coinPairList.optionCoinToken
                                }
                                if (tokens != null && tokens.size > 0) {
                                    for (t in tokens) {
                                        if (!TextUtils.isEmpty(t)) {
                                            val balanceBean = map[t] as AssetListResponse.BalanceBean?
                                            if (balanceBean != null) {
                                                ary.add(balanceBean)
                                                continue
                                            }
                                            val childBean = AssetListResponse.BalanceBean()
                                            childBean.tokenId = t
                                            childBean.tokenName = t
                                            childBean.tokenFullName = t
                                            ary.add(childBean)
                                        }
                                    }
                                }
                                v.assetAdapter.setNewData(ary)
                            } else if (accountType == 3) {
                                // Same as type 2, but the reference list is the futures coin
                                // tokens.
                                var tokens: List<String?>? = null
                                val coinPairList = DataManager.getInstance().latestBean
                                if (coinPairList != null) {
                                    tokens = coinPairList.futuresCoinToken
                                }
                                if (tokens != null && tokens.size > 0) {
                                    for (t in tokens) {
                                        if (!TextUtils.isEmpty(t)) {
                                            val balanceBean = map[t] as AssetListResponse.BalanceBean?
                                            if (balanceBean != null) {
                                                ary.add(balanceBean)
                                                continue
                                            }
                                            val childBean = AssetListResponse.BalanceBean()
                                            childBean.tokenId = t
                                            childBean.tokenName = t
                                            childBean.tokenFullName = t
                                            ary.add(childBean)
                                        }
                                    }
                                }
                                v.assetAdapter.setNewData(ary)
                            }
                        }
                    }
                }
            }

            // Kind 9 turns QR mode off, stores the uploaded image URL and shows the local file
            // from the Uri in extra. Disk and memory caching are both off, so the image is read
            // from the path each time.
            9 -> if (AppHelper.checkResponse(resp as OtcUploadImgResponse?, true)) {
                val activity = target as OtcAddReceiptChannelActivity
                activity.setQrcodeMode(false)
                activity.qrcodeUrl = resp!!.url
                ((com.bumptech.glide.Glide.with(activity)
                    .load((extra as Uri).path).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE) as com.bumptech.glide.RequestBuilder)
                    .skipMemoryCache(true) as com.bumptech.glide.RequestBuilder).into(activity.qrcode)
                ToastUtils.showToastCenter(
                    activity,
                    activity.getString(
                        R.string.string_upload_success
                    )
                )
            }

            // Kind 10 checks the response twice: checkResponse first, then isSuccess, and only the
            // second decides between the success and failure toasts.
            10 -> if (AppHelper.checkResponse(resp as ResultResponse?, true)) {
                val listener = target as ReceiptChannelItemClickListener
                if (resp!!.isSuccess) {
                    ToastUtils.showShortToast(
                        listener.activity.resources.getString(
                            R.string.string_set_success
                        )
                    )
                    (extra as OtcPaymentChannelBean).apply {
                        // Flips the channel's visibility: 0 becomes 1, and 1 or any other value
                        // becomes 0. The whole adapter is then refreshed because only the bean,
                        // not its position, is known.
                        visible = if (visible == 0) 1 else 0
                    }
                    listener.activity.channelAdapter.notifyDataSetChanged()
                } else {
                    ToastUtils.showShortToast(
                        listener.activity.resources.getString(
                            R.string.string_set_failed
                        )
                    )
                }
            }

            // Kind 11 matches a pair the same way as kind 7, for the option delivery history
            // screen. A match opens futures trading with that pair and finishes this activity.
            // Otherwise it shows a network toast.
            11 -> {
                val activity = target as HistoryOptionDeliveryActivity
                if (AppHelper.checkResponse(resp as OptionCoinPairBean?, true)) {
                    val array = resp!!.array
                    if (array != null) {
                        for (it in array) {
                            if (it != null && !TextUtils.isEmpty(extra as String?) && (extra as String).equals(
                                    it.symbolId,
                                    ignoreCase = true
                                )
                            ) {
                                activity.apply {
                                    NavigationUtils.goFuturesTrade(this, it)
                                    finish()
                                }
                                return
                            }
                        }
                    }
                }
                ToastUtils.showToast(
                    activity,
                    activity.resources.getString(
                        R.string.hint_network_not_connect
                    )
                )
            }

            // Kind 12 reads only the first config's riskLimit list and picks the entry whose side
            // matches the position in extra. An isLong of "1" maps to BUY_OPEN and anything else
            // to SELL_OPEN. Later matches overwrite earlier ones, and with no match riskLimit is
            // left as it was.
            12 -> if (AppHelper.checkResponse(resp as FuturesCreateOrderConfigResponse?, true)) {
                val array = resp!!.array
                if (array != null && array.size > 0) {
                    for (it in array[0].riskLimit) {
                        val side = it.side
                        if (side == (if ("1" == (extra as FuturesPositionOrder).isLong) ORDER_SIDE.BUY_OPEN.orderSide else ORDER_SIDE.SELL_OPEN.orderSide)) {
                            (target as MarginAdjustHelper).riskLimit = it
                        }
                    }
                }
            }

            // Kind 13 needs a passed check and a non-empty uploaded URL. The server URL is stored,
            // while the local path in extra is what gets displayed.
            13 -> if (AppHelper.checkResponse(resp as UploadImgResponse?, true) && !TextUtils.isEmpty(resp!!.url)) {
                // The helper's listener must be a ClickRouter; its kind decides which screen
                // receives the avatar.
                val router = (target as MultiTypeHelper).listener as ClickRouter
                val url = resp.url
                val path = extra as String?
                when (router.kind) {
                    // Router kind 3 is the create screen: the URL is stored on the project form
                    // only when one exists, but the avatar preview loads in either case.
                    3 -> (router.target as ZalmeVikProjectCreateActivity).let { v ->
                        val form = (v.presenter as ZalmeVikProjectCreatePresenter).projectForm
                        if (form != null) {
                            form.setAvatarUrl(url)
                        }
                        v.loadAvatar(
                            v.editAvatarView,
                            path,
                            R.drawable.xp_copy_trade_avatar_edit
                        )
                    }

                    else -> (router.target as ZalmeVikProjectEditActivity).let { v ->
                        v.currentAvatar = url
                        ((com.bumptech.glide.Glide.with(v).load(path)
                            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop())).placeholder(R.drawable.xp_copy_trade_avatar_edit) as com.bumptech.glide.RequestBuilder)
                            .error(R.drawable.xp_copy_trade_avatar_edit) as com.bumptech.glide.RequestBuilder).into(v.avatarView)
                        // Runs after currentAvatar changes so the confirm state reflects the new
                        // URL.
                        v.updateConfirmState()
                    }
                }
            }

            // Kind 14 saves the user and, when the questionnaire is complete, runs the Runnable in
            // extra and stops. A failed check, a null user or an incomplete questionnaire all
            // reach the quiz sheet code below.
            14 -> (resp as UserInfoBean?).let {
                if (AppHelper.isSuccessResponse(it) && it != null) {
                    UserManager.getInstance().saveUser(it)
                    if (it.isQuestionnaireCompleted) {
                        (extra as Runnable).run()
                        return
                    }
                }
                (target as Activity?).let { ac ->
                    if (ac is FragmentActivity) {
                        // The sheet is added only when the target is a FragmentActivity and no
                        // fragment with the "QuizBottomSheet" tag is already present.
                        ac.supportFragmentManager.let { fm ->
                            if (fm.findFragmentByTag("QuizBottomSheet") == null) {
                                QuizBottomSheetFragment().show(fm, "QuizBottomSheet")
                            }
                        }
                    }
                }
            }

            // Kind 15 saves the user and passes isBindPassword to the ConfirmCallback's onConfirm.
            // When no login password is set, it also opens a two-button prompt on the top
            // activity; its texts come from target as a Context and it uses a PromptCallback of
            // kind 2. A failed check calls no ConfirmCallback method here.
            15 -> {
                val callback = extra as ConfirmCallback?
                if (AppHelper.checkResponse(resp as UserInfoBean?, true)) {
                    UserManager.getInstance().saveUser(resp)
                    resp!!.isBindPassword.let {
                        callback!!.onConfirm(it)
                        if (!it) {
                            val context = target as Context
                            DialogHelper.showTwoButtonDialog(
                                ActivityStack.getInstance().topActivity,
                                "",
                                context.resources.getString(R.string.string_go_set_login_passwd_tips),
                                context.resources.getString(R.string.string_set),
                                context.resources.getString(R.string.string_not_need),
                                true,
                                androidx.emoji2.text.PromptCallback(
                                    context,
                                    2
                                )
                            )
                        }
                    }
                }
            }

            // Kind 16 stores the margin risk config on the MarginAdjustHelper before forwarding
            // the same response to the callback in extra. That callback can therefore read
            // riskConfig already set.
            16 -> if (AppHelper.checkResponse(resp as MarginRiskConfigRespone?, true)) {
                (target as MarginAdjustHelper).riskConfig = resp
                (extra as JsonParseCallback).onSuccess(resp)
            }

            else -> if (AppHelper.checkResponse(resp as ScanQRCodeResponse?, true)) {
                // Any kind without its own branch, such as 17, is treated as a QR-code scan:
                // ScanLoginActivity opens with the extra string under "loginQRCode", and target
                // must be a MainPresenter.
                val activity: Context = (target as MainPresenter).activity as BaseCoreActivity
                Intent().let { intent ->
                    intent.putExtra("loginQRCode", extra as String?)
                    intent.setClass(activity, ScanLoginActivity::class.java)
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * Only kinds 5, 6, 7, 9, 11, 13 and 14 react to errors. Kinds 0 to 4, 8, 10 and all others do
     * nothing here.
     */
    override fun onError(throwable: Throwable) {
        when (kind) {
            0 -> {
            }

            1 -> {
            }

            2 -> {
            }

            3 -> {
            }

            4 -> {
            }

            // Kind 5 shows code and message for a NetException, so code 401 with showMessage
            // "Expired" shows "401:Expired". An IOException gets the no-network message, and
            // anything else the generic server error.
            5 -> {
                val presenter = target as LoginPresenter
                if (throwable is NetException) {
                    ToastUtils.showToast(
                        presenter.activity as BaseCoreActivity,
                        "${throwable.code}:${throwable.showMessage}"
                    )
                    return
                }
                if (throwable is IOException) {
                    val activity = presenter.activity as BaseCoreActivity
                    StringUtils.showMessage(
                        activity,
                        R.string.hint_network_not_connect,
                        activity
                    )
                    return
                }
                val activity = presenter.activity as BaseCoreActivity
                StringUtils.showMessage(activity, R.string.server_error, activity)
            }

            // Kind 6 is kind 5 without the IOException case, so a network failure here shows the
            // generic server error.
            6 -> {
                val presenter = target as LoginPresenter
                if (throwable is NetException) {
                    ToastUtils.showToast(
                        presenter.activity as BaseCoreActivity,
                        "${throwable.code}:${throwable.showMessage}"
                    )
                    return
                }
                val activity = presenter.activity as BaseCoreActivity
                StringUtils.showMessage(activity, R.string.server_error, activity)
            }

            7 -> {
                // Kind 7 shows the same network message that its success path uses when no pair
                // matches.
                val activity = (target as AssetPresenter).activity as BaseCoreActivity
                StringUtils.showMessage(
                    activity,
                    R.string.hint_network_not_connect,
                    activity
                )
            }

            8 -> {
            }

            9 -> {
                // Kind 9 shows a centred upload-failed toast and leaves the QR state from any
                // earlier upload as it was.
                ToastUtils.showToastCenter(
                    target as OtcAddReceiptChannelActivity,
                    target.getString(R.string.string_upload_failed)
                )
            }

            10 -> {
            }

            // Kind 11 shows the same network toast as its no-match success path.
            11 -> ToastUtils.showToast(
                target as HistoryOptionDeliveryActivity,
                target.resources.getString(R.string.hint_network_not_connect)
            )

            // Kind 13 reports the failure through AppUtils.showErrorToast on the helper's activity
            // rather than through ToastUtils.
            13 -> ((target as MultiTypeHelper).activity as BaseActivity<*, *>).let { v ->
                AppUtils.showErrorToast(v, v.getString(R.string.string_upload_failed))
            }

            // Kind 14 shows the quiz sheet on error too, under the same FragmentActivity and tag
            // conditions as its success path.
            14 -> (target as Activity?).let { ac ->
                if (ac is FragmentActivity) {
                    ac.supportFragmentManager.let { fm ->
                        if (fm.findFragmentByTag("QuizBottomSheet") == null) {
                            QuizBottomSheetFragment().show(fm, "QuizBottomSheet")
                        }
                    }
                }
            }

            else -> {

            }
        }
    }
}
