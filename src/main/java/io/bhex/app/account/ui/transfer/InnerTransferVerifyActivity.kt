/*
 * Drives the security-code step of an inner transfer that has already been pre-applied under a
 * requestId: it reads the pre-apply state from the intent, shows the Google, email or phone
 * variant of the form, and passes resend, submit and method-switch clicks to helper listener
 * classes. Results come back through applyPreApplyData and the two failure handlers, which map
 * server error codes to inline errors, a send-failed prompt or closing the screen. The
 * verifyMethod, codeOrderId, remainingSendTimes, resendTimer and finished fields are shared state
 * that these callbacks read and rewrite. finish() cancels the pre-apply on the server unless
 * finished was already set.
 */
package io.bhex.app.account.ui.transfer

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import com.ie.exchange.R
import databinding.InnerTransferVerifyBinding
import io.bhex.app.account.bean.transfer.CancelPreApplyResponse
import io.bhex.app.account.bean.transfer.PreApplyData
import io.bhex.app.account.presenter.AccountPresenterEmpty
import io.bhex.app.account.presenter.AccountView
import io.bhex.app.account.presenter.AccountInfoModel
import io.bhex.app.account.presenter.ResponseHandler
import io.bhex.app.base.BaseActivity
import io.bhex.app.utils.FontUtils
import kotlin.math.roundToInt
import app.network.NetworkClient
import app.network.ToastUtils

class InnerTransferVerifyActivity : BaseActivity<AccountPresenterEmpty, AccountView>(), AccountView {

    /**
     * Bound in onInitViews; because it is lateinit, any method that reaches it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: InnerTransferVerifyBinding

    var requestId: String = ""
    var codeOrderId: String? = null
    var email: String? = null
    var phone: String? = null
    var verifyMethod: InnerVerifyMethodBottomSheet.VerifyMethod = InnerVerifyMethodBottomSheet.VerifyMethod.GOOGLE
    /**
     * Stays -1 when the intent carries no count; only the exact value 0 blocks the resend click,
     * so -1 still allows resending.
     */
    var remainingSendTimes: Int = -1
    /**
     * Holds the object started after a code is sent; every path that changes the send state
     * cancels the old one before replacing or clearing it.
     */
    var resendTimer: AccountInfoModel? = null
    @JvmField
    var finished = false
    var availableMethods: List<InnerVerifyMethodBottomSheet.VerifyMethod> = listOf(verifyMethod)

    override fun getLayoutId(): Int {
        return R.layout.activity_inner_transfer_verify
    }

    override fun isAddressListPage(): Boolean {
        return true
    }

    override fun onInitViews() {
        // Binds to the first child of the content frame, which is the root inflated from
        // getLayoutId.
        binding = InnerTransferVerifyBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        com.bumptech.glide.CommonHelper.setLineHeight(binding.topBar.titleView, 26f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(binding.tvOtherMethod, 16f, false)
        binding.tvResend.setLineSpacing(0f, 1f)
        binding.tvCodeError.setLineSpacing(0f, 1f)
        binding.tvRiskTip.setLineSpacing(0f, 1f)
        binding.tvRiskTip.text = createSizedText(getText(R.string.inner_verify_risk_tip), 16f)
        com.bumptech.glide.CommonHelper.setLineHeight(binding.tvExpireTip, 16f, false)

        requestId = intent.getStringExtra("key_request_id").orEmpty()
        codeOrderId = intent.getStringExtra("key_code_order_id")
        email = intent.getStringExtra("key_email")
        phone = intent.getStringExtra("key_phone")
        remainingSendTimes = intent.getIntExtra("key_remaining_send", -1)
        // Must run before availableMethods and the masked target are read, since both depend on
        // the parsed method.
        verifyMethod = parseVerifyMethod(intent.getStringExtra("key_method"))
        // Names that are not enum constants are dropped; if nothing valid remains, for example a
        // missing extra or ["SMS"], the list falls back to just the current method.
        availableMethods = intent.getStringArrayListExtra("key_available_methods")
            .orEmpty()
            .mapNotNull { runCatching { InnerVerifyMethodBottomSheet.VerifyMethod.valueOf(it) }.getOrNull() }
            .ifEmpty { listOf(verifyMethod) }
        // A masked target replaces the email or phone extra for the current method only; with
        // GOOGLE it is ignored.
        intent.getStringExtra("key_masked_target")
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                when (verifyMethod) {
                    InnerVerifyMethodBottomSheet.VerifyMethod.EMAIL -> email = it
                    InnerVerifyMethodBottomSheet.VerifyMethod.PHONE -> phone = it
                    InnerVerifyMethodBottomSheet.VerifyMethod.GOOGLE -> Unit
                }
            }

        updateMethodUi()
        val sendStatus = intent.getStringExtra("key_send_status")
        // Branches are checked in order: a sent code starts resendTimer, a failed send shows the
        // retry prompt, and otherwise only email or phone offer a plain resend button.
        when {
            sendStatus == "CODE_SENT" -> {
                intent.getLongExtra("key_resend_at", 0L)
                resendTimer?.cancel()
                resendTimer = AccountInfoModel(12, this).also { it.start() }
            }
            sendStatus == "CODE_SEND_FAILED" -> showSendFailed()
            verifyMethod != InnerVerifyMethodBottomSheet.VerifyMethod.GOOGLE -> showResendButton()
        }

        // Posted so focus and the keyboard are requested after the current initialization, once
        // the view is attached.
        binding.codeInput.post {
            binding.codeInput.requestFocus()
            binding.codeInput.showKeyboard()
        }
    }

    override fun onContentViewSet() {
        // Every edit hides a stale error, and submit stays disabled until exactly six characters
        // are entered.
        binding.codeInput.onCodeChanged = { code ->
            binding.tvCodeError.visibility = View.INVISIBLE
            binding.btnSubmit.isEnabled = code.length == 6
        }
        binding.tvResend.setOnClickListener {
            // Resend is ignored after the flow has ended, for Google codes, and once the server
            // has reported no sends left.
            if (finished || verifyMethod == InnerVerifyMethodBottomSheet.VerifyMethod.GOOGLE || remainingSendTimes == 0) return@setOnClickListener
            resendTimer?.cancel()
            resendTimer = null
            binding.tvResend.text = createSizedText(getString(R.string.inner_verify_resend), 16f)
            binding.tvResend.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_brand_text))
            // The resend click is passed on as kind 0 only when there is a non-empty code order to
            // resend against; otherwise just the label is reset.
            codeOrderId?.takeIf { it.isNotEmpty() }?.let { InnerTransferVerifyClickListener(this, 0).onClick(binding.tvResend) }
        }
        binding.btnSubmit.setOnClickListener {
            // Submit is passed to the same listener class as kind 1.
            InnerTransferVerifyClickListener(this, 1).onClick(it)
        }
        binding.tvOtherMethod.setOnClickListener {
            InnerTransferVerifyRunnable(InnerTransferVerifyRunnable.KIND_SHOW_METHOD_SHEET, this).run()
        }
    }

    override fun createPresenter(): AccountPresenterEmpty {
        return AccountPresenterEmpty()
    }

    override fun createView(): AccountView {
        return this
    }

    override fun onDestroy() {
        resendTimer?.cancel()
        super.onDestroy()
    }

    override fun finish() {
        // Cancels the pending pre-apply once when the screen closes
        if (!finished && requestId.isNotEmpty()) {
            finished = true
            // With requestId "abc" the request goes to transferPreApplications followed by
            // "abc/cancel", posted with an empty JSON object as body.
            val url = app.common.AppUtils.transferPreApplications + requestId + "/cancel"
            val body = JSONObject(true)
            val paramsBuilder = com.bumptech.glide.CommonHelper.newPostParams()
            paramsBuilder.url = url
            val client = NetworkClient.getInstance()
            client.doRequest(
                client.okHttpClient,
                paramsBuilder.build(),
                CancelPreApplyResponse::class.java,
                ResponseHandler(2),
                body.toJSONString()
            )
        }
        super.finish()
    }

    /**
     * A method switch that did not go out leaves the current method shown.
     */
    fun onSwitchMethodFailed() {
        updateMethodUi()
    }

    /**
     * Rebuilds the form for the current method and resets it: the code is cleared, the error
     * hidden and submit disabled, so callers use it only when the method actually changes or must
     * be redrawn.
     */
    private fun updateMethodUi() {
        val isGoogle = verifyMethod == InnerVerifyMethodBottomSheet.VerifyMethod.GOOGLE
        binding.tvSendTo.setTextAppearance(R.style.XpDsBodySecondary)
        binding.tvSendTo.setLineSpacing(0f, 1f)
        when (verifyMethod) {
            InnerVerifyMethodBottomSheet.VerifyMethod.EMAIL -> {
                binding.tvSendTo.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary))
                binding.tvCodeLabel.setText(R.string.string_input_email_verify_code)
                binding.tvSendTo.text = createSizedText(getString(R.string.inner_verify_send_to, email.orEmpty()), 20f)
            }
            InnerVerifyMethodBottomSheet.VerifyMethod.PHONE -> {
                // Adds a leading plus when missing, so "8613800000000" shows as "+8613800000000";
                // an empty value stays empty.
                val phoneDisplay = (phone.orEmpty()).let { if (it.isEmpty() || it.startsWith("+")) it else "+$it" }
                binding.tvCodeLabel.setText(R.string.string_input_mobile_verify_code)
                val sendToText = getString(R.string.inner_verify_send_to, phoneDisplay)
                binding.tvSendTo.text = createSizedText(sendToText, 20f).also { text ->
                    val start = sendToText.indexOf(phoneDisplay)
                    val regular = androidx.core.content.res.ResourcesCompat.getFont(this, R.font.inter_regular)
                    if (phoneDisplay.isNotEmpty() && start >= 0 && regular != null) {
                        text.setSpan(
                            FontFeatureSpan(regular, -0.02f, "lnum,tnum"),
                            start,
                            start + phoneDisplay.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            InnerVerifyMethodBottomSheet.VerifyMethod.GOOGLE -> {
                binding.tvSendTo.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary))
                binding.tvCodeLabel.setText(R.string.inner_transfer_google_code)
                binding.tvSendTo.text = createSizedText(getText(R.string.inner_transfer_google_code_desc), 20f)
            }
        }
        com.bumptech.glide.CommonHelper.setLineHeight(binding.tvCodeLabel, 24f, false)
        (binding.tvCodeLabel.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Google uses a 20dp top margin and email or phone 16dp, and the params are assigned
            // back so the layout picks up the change.
            topMargin = resources.getDimensionPixelSize(if (isGoogle) R.dimen.dip_20 else R.dimen.dip_16)
            binding.tvCodeLabel.layoutParams = this
        }
        binding.tvExpireTip.visibility = if (isGoogle) View.GONE else View.VISIBLE
        binding.tvResend.visibility = if (isGoogle) View.GONE else View.VISIBLE
        binding.tvCodeError.visibility = View.INVISIBLE
        binding.codeInput.clearCode()
        binding.btnSubmit.isEnabled = false

        // Google codes are never sent, so any running resendTimer is dropped.
        if (isGoogle) {
            resendTimer?.cancel()
            resendTimer = null
        }
    }

    private fun getCodeErrorRes(): Int {
        return when (verifyMethod) {
            InnerVerifyMethodBottomSheet.VerifyMethod.EMAIL -> R.string.inner_verify_code_error
            InnerVerifyMethodBottomSheet.VerifyMethod.PHONE -> R.string.inner_verify_phone_code_error
            InnerVerifyMethodBottomSheet.VerifyMethod.GOOGLE -> R.string.inner_transfer_code_error
        }
    }

    /**
     * Handles a failed resend: codes meaning the pre-apply is gone or invalid close the screen,
     * lock and limit codes show an inline message, and any other code, null included, shows the
     * send-failed prompt.
     */
    fun onInnerTransferResendFailed(errorCode: String?, msg: String?) {
        when (errorCode) {
            "PRE_APPLY_NOT_FOUND",
            "SECURITY_STATE_CHANGED",
            "PRE_APPLY_CANCELLED",
            "PRE_APPLY_EXPIRED" -> failAndFinish(msg)
            "SECURITY_METHOD_UNAVAILABLE" -> {
                showErrorMessage(msg ?: getString(R.string.inner_transfer_submit_failed))
            }
            "PRE_APPLY_ALREADY_CONSUMED" -> {
                // Marks the flow finished before closing so finish() sends no cancel for a
                // pre-apply the server already used.
                finished = true
                failAndFinish(msg)
            }
            "SECURITY_VERIFY_LOCKED" -> {
                showErrorMessage(getString(R.string.inner_verify_fail_too_many))
            }
            "SECURITY_RESEND_LIMIT" -> {
                // Zero makes later resend clicks no-ops until applyPreApplyData brings a new
                // count.
                remainingSendTimes = 0
                showErrorMessage(getString(R.string.inner_verify_send_too_many))
            }
            else -> showSendFailed()
        }
    }

    /**
     * Handles a rejected submit: codes meaning the pre-apply is no longer usable close the screen,
     * code problems clear the input and show an inline error, and anything unknown shows a toast
     * with the server message or a default text.
     */
    fun onInnerTransferSubmitFailed(errorCode: String?, msg: String?) {
        when (errorCode) {
            "PRE_APPLY_NOT_FOUND",
            "PRE_APPLY_EXPIRED",
            "PRE_APPLY_CANCELLED",
            "SECURITY_STATE_CHANGED" -> failAndFinish(msg)
            "SECURITY_CODE_EXPIRED" -> {
                binding.btnSubmit.isEnabled = false
                binding.codeInput.clearCode()
                // A Google code cannot be resent, so an expired one is reported as a wrong code;
                // for email or phone the timer is dropped and resend is offered.
                if (verifyMethod == InnerVerifyMethodBottomSheet.VerifyMethod.GOOGLE) {
                    showErrorMessage(getString(getCodeErrorRes()))
                } else {
                    showErrorMessage(getString(R.string.inner_verify_code_expired))
                    resendTimer?.cancel()
                    resendTimer = null
                    showResendButton()
                }
            }
            "SECURITY_METHOD_MISMATCH" -> {
                binding.codeInput.clearCode()
                resendTimer?.cancel()
                resendTimer = null
                showResendButton()
                showErrorMessage(getString(getCodeErrorRes()))
            }
            "SECURITY_CODE_INVALID" -> {
                binding.btnSubmit.isEnabled = false
                binding.codeInput.clearCode()
                showErrorMessage(getString(getCodeErrorRes()))
            }
            "SECURITY_VERIFY_LOCKED" -> {
                binding.codeInput.clearCode()
                showErrorMessage(getString(R.string.inner_verify_fail_too_many))
            }
            "DAILY_TIMES_EXCEEDED" -> failAndFinish(msg)
            else -> {
                val message = msg?.takeIf { it.isNotEmpty() } ?: getString(R.string.inner_transfer_submit_failed)
                ToastUtils.showCustomToast(
                    this,
                    createSizedText(message, 20f).also {
                        it.setSpan(FontFeatureSpan(FontUtils.getMediumFont(this), 0f, ""), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    },
                    2000,
                    -204,
                    R.drawable.ic_inner_verify_failed_toast
                )
            }
        }
    }

    /**
     * Applies a fresh pre-apply response; a changed method triggers the full UI reset of
     * updateMethodUi, while the same method only clears the typed code.
     */
    fun applyPreApplyData(data: PreApplyData) {
        val nextMethod = parseVerifyMethod(data.verify_method)
        val changed = nextMethod != verifyMethod
        verifyMethod = nextMethod
        codeOrderId = data.code_order_id
        // The count is kept when the response omits it.
        data.remaining_send_times?.let { remainingSendTimes = it.toInt() }
        data.masked_target?.takeIf { it.isNotEmpty() }?.let {
            when (verifyMethod) {
                InnerVerifyMethodBottomSheet.VerifyMethod.EMAIL -> email = it
                InnerVerifyMethodBottomSheet.VerifyMethod.PHONE -> phone = it
                InnerVerifyMethodBottomSheet.VerifyMethod.GOOGLE -> Unit
            }
        }
        if (changed) {
            updateMethodUi()
        } else {
            binding.codeInput.clearCode()
        }
        when {
            data.code_send_status == "CODE_SENT" -> {
                binding.tvCodeError.visibility = View.INVISIBLE
                data.resend_available_at
                resendTimer?.cancel()
                resendTimer = AccountInfoModel(12, this).also { it.start() }
            }
            data.code_send_status == "CODE_SEND_FAILED" -> showSendFailed()
            verifyMethod != InnerVerifyMethodBottomSheet.VerifyMethod.GOOGLE -> showResendButton()
        }
    }

    /**
     * Unknown or null values fall back to GOOGLE: null becomes "", valueOf throws, and
     * getOrDefault returns GOOGLE.
     */
    private fun parseVerifyMethod(value: String?): InnerVerifyMethodBottomSheet.VerifyMethod {
        return runCatching { InnerVerifyMethodBottomSheet.VerifyMethod.valueOf(value.orEmpty()) }
            .getOrDefault(InnerVerifyMethodBottomSheet.VerifyMethod.GOOGLE)
    }

    fun showErrorMessage(message: String) {
        binding.tvCodeError.text = createSizedText(message, 16f)
        binding.tvCodeError.visibility = View.VISIBLE
    }

    /**
     * Only restyles the label; whether a click actually resends is decided by the click handler's
     * guards.
     */
    fun showResendButton() {
        binding.tvResend.text = createSizedText(getString(R.string.inner_verify_resend), 16f)
        binding.tvResend.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_brand_text))
    }

    /**
     * Stops resendTimer and shows the prefix in the secondary color with only the action part in
     * the brand color; with a 10-character prefix the color span runs from index 10 to the end.
     */
    fun showSendFailed() {
        resendTimer?.cancel()
        resendTimer = null
        val prefix = getString(R.string.inner_verify_send_failed_prefix)
        val action = getString(R.string.inner_verify_send_failed_action)
        val text = SpannableString(prefix + action)
        text.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.xp_ds_brand_text)),
            prefix.length,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvResend.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary))
        binding.tvResend.text = createSizedText(text, 16f)
    }

    /**
     * Sets finished before calling finish(), so closing for a server error never sends the cancel
     * request.
     */
    private fun failAndFinish(message: String?) {
        ToastUtils.showToast(this, message?.takeIf { it.isNotEmpty() } ?: getString(R.string.inner_transfer_submit_failed))
        finished = true
        finish()
    }

    /**
     * Wraps text in a span that sets one pixel size over its whole length; with a scaled density
     * of 2 and no extra font scale, 16sp becomes 32 px. Empty text is returned without a span.
     */
    fun createSizedText(text: CharSequence, fontSizeSp: Float): SpannableString {
        return SpannableString(text).also { spannable ->
            if (spannable.isNotEmpty()) {
                val textSizePx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    fontSizeSp,
                    resources.displayMetrics
                ).roundToInt()
                spannable.setSpan(
                    CenteredTextHeightSpan(textSizePx),
                    0,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
