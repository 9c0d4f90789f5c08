package verifycode

import android.widget.Button
import android.widget.TextView

/**
 * Told that a verification code was entered and confirmed.
 */
interface VerifyCodeInputListener {
    fun onCodeConfirmed(tv: Button?, verifyData: String?, codeId: TextView?)
}
