/*
 * Binds picker rows and picks one of four binding paths from the configured item layout and the
 * item's concrete type: token, fiat, payment, or a generic path with icon, subtitle and right
 * text. Every path then runs the same shared steps for selection state, background, selected mark,
 * click listener, enabled flag and text colors. Selection comes from the adapter's selectedId and,
 * outside SINGLE mode, also from the item's own flag. The optional typeface is loaded once from
 * config and applied to tvTitle when each holder is created, not on every bind.
 */
package io.bhex.app.common.ui.picker

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.clicks.DispatchingClickListener
import com.bumptech.glide.Glide
import com.ie.exchange.R
import pay.FiatPickerItem
import pay.PaymentPickerItem
import pay.TokenPickerItem
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

class PickerAdapter(
    val context: Context,
    var selectedId: String?,
    val config: CommonPickerConfig,
    val listener: ((PickerItem) -> Unit)?
) : RecyclerView.Adapter<PickerItemViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so callers must call a notify method after
     * replacing it.
     */
    var items: List<PickerItem> = emptyList()
    /**
     * When config.maxWidthDp is set, its value is turned into an Int and loaded as a font
     * resource. When it is null, typeface stays null and onCreateViewHolder leaves the title font
     * as the layout defines it.
     */
    val typeface: Typeface? = config.maxWidthDp?.let { maxWidthDp ->
        ResourcesCompat.getFont(
            context,
            maxWidthDp.toInt()
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: PickerItemViewHolder,
        position: Int
    ) {
        val viewHolder = holder
        val item = items[position]

        // config is read through the holder's adapter reference, and selectedId is read the same
        // way further down.
        val adapter = viewHolder.adapter
        val config = adapter.config
        val layoutId = config.itemLayoutRes
        val useTokenLayout = layoutId == R.layout.item_token_picker || layoutId == R.layout.item_token_picker_radio
        val useFiatLayout = layoutId == R.layout.item_fiat_picker_radio
        val usePaymentLayout = layoutId == R.layout.item_payment_picker_radio
        
        // DATA caches the original downloaded bytes on disk, so each of the Glide loads below
        // reuses the source rather than a transformed result.
        val requestOptions = com.bumptech.glide.load.engine.DiskCacheStrategy.DATA

        // Each branch needs both the matching layout and the matching item type; a mismatch, such
        // as a fiat layout with a plain PickerItem, falls through to the generic branch.
        if (useTokenLayout && item is TokenPickerItem) {
            // Radio mode needs the config flag and the radio token layout together; with
            // item_token_picker and the flag set, it is still false and the icon frame is hidden.
            val isRadioButtonMode = config.useWindowHeightForMaxRatio && layoutId == R.layout.item_token_picker_radio
            viewHolder.tokenIconFrame?.visibility = if (isRadioButtonMode) View.VISIBLE else View.GONE
            
            // 1. 动态调整布局结构
            val lp = viewHolder.titleView?.layoutParams as? ConstraintLayout.LayoutParams
            // Both start constraints are written every time because a recycled holder keeps the
            // previous item's constraints. UNSET clears the constraint that is not used.
            lp?.let { layoutParams ->
                if (isRadioButtonMode) {
                    // 单选模式：图标在左侧，名称在右侧（图标在名称左侧）
                    layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.startToEnd = R.id.flTokenIcon
                    val density = context.resources.displayMetrics.density
                    // Converts 8dp to pixels and truncates the result; density 2.75 gives 22px and
                    // density 1.5 gives 12px.
                    layoutParams.marginStart = (8 * density).toInt() // 间距8dp
                } else {
                    // 非单选模式：名称起始处对齐父布局
                    layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.marginStart = 0
                }
                // Reassigning the params makes the view lay out again with the changed
                // constraints.
                viewHolder.titleView?.layoutParams = layoutParams
            }

            // 2. 设置代币图标（单选模式下显示 iconUrl，否则显示代币符号占位）
            // 单选模式下使用 TokenPickerItem 定义的 fallbackIconRes（可供实现层多态覆盖）
            val fallbackIcon = item.getFallbackIconRes()
            val iconUrl = item.itemIconUrl
            // The remote icon is used only in radio mode, with a non-empty URL and an icon view in
            // the layout; every other case shows the symbol badge.
            if (isRadioButtonMode && iconUrl != null && iconUrl.isNotEmpty() && viewHolder.tokenIconView != null) {
                viewHolder.tokenIconView.visibility = View.VISIBLE
                viewHolder.tokenIconBgView?.visibility = View.GONE
                viewHolder.tokenSymbolView?.visibility = View.GONE

                // The fallback icon serves as both placeholder and error image, so the row shows
                // it while the image loads and when the load fails.
                Glide.with(context)
                    .load(iconUrl)
                    .circleCrop()
                    .diskCacheStrategy(requestOptions)
                    .placeholder(fallbackIcon)
                    .error(fallbackIcon)
                    .into(viewHolder.tokenIconView)
            } else {
                 viewHolder.tokenIconView?.let { img ->
                    val requestManager = Glide.with(context)
                    // Clearing cancels any load still running for this recycled view, so a late
                    // image cannot appear over a row that now shows the symbol badge.
                    requestManager.clear(img)
                }
               viewHolder.tokenIconView?.visibility = View.GONE
                viewHolder.tokenIconBgView?.visibility = View.VISIBLE
                viewHolder.tokenSymbolView?.visibility = View.VISIBLE
            }
            // The badge background and symbol are set on both paths, even when they are hidden.
            viewHolder.tokenIconBgView?.setBackgroundResource(item.getTokenIconBg())
            viewHolder.tokenSymbolView?.text = item.getTokenSymbol()

            // 3. 设置标题
            val tokenNameView = viewHolder.tokenNameView
            // The layout's tokenNameView is used when it exists; otherwise titleView gets the
            // title.
            if (tokenNameView != null) {
                tokenNameView.text = item.itemTitle
            } else {
                viewHolder.titleView?.text = item.itemTitle
            }
        } else if (useFiatLayout && item is FiatPickerItem) {
            // The view is looked up on every bind and is null in layouts without ivLeftIcon.
            val ivLeftIcon = viewHolder.itemView.findViewById<ImageView>(R.id.ivLeftIcon)
            val iconUrl = item.itemIconUrl

            if (iconUrl != null && iconUrl.isNotEmpty() && ivLeftIcon != null) {
                ivLeftIcon.visibility = View.VISIBLE
                viewHolder.fiatIconBgView?.visibility = View.GONE
                viewHolder.fiatSymbolView?.visibility = View.GONE

                Glide.with(context)
                    .load(iconUrl)
                    .circleCrop()
                    .diskCacheStrategy(requestOptions)
                    .into(ivLeftIcon)
            } else {
                ivLeftIcon?.visibility = View.GONE
                viewHolder.fiatIconBgView?.visibility = View.VISIBLE
                viewHolder.fiatSymbolView?.visibility = View.VISIBLE
                // With no usable URL, the fiat row shows a colored badge with the fiat symbol
                // instead of an image.
                viewHolder.fiatIconBgView?.setBackgroundResource(item.getFiatIconBg())
                viewHolder.fiatSymbolView?.text = item.getFiatSymbol()
            }

            // 4. 设置标题
            viewHolder.titleView?.text = item.itemTitle
        } else if (usePaymentLayout && item is PaymentPickerItem) {
           viewHolder.titleView?.text = item.itemTitle
        } else {
            // The generic path crops the icon with centerCrop instead of a circle and hides it
            // when the URL is null or empty.
            val ivLeftIcon = viewHolder.itemView.findViewById<ImageView>(R.id.ivLeftIcon)
            if (ivLeftIcon != null) {
                val iconUrl = item.itemIconUrl
                if (iconUrl != null && iconUrl.isNotEmpty()) {
                    ivLeftIcon.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(iconUrl)
                        .centerCrop()
                        .diskCacheStrategy(requestOptions)
                        .into(ivLeftIcon)
                } else {
                    ivLeftIcon.visibility = View.GONE
                }
            }

            viewHolder.titleView?.text = item.itemTitle

            viewHolder.subtitleView?.let { subtitleView ->
                val subTitle = item.itemSubtitle
                if (subTitle != null && subTitle.isNotEmpty()) {
                    subtitleView.visibility = View.VISIBLE
                    subtitleView.text = subTitle
                } else {
                    subtitleView.visibility = View.GONE
                }
            }

            viewHolder.rightTextView?.let { rightTextView ->
                val rightText = item.itemRightText
                // A null or empty right text hides the view. The color is set on every visible
                // bind, with primary text as the default, so a recycled row never keeps the
                // previous item's color.
                if (rightText != null) {
                    if (rightText.isNotEmpty()) {
                        rightTextView.visibility = View.VISIBLE
                        rightTextView.text = rightText
                        val rightTextColor = item.itemRightTextColor
                        if (rightTextColor != null) {
                            rightTextView.setTextColor(rightTextColor)
                        } else {
                            rightTextView.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_text_primary))
                        }
                    } else {
                        rightTextView.visibility = View.GONE
                    }
                } else {
                    rightTextView.visibility = View.GONE
                }
            }
        }

        // SINGLE compares only ids. In any other mode, the item's own flag also counts: with
        // selectedId "A", item "B" with isItemSelected true is selected.
        val isSelected = when (config.selectionMode) {
            CommonPickerConfig.SelectionMode.SINGLE -> viewHolder.adapter.selectedId == item.itemId
            else -> viewHolder.adapter.selectedId == item.itemId || item.isItemSelected
        }
        
        val defItemRes = config.defaultItemBackgroundRes
        val selectedItemRes = config.selectedItemBackgroundRes
        val bgRes = if (isSelected) selectedItemRes else defItemRes
        val isSingleMode = config.selectionMode == CommonPickerConfig.SelectionMode.SINGLE
        val layoutRes = config.itemLayoutRes
        val isRadioLayout = layoutRes == R.layout.item_common_picker_radio ||
                            layoutRes == R.layout.item_token_picker_radio ||
                            layoutRes == R.layout.item_fiat_picker_radio ||
                            layoutRes == R.layout.item_payment_picker_radio
        
        // In single mode with a radio layout, the configured background is used only when the
        // header is shown and a background exists. Otherwise a selected row gets bg_radio_item and
        // an unselected row is transparent.
        if (isSingleMode && isRadioLayout) {
             val res = if (config.showHeader && bgRes != null) bgRes 
                       else if (isSelected) R.drawable.bg_radio_item
                       else android.R.color.transparent
             viewHolder.itemView.setBackgroundResource(res)
        } else if (bgRes != null) {
            viewHolder.itemView.setBackgroundResource(bgRes)
        } else if (selectedItemRes != null) {
            viewHolder.itemView.setBackgroundResource(0)
        }

        viewHolder.selectedIconView?.let { selectedIconView ->
            selectedIconView.visibility = if (isSelected) View.VISIBLE else View.GONE
            // A CheckBox mirrors the selection in its checked state, while an ImageView swaps its
            // drawable only when selected and a custom drawable is configured.
            if (selectedIconView is CheckBox) {
                selectedIconView.isChecked = isSelected
            } else if (isSelected && selectedIconView is ImageView) {
                val customDrawable = config.customSelectedDrawable
                if (customDrawable != null) {
                    selectedIconView.setImageResource(customDrawable)
                }
            }
        }

        // 5. 添加点击事件
        viewHolder.itemView.setOnClickListener(DispatchingClickListener(8, item, viewHolder.adapter))
        
        // A disabled itemView does not run its click listener, and its title is drawn in the
        // secondary color below.
        viewHolder.itemView.isEnabled = item.isItemEnabled
        
        viewHolder.titleView?.setTextColor(ContextCompat.getColor(
            context,
            if (item.isItemEnabled) R.color.xp_ds_text_primary else R.color.xp_ds_text_secondary
        ))
        // The subtitle color is reset on every bind, whatever the item's enabled state.
        viewHolder.subtitleView?.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_text_secondary))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PickerItemViewHolder {
        // 使用配置中的自定义布局，如果没有则使用默认布局
        val layoutRes = config.itemLayoutRes ?: R.layout.item_common_picker
        // The parent supplies layout params but the view is not attached, because RecyclerView
        // attaches it itself.
        val itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false)
        // 字体应用于 titleView
        typeface?.let { tf ->
            itemView.findViewById<TextView>(R.id.tvTitle)?.setTypeface(tf)
        }
        return PickerItemViewHolder(this, itemView)
    }
}
