package io.bhex.app.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** Text styling shared by screens that colour parts of one label differently. */
object TextStyleUtils {

    /**
     * Shows first followed by second in textView, first in firstColor and second in secondColor,
     * e.g. "3" and "/10" for a count against its limit.
     */
    @JvmStatic
    fun applyTwoToneText(textView: TextView, first: String, second: String, firstColor: Int, secondColor: Int) {
        val text = SpannableStringBuilder()
        text.append(first)
        text.setSpan(ForegroundColorSpan(firstColor), 0, first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val secondStart = text.length
        text.append(second)
        text.setSpan(ForegroundColorSpan(secondColor), secondStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = text
    }
}
