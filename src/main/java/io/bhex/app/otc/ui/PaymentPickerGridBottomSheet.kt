/*
 * Shows payment options in a two-column grid bottom sheet and returns the chosen options to a
 * callback. The caller must set presenter, paymentItems and selectedPaymentIds before the view is
 * created. onViewCreated turns the saved ids into grid positions for the adapter. Confirm sends
 * the matching items to presenter and then closes the dialog.
 */
package io.bhex.app.otc.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bottomsheet.BaseBottomSheetDialogFragment
import com.ie.exchange.R
import io.bhex.app.account.presenter.MultiCallback
import io.bhex.app.account.ui.BottomSheetShowListener
import io.bhex.app.common.ui.picker.SpacingItemDecoration
import pay.PaymentPickerItem

class PaymentPickerGridBottomSheet : BaseBottomSheetDialogFragment() {

    private lateinit var paymentGrid: RecyclerView
    private lateinit var resetButton: TextView
    private lateinit var confirmButton: TextView

    lateinit var adapter: PaymentGridAdapter

    /**
     * Read only when confirm is tapped, so it must be assigned by then or a lateinit access
     * exception is thrown.
     */
    lateinit var presenter: MultiCallback
    var paymentItems = ArrayList<PaymentPickerItem>()
    /**
     * Read once in onViewCreated, so changing it later does not affect a grid that is already
     * built.
     */
    var selectedPaymentIds = listOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogStyle(R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottom_sheet_payment_picker_grid, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setOnShowListener(BottomSheetShowListener(7))

        paymentGrid = view.findViewById(R.id.rvPaymentGrid)
        resetButton = view.findViewById(R.id.btnReset)
        confirmButton = view.findViewById(R.id.btnConfirm)

        paymentGrid.layoutManager = GridLayoutManager(requireContext(), 2)
        // Converts 8dp of spacing to pixels, so a density of 2.0 gives 16px.
        paymentGrid.addItemDecoration(SpacingItemDecoration((8 * resources.displayMetrics.density).toInt(), 1))

        // Grid positions of the already selected payment ids; the first item is preselected when none match
        val index = selectedPaymentIds.map { id -> paymentItems.indexOfFirst { it.paymentId == id } }
            .filter { it >= 0 }.toSet()
        // For example, ids [b, z] against items [a, b] give positions {1}, because z maps to -1
        // and is filtered out.
        adapter = PaymentGridAdapter(paymentItems, index.ifEmpty { setOf(0) }, {})
        paymentGrid.adapter = adapter

        resetButton.setOnClickListener {
            adapter.reset()
        }

        confirmButton.setOnClickListener {
            // With nothing selected, the tap does nothing and the sheet stays open. Selected ids
            // with no matching item are dropped before the callback.
            adapter.getSelectedPaymentIds().takeIf { it.isNotEmpty() }?.let { ids ->
                presenter.onPaymentsSelected(ids.mapNotNull { id -> paymentItems.firstOrNull { it.paymentId == id } })
                dialog?.dismiss()
            }
        }
    }
}
