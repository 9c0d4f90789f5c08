package io.bhex.app.utils

import android.widget.TextView

/**
 * Asked to send a verification code; resend is set when the code view is tapped again.
 */
interface VerifyCodeSendListener {
    fun onSendCode(tv: TextView, resend: Boolean)
}
