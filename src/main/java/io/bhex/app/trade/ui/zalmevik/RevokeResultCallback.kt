/*
 * Drives the UI around a revoke request made from FollowTradeOrderFragment: a loading hint on the
 * host activity while the request runs, a toast on the result, and a list refresh on success. Type
 * 0 expects a ResultResponse; any other type expects a FutureStopProfitLossInfo.
 */
package io.bhex.app.trade.ui.zalmevik

import com.ie.exchange.R
import app.chars.AppHelper
import io.bhex.app.base.BaseActivity
import io.bhex.baselib.network.response.ResultResponse
import io.bhex.sdk.trade.futures.bean.FutureStopProfitLossInfo
import request.JsonParseCallback
import app.network.ToastUtils

class RevokeResultCallback(
    private val fragment: FollowTradeOrderFragment,
    private val type: Int
) : JsonParseCallback() {
    override fun onStart() {
        when (type) {
            // Both types show the same hint; nothing happens when the activity is not a
            // BaseActivity.
            0 -> (fragment.getActivity() as? BaseActivity<*, *>)?.showLoadingHint("")
            else -> (fragment.getActivity() as? BaseActivity<*, *>)?.showLoadingHint("")
        }
    }

    override fun onFinish() {
        when (type) {
            0 -> (fragment.getActivity() as? BaseActivity<*, *>)?.hideLoading()
            else -> (fragment.getActivity() as? BaseActivity<*, *>)?.hideLoading()
        }
    }

    override fun onSuccess(any: Any?) {
        when (type) {
            0 -> {
                val response = any as ResultResponse
                if (AppHelper.checkResponse(response, true)) {
                    ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.string_revoke_success))
                    // refreshOrders reloads only while the fragment is active.
                    fragment.refreshOrders()
                }
            }
            else -> {
                val response = any as FutureStopProfitLossInfo
                if (AppHelper.checkResponse(response, true)) {
                    ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.string_revoke_success))
                    fragment.refreshOrders()
                }
            }
        }
    }

    override fun onError(throwable: Throwable) {
        when (type) {
            // Only type 0 shows a failure toast; other types show nothing.
            0 -> ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.string_revoke_failed))
            else -> {}
        }
    }
}
