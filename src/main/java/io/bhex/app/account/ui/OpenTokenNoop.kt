/*
 * Empty action for places that need a no-argument callback.
 */
package io.bhex.app.account.ui

internal object OpenTokenNoop : () -> Unit {
    override fun invoke() = Unit
}
