/*
 * Shows a full-height bottom sheet with a funding row and a spot row, each with a title and total,
 * available and frozen balances. onCreateView inflates the layout and builds the binding, and
 * throws if any required view is missing. onInitViews then fills both rows from accounts, which
 * the caller sets as a plain field; if it is still empty at that point, both rows are hidden.
 * Clicking a visible row passes that account to a DispatchingClickListener with code 5. The
 * binding exists only between onCreateView and onDestroyView.
 */
package io.bhex.app.account.ui.transfer

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.util.ViewLookup
import bottomsheet.BaseBottomSheetDialogFragment
import app.clicks.DispatchingClickListener
import com.ie.exchange.R
import app.di.DensityUtils
import androidx.core.content.res.ResourcesCompat
import io.bhex.app.account.presenter.MultiCallback
import io.bhex.app.account.ui.BottomSheetShowListener
import app.ui.animation.SlideInBottomSheetDialog
import textformat.TextFormatUtils
import views.AccountSwitchBinding

class InnerTransferAccountSwitchDialog : BaseBottomSheetDialogFragment() {
    /**
     * Null outside the view lifecycle; onInitViews dereferences it with !!, so it must run only
     * after onCreateView has succeeded.
     */
    var binding: AccountSwitchBinding? = null
    /**
     * Only the first entry with accountType FUNDING and the first with SPOT are shown; other types
     * and later duplicates are ignored.
     */
    var accounts: List<AccountSwitchItem> = emptyList()
    var presenter: MultiCallback? = null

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
        val view = inflater.inflate(R.layout.bottom_sheet_inner_account_switch, container, false)
        // id of the view that was looked up last, reported when it is missing
        var missingId = R.id.itemFunding
        // Each lookup sets missingId before searching, so a failure reports the first view not
        // found. For example, a layout without tvFundingFrozen reports that id even though the
        // later views are never checked.
        val itemFunding = ViewLookup.findChild(R.id.itemFunding, view) as LinearLayout?
        if (itemFunding != null) {
            missingId = R.id.itemSpot
            val itemSpot = ViewLookup.findChild(R.id.itemSpot, view) as LinearLayout?
            if (itemSpot != null) {
                missingId = R.id.tvAccountSwitchTitle
                val tvAccountSwitchTitle = ViewLookup.findChild(R.id.tvAccountSwitchTitle, view) as TextView?
                if (tvAccountSwitchTitle != null) {
                    missingId = R.id.tvFundingAvailable
                    val fundingAvailable = ViewLookup.findChild(R.id.tvFundingAvailable, view) as TextView?
                    if (fundingAvailable != null) {
                        missingId = R.id.tvFundingFrozen
                        val fundingFrozen = ViewLookup.findChild(R.id.tvFundingFrozen, view) as TextView?
                        if (fundingFrozen != null) {
                            missingId = R.id.tvFundingTitle
                            val fundingTitle = ViewLookup.findChild(R.id.tvFundingTitle, view) as TextView?
                            if (fundingTitle != null) {
                                missingId = R.id.tvFundingTotal
                                val fundingTotal = ViewLookup.findChild(R.id.tvFundingTotal, view) as TextView?
                                if (fundingTotal != null) {
                                    missingId = R.id.tvSpotAvailable
                                    val spotAvailable = ViewLookup.findChild(R.id.tvSpotAvailable, view) as TextView?
                                    if (spotAvailable != null) {
                                        missingId = R.id.tvSpotFrozen
                                        val spotFrozen = ViewLookup.findChild(R.id.tvSpotFrozen, view) as TextView?
                                        if (spotFrozen != null) {
                                            missingId = R.id.tvSpotTitle
                                            val spotTitle = ViewLookup.findChild(R.id.tvSpotTitle, view) as TextView?
                                            if (spotTitle != null) {
                                                missingId = R.id.tvSpotTotal
                                                val spotTotal = ViewLookup.findChild(R.id.tvSpotTotal, view) as TextView?
                                                if (spotTotal != null) {
                                                    // The root is cast to LinearLayout, so a layout with
                                                    // another root type throws ClassCastException here.
                                                    binding = AccountSwitchBinding(
                                                        view as LinearLayout,
                                                        itemFunding, itemSpot, tvAccountSwitchTitle,
                                                        fundingAvailable, fundingFrozen, fundingTitle, fundingTotal,
                                                        spotAvailable, spotFrozen, spotTitle, spotTotal
                                                    )
                                                    return view
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // missingId.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep the destroyed hierarchy alive.
        binding = null
    }

    override fun onInitViews(view: View) {
        dialog?.setOnShowListener(BottomSheetShowListener(3))
        val binding = binding!!
        com.bumptech.glide.CommonHelper.setLineHeight(binding.accountSwitchTitle, 24f, false)

        // A missing FUNDING entry hides its row instead of failing.
        bindAccountRow(
            account = accounts.firstOrNull { it.accountType == "FUNDING" },
            row = binding.fundingItem,
            titleView = binding.fundingTitle as TextView,
            totalView = binding.fundingTotal as TextView,
            availableView = binding.fundingAvailable,
            frozenView = binding.fundingFrozen,
        )

        bindAccountRow(
            account = accounts.firstOrNull { it.accountType == "SPOT" },
            row = binding.spotItem,
            titleView = binding.spotTitle as TextView,
            totalView = binding.spotTotal as TextView,
            availableView = binding.spotAvailable as TextView,
            frozenView = binding.spotFrozen as TextView,
        )

        (binding.spotItem.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // This must run after both rows are bound because it reads the funding row's
            // visibility. With funding hidden, the spot row is first and takes the dip_16 top
            // margin; otherwise it takes dip_12. Assigning the params back through also makes the
            // view apply the change.
            topMargin = resources.getDimensionPixelSize(
                if (binding.fundingItem.visibility == View.GONE) R.dimen.dip_16 else R.dimen.dip_12
            )
        }.also { binding.spotItem.layoutParams = it }
    }

    private fun bindAccountRow(
        account: AccountSwitchItem?,
        row: View,
        titleView: TextView,
        totalView: TextView,
        availableView: TextView,
        frozenView: TextView,
    ) {
        // A null account hides the row and leaves its old texts and click listener untouched.
        if (account == null) {
            row.visibility = View.GONE
            return
        }
        row.visibility = View.VISIBLE
        val displayName = account.displayName
        // An empty display name keeps whatever title the layout already shows.
        if (displayName.isNotEmpty()) {
            titleView.text = displayName
        }
        // The total, followed by a space, is passed together with the coin, and TextFormatUtils
        // writes the result into totalView.
        TextFormatUtils.setAmountText(StringBuilder().append(account.total).append(" "), account.coin, totalView)
        // The amount is looked up inside the formatted string so only that part gets the numeric
        // font styling.
        availableView.text = formatAmountText(
            getString(R.string.inner_transfer_available_short, account.available),
            account.available
        )
        frozenView.text = formatAmountText(
            getString(R.string.inner_transfer_frozen, account.frozen),
            account.frozen
        )
        com.bumptech.glide.CommonHelper.setLineHeight(titleView, 20f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(totalView, 18f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(availableView, 16f, false)
        com.bumptech.glide.CommonHelper.setLineHeight(frozenView, 16f, false)
        // Each bind replaces the row's listener, which carries this dialog and the bound account.
        row.setOnClickListener(DispatchingClickListener(5, this, account))
    }

    /**
     * Returns label unchanged when the amount is null or empty, is not found in label, or the font
     * fails to load. Otherwise it styles the amount where it is found.
     */
    private fun formatAmountText(label: String, amount: String?): CharSequence {
        // indexOf gives the first match; an empty amount matches at 0, and the next check rejects
        // it.
        val start = label.indexOf(amount.orEmpty())
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.inter_regular)
        if (amount.isNullOrEmpty() || start < 0 || typeface == null ) {
            return label
        }
        val span = SpannableString(label)
        span.setSpan(
            FontFeatureSpan(typeface, -0.02f, "lnum,tnum"),
            start,
            start + amount.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A single space just before the amount is drawn as a fixed 4dp gap instead of the font's
        // space. At density 3.0 that is 3.0 × 4 = 12 px after DensityUtils.roundToPixels.
        if (start > 0 && label[start - 1] == ' ') {
            span.setSpan(
                FixedWidthSpan(DensityUtils.roundToPixels(resources.displayMetrics.density.times(4))),
                start - 1,
                start,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return span
    }
}
