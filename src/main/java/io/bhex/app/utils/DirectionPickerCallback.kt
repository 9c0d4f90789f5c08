/*
 * Wraps a TwoStringCallback as a two-argument function and passes direction and displayText
 * through in that order.
 */
package io.bhex.app.utils

class DirectionPickerCallback(
    private val listener: TwoStringCallback
) : Function2<String, String, Unit> {
    override fun invoke(direction: String, displayText: String) {
        listener.onResult(direction, displayText)
    }
}
