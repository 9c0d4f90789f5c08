package io.bhex.app.account.ui.transfer

/**
 * Plain value holder; equality and hashCode compare all four fields.
 */
data class FrequentReceiver(
    val name: String,
    val identifier: String,
    val identifierType: String,
    val maskedUid: String
)
