package io.bhex.app.account.ui

import io.bhex.sdk.trade.bean.DepositPageInfoResponse

/** The deposit address selector's pick: the address becomes the default one. */
class AddressPickAction(val activity: RechargeCoinV2Activity, val page: DepositPageInfoResponse) :
    (DepositPageInfoResponse.DepositAddressInfo) -> Unit {
    override fun invoke(addr: DepositPageInfoResponse.DepositAddressInfo) = activity.selectDepositAddress(page, addr)
}

/** The deposit address selector's add entry, and the quota dialog's confirm. */
class AddressAddAction(val activity: RechargeCoinV2Activity) : () -> Unit {
    override fun invoke() = activity.addDepositAddress()
}

/** The deposit address selector's quota description. */
class AddressQuotaAction(val activity: RechargeCoinV2Activity, val page: DepositPageInfoResponse) : () -> Unit {
    override fun invoke() = activity.showQuotaDescription(page)
}
