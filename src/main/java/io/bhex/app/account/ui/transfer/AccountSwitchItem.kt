package io.bhex.app.account.ui.transfer

data class AccountSwitchItem(
    val accountType: String,   // "FUNDING" / "SPOT"
    val displayName: String,
    val total: String,
    val available: String,
    val frozen: String,
    val coin: String
) {
    /**
     * The text names the class AccountBalance, not AccountSwitchItem.
     */
    override fun toString(): String =
        "AccountBalance(accountType=$accountType, displayName=$displayName, total=$total, available=$available, frozen=$frozen, coin=$coin)"
}
