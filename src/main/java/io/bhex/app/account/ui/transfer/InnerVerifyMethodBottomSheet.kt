package io.bhex.app.account.ui.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.clicks.DispatchingClickListener
import bottomsheet.BaseBottomSheetDialogFragment
import com.ie.exchange.R

/**
 * Lists the security-code methods of an internal transfer; tapping one hands it to
 * DispatchingClickListener kind 7, which switches the method on the server.
 */
class InnerVerifyMethodBottomSheet : BaseBottomSheetDialogFragment() {

    enum class VerifyMethod { GOOGLE, EMAIL, PHONE }

    var methods: List<VerifyMethod> = emptyList()
    var current: VerifyMethod? = null
    var email: String? = null
    var phone: String? = null
    var callback: InnerTransferVerifyHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext())
        list.orientation = LinearLayout.VERTICAL
        for (method in methods) {
            val row = TextView(requireContext())
            // Email and phone show the masked target the code goes to.
            row.text = when (method) {
                VerifyMethod.GOOGLE -> getString(R.string.inner_transfer_google_code)
                VerifyMethod.EMAIL -> email.orEmpty()
                VerifyMethod.PHONE -> phone.orEmpty()
            }
            row.isSelected = method == current
            row.setOnClickListener(DispatchingClickListener(7, this, method))
            list.addView(row)
        }
        return list
    }
}
