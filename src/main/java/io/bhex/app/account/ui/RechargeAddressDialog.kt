/*
 * Bottom sheet for creating a deposit address on one chain, showing the user's level name, how
 * much of the address quota is used, and the chain names. All content comes from constructor
 * arguments, so the no-argument constructor used on recreation yields a sheet that onCreate closes
 * at once. onCreateView fills the views once and wires the confirm button to
 * AddressCreateClickListener and the quota button to ActionClickListener with code 9.
 * onViewCreated then sets the show listener that makes the sheet hideable.
 */
package io.bhex.app.account.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ie.exchange.R

import app.clicks.ActionClickListener
import androidx.core.content.ContextCompat
import io.bhex.app.account.ui.AddressCreateClickListener
import io.bhex.sdk.trade.bean.DepositPageInfoResponse

class RechargeAddressDialog(
    val pageInfo: DepositPageInfoResponse.DepositQuotaInfo,
    val chainType: String,
    val chainFullName: String,
    val onConfirm: (Boolean) -> Unit,
    val onShowQuota: () -> Unit
) : BottomSheetDialogFragment() {

    /** The constructor the system recreates the sheet with; such a sheet closes in onCreate. */
    constructor() : this(DepositPageInfoResponse.DepositQuotaInfo(), "", "", {}, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated (rotation, process restore), it has lost its quota, its actions and the
        // page it reports to.
        if (savedInstanceState != null) dismissSheet()
        // setStyle has to run in onCreate, before the dialog is built, for BottomSheetDialogTheme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_recharge_add_address, container, false)

        val vipLevelText = view.findViewById<TextView>(R.id.vipLevelText)
        val vipProgressBar = view.findViewById<ProgressBar>(R.id.vipProgressBar)
        val addressCountText = view.findViewById<TextView>(R.id.addressCountText)
        val chainTypeText = view.findViewById<TextView>(R.id.chainTypeText)
        val chainFullNameText = view.findViewById<TextView>(R.id.chainFullNameText)
        val defaultAddressCheckbox = view.findViewById<CheckBox>(R.id.defaultAddressCheckbox)
        val confirmBtn = view.findViewById<TextView>(R.id.confirmBtn)
        val completeTipText = view.findViewById<TextView>(R.id.completeTipText)
        val showQuotaBtn = view.findViewById<TextView>(R.id.showQuotaBtn)
        val creatingProgressBarLl = view.findViewById<View>(R.id.creatingProgressBarLl)

        // VIP等级
        val levelName = pageInfo.levelNames?.firstOrNull() ?: "Lv.0"
        // Uses the first level name, or "Lv.0" when the list is null or empty.
        vipLevelText.text = levelName

        // 进度条：usedCount / limit
        val usedCount = pageInfo.usedCount
        val limit = pageInfo.limit
        // Integer percentage, guarded against a zero or negative limit: 3 used of 8 gives 300 / 8
        // = 37.
        val progress = if (limit > 0) (usedCount * 100 / limit) else 0
        vipProgressBar.progress = progress
        // A max of 100 matches the percentage scale computed above.
        vipProgressBar.max = 100

        // 地址数量
        val limitRemain = limit - usedCount
        // The remaining count is limit minus used, e.g. 8 - 3 = 5, and it is negative when usage
        // exceeds the limit. The three numbers fill the resource's format arguments in that order.
        val addressCountStr = getString(R.string.string_address_created_count, usedCount, limit, limitRemain)
        val spannableString = SpannableString(addressCountStr)
        val highlightColor = ContextCompat.getColor(requireContext(), R.color.xp_ds_text_primary)
        // 高亮已建个数
        val usedStr = usedCount.toString()
        // The search is by text, so the first occurrence of the used count's digits anywhere in
        // the formatted string is coloured.
        val usedIndex = addressCountStr.indexOf(usedStr, 0, false)
        if (usedIndex >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                usedIndex, usedIndex + usedStr.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // 高亮可建个数（总额度 - 已建个数）
        val limitRemainStr = limitRemain.toString()
        // Searches backward from the end, so the last occurrence of the remaining count is
        // coloured; a number that is not found leaves that part uncoloured.
        val remainIndex = addressCountStr.lastIndexOf(limitRemainStr, addressCountStr.length, false)
        if (remainIndex >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                remainIndex, remainIndex + limitRemainStr.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        addressCountText.text = spannableString

        chainTypeText.text = chainType
        chainFullNameText.text = chainFullName
        // The full-name line is hidden when the name is blank, as it is with the no-argument
        // constructor.
        chainFullNameText.visibility = if (chainFullName.isNotBlank()) View.VISIBLE else View.GONE

        // AddressCreateClickListener receives the button, this sheet, and the progress, tip,
        // quota-button and checkbox views.
        confirmBtn.setOnClickListener(
            AddressCreateClickListener(
                confirmBtn, this,
                creatingProgressBarLl, completeTipText, showQuotaBtn, defaultAddressCheckbox
            )
        )
        showQuotaBtn.setOnClickListener(ActionClickListener(9, this))
        return view
    }

    /** Closes the sheet if it is showing, also after the state was saved; otherwise nothing. */
    fun dismissSheet() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = true
        // Set here, before DialogFragment shows the dialog in onStart, so the listener fires; mode
        // 0 makes the sheet hideable with a PageTransformerAdapter(0) callback.
        dialog?.setOnShowListener(BottomSheetShowListener(0))
    }
}
