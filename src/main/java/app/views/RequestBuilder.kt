package app.views

import app.request.AssetApi
import io.bhex.app.account.presenter.WithdrawCallback
import io.bhex.app.account.presenter.WithdrawPresenter
import io.bhex.app.account.presenter.WithdrawCoinV2Presenter
import io.bhex.app.account.ui.WithdrawCoinActivity
import io.bhex.app.account.ui.WithdrawCoinV2Activity
import io.bhex.app.utils.ActionCallback
import io.bhex.app.trade.ui.MarginRiskManager
import io.bhex.baselib.mvp.BaseCoreActivity
import request.JsonParseCallback
import socket.SocketListener

/**
 * The button of the withdrawal risk notice: once the user has read it, the withdrawal address is
 * checked with submit-after-check on. kind 0 is the withdraw screen (WithdrawCoinActivity), kind 4
 * the second withdraw screen (WithdrawCoinV2Activity).
 */
class RequestBuilder(
    @JvmField val activity: Any,
    val tokenId: String?,
    val chainType: String?,
    val address: String?,
    val tag: String?,
    val kind: Int
) : ActionCallback {

    constructor(activity: WithdrawCoinActivity, tokenId: String?, chainType: String?, address: String?, tag: String?) :
        this(activity, tokenId, chainType, address, tag, KIND_WITHDRAW)

    override fun onConfirm() {
        when (kind) {
            KIND_WITHDRAW_V2 -> {
                val presenter = (activity as WithdrawCoinV2Activity).presenter as WithdrawCoinV2Presenter
                presenter.checkWithdrawAddress(tokenId.orEmpty(), chainType.orEmpty(), address.orEmpty(), tag.orEmpty(), true)
            }
            else -> {
                val presenter = (activity as WithdrawCoinActivity).presenter as WithdrawPresenter
                AssetApi.checkAddress(tokenId, chainType, address, tag, WithdrawCallback(presenter, true, 0))
            }
        }
    }

    /** The notice has a single button, so there is nothing to cancel. */
    override fun onCancel2() {
    }

    companion object {
        const val KIND_WITHDRAW = 0
        const val KIND_WITHDRAW_V2 = 4
    }

    /** The margin help links read the last margin config here (set by ResponseRouter type 2). */
    @JvmField
    var marginConfig: Any? = null

    /** The trade page's confirm dialog this request shows; DialogButtonClickListener dismisses it. */
    @JvmField
    var dialog: Any? = null

    /** Told to refresh after the dialog's confirm (DialogButtonClickListener modes 0 and 2). */
    @JvmField
    var refreshListener: Any? = null

    /** Told the margin account's risk lines by requestAccount (MultiCallbackHandler kind 26). */
    @JvmField
    var accountCallback: SocketListener? = null

    constructor(activity: BaseCoreActivity, accountCallback: SocketListener) :
        this(activity, null, null, null, null, KIND_ACCOUNT) {
        this.accountCallback = accountCallback
    }

    /**
     * Asks for the margin account's risk lines (warn, append, withdraw and stop line); the reply
     * reaches accountCallback's onMessage. A failed request leaves the screen's lines as they were.
     */
    fun requestAccount() {
        MarginRiskManager.getInstance().loadRiskConfig(object : JsonParseCallback() {
            override fun onSuccess(response: Any?) {
                accountCallback?.onMessage(response)
            }
        })
    }
}

/** The margin trade page's account request (PlanOrdersObserver type 3). */
private const val KIND_ACCOUNT = 26
