/*
 * Passes each stage of a site-message list request to the presenter as an action run through
 * ActivityGuardPresenter.runIfAttached. Start and finish actions fire only for a first-page load,
 * so paging does not trigger them. A response passing AppHelper.checkResponse yields a success
 * action with the response and isLoadMore; any other yields a failure action.
 */
package io.bhex.app.account.presenter

import request.JsonParseCallback
import io.bhex.sdk.utils.bean.SiteMessageResponse
import app.chars.AppHelper

class SiteMessageListCallback(private val isLoadMore: Boolean, private val presenter: ActivityGuardPresenter) : JsonParseCallback() {
    override fun onStart() {
        if (!isLoadMore) {
            ActivityGuardPresenter.runIfAttached(presenter, siteMessageRequestListOnBefore)
        }
    }

    override fun onFinish() {
        if (!isLoadMore) {
            ActivityGuardPresenter.runIfAttached(presenter, siteMessageRequestListOnFinish)
        }
    }

    override fun onSuccess(o: Any) {
        val baseResponse = o as SiteMessageResponse.ListResponse
        if (AppHelper.checkResponse(baseResponse, true)) {
            ActivityGuardPresenter.runIfAttached(presenter, siteMessageListRequestSucceeded(baseResponse,isLoadMore))
        } else {
            ActivityGuardPresenter.runIfAttached(presenter, siteMessageListRequestFailed(isLoadMore))
        }
    }
}
