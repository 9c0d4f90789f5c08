/*
 * Hands a network result to the presenter according to type. With 0 it finds the tradable entry
 * whose tokenId equals payload and sends it to the view. With 1 it stores payload as the cached
 * user's commonConfig and reports the save. Any other value treats the result as a ticker list for
 * dispatchTicker.
 */
package io.bhex.app.trade.presenter

import request.JsonParseCallback
import app.chars.AppHelper
import io.bhex.sdk.account.bean.UserInfoBean
import io.bhex.sdk.quote.bean.TickerListBean
import io.bhex.sdk.trade.futures.bean.TradableBeanResponse
import app.support.UserManager

/**
 * type：0 可交易信息，1 保存用户设置，其他为 ticker。
 */
class FollowTradeCallback(val presenter: FollowTradeSignalsPresenter, val payload: String?, val type: Int) : JsonParseCallback() {

    /**
     * Defaults type to 1, so this form always takes the user-setting branch.
     */
    constructor(payload: String?, presenter: FollowTradeSignalsPresenter) : this(presenter, payload, 1)

    override fun onSuccess(t: Any?) {
        when (type) {
            0 -> {
                val response = t as TradableBeanResponse
                if (AppHelper.isSuccessResponse(response) && response.array != null) {
                    // The first entry with a matching tokenId wins; if none matches, the view gets
                    // nothing.
                    val tradable = response.array!!.firstOrNull { it?.tokenId == payload } ?: return
                    presenter.runOnView(RequestTradableInfoOnSuccess(tradable))
                }
            }
            1 -> {
                val response = t as UserInfoBean
                if (AppHelper.checkResponse(response, true)) {
                    val userManager = UserManager.getInstance()
                    val user = userManager.userInfo
                    if (user != null) {
                        // The save is still reported to the view when no cached user exists.
                        user.commonConfig = payload
                        userManager.saveUserInfo(user)
                    }
                    presenter.runOnView(SaveUserSettingOnSuccess)
                }
            }
            else -> {
                val response = t as TickerListBean
                presenter.dispatchTicker(payload, response)
            }
        }
    }
}
