package io.bhex.app.otc.ui

/**
 * A single shared instance, so every adapter that uses it gets the same no-op handler.
 */
internal object EmptyPaymentSelectListener : Function1<Set<Int>, Unit> {  // Selection handler for the payment picker adapter.
    override fun invoke(it: Set<Int>) {
        // Intentionally empty; the selection is read from the adapter on confirm.
    }
}
