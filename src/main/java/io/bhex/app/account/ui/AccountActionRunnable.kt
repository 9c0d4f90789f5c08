/*
 * Runs one deferred action on a coin list or withdraw screen, chosen by kind and fed by the value
 * given at construction. Kind 0 filters the recharge coin list, kind 1 requests a token's
 * withdrawal networks, and any other kind searches the withdrawal coin list. Each branch casts
 * activity and its presenter to the screen its kind expects, so a mismatched pair throws
 * ClassCastException.
 */
package io.bhex.app.account.ui

import androidx.recyclerview.widget.RecyclerView
import com.ie.exchange.R
import util.StringUtils
import io.bhex.app.account.presenter.RechargeCoinListPresenter
import io.bhex.app.account.presenter.WithdrawCoinV2Presenter
import io.bhex.app.account.presenter.WithdrawCoinV2Callback
import io.bhex.app.account.presenter.WithdrawalCoinListPresenter
import io.bhex.app.base.BaseActivity
import io.bhex.app.utils.AppUtils
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.params.GetParams
import io.bhex.sdk.trade.bean.WithdrawalNetworksResponse
import app.network.NetworkClient

class AccountActionRunnable(
    val activity: BaseActivity<*, *>,
    val value: CharSequence?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            KIND_RECHARGE_SEARCH -> {
                val act = activity as RechargeCoinListActivity
                val presenter = act.presenter as RechargeCoinListPresenter
                // Null text becomes an empty keyword and spaces are trimmed, so "  btc " filters
                // as "btc".
                presenter.keyword = (value?.toString() ?: "").trim()
                // After re-rendering with the new keyword, the list in dayInvalidStyle is scrolled
                // back to its first row.
                presenter.render()
                (act.binding.dayInvalidStyle as RecyclerView).scrollToPosition(0)
            }

            KIND_WITHDRAW_NETWORKS -> {
                val act = activity as WithdrawCoinV2Activity
                // Value must be a non-null String token id for this kind, else the cast throws.
                val tokenId = value as String
                val presenter = act.presenter as WithdrawCoinV2Presenter
                // Without a connection no request is sent and the user only sees a not-connected
                // toast.
                if (AppUtils.isNetworkAvailable(presenter.activity as BaseCoreActivity)) {
                    // Load the withdrawal networks of the coin
                    val callback = WithdrawCoinV2Callback(presenter, 3)
                    val builder = com.bumptech.glide.CommonHelper.newGetParams()
                    builder.url = app.common.AppUtils.withdrawalNetworks
                    builder.addParam(tokenId, "coin")
                    val params = GetParams(builder)
                    // The reply is parsed as WithdrawalNetworksResponse and handed to the callback
                    // built from the presenter and 3.
                    NetworkClient.getInstance().enqueue(params, WithdrawalNetworksResponse::class.java, callback)
                } else {
                    val view = presenter.activity as BaseCoreActivity
                    StringUtils.showResToast(
                        view,
                        R.string.hint_network_not_connect,
                        view
                    )
                }
            }

            else -> {
                val act = activity as WithdrawalCoinListActivity
                val presenter = act.presenter as WithdrawalCoinListPresenter
                // Unlike the recharge search, this text is passed on untrimmed.
                presenter.search(value?.toString() ?: "")
            }
        }
    }

    companion object {
        private const val KIND_RECHARGE_SEARCH = 0
        private const val KIND_WITHDRAW_NETWORKS = 1
    }
}
