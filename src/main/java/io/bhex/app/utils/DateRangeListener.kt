package io.bhex.app.utils

/**
 * Told the begin and end of a picked date range, as typed.
 */
interface DateRangeListener {
    fun onDateRangeSelected(beginTime: String?, endTime: String?)
}
