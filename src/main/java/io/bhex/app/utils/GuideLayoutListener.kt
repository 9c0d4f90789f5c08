/*
 * Places a guide dialog's highlight, tooltip bubble and arrow against an anchor view once that
 * view has been laid out. It runs once, clears the manager's references to itself, and ends the
 * guide if the guide isn't started or canShowAction returns false. The highlight covers the
 * anchor's screen bounds. The tooltip sits marginPx above the anchor, and the arrow lines up with
 * the anchor's horizontal centre.
 */
package io.bhex.app.utils

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import app.di.DensityUtils
import com.ie.exchange.R

class GuideLayoutListener(
    private val anchorView: View,
    private val guideManager: GuideStepManager,
    private val dialog: Dialog
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first makes it run once; otherwise every later layout pass would
        // position the views again.
        anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        guideManager.observedView = null
        guideManager.layoutListener = null
        // The guide may have been stopped while it waited for layout, so the state is checked
        // again here.
        if (!guideManager.isStarted || !guideManager.canShowAction()) {
            guideManager.finish()
            return
        }

        val highlightView = dialog.findViewById<View>(R.id.highlightView)
        val tooltipView = dialog.findViewById<View>(R.id.ll_bubble)
        val arrowView = dialog.findViewById<View>(R.id.ivArrowBottom)

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        
        val anchorLeft = location[0]
        val anchorTop = location[1]
        val anchorWidth = anchorView.measuredWidth
        val anchorHeight = anchorView.measuredHeight
        
        // Position highlight
        val highlightParams = RelativeLayout.LayoutParams(anchorView.measuredWidth, anchorView.measuredHeight)
        highlightParams.leftMargin = anchorLeft
        highlightParams.topMargin = anchorTop
        highlightView.layoutParams = highlightParams

        val marginPx = DensityUtils.dp2px(6.0f)

        // Ensure tooltip is measured
        if (tooltipView.measuredHeight == 0) {
            val tooltipLayoutParams = tooltipView.layoutParams
            val parentView = tooltipView.parent as View
            
            val wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val childWidth = ViewGroup.getChildMeasureSpec(
                wSpec,
                parentView.getPaddingStart() + parentView.getPaddingEnd(),
                tooltipLayoutParams.width
            )
            
            val hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val childHeight = ViewGroup.getChildMeasureSpec(
                hSpec,
                parentView.getPaddingTop() + parentView.getPaddingBottom(),
                tooltipLayoutParams.height
            )
            
            tooltipView.measure(childWidth, childHeight)
            tooltipView.layout(0, 0, tooltipView.measuredWidth, tooltipView.measuredHeight)
        }

        val tooltipHeight = tooltipView.measuredHeight
        // With the anchor top at 500, marginPx at 18 and a tooltip height of 200, the tooltip top
        // is 500 - 18 - 200 = 282.
        val tooltipTop = anchorTop - marginPx - tooltipHeight
        val targetCenterX = anchorLeft + anchorView.width / 2

        val existingParams = tooltipView.layoutParams
        // Existing margin params are reused so that their other fields are kept. Otherwise new
        // wrap-content RelativeLayout params are created.
        val tooltipParams = if (existingParams is ViewGroup.MarginLayoutParams) {
            existingParams
        } else {
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        }
        
        tooltipParams.leftMargin = DensityUtils.dp2px(8.0f)
        tooltipParams.topMargin = tooltipTop
        tooltipView.layoutParams = tooltipParams

        val arrowParams = arrowView.layoutParams as ViewGroup.MarginLayoutParams
        // The arrow's margin is measured from the tooltip's left edge. Anchor left 100 and width
        // 200 give a centre of 200; with a tooltip margin of 24 and an arrow width of 30, the
        // margin is 200 - 24 - 15 = 161.
        arrowParams.leftMargin = targetCenterX - tooltipParams.leftMargin - arrowView.measuredWidth / 2
        arrowView.layoutParams = arrowParams
    }
}
