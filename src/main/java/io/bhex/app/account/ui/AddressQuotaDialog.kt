/*
 * Shows a bottom sheet that sums up the user's deposit-address quota: the level name, a progress
 * bar of used against limit, a highlighted count line and, when a next level exists, a tip about
 * that level's limit. All values come from the DepositQuotaInfo passed in. The create button shows
 * only while addresses remain and, through DialogButtonClickListener, runs onConfirmAction before
 * dismissing, while confirm only dismisses.
 */
package io.bhex.app.account.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ie.exchange.R
import io.bhex.sdk.trade.bean.DepositPageInfoResponse
import java.util.Locale
import kotlin.math.max

class AddressQuotaDialog(
    val quotaInfo: DepositPageInfoResponse.DepositQuotaInfo,
    val onConfirmAction: () -> Unit
) : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {
    /** The constructor the system recreates the dialog with; such a dialog closes in onCreate. */
    constructor() : this(DepositPageInfoResponse.DepositQuotaInfo(), {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated (rotation, process restore), it has lost its quota and its action.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_address_quota, container, false)
        val vipLevelText = view.findViewById<TextView>(R.id.vipLevelText)
        val vipProgressBar = view.findViewById<ProgressBar>(R.id.vipProgressBar)
        val addressCountText = view.findViewById<TextView>(R.id.addressCountText)
        val upgradeTipLayout = view.findViewById<LinearLayout>(R.id.upgradeTipLayout)
        val upgradeTipText = view.findViewById<TextView>(R.id.upgradeTipText)
        com.bumptech.glide.CommonHelper.keepLineHeight(upgradeTipText, 16.0f, 4)
        val createAddressBtn = view.findViewById<TextView>(R.id.createAddressBtn)
        val confirmBtn = view.findViewById<TextView>(R.id.confirmBtn)
        
        // With no level names, or an empty list, the label falls back to Lv.0.
        val levelName = quotaInfo.getLevelNames()?.firstOrNull() ?: "Lv.0"
        vipLevelText.text = levelName.uppercase(Locale.ROOT)

        val used = quotaInfo.getUsedCount()
        val limit = quotaInfo.getLimit()
        // The percent is an integer and truncates, so used 3 of limit 7 gives 300 / 7 = 42. A
        // limit of 0 or below gives 0 instead of dividing by zero.
        val progress = if (limit > 0) (used * 100 / limit) else 0
        vipProgressBar.progress = progress
        vipProgressBar.max = 100

        // Never negative: used 12 of limit 10 gives 0, which hides the create button and drops the
        // start margin of the button next to it.
        val remaining = max(limit - used, 0)
        val countString = getString(R.string.string_address_created_count, used, limit, remaining)
        val spannable = SpannableString(countString)
        
        if (remaining > 0) {
            createAddressBtn.visibility = View.VISIBLE
        } else {
            createAddressBtn.visibility = View.GONE
        }
        val confirmParams = confirmBtn.layoutParams as? LinearLayout.LayoutParams
        confirmParams?.let {
            // The 6dp start margin only separates confirm from a visible create button; with
            // create gone, confirm sits flush.
            it.setMarginStart(if (remaining > 0) getResources().getDimensionPixelSize(R.dimen.dip_6) else 0)
            confirmBtn.layoutParams = it
        }
        // Highlight the used count and the remaining count in the text
        val color = ContextCompat.getColor(requireContext(), R.color.xp_ds_text_primary)
        // The first place the used count's digits appear in the formatted line is coloured; if the
        // digits are absent, nothing is.
        var start = countString.indexOf(used.toString())
        if (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + used.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        
        // Remaining is searched from the end, so when it has the same digits as used (for example
        // both 5), the two spans can land on different occurrences.
        start = countString.lastIndexOf(remaining.toString())
        if (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + remaining.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        
        addressCountText.text = spannable

        // The tip is hidden at the top level or when no next level name exists, so the uppercase
        // call below only runs on a non-null name.
        if (quotaInfo.isMaxLevel() || quotaInfo.getNextLevelName() == null) {
            upgradeTipLayout.visibility = View.GONE
        } else {
            upgradeTipLayout.visibility = View.VISIBLE
            upgradeTipText.text = getString(R.string.string_vip_upgrade_address_limit, quotaInfo.getNextLevelName().uppercase(Locale.ROOT), quotaInfo.getNextLevelWalletAddressLimit())
        }

        createAddressBtn.setOnClickListener(DialogButtonClickListener(this, 0))
        confirmBtn.setOnClickListener(DialogButtonClickListener(this, 1))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back and outside taps close the sheet without running onConfirmAction.
        setCancelable(true)
        dialog?.setOnShowListener(DialogShowListener(2))
    }
}
