/*
 * Shows a bottom sheet where the user types the fund password for an inner transfer. onCreateView
 * inflates the layout and gathers its views into binding. onViewCreated then sets line heights,
 * keyboard padding and the listeners, and those click listeners read binding, passwordVisible,
 * lastSubmitTime and callback back from this sheet. showError clears the field and shows a
 * message. onDestroyView drops the insets listener, the autofill session and the typed password
 * before binding goes null.
 */
package io.bhex.app.account.ui.transfer

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.InstallationPresenter
import androidx.appcompat.widget.TagTextWatcher
import androidx.core.view.ViewCompat
import app.ui.animation.SlideInBottomSheetDialog
import bottomsheet.BaseBottomSheetDialogFragment
import com.ie.exchange.R
import app.util.ViewLookup
import io.bhex.app.account.ui.ActionRouter
import kotlin.math.roundToInt

class FundPasswordSheet : BaseBottomSheetDialogFragment() {

    /**
     * Holds the inflated views; it is set in onCreateView and nulled in onDestroyView, so it is
     * non-null only while the view exists.
     */
    var binding: InstallationPresenter? = null
    /**
     * On confirm, its target is read as InnerTransferConfirmActivity; while it is null, confirm
     * stops after the empty-field and one-second checks.
     */
    var callback: ActionRouter? = null
    /**
     * Toggled by the eye button; when true, the password shows as plain text.
     */
    var passwordVisible = false
    /**
     * The elapsedRealtime of the last confirm tap that passed the one-second gate; it stays 0
     * until the first such tap.
     */
    var lastSubmitTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogStyle(R.style.BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return SlideInBottomSheetDialog(requireContext(), theme).apply {
            dismissWithAnimation = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.bottom_sheet_inner_fund_password, container, false)
        // missingId always holds the ID being looked up, so the exception names the first absent
        // view; for example, when ivEye is missing, the message gives the resource name of
        // R.id.ivEye.
        var missingId = R.id.btnConfirm
        val button = ViewLookup.findChildViewById(R.id.btnConfirm, rootView) as TextView?
        if (button != null) {
            missingId = R.id.etPassword
            val etPassword = ViewLookup.findChildViewById(R.id.etPassword, rootView) as EditText?
            if (etPassword != null) {
                missingId = R.id.ivClear
                val ivClear = ViewLookup.findChildViewById(R.id.ivClear, rootView) as ImageView?
                if (ivClear != null) {
                    missingId = R.id.ivEye
                    val ivEye = ViewLookup.findChildViewById(R.id.ivEye, rootView) as ImageView?
                    if (ivEye != null) {
                        missingId = R.id.tvError
                        val tvError = ViewLookup.findChildViewById(R.id.tvError, rootView) as TextView?
                        if (tvError != null) {
                            missingId = R.id.tvPasswordDescription
                            val tvPasswordDescription = ViewLookup.findChildViewById(R.id.tvPasswordDescription, rootView) as TextView?
                            if (tvPasswordDescription != null) {
                                missingId = R.id.tvPasswordTitle
                                val tvPasswordTitle = ViewLookup.findChildViewById(R.id.tvPasswordTitle, rootView) as TextView?
                                if (tvPasswordTitle != null) {
                                    // The root is cast to LinearLayout here, so the layout's root
                                    // element must be one.
                                    val layout = rootView as LinearLayout
                                    binding = InstallationPresenter(
                                        layout,
                                        button,
                                        etPassword,
                                        ivClear,
                                        ivEye,
                                        tvError,
                                        tvPasswordDescription,
                                        tvPasswordTitle,
                                    )
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding!!

        com.bumptech.glide.CommonHelper.setLineHeight(b.titleView as TextView, 24.0f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(b.descriptionView as TextView, 22.0f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(b.errorView as TextView, 16.0f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(b.confirmButton as TextView, 20.0f, false)
        // Converts dp to px. At density 2.75, 32 dp gives 88 px and 64 dp gives 176 px, the bottom
        // padding with and without the keyboard.
        val imePadding = (resources.displayMetrics.density * 32.0f).roundToInt()
        val iconX = (resources.displayMetrics.density * 64.0f).roundToInt()

        // Adjust bottom padding when keyboard is shown / hidden
        dialog?.setOnShowListener(BottomSheetShowListener(view, imePadding, iconX))

        (b.passwordInput as EditText).addTextChangedListener(TagTextWatcher(28, this))
        (b.clearButton as ImageView).setOnClickListener(InnerTransferClickListener(this, 0))
        (b.eyeButton as ImageView).setOnClickListener(InnerTransferClickListener(this, 1))
        (b.confirmButton as TextView).setOnClickListener(InnerTransferClickListener(this, 2))

        (b.passwordInput as EditText).post(InnerTransferVerifyRunnable(2, this))
    }

    override fun onDestroyView() {
        // Removes the insets listener first, so it no longer changes the padding of a view that is
        // being torn down.
        val decor = dialog?.window?.decorView
        if (decor != null) {
            ViewCompat.setOnApplyWindowInsetsListener(decor, null)
        }

        cancelAutofill()
        (binding?.passwordInput as EditText?)?.setText("")
        super.onDestroyView()
        binding = null
    }

    /**
     * Cancel autofill
     */
    fun cancelAutofill() {
        // AutofillManager exists only from API 26, so older versions do nothing; runCatching
        // swallows any exception from the lookup or from cancel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            runCatching {
                // Returns quietly when the fragment is not attached to a context.
                val ctx = context ?: return@runCatching
                val afm = ctx.getSystemService(AutofillManager::class.java) ?: return@runCatching
                afm.cancel()
            }
        }
    }

    /**
     * Closes the sheet, allowing state loss since it may run after a network reply.
     */
    override fun dismissSheet() {
        dismissAllowingStateLoss()
    }

    /**
     * Show error
     */
    fun showError(message: String) {
        // Does nothing once the view has been destroyed.
        val b = binding ?: return
        val input = b.passwordInput as EditText
        // Clears the wrong password so the next attempt starts empty, then shows the message and
        // focuses the field.
        input.setText("")
        val errorView = b.errorView as TextView
        errorView.text = message
        com.bumptech.glide.CommonHelper.setLineHeight(errorView, 16.0f, false)
        errorView.visibility = View.VISIBLE
        input.requestFocus()
    }
}
