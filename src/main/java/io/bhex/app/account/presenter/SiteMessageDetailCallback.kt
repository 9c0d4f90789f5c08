package io.bhex.app.account.presenter

import app.chars.AppHelper
import io.bhex.sdk.utils.bean.SiteMessageResponse
import request.JsonParseCallback

/**
 * Shows the fetched message on the detail screen; the loading indicator runs through
 * setLoadMoreEnabled as that screen expects.
 */
class SiteMessageDetailCallback(private val presenter: ActivityGuardPresenter) : JsonParseCallback() {
    override fun onStart() {
        ActivityGuardPresenter.runIfAttached(presenter) { it.setLoadMoreEnabled(true) }
    }

    override fun onFinish() {
        ActivityGuardPresenter.runIfAttached(presenter) { it.setLoadMoreEnabled(false) }
    }

    override fun onSuccess(o: Any) {
        val response = o as SiteMessageResponse.DetailResponse
        if (AppHelper.checkResponse(response, true)) {
            ActivityGuardPresenter.runIfAttached(presenter) { it.showMessageItem(response.data) }
        }
    }
}
