/*
 * Shows the user's vouchers in a bottom sheet. onCreateDialog supplies a SlideInBottomSheetDialog
 * and onCreate sets the style. onViewCreated builds the CouponAdapter with an empty view, wires
 * child clicks to ActionDispatcher2(12, this), and requests the list through VoucherApi with a
 * ResponseHandler bound to this fragment. When the sheet closes, the fragment held by
 * dismissTradeListener has its couponDialogShown flag cleared.
 */
package io.bhex.app.account.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.VoucherApi
import app.callback.ResponseHandler
import util.StringUtils
import app.dispatch.ActionDispatcher2
import app.ui.animation.SlideInBottomSheetDialog
import com.ie.exchange.R
import io.bhex.app.trade.adapter.CouponAdapter
import io.bhex.app.trade.ui.PerpetualContractTradeListener
import market.BottomSheetShowListener

open class CouponDialogFragment : com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    lateinit var recyclerView: RecyclerView
    lateinit var couponAdapter: CouponAdapter
    var perpetualTradeListener: PerpetualContractTradeListener? = null
    var dismissTradeListener: PerpetualContractTradeListener? = null

    constructor()
    /**
     * The Int argument is neither stored nor read, so this builds the same dialog as the
     * no-argument constructor.
     */
    constructor(i: Int)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme here is the style that setStyle picked in onCreate, which runs before
        // onCreateDialog.
        val dialog = SlideInBottomSheetDialog(requireContext(), theme)
        dialog.fullHeight = true
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pop_coupon_layout, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Copied to a local so the null check smart-casts the var; with no listener set, dismissal
        // changes nothing else.
        val dismissTradeListener = this.dismissTradeListener
        if (dismissTradeListener != null) {
            dismissTradeListener.fragment.couponDialogShown = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setOnShowListener(BottomSheetShowListener(2))
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.setClipChildren(false)
        val emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_coupon_trade_layout, null, false)
        val activity = getActivity()
        couponAdapter = CouponAdapter(R.layout.item_coupon_layout).also {
            // The adapter gets the host activity and the dialogStyle flag before any data arrives.
            it.activity = activity
            it.dialogStyle = true
        }
        StringUtils.setLayoutManager(recyclerView, 1)
        StringUtils.setupRecyclerView(recyclerView)
        couponAdapter.setEmptyView(emptyView)
        recyclerView.setAdapter(couponAdapter)
        couponAdapter.setOnItemChildClickListener(ActionDispatcher2(12, this))
        // Both lateinit fields are assigned above, before this request is sent.
        VoucherApi.fetchVoucherList(-1, 1, 100, ResponseHandler(15, this))
    }
}
