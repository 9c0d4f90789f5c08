/*
 * Builds spannables whose whole text carries one CenteredTextHeightSpan, for use as a TextView's
 * spannable factory. With replaceSpans, any CenteredTextHeightSpan copied from the source is
 * removed and a new one is built from the current text, a copy of the view's paint and the label.
 * Otherwise the shared defaultSpan is attached.
 */
package io.bhex.app.account.ui.transfer

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView

class BalanceSpanFactory(
    private val replaceSpans: Boolean,
    private val spanSize: Int,
    private val textView: TextView, private val spanLabel: String?, private val defaultSpan: CenteredTextHeightSpan
) :
    Spannable.Factory() {
    override fun newSpannable(source: CharSequence): Spannable {
        val spannable = SpannableString(source)
        // Empty text is returned bare, with no span attached.
        if (spannable.isNotEmpty()) {
            val span = if (replaceSpans) {
                spannable.getSpans(0, spannable.length, CenteredTextHeightSpan::class.java)
                    .forEach(spannable::removeSpan)
                val value = spannable.toString()
                CenteredTextHeightSpan(
                    spanSize, value,
                    Paint(textView.paint), spanLabel
                )
            } else defaultSpan
            spannable.setSpan(
                span, 0, spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }
}
