/*
 * Holds one saved transfer receiver: its display name, its identifier and that identifier's type,
 * and a masked UID.
 */
package io.bhex.app.account.ui.transfer

data class FrequentReceiver(
    @JvmField
    val name: String,
    @JvmField
    val identifier: String,
    @JvmField
    val identifierType: String,
    val maskedUid: String
)
