/*
 * Adjusts RecyclerView rows as they attach, in a mode chosen by type. Type 0 climbs from a row's
 * first child to the Fragment stored in the fragment container tag and passes it to
 * HomeTabFragment.syncMarketCard. Other types size the proof-image rows of OtcHistoryProofActivity
 * and align their image. Type 0 needs a HomeTabFragment host and other types need an
 * OtcHistoryProofActivity, or the cast throws.
 */
package io.bhex.app.main.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.DensityUtils
import com.ie.exchange.R
import io.bhex.app.otc.ui.OtcHistoryProofActivity

/**
 * 子 View 监听：按类型找出子 View 所属的 Fragment 并同步行情卡片，或调整凭证图片条目的尺寸与对齐。
 */
internal class ChildAttachListener(private val type: Int, private val host: Any) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        when (type) {
            0 -> {
                val vg = view as? ViewGroup ?: return
                val child = vg.getChildAt(0) ?: return
                var cur: View? = child
                var f: Fragment? = null
                while (cur != null) {
                    val t = cur.getTag(androidx.fragment.R.id.fragment_container_view_tag)
                    if (t is Fragment) {
                        f = t
                        break
                    }
                    cur = cur.parent as? View
                }
                // If the climb reaches the top of the hierarchy without finding a tagged Fragment,
                // this throws rather than skipping the row.
                if (f == null) throw IllegalStateException("View $child does not have a Fragment set")
                HomeTabFragment.syncMarketCard(host as HomeTabFragment, f)
            }
            else -> {
                val host = host as OtcHistoryProofActivity
                val position = host.recyclerView.getChildAdapterPosition(view)
                // Rows with no adapter position (-1), and rows not holding proof messages, keep
                // their layout untouched.
                if (position == -1 || !host.isProofMessage(position)) return
                val image = view.findViewById<ImageView>(R.id.image)
                val proofImageCrop = view.findViewById<View>(R.id.proofImageCrop)
                // Fits three tiles across the list width: with widthPixels 1080, no padding and
                // dpToPx(22f) returning 66, the size is round(1014/3f) = 338.
                val size = Math.round((host.resources.displayMetrics.widthPixels - host.recyclerView.paddingLeft - host.recyclerView.paddingRight - DensityUtils.dpToPx(22f)) / 3f)
                val cropLayoutParams = proofImageCrop.layoutParams
                cropLayoutParams.height = size
                proofImageCrop.layoutParams = cropLayoutParams
                val rootLayoutParams = view.layoutParams
                rootLayoutParams.height = size + DensityUtils.dpToPx(29f)
                view.layoutParams = rootLayoutParams
                val imageLayoutParams = image.layoutParams as FrameLayout.LayoutParams
                val imageOffset = Math.round(0.5f * host.resources.displayMetrics.density)
                // Gravity and margins switch together. After a system message the image takes the
                // first gravity value and a negative top margin; otherwise it takes the second
                // value and a negative bottom margin. At density 3 the offset is round(1.5f) = 2
                // px.
                val isSystemTophead = position > 0 && host.isSystemMessage(position - 1)
                imageLayoutParams.gravity = (if (isSystemTophead) 48 else 80) or 0x800003
                imageLayoutParams.topMargin = if (isSystemTophead) -imageOffset else 0
                imageLayoutParams.bottomMargin = if (!isSystemTophead) -imageOffset else 0
                image.layoutParams = imageLayoutParams
            }
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {

    }
}
