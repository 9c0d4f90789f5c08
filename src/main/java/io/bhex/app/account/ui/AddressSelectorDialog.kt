/*
 * A bottom sheet that lists deposit addresses, shows a used/limit quota and offers add-address,
 * quota-description and confirm buttons. It hands each button to DepositActionClickListener with
 * itself and an action number. The page constructor derives every field from a
 * DepositPageInfoResponse. The adapter compares each row against the mutable selectedAddress.
 * Addresses and callbacks live only in constructor fields, so the system's no-argument rebuild has
 * nothing to show.
 */
package io.bhex.app.account.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ie.exchange.R

import bottomsheet.BaseBottomSheetDialogFragment
import androidx.core.content.ContextCompat
import functions.Annotated
import functions.Callback
import io.bhex.sdk.trade.bean.DepositPageInfoResponse

class AddressSelectorDialog(
    val addresses: List<DepositPageInfoResponse.DepositAddressInfo>,
    var selectedAddress: DepositPageInfoResponse.DepositAddressInfo?,
    val quotaUsed: Int,
    val quotaLimit: Int,
    val canAddAddress: Boolean,
    quotaDescription: String,
    val onAddressSelected: Callback,
    val onConfirm: Annotated,
    val onAddAddress: Annotated
) : BaseBottomSheetDialogFragment() {

    /**
     * The selector for a loaded deposit page: its addresses with the current one (or else the
     * first) selected, and its quota. Adding is offered only when the quota allows a new address
     * and the token needs no address tag.
     */
    constructor(
        page: DepositPageInfoResponse,
        onAddressSelected: Callback,
        onAddAddress: Annotated,
        onQuotaDescription: Annotated
    ) : this(
        page.addressList.orEmpty(),
        page.currentAddress ?: page.addressList?.firstOrNull(),
        page.quota?.usedCount ?: 0,
        page.quota?.limit ?: 0,
        page.quota?.isCanCreateAddress == true && !page.isNeedAddressTag,
        page.chainType.orEmpty(),
        onAddressSelected,
        onAddAddress,
        onQuotaDescription
    )

    /** The constructor the system recreates the sheet with; such a sheet closes in onCreate. */
    constructor() : this(emptyList(), null, 0, 0, false, "", {}, {}, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated (rotation, process restore), it has lost its addresses and its actions.
        if (savedInstanceState != null) dismissSheet()
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_address_selector, container, false)
    }
    
    override fun onInitViews(view: View) {
        setDraggable(true)
        dialog?.setOnShowListener(BottomSheetShowListener(1))
        
        // 获取视图引用
        val addAddressBtn = view.findViewById<TextView>(R.id.addAddressBtn)
        val addressRecyclerView = view.findViewById<RecyclerView>(R.id.addressRecyclerView)
        val confirmBtn = view.findViewById<TextView>(R.id.confirmBtn)
        
        // 设置额度提示
        view.findViewById<TextView>(R.id.quotaText).text = quotaUsed.toString()
        // The two views together read as used/limit: with 3 of 5 used, quotaText shows 3 and
        // quotaText2 shows /5.
        view.findViewById<TextView>(R.id.quotaText2).text = "/$quotaLimit"
        
        // 额度说明按钮点击
        view.findViewById<View>(R.id.quotaDescriptionBtn)?.setOnClickListener(
            DepositActionClickListener(this, 0)
        )
        
        // 设置"添加地址"按钮状态和颜色
        val textColor = ContextCompat.getColor(
            requireContext(),
            if (canAddAddress) R.color.xp_ds_brand_text else R.color.xp_ds_text_quaternary
        )
        // The same color tints the text and its compound drawable: the brand text color when a new
        // address may be added, and the quaternary text color otherwise.
        addAddressBtn.setTextColor(textColor)
        TextViewCompat.setCompoundDrawableTintList(addAddressBtn, ColorStateList.valueOf(textColor))
        addAddressBtn.setOnClickListener(DepositActionClickListener(this, 1))
        // These lines come after setOnClickListener, which makes a view clickable again. In this
        // order, a sheet with canAddAddress false leaves the button both disabled and unclickable.
        addAddressBtn.isEnabled = canAddAddress
        addAddressBtn.isClickable = canAddAddress
        
        // 设置确定按钮点击
        confirmBtn.setOnClickListener(DepositActionClickListener(this, 2))
        
        // 设置地址列表
        val adapter = AddressSelectorAdapter(this, ArrayList(addresses))
        addressRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter was given an ArrayList copy of addresses, so any list change it makes leaves
        // the constructor's list untouched.
        addressRecyclerView.adapter = adapter
        
        // 添加底部footer
        val footer = LayoutInflater.from(requireContext()).inflate(R.layout.item_address_selector_footer, addressRecyclerView, false)
        // The footer is inflated against the RecyclerView for its layout params without being
        // attached to it, and the adapter shows it after the last address row.
        adapter.addFooterView(footer)
    }
}
