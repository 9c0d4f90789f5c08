/*
 * Shows a bottom sheet that asks the user to confirm a found receiver before the transfer goes on.
 * The receiver's name and memo must be set before the view is created, because onViewCreated
 * copies them only once into the avatar initial, the name line and the sub line. onCreateView
 * inflates the layout and gathers its views into binding. The confirm button hands this sheet to
 * ActionClickListener.
 */
package io.bhex.app.account.ui.transfer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.animation.SlideInBottomSheetDialog
import bottomsheet.BaseBottomSheetDialogFragment
import com.ie.exchange.R
import app.util.ViewLookup
import app.compat.SocketHub
import app.dispatch2.HttpRequest
import io.bhex.app.account.ui.DialogShowListener

class ReceiverConfirmSheet : BaseBottomSheetDialogFragment() {

    /**
     * Holds the inflated views; it is non-null only between onCreateView and onDestroyView.
     */
    var binding: HttpRequest? = null
    var receiverHelper: SocketHub? = null
    /**
     * Shown in full on the name line and as its first letter in the avatar.
     */
    var name: String = ""
    /**
     * Shown on the sub line under the name.
     */
    var memo: String = ""

    /** The receiver's display name as the receiver check hands it over; the same value as name. */
    var receiverName: String
        get() = name
        set(value) {
            name = value
        }

    /** The identifier the receiver was found by, shown on the sub line; the same value as memo. */
    var receiverDescription: String
        get() = memo
        set(value) {
            memo = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogStyle(R.style.BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog animates out when dismissed instead of vanishing at once.
        return SlideInBottomSheetDialog(requireContext(), theme).apply {
            dismissWithAnimation = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.bottom_sheet_inner_confirm_receiver, container, false)
        // missingId is moved to each ID before its lookup, so if tvReceiverSub is absent, the
        // exception names tvReceiverSub.
        var missingId = R.id.btnConfirm
        val button = ViewLookup.findChildViewById(R.id.btnConfirm, rootView) as TextView?
        if (button != null) {
            missingId = R.id.tvAvatar
            val tvAvatar = ViewLookup.findChildViewById(R.id.tvAvatar, rootView) as TextView?
            if (tvAvatar != null) {
                missingId = R.id.tvReceiverDescription
                val tvReceiverDescription = ViewLookup.findChildViewById(R.id.tvReceiverDescription, rootView) as TextView?
                if (tvReceiverDescription != null) {
                    missingId = R.id.tvReceiverName
                    val tvReceiverName = ViewLookup.findChildViewById(R.id.tvReceiverName, rootView) as TextView?
                    if (tvReceiverName != null) {
                        missingId = R.id.tvReceiverSub
                        val tvReceiverSub = ViewLookup.findChildViewById(R.id.tvReceiverSub, rootView) as TextView?
                        if (tvReceiverSub != null) {
                            missingId = R.id.tvReceiverTitle
                            val tvReceiverTitle = ViewLookup.findChildViewById(R.id.tvReceiverTitle, rootView) as TextView?
                            if (tvReceiverTitle != null) {
                                // The layout's root must be a LinearLayout for this cast to
                                // succeed.
                                val layout = rootView as LinearLayout
                                binding = HttpRequest(
                                    layout,
                                    button,
                                    tvAvatar,
                                    tvReceiverDescription,
                                    tvReceiverName,
                                    tvReceiverSub,
                                    tvReceiverTitle,
                                    1,
                                )
                                return layout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Calls super first and then drops the binding, so no view references outlive the view.
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set here, before the dialog is shown in onStart.
        dialog?.setOnShowListener(DialogShowListener(4))

        // Fails at once if onCreateView did not build the binding.
        val b = binding!!

        (b.avatarView as TextView).text = name.firstOrNull()?.toString()?.uppercase().orEmpty()
        (b.nameView as TextView).text = name
        (b.subView as TextView).text = memo

        com.bumptech.glide.CommonHelper.setLineHeight(b.titleView as TextView, 24f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(b.descriptionView as TextView, 22f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(b.avatarView as TextView, 24f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(b.nameView as TextView, 20f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(b.subView as TextView, 16f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(b.confirmButton as TextView, 20f, false)

        (b.confirmButton as TextView).setOnClickListener(ActionClickListener(0, this))
    }
}
