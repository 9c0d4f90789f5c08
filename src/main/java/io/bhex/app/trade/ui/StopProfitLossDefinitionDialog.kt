/*
 * Shows a bottom sheet with a title, a message and a confirm button, reading the title and message
 * as string resource ids from the "title" and "message" arguments. onCreate applies the
 * BottomSheetDialog style. onCreateView inflates the layout, sets heights, margins, padding and
 * line heights in dp, and wraps the result in a NestedScrollView so long text can scroll. onStart
 * makes the sheet open fully expanded and close on an outside touch. Arguments must be set before
 * the dialog is shown, since requireArguments throws when there are none.
 */
package io.bhex.app.trade.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ie.exchange.R
import kotlin.math.roundToInt

class StopProfitLossDefinitionDialog : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {
    /**
     * Scales dp by screen density; e.g. 16dp at density 2.5 passes 40.0 to roundToInt.
     */
    fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).roundToInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the sheet picks it up.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = NestedScrollView(requireContext())
        // Passing root gives the inflated layout NestedScrollView layout params without attaching
        // it; it is added by hand before returning.
        val rootView = inflater.inflate(R.layout.dialog_stop_profit_loss_definition, root, false) as ConstraintLayout
        // A minimum height of 0 lets the sheet shrink to fit its text instead of keeping a larger
        // minimum.
        rootView.minHeight = 0
        val title = rootView.findViewById<TextView>(R.id.title)
        val msg = rootView.findViewById<TextView>(R.id.msg)
        val btnConfirm = rootView.findViewById<TextView>(R.id.btnConfirm)
        title.setText(requireArguments().getInt("title"))
        msg.setText(requireArguments().getInt("message"))
        btnConfirm.setText(R.string.string_i_know)
        title.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        (msg.layoutParams as ViewGroup.MarginLayoutParams).topMargin = dpToPx(16)
        (btnConfirm.layoutParams as ViewGroup.MarginLayoutParams).apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            topMargin = dpToPx(24)
        }
        btnConfirm.minimumHeight = dpToPx(40)
        btnConfirm.setPadding(btnConfirm.paddingLeft, dpToPx(10), btnConfirm.paddingRight, dpToPx(10))
        com.bumptech.glide.CommonHelper.keepLineHeight(title, 24f, 6)
        // The position-card entry explanation gets a 20f line height; every other message gets
        // 22f.
        com.bumptech.glide.CommonHelper.keepLineHeight(msg, if (requireArguments().getInt("message") == R.string.string_futures_position_card_entry_explain) 20f else 22f, 6)
        com.bumptech.glide.CommonHelper.keepLineHeight(btnConfirm, 20f, 6)
        btnConfirm.setOnClickListener(TradeActionClickListener(1, this))
        root.addView(rootView)
        return root
    }

    override fun onStart() {
        super.onStart()
        // Setup runs only when the dialog is a BottomSheetDialog; any other dialog type skips it.
        val dialog = this.dialog
        if (dialog is com.google.android.material.bottomsheet.BottomSheetDialog) {
            dialog.setCanceledOnTouchOutside(true)
            com.bumptech.glide.AppGlobals.applyOutsideTouchColor(dialog)
            // getBehavior() builds the behavior on first use, before the next lines use it.
            val behavior = dialog.behavior
            // With skipCollapsed and STATE_EXPANDED, the sheet opens at full height, and dragging
            // it down hides it instead of stopping at a collapsed height.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
