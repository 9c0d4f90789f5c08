/*
 * Editable factory that attaches one shared CenteredTextHeightSpan to the whole of every new
 * Editable. INCLUSIVE_INCLUSIVE makes the span grow as text is typed at either end.
 */
package io.bhex.app.account.ui.transfer

import android.text.Editable
import android.text.Spannable

class SpanEditableFactory(private val span: CenteredTextHeightSpan) : Editable.Factory() {
    override fun newEditable(source: CharSequence): Editable {
        val spannable = super.newEditable(source)
        spannable.setSpan(span, 0, spannable.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return spannable
    }
}
