/*
 * Adapts a PeriodSelectListener into a String callback that passes each selected digit straight to
 * onPeriodSelected.
 */
package io.bhex.app.trade.ui

import kotlin.jvm.internal.Lambda

internal class PrecisionPickerLambda(
        private val listener: PeriodSelectListener
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(digit: String) {
        listener.onPeriodSelected(digit)
    }
}
