package functions

import io.bhex.sdk.trade.bean.DepositPageInfoResponse

/** What the deposit address selector does with the address the user confirms. */
typealias Callback = (DepositPageInfoResponse.DepositAddressInfo) -> Unit

/** A plain action of the deposit address selector (add address, quota description). */
typealias Annotated = () -> Unit
