/*
 * Turns an unread-count response into a success or failure action run through
 * ActivityGuardPresenter.runIfAttached; it keeps no state of its own.
 */
package io.bhex.app.account.presenter

import request.JsonParseCallback
import io.bhex.sdk.utils.bean.SiteMessageResponse
import app.chars.AppHelper

class SiteMessageUnreadCallback(private val presenter: ActivityGuardPresenter) : JsonParseCallback() {
    override fun onSuccess(o: Any) {
        val baseResponse = o as SiteMessageResponse.UnreadCountResponse
        if (AppHelper.checkResponse(baseResponse, false)) {
            ActivityGuardPresenter.runIfAttached(presenter, siteMessageUnreadCountSucceeded(baseResponse))
        } else {
            ActivityGuardPresenter.runIfAttached(presenter, siteMessageUnreadCountFailed)
        }

    }
}
