package io.bhex.app.account.presenter

import com.ie.exchange.R
import io.bhex.app.account.ui.RechargeCoinV2Activity

/**
 * A failed request shows the error state with the failure's message, or the generic load-failed
 * text when it has none.
 */
internal class DepositRequestError(private val error: Throwable?) : (MarginView) -> Unit {
    override fun invoke(it: MarginView) {
        (it as RechargeCoinV2Activity).showLoadError(R.string.recharge_load_failed, error?.message)
    }
}
