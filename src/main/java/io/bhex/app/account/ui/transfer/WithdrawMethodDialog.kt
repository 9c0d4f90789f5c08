/*
 * Shows a full-height bottom sheet of three withdrawal choices kept in a ThreePartHolder.
 * onCreateView inflates the layout and checks that the three item rows and both title texts exist,
 * then wraps the root with the three rows; it throws if any is missing. onInitViews shows or hides
 * the holder's first row according to showFirstItem and gives each row an
 * ActivityActionClickListener with its own code. The binding is valid only between onCreateView
 * and onDestroyView.
 */
package io.bhex.app.account.ui.transfer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.util.ViewLookup
import bottomsheet.BaseBottomSheetDialogFragment
import com.ie.exchange.R
import com.nostra13.universalimageloader.core.ThreePartHolder
import io.bhex.app.account.ui.BottomSheetShowListener
import app.ui.animation.SlideInBottomSheetDialog

class WithdrawMethodDialog : BaseBottomSheetDialogFragment() {
    var binding: ThreePartHolder? = null
    var callback: TransferStepListener? = null
    /**
     * This is read only in onInitViews, so it must be set before the views are initialised; later
     * changes do not update the row.
     */
    var showFirstItem: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = SlideInBottomSheetDialog(requireContext(), theme)
        dialog.fullHeight = true
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogStyle(R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_withdraw_method, container, false)
        // id of the view that was looked up last, reported when it is missing
        var missingId = R.id.itemC2c
        // As in the account switch sheet, missingId always holds the id being looked up, so the
        // error names the first view that is absent.
        val itemC2c = ViewLookup.findChild(R.id.itemC2c, view) as LinearLayout?
        if (itemC2c != null) {
            missingId = R.id.itemTransferXp
            val itemTransferXp = ViewLookup.findChild(R.id.itemTransferXp, view) as LinearLayout?
            if (itemTransferXp != null) {
                missingId = R.id.itemWithdrawChain
                val itemWithdrawChain = ViewLookup.findChild(R.id.itemWithdrawChain, view) as LinearLayout?
                if (itemWithdrawChain != null) {
                    missingId = R.id.tvSubTitle
                    // The title texts are only checked for presence; the binding does not keep
                    // them.
                    if ((ViewLookup.findChild(R.id.tvSubTitle, view) as TextView?) != null) {
                        missingId = R.id.tvTitle
                        if ((ViewLookup.findChild(R.id.tvTitle, view) as TextView?) != null) {
                            binding = ThreePartHolder(
                                view as LinearLayout,
                                itemC2c,
                                itemTransferXp,
                                itemWithdrawChain,
                            )
                            return view
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the first required view that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; onInitViews uses binding!! and would throw if it ran after
        // this.
        binding = null
    }

    override fun onInitViews(view: View) {
        dialog?.setOnShowListener(BottomSheetShowListener(6))
        // Only the first slot's visibility depends on showFirstItem. A row set to GONE keeps its
        // listener but cannot receive clicks. The second, third and first slots get codes 0, 1 and
        // 2.
        binding!!.run {
            (first as LinearLayout).visibility = if (showFirstItem) View.VISIBLE else View.GONE
            (second as LinearLayout).setOnClickListener(ActivityActionClickListener(this@WithdrawMethodDialog, 0))
            (third as LinearLayout).setOnClickListener(ActivityActionClickListener(this@WithdrawMethodDialog, 1))
            (first as LinearLayout).setOnClickListener(ActivityActionClickListener(this@WithdrawMethodDialog, 2))
        }
    }
}
