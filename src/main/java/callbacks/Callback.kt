package callbacks

import io.bhex.sdk.trade.bean.WithdrawalRecordsResponse

/**
 * Told which withdrawal record row was tapped.
 */
typealias Callback = (WithdrawalRecordsResponse.WithdrawalRecordItem) -> Unit
