/*
 * Routes callbacks from many UI listener interfaces to one of several screens. The constructor's
 * kind picks a branch inside the shared methods, and target is cast to whichever activity,
 * fragment, presenter or adapter that branch expects. Every cast happens when the event arrives,
 * so a kind paired with a target of the wrong type fails with a ClassCastException on its first
 * event. Many methods ignore kind and assume a single target type. Others forward to a sibling:
 * onToggle to onSendCode, onBindButton to onCodeConfirmed, onResult(String, String) to
 * onDateRangeSelected, and kind 14 of onItemSelected to onOptionPicked. The handler keeps nothing
 * besides kind and target; all state it reads or writes lives on the target, in the settings
 * storage or in the network singletons.
 */
package io.bhex.app.account.ui

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.ie.exchange.R
import com.tencent.mmkv.MMKV
import app.network.NetworkClient
import app.network.ToastUtils

import io.bhex.app.account.presenter.RechargeCoinListPresenter
import io.bhex.app.account.presenter.WithdrawCoinCallback
import io.bhex.app.account.presenter.WithdrawPresenter
import io.bhex.app.account.presenter.WithdrawalRecordPresenter
import io.bhex.app.otc.ui.OtcAddReceiptChannelActivity
import io.bhex.app.otc.ui.OtcBuyActivity
import io.bhex.app.otc.ui.OtcMsgActivity
import io.bhex.app.otc.ui.OtcSellActivity
import io.bhex.app.otc.ui.PaymentDetailFormActivity
import io.bhex.app.trade.ui.BaseTradeFragment
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.NavigationUtils
import io.bhex.app.view.InputView
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.params.PostParams
import io.bhex.baselib.network.response.ResultResponse
import io.bhex.sdk.account.bean.SubAccountBean
import io.bhex.sdk.enums.ACCOUNT_TYPE
import io.bhex.sdk.quote.bean.TickerListBean
import io.bhex.sdk.security.bean.OrderIdParamResponse
import io.bhex.sdk.trade.bean.CodeOrderIdBean
import app.otc.presenter.OtcBuyCallback
import app.otc.presenter.OtcBuyPresenter
import app.otc.presenter.OtcSellCallback
import app.otc.presenter.OtcSellPresenter
import app.otc.presenter.PaymentTypePresenter

import java.util.ArrayList

/**
 * Shared callback implementation; [kind] selects which screen [target] is and how each event is handled.
 */
class MultiCallbackHandler(
    val kind: Int,
    val target: Any,
    ) : tabbar.OnTabSelectListener,
    app.video.PlayerListener,
    io.bhex.app.utils.ShareResultListener,
    io.bhex.app.utils.ActionCallback,
    io.bhex.app.utils.VerifyCodeSendListener,
    io.bhex.app.trade.ui.PeriodSelectListener,
    app.callback5.LoadCallback,
    io.bhex.app.trade.ui.PairFilterListener,
    io.bhex.app.utils.DateRangeListener,
    tabbar.OnTabClickListener,
    app.alertview.OnItemSelectedListener,
    app.image.ImageCallback,
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
    reload.ReloadListener,
    io.bhex.app.trade.ui.AmountChangeListener,
    socket.SocketListener,
    io.bhex.app.trade.ui.TransferClickListener,
    verifycode.VerifyCodeInputListener,
    app.ui.animation.ResultCallback,
    io.bhex.app.utils.TextButtonCallback {
    /**
     * Only kind 2 reacts; for every other kind a failure does nothing. The kind-2 branch matches
     * kind 2 of onConfirm, so both paths end the poster screen the same way: a share-failed toast,
     * then finish.
     */
    override fun onFailed() {
        when (kind) {
            2 -> {
                val activity = target as BrokerSharePosterActivity
                ToastUtils.show(activity.getString(R.string.string_share_failed))
                activity.finish()
            }
            else -> {}
        }
    }

    /**
     * Ignores kind and always expects a LiquidationCalculatorFragment target. The minus button's
     * icon and clickability follow AppUtils.isPositive on the leverage text, so both change
     * together and decrementing is offered only while that check passes.
     */
    override fun onAmountChanged() {
        val activity = target as io.bhex.app.trade.ui.LiquidationCalculatorFragment
        if (AppUtils.isPositive(activity.getLeverageText())) {
            activity.minusButton.setImageResource(R.mipmap.icon_minus)
            activity.minusButton.isClickable = true
        } else {
            activity.minusButton.setImageResource(R.mipmap.icon_minus_unable)
            activity.minusButton.isClickable = false
        }
    }

    /**
     * Ignores kind; the target must be a WithdrawCoinActivity. With resend false, it checks the
     * address and then the amount, stopping with a toast at the first empty one, and only then
     * requests a withdrawal code. With resend true, it skips all checks and only disables the send
     * view and starts presenterTask.
     */
    override fun onSendCode(tv: TextView, resend: Boolean) {
        val activity = target as WithdrawCoinActivity
        if (!resend) {
            val address = (activity.viewFinder.find(R.id.token_withdraw_address_et) as EditText).text.toString()
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showWithContext(activity, activity.getString(R.string.string_tips_input_coin_address))
                return
            }
            val amount = AppUtils.getInputText(activity.amountEdit)
            if (TextUtils.isEmpty(amount)) {
                ToastUtils.showWithContext(activity, activity.getString(R.string.string_tips_input_withdraw_amount))
                return
            }
            // An empty verifyKey leaves no request id to send, so the user gets a retry toast
            // instead of a network call.
            if (!TextUtils.isEmpty(activity.verifyKey)) {
                val presenter = activity.presenter as WithdrawPresenter
                val requestId = activity.verifyKey
                val callback = WithdrawCoinCallback(presenter, 3)
                val builder = com.bumptech.glide.CommonHelper.newPostParams()
                builder.url = app.common.AppUtils.withdrawalVerifyCode
                builder.addParam(requestId, "request_id")
                val params: PostParams = builder.build()
                // The reply is parsed as a CodeOrderIdBean and handed to the WithdrawPresenter
                // through WithdrawCoinCallback.
                NetworkClient.getInstance().enqueue(params, CodeOrderIdBean::class.java, callback)
            } else {
                ToastUtils.showWithContext(activity, activity.getString(R.string.string_retry_withdraw_request))
            }
        } else {
            // The send view is kept on the activity and disabled before presenterTask starts, so
            // it can't be tapped again once the task is running.
            activity.titleText = tv
            tv.isEnabled = false
            activity.titleText.setTextColor(AppUtils.getDisabledColor(activity))
            activity.presenterTask.start()
        }
    }

    /**
     * Dispatches on kind. Every branch ignores a position of -1, and for kind 14 that check
     * happens inside onOptionPicked.
     */
    override fun onItemSelected(position: Int) {
        when (kind) {
            // Kind 12 sets isGreenRose both in GreenRoseHolder and in the settings storage, which
            // must be an MMKV instance or the cast throws. A position other than 0 or 1 changes
            // neither value but still resets the setting_redGreen icon.
            12 -> {
                if (position != -1) {
                    when (position) {
                        0 -> {
                            app.image2.GreenRoseHolder.isGreenRose = true
                            (io.bhex.sdk.data_manager.SettingsManager.getInstance().storage as MMKV).encode("isGreenRose", true)
                        }
                        1 -> {
                            app.image2.GreenRoseHolder.isGreenRose = false
                            (io.bhex.sdk.data_manager.SettingsManager.getInstance().storage as MMKV).encode("isGreenRose", false)
                        }
                    }
                    val activity = target as SettingActivity
                    (activity.viewFinder.find(R.id.setting_redGreen) as ImageView).setImageResource(R.drawable.xp_setting_icon_red_green)
                }
            }
            // Kind 0 keeps the current fromAccount and swaps only the token. For example, with
            // three tokenChoices, position 2 picks the third token and position 3 is dropped by
            // the check below.
            0 -> {
                if (position != -1) {
                    val activity = target as AssetTransferActivity
                    // This guards against a position beyond tokenChoices. An out-of-range pick
                    // leaves the token unchanged.
                    if (position < activity.tokenChoices.size) {
                        activity.updateTokenInfo(activity.fromAccount, activity.tokenChoices[position] as String)
                    }
                }
            }
            14 -> onOptionPicked(position, null)
            else -> {
                // Every kind not listed above lands here, so any unlisted kind needs an
                // OtcMsgActivity target.
                if (position != -1) {
                    val activity = target as OtcMsgActivity
                    // Position 0 takes a photo with the camera; every other position picks one from the gallery.
                    if (position == 0) {
                        OtcMsgActivity.openImagePicker(activity, true)
                    } else {
                        OtcMsgActivity.openImagePicker(activity, false)
                    }
                }
            }
        }
    }

    /**
     * Ignores kind. The target must be a BaseListFragment whose presenter is a ListPresenter;
     * loadData(false) reloads it.
     */
    override fun onReload() {
        ((target as base.mvp.BaseListFragment<*, *>).presenter as base.mvp.ListPresenter).loadData(false)
    }

    /**
     * Picks of -1, picks past the end of the list, and picks made while accountList is null are
     * all ignored.
     */
    fun onOptionPicked(position: Int, symbol: String?) {
        if (position != -1) {
            // Needs a SubAccountActivity target. For example, with a 3-entry accountList,
            // positions 0 to 2 select a sub account and position 3 does nothing.
            val activity = target as SubAccountActivity
            val list = activity.accountList
            if (list != null && position < list.size) {
                activity.selectSubAccount(activity.accountList[position] as SubAccountBean)
            }
        }
    }

    private fun idle() {}
    private fun skip() {}
    private fun pass() {}
    private fun ignore() {}
    private fun rest() {}
    private fun pause() {}
    private fun hold() {}
    private fun stay() {}
    private fun halt() {}

    /**
     * Every kind shows exactly one toast. When ActionDispatcher.isTimeoutError(e) holds, it shows
     * the security-verify timeout string; otherwise it shows the exception's message. Kinds 1, 5
     * and 3 differ only in which activity supplies the string, and any other kind takes it from a
     * LoginActivity target.
     */
    override fun onError2(e: Exception?) {
        when (kind) {
            1 -> if (io.bhex.app.trade.ui.ActionDispatcher.isTimeoutError(e)) {
                ToastUtils.show((target as BindEmailActivity).getString(R.string.string_security_verify_timeout))
            } else {
                ToastUtils.show(e!!.message)
            }
            5 -> if (io.bhex.app.trade.ui.ActionDispatcher.isTimeoutError(e)) {
                ToastUtils.show((target as ForgetPasswdActivity).getString(R.string.string_security_verify_timeout))
            } else {
                ToastUtils.show(e!!.message)
            }
            3 -> if (io.bhex.app.trade.ui.ActionDispatcher.isTimeoutError(e)) {
                ToastUtils.show((target as ChangeMobileActivity).getString(R.string.string_security_verify_timeout))
            } else {
                ToastUtils.show(e!!.message)
            }
            else -> if (io.bhex.app.trade.ui.ActionDispatcher.isTimeoutError(e)) {
                ToastUtils.show((target as LoginActivity).getString(R.string.string_security_verify_timeout))
            } else {
                ToastUtils.show(e!!.message)
            }
        }
    }

    /**
     * Ignores kind. The adapter is emptied first, so rows of the previous type don't stay visible
     * under the new one. Positions 0, 1 and 2 call loadFirstType, loadSecondType and
     * loadThirdType; any other position leaves the list empty and loads nothing.
     */
    override fun onTypeSelected(position: Int) {
        val activity = target as base.mvp.BaseListFragment<*, *>
        if (activity.adapter != null) {
            activity.adapter.setNewData(ArrayList<Any?>())
        }
        when (position) {
            0 -> (activity.presenter as io.bhex.app.account.presenter.TypedListPresenter).loadFirstType(false)
            1 -> (activity.presenter as io.bhex.app.account.presenter.TypedListPresenter).loadSecondType(false)
            2 -> (activity.presenter as io.bhex.app.account.presenter.TypedListPresenter).loadThirdType(false)
        }
    }

    /**
     * Uses the ticket to send a verification code, chosen by kind. Kind 1 sends an email code from
     * BindEmailActivity, kind 3 an SMS code to the new number on ChangeMobileActivity, and kind 5
     * a code through CaptchaPresenter on ForgetPasswdActivity. Any other kind sends an SMS code
     * from LoginActivity.
     */
    override fun onSuccess(ticket: String?) {
        when (kind) {
            1 -> {
                val activity = target as BindEmailActivity
                val mail = activity.emailInput.inputString
                if (TextUtils.isEmpty(mail)) {
                    ToastUtils.showWithContext(activity, activity.resources.getString(R.string.input_email))
                    return
                }
                // The field's error is cleared only once the email is known to be non-empty; a
                // failed check keeps the earlier error text.
                activity.emailInput.setError("")
                val presenter = activity.presenter as io.bhex.app.account.presenter.BindEmailPresenter
                app.chars.AppHelper.requestEmailVerification("6", mail, ticket, io.bhex.app.account.presenter.BindEmailCallback(presenter, 0))
            }
            3 -> {
                val activity = target as ChangeMobileActivity
                val mobile = activity.newMobileInput.inputString
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showWithContext(activity, activity.resources.getString(R.string.input_phone_number))
                    return
                }
                activity.newMobileInput.setError("")
                // The connection is checked after the input, so an empty number is reported before
                // a missing network.
                if (!AppUtils.isNetworkAvailable(activity)) {
                    ToastUtils.showWithContext(activity, activity.resources.getString(R.string.hint_network_not_connect))
                    return
                }
                // The country code is sent without its plus sign; for example, a label of +86
                // becomes 86.
                val countryCode: String = activity.mobileCodeText.text.toString().replace("+", "")
                val presenter = activity.presenter as io.bhex.app.account.presenter.ChangeMobilePresenter
                app.chars.AppHelper.requestMobileVerification("26", mobile, ticket, countryCode, io.bhex.app.account.presenter.ChangeMobileCodeCallback(presenter, 0))
            }
            5 -> {
                // Kind 5 stops silently on an empty ticket, while the other kinds pass the ticket
                // on without checking it.
                if (TextUtils.isEmpty(ticket)) {
                    return
                }
                val activity = target as ForgetPasswdActivity
                val phone: String = activity.countryCodeText.text.toString().replace("+", "")
                (activity.presenter as io.bhex.app.account.presenter.CaptchaPresenter).sendVerifyCode(activity.isEmail, phone, activity.accountInput, ticket)
            }
            else -> {
                val activity = target as LoginActivity
                val presenter = activity.presenter as io.bhex.app.account.presenter.LoginPresenter
                val view: TextView = activity.mobileCodeText
                val input: InputView = activity.accountInput
                val nationalCode: String = view.text.toString().replace("+", "")
                val mobile = input.inputString
                // An empty number shows a toast through the presenter's host activity and sends
                // nothing.
                if (TextUtils.isEmpty(mobile)) {
                    val host = presenter.activity as BaseCoreActivity
                    ToastUtils.showToast(host, R.string.input_phone_number, host)
                } else {
                    val callback = io.bhex.app.account.presenter.LoginFlowCallback(presenter, 3)
                    val builder = com.bumptech.glide.CommonHelper.newPostParams()
                    builder.url = app.common.AppUtils.sendSmsVerifyCode
                    builder.addParam("22", "type")
                    builder.addParam(nationalCode, "national_code")
                    builder.addParam(mobile, "mobile")
                    builder.addParam(ticket, "captcha_response")
                    val params: PostParams = util.StringUtils.addAndBuild(builder, "captcha_id", "YOUR_RECAPTCHA_SITE_KEY",
                        "challenge", "")
                    // The reply is parsed as an OrderIdParamResponse and delivered to the
                    // LoginPresenter through LoginFlowCallback.
                    NetworkClient.getInstance().enqueue(params, OrderIdParamResponse::class.java, callback)
                }
            }
        }
    }

    override fun onPairChanged(base: String?, quote: String?) {
        // Ignores kind. The filters are stored on the fragment before the label is built and the
        // list is refreshed, so the refresh sees the new pair.
        val activity = target as EntrustOrdersFragment
        activity.baseFilter = base
        activity.quoteFilter = quote
        var pair: String? = base
        val tv = activity.viewFinder.find(R.id.tvPairText) as TextView
        // Label rules: both parts empty gives the generic coin-pair text. Base BTC with quote USDT
        // gives BTC/USDT, an empty base with quote USDT gives /USDT, and base BTC with an empty
        // quote gives just BTC.
        if (pair!!.isEmpty() && quote!!.isEmpty()) {
            pair = activity.getString(R.string.string_coin_pair)
        } else if (pair.isEmpty() || !quote!!.isEmpty()) {
            if (pair.isEmpty() && !quote!!.isEmpty()) {
                pair = "/" + quote
            } else {
                pair = pair + "/" + quote
            }
        }
        tv.text = pair
        EntrustOrdersFragment.refreshList(activity)
    }

    override fun onTabUnselected(tab: tabbar.TabItem?) {
        // The futures order tabs (kinds 6 and 7) only react to the newly selected tab.
        if (kind == 6 || kind == 7) {
            return
        }
        // Any kind other than 6 or 7 resets llTransfer to the neutral background and primary text
        // colour. onTabSelected applies the brand styling, so the two callbacks together toggle
        // the view.
        val activity = target as SubAccountActivity
        (activity.viewFinder.find(R.id.llTransfer) as TextView).setBackgroundResource(R.drawable.bg_xp_ds_tertiary_6)
        (activity.viewFinder.find(R.id.llTransfer) as TextView).setTextColor(activity.getColor(R.color.xp_ds_text_primary))
    }

    override fun onTransferClick() {
        // Ignores kind. It opens asset transfer for the token stored under keyS in DataManager,
        // passing -1 and the margin account type. The starting activity is the one held by the
        // presenter of the AssetDataCallback target.
        val token = io.bhex.sdk.data_manager.DataManager.getInstance().getString("keyS")
        NavigationUtils.goAssetTransfer((target as io.bhex.app.account.presenter.AssetDataCallback).presenter.activity as BaseCoreActivity,
            token, -1, ACCOUNT_TYPE.ASSET_MARGIN.type)
    }

    override fun onTriggered() {
        // Does no work directly: it wraps this handler in a KindRunnable of kind 16 and hands it
        // to UiExecutor, which runs it on the main thread as a later task.
        com.google.firebase.concurrent.UiExecutor.INSTANCE.execute(dispatch.KindRunnable(16, this))
    }

    override fun onPeriodSelected(period: String?) {
        // Ignores kind. The value is stored in minDigitText and shown on floatTextView when that
        // view exists, both before the EtfPricePresenter refresh is requested.
        val fragment = target as BaseTradeFragment<*, *>
        fragment.minDigitText = period
        val tvTimeText = fragment.floatTextView
        tvTimeText?.text = period
        val presenter = fragment.presenter as io.bhex.app.trade.presenter.EtfPricePresenter
        presenter.refreshPrice()
    }

    override fun onDateRangeSelected(beginTime: String?, endTime: String?) {
        val activity = target as WithdrawalRecordActivity
        val begin: Long = WithdrawalRecordActivity.parseTime(activity, beginTime, true)
        val end: Long = WithdrawalRecordActivity.parseTime(activity, endTime, false)
        // Both ends must parse to positive times, with begin not after end; otherwise the current
        // list stays as it is. For example, begin 1000 with end 500 is ignored, while 500 with
        // 1000 re-enables load-more, stores the window on the presenter and reloads from the
        // start.
        if (begin > 0 && end > 0 && begin <= end) {
            activity.hasMoreData = true
            activity.adapter.setEnableLoadMore(true)
            val presenter = activity.presenter as WithdrawalRecordPresenter
            presenter.startTime = begin
            presenter.endTime = end
            presenter.loadData(false)
        }
    }

    /**
     * Errors reported through this callback are dropped for every kind.
     */
    override fun onError(errMsg: String?) {}

    override fun onConfirm() {
        // Dispatches on kind. Any unlisted kind falls through to the OtcSellActivity branch at the
        // end, so it needs that target.
        when (kind) {
            // A cancelled image pick needs nothing done.
            19, 25 -> {
            }

            21 -> {
                // For kind 21 the target is a KindRunnable, and its own target is the
                // OtcOrderAction whose host activity starts the OTC page.
                NavigationUtils.goOtcPage(((target as dispatch.KindRunnable).target as io.bhex.app.otc.ui.OtcOrderAction).host.getHostActivity())
            }
            20 -> {
                val presenter = (target as OtcBuyActivity).presenter as OtcBuyPresenter
                // A cancel is sent only while the presenter holds an order id. Kind 20 and the
                // default branch send the same otcOrderCancel request; they differ only in the
                // presenter and the callback that receive the ResultResponse.
                if (!TextUtils.isEmpty(presenter.orderId)) {
                    val orderId = presenter.orderId
                    val callback = OtcBuyCallback(presenter, 1)
                    val builder = com.bumptech.glide.CommonHelper.newPostParams()
                    builder.url = com.bumptech.glide.OtcFinanceApi.otcOrderCancel
                    builder.addParam(orderId, "orderId")
                    val params: PostParams = builder.build()
                    NetworkClient.getInstance().enqueue(params, ResultResponse::class.java, callback)
                }
            }
            16 -> {
                val activity = target as WithdrawCoinV2Activity
                activity.finish()
            }
            2 -> {
                val activity = target as BrokerSharePosterActivity
                ToastUtils.show(activity.getString(R.string.string_share_failed))
                activity.finish()
            }
            11 -> {
                val presenter = (target as RechargeCoinListActivity).presenter as RechargeCoinListPresenter
                // The stored recharge coin history is removed before render, so the redrawn list
                // no longer includes it.
                com.bumptech.glide.AppGlobals.removePref("SP_RECHARGE_COIN_HISTORY")
                presenter.render()
            }
            else -> {
                val presenter = (target as OtcSellActivity).presenter as OtcSellPresenter
                if (!TextUtils.isEmpty(presenter.orderId)) {
                    val orderId = presenter.orderId
                    val callback = OtcSellCallback(presenter, 2)
                    val builder = com.bumptech.glide.CommonHelper.newPostParams()
                    builder.url = com.bumptech.glide.OtcFinanceApi.otcOrderCancel
                    builder.addParam(orderId, "orderId")
                    val params: PostParams = builder.build()
                    NetworkClient.getInstance().enqueue(params, ResultResponse::class.java, callback)
                }
            }
        }
    }

    /** The verify dialog's send view: enabled starts the countdown, otherwise a code is requested. */
    override fun onToggle(textView: TextView, isEnabled: Boolean) {
        onSendCode(textView, isEnabled)
    }

    /** The verify dialog's sure button, with the typed code and the tip view. */
    override fun onBindButton(button: Button?, label: String?, textView: TextView?) {
        onCodeConfirmed(button, label, textView)
    }

    override fun onCodeConfirmed(tv: Button?, verifyData: String?, codeId: TextView?) {
        // An empty code is ignored. Otherwise the tip view is reset, and the withdrawal is
        // verified with the activity's verifyKey, verifyValue and tokenId plus the typed code.
        if (!TextUtils.isEmpty(verifyData)) {
            val activity = target as WithdrawCoinActivity
            AppUtils.resetTipView(codeId, activity)
            (activity.presenter as WithdrawPresenter).verifyWithdraw(activity.verifyKey, activity.verifyValue, activity.tokenId, verifyData, "", false, true)
        }
    }

    override fun onResult(uri: Uri?) {
        // Kind 19 only uploads, sending the reply to ResponseCallback. Any other kind needs a
        // non-null uri and a PaymentDetailFormActivity target. It first shows the picked image,
        // then uploads it only when the path is valid and the user is logged in, with a kind-25
        // KindRunnable as the upload callback.
        when (kind) {
            19 -> {
                val activity = target as OtcAddReceiptChannelActivity
                // The upload needs a non-null URI with a valid path, and also requires AppGlobals.isLoggedIn() to
                // be true.
                if (uri != null && AppUtils.isValidPath(uri.path)) {
                    val presenter = activity.presenter as PaymentTypePresenter
                    val path: String? = uri.path
                    val handler = app.callback2.ResponseCallback(9, activity, uri)
                    if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                        api.UploadApi.uploadImage(path, handler)
                    }
                }
            }
            else -> {
                val imageUri = uri!!
                val activity = target as PaymentDetailFormActivity
                val imgQrCode = activity.qrcodeImg
                imgQrCode.visibility = View.VISIBLE
                val request = com.bumptech.glide.Glide.with(activity)
                    .asDrawable()
                val loaded = request.load(imageUri)
                // load(Uri) applies the theme and signature to android.resource URIs before the
                // cache policy is applied.
                val options = loaded
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE) as com.bumptech.glide.RequestBuilder<*>
                // Memory and disk caching are both off, so each pick is decoded from the URI
                // itself rather than served from an earlier cached image at the same URI.
                val builder = options.skipMemoryCache(true) as com.bumptech.glide.RequestBuilder<*>
                builder.into(activity.qrcodeImg)
                if (AppUtils.isValidPath(imageUri.path)) {
                    val presenter = activity.presenter as PaymentTypePresenter
                    val path: String? = imageUri.path
                    val runnable = dispatch.KindRunnable(25, activity)
                    if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                        api.UploadApi.uploadImage(path, runnable)
                    }
                }
            }
        }
    }

    override fun onMessage(response: Any?) {
        // Every kind except 26 treats the message as a TickerListBean and the target as a
        // PerpetualContractTradePresenter.
        if (kind == 26) {
            // The margin risk lines asked for after the margin user info (PlanOrdersObserver type
            // 3): the first entry colours the safety value and opens the safety tip.
            val config = response as io.bhex.sdk.trade.margin.bean.MarginRiskConfigRespone?
            val fragment = (target as io.bhex.app.trade.presenter.PlanOrdersObserver).presenter.getUI() as io.bhex.app.trade.ui.MarginTradeFragment?
            if (fragment != null && config != null && app.chars.AppHelper.checkResponse(config, true) && !config.array.isNullOrEmpty()) {
                // Only the first array entry is used. It is converted from its generic parsed form
                // into a RiskConfig and stored on the fragment before updateSafetyValue is called.
                fragment.riskConfig = com.alibaba.fastjson.util.TypeUtils.castToJavaBean(config.array[0],
                    io.bhex.sdk.trade.margin.bean.MarginRiskConfigRespone.RiskConfig::class.java)
                fragment.updateSafetyValue()
            }
            return
        }
        val data: TickerListBean? = response as TickerListBean?
        val presenter = target as io.bhex.app.trade.presenter.PerpetualContractTradePresenter
        // Tickers that arrive after the fragment is gone or no longer alive are dropped, so no
        // view of a dead fragment is touched.
        if (presenter.getUI() == null || !(presenter.getUI() as PerpetualContractTradeV2Fragment).isAlive()) {
            return
        }
        if (data != null) {
            data.data?.forEach {
                // Only entries whose s is non-empty and equal to the fragment's symbolId are
                // applied, in list order.
                if (!TextUtils.isEmpty(it.s)) {
                    if (it.s == (presenter.getUI() as PerpetualContractTradeV2Fragment).symbolId) {
                        (presenter.getUI() as PerpetualContractTradeV2Fragment).updateTicker(it)
                    }
                }
            }
        }
    }

    override fun onConfigureTab(tab: com.google.android.material.tabs.TabLayout.Tab, position: Int) {
        // Ignores kind; titles come from the FragmentTabAdapter target. A position outside 0 until
        // titles.size gets an empty label instead of throwing; for example, with 3 titles,
        // position 3 is blank.
        val adapter = target as app.ui.pager.FragmentTabAdapter
        var tabName = ""
        tabName = if (position < 0) {
            ""
        } else if (position >= adapter.titles.size) {
            ""
        } else {
            adapter.titles.get(position) as String
        }
        tab.setText(tabName)
    }

    // An image pick that brought nothing back needs nothing done.
    override fun onFinish() {
    }

    override fun onCancel2() {
        val currentKind = kind
    }

    override fun onTabSelected(tab: tabbar.TabItem?) {
        // Both futures kinds read the position from their tab layout, not from the tab passed in.
        // Any position other than 1 or 2 falls back to limit orders, and each kind reloads its
        // list after setting entrustType.
        if (kind == 7) {
            // Futures order history: tabs 0, 1 and 2 are limit, plan and stop-profit/loss orders.
            val fragment = target as FuturesHistoryEntrustFragment
            val presenter = fragment.presenter as io.bhex.app.account.presenter.HistoryEntrustPresenterState
            presenter.entrustType = when (fragment.tabLayout.selectedTabPosition) {
                1 -> io.bhex.sdk.enums.ORDER_ENTRUST_TYPE.STOP.getEntrustType()
                2 -> io.bhex.sdk.enums.ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getEntrustType()
                else -> io.bhex.sdk.enums.ORDER_ENTRUST_TYPE.LIMIT.getEntrustType()
            }
            presenter.loadData(false)
            return
        }
        if (kind == 6) {
            // Futures current orders: tabs 0, 1 and 2 are limit, plan and stop-profit/loss orders.
            val fragment = target as FuturesEntrustOrderFragment
            val presenter = fragment.presenter as io.bhex.app.account.presenter.FuturesEntrustOrderPresenter
            presenter.entrustType = when (fragment.entrustTabLayout.selectedTabPosition) {
                1 -> io.bhex.sdk.enums.ORDER_ENTRUST_TYPE.STOP.getEntrustType()
                2 -> io.bhex.sdk.enums.ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getEntrustType()
                else -> io.bhex.sdk.enums.ORDER_ENTRUST_TYPE.LIMIT.getEntrustType()
            }
            presenter.loadData(false)
            return
        }
        // Every other kind gives llTransfer the brand background and text colour, and
        // onTabUnselected puts back the neutral ones.
        val activity = target as SubAccountActivity
        (activity.viewFinder.find(R.id.llTransfer) as TextView).setBackgroundResource(R.drawable.bg_xp_ds_brand_6)
        (activity.viewFinder.find(R.id.llTransfer) as TextView).setTextColor(activity.getColor(R.color.xp_ds_text_on_brand))
    }

    /** The time filter sheet hands on its chosen days; they filter the list like a picked range. */
    override fun onResult(to: String, value: String) {
        // to becomes the begin and value the end, so the same parse and ordering checks decide
        // whether the list reloads.
        onDateRangeSelected(to, value)
    }

    /** Kind 24: the proof image at this path is taken off the upload list, which is shown again. */
    fun onDelete(path: String?) {
        val activity = target as io.bhex.app.otc.ui.OtcUploadProofActivity
        // If path is not in imageList nothing is removed, but the images are still redrawn.
        activity.imageList.remove(path)
        activity.refreshImages(activity.imageList)
    }
}
