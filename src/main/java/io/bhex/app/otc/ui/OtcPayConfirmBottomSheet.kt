/*
 * onCreateView reads the mode, texts and payment term from the arguments and fills in the payee
 * account and name. It then wires five buttons to PayConfirmClickListener, handing each one a
 * different number. The sheet also offers dismissSheet and copyToClipboard.
 */
package io.bhex.app.otc.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ie.exchange.R
import io.bhex.app.utils.AppUtils
import io.bhex.app.view.InputView
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse

/**
 * Confirms an OTC order step: the buyer's "I have paid" (PAY) or the seller's release (RELEASE,
 * which asks for the fund password). The arguments carry the order, the payment term, the texts,
 * the mode and require_pwd; PayConfirmClickListener handles the buttons.
 */
class OtcPayConfirmBottomSheet : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    enum class ConfirmMode { PAY, RELEASE }

    var callback: OtcSelectCallback? = null
    var bankMap: Map<*, *>? = null
    var mode: ConfirmMode = ConfirmMode.PAY
    var needsPassword = false
    var passwordInput: InputView? = null
    var paymentTerm: OtcOrderInfoResponse.PaymentTermListBean? = null
    lateinit var payAccount: TextView
    lateinit var payUsername: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_otc_pay_confirm, container, false)
        val args = arguments
        if (args != null) {
            // Only the exact string "RELEASE" selects RELEASE; a missing value or any other value
            // falls back to PAY.
            mode = if (args.getString("mode") == ConfirmMode.RELEASE.name) ConfirmMode.RELEASE else ConfirmMode.PAY
            needsPassword = args.getBoolean("require_pwd", false)
            // Null when no payment_bean was passed; the payee rows then keep their layout text.
            paymentTerm = args.getSerializable("payment_bean") as OtcOrderInfoResponse.PaymentTermListBean?
            view.findViewById<TextView>(R.id.title).text = args.getString("title")
            view.findViewById<TextView>(R.id.message).text = args.getString("message")
            view.findViewById<TextView>(R.id.btn_confirm).text = args.getString("confirm_text")
        }
        // These are assigned outside the arguments check, so the lateinit fields are set even when
        // the sheet has no arguments.
        payAccount = view.findViewById(R.id.pay_account)
        payUsername = view.findViewById(R.id.pay_username)
        paymentTerm?.let {
            payAccount.text = it.accountNo
            payUsername.text = it.realName
        }
        passwordInput = view.findViewById(R.id.fundPwd)
        passwordInput?.setInputHint(getString(R.string.input_finance_passwd))
        // The password field shows only when it is asked for.
        passwordInput?.visibility = if (mode == ConfirmMode.RELEASE || needsPassword) View.VISIBLE else View.GONE
        // The second argument is the button's index (cancel 0, confirm 1, account copy 2, name
        // copy 3, QR code 4), so one listener class can tell which button it sits on.
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener(PayConfirmClickListener(this, 0))
        view.findViewById<View>(R.id.btn_confirm).setOnClickListener(PayConfirmClickListener(this, 1))
        view.findViewById<View>(R.id.pay_account_copy).setOnClickListener(PayConfirmClickListener(this, 2))
        view.findViewById<View>(R.id.pay_username_copy).setOnClickListener(PayConfirmClickListener(this, 3))
        view.findViewById<View>(R.id.qrcode).setOnClickListener(PayConfirmClickListener(this, 4))
        return view
    }

    fun dismissSheet() {
        // Allowing state loss keeps a dismiss that comes after the host has saved its state from
        // throwing.
        dismissAllowingStateLoss()
    }

    fun copyToClipboard(text: String) {
        // requireContext throws if the sheet is no longer attached.
        AppUtils.copyText(requireContext(), text, true, -160)
    }
}
